/*
 * Pairs a video path with an image path; both are plain strings with no checks.
 */
package cn.welnotor.android.voiceorder.bean;

public class PavBean {

	private String videoPath;
	private String imgPath;

	public String getVideoPath() {
		return videoPath;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	public String getImgPath() {
		return imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
}
