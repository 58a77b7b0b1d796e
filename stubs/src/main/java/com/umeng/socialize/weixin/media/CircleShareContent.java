// Stand-in for Umeng's WeChat share content (CircleShareContent).
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.UMediaObject;

public class CircleShareContent extends UMediaObject {
}
