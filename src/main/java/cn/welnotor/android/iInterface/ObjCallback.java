/*
 * Generic callback that delivers an int type code together with a typed value.
 */
package cn.welnotor.android.iInterface;

public interface ObjCallback<T> {
    public void onCallback(int type, T t);
}
