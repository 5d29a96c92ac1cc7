/*
 * Declares an outer type and a nested DBean, both with no fields.
 */
package cn.welnotor.android.voiceorder.bean;

public class RefundBean {

	public static class DBean {

	}
}
