// Stand-in for Umeng's QQShareContent share content.
package com.umeng.socialize.media;

public class QQShareContent extends UMediaObject {
}
