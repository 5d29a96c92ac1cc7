package cn.welnotor.android.entity.xin;

public class OrderAppraise {

	private String content;
	private float serviceAttitude;
	private float serviceEfficiency;
	private float serviceQuality;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public float getServiceAttitude() {
		return serviceAttitude;
	}

	public void setServiceAttitude(float serviceAttitude) {
		this.serviceAttitude = serviceAttitude;
	}

	public float getServiceEfficiency() {
		return serviceEfficiency;
	}

	public void setServiceEfficiency(float serviceEfficiency) {
		this.serviceEfficiency = serviceEfficiency;
	}

	public float getServiceQuality() {
		return serviceQuality;
	}

	public void setServiceQuality(float serviceQuality) {
		this.serviceQuality = serviceQuality;
	}
}
