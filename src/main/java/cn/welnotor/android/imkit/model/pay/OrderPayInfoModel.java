/*
 * Declares an empty public class: no fields, constructors or methods.
 */
package cn.welnotor.android.imkit.model.pay;

public class OrderPayInfoModel {


}
