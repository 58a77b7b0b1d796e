// Stand-in for Umeng's share media: a share's text, title, link and picture.
package com.umeng.socialize.media;

public class UMediaObject {
	String content, title, targetUrl;
	UMImage image;

	public void setShareContent(String content) {
		this.content = content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setShareMedia(UMImage image) {
		this.image = image;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + title + ", " + content + ", " + targetUrl + (image == null ? "" : ", picture") + "]";
	}
}
