// Stand-in for Umeng's WeChat share content (WeiXinShareContent).
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.UMediaObject;

public class WeiXinShareContent extends UMediaObject {
}
