/*
 * Declares an empty type with no fields or methods.
 */
package cn.welnotor.android.voiceorder.bean;

public class GoneQuessitonsBean {


}
