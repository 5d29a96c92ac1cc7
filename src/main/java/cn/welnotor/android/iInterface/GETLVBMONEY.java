/*
 * Callback that hands a Long money amount to its implementer.
 */
package cn.welnotor.android.iInterface;

public interface GETLVBMONEY {

    public abstract void getlvbmoney(Long money);
}
