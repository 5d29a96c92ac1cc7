/*
 * Declares an empty type with no fields or methods.
 */
package cn.welnotor.android.oneservice.optimize.bean;

public class AreaBean {


}
