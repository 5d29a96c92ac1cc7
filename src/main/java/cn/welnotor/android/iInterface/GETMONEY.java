/*
 * Callback that hands a Long money amount to its implementer.
 */
package cn.welnotor.android.iInterface;

public interface GETMONEY {

    public abstract void getyuemoney(Long money);
}
