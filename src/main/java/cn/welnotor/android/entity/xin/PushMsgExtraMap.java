/*
 * Serializable holder of three Strings, type, value and ccid, each null until set; nothing here
 * checks or interprets type against value.
 */
package cn.welnotor.android.entity.xin;

import java.io.Serializable;

public class PushMsgExtraMap implements Serializable {

	private String type;
	private String value;
	private String ccid;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getCcid() {
		return ccid;
	}

	public void setCcid(String ccid) {
		this.ccid = ccid;
	}
}
