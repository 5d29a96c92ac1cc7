/*
 * Declares an outer type and a nested DBean, both with no fields.
 */
package cn.welnotor.android.voiceorder.bean;

public class VipPublicityBean {

	public static class DBean {

	}
}
