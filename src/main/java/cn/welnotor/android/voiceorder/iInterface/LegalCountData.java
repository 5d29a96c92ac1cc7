/*
 * Callback receiving two counts, passed as good and not_good.
 */
package cn.welnotor.android.voiceorder.iInterface;

public interface LegalCountData {
    void setCallBackCount(int good,int not_good);
}
