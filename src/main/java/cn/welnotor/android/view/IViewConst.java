/*
 * Declares an empty interface with no constants or methods.
 */
package cn.welnotor.android.view;

public interface IViewConst {
}
