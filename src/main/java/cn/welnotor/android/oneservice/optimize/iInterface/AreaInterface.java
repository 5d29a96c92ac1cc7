/*
 * Callback receiving three values of one type T, passed as province, city and area.
 */
package cn.welnotor.android.oneservice.optimize.iInterface;

public interface AreaInterface<T> {
    void onAreaSelecte(T province,T city,T area);
}
