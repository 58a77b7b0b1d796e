// Stand-in for Umeng's QZoneShareContent share content.
package com.umeng.socialize.media;

public class QZoneShareContent extends UMediaObject {
}
