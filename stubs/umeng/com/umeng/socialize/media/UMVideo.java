/* Stand-in for the share/sign-in SDK (umeng socialize): only what the app calls, no network, no platform apps. */
package com.umeng.socialize.media;

/** A video to share, given by its URL, with title, description and thumbnail. */
public class UMVideo {

	final String url;
	String title, description;
	UMImage thumb;

	public UMVideo(String url) {
		this.url = url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setThumb(UMImage thumb) {
		this.thumb = thumb;
	}
}
