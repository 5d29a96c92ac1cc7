/*
 * Declares no fields or methods, so an instance of it carries no data.
 */
package cn.welnotor.android.entity.xin;

public class SecondUserList {


}
