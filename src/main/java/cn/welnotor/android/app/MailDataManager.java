/*
 * Holds one shared mail list and one selected mail, reached through a lazily created single
 * instance; setData must be called before remove, because the list starts as null.
 */
package cn.welnotor.android.app;

import cn.welnotor.android.entity.WelnotorMail;

import java.util.List;

public class MailDataManager {
    private List mData = null;
    private WelnotorMail mSelData = null;
    private static MailDataManager mInstance = null;

    public static MailDataManager getInstance(){
        if(mInstance == null){
            mInstance = new MailDataManager();
        }
        return mInstance;
    }

    private MailDataManager(){}

    /**
     * Keeps a reference to the caller's list rather than a copy, so remove changes the very list
     * the caller holds.
     */
    public void setData(List mData){
        this.mData = mData;
    }

    public void removeAll(){
    }

    public void remove(WelnotorMail obj){
        // List.remove(Object) drops only the first element equal to obj and leaves the list
        // unchanged if none matches.
        mData.remove(obj);
    }

    public WelnotorMail getmSelData() {
        return mSelData;
    }

    public void setmSelData(WelnotorMail mSelData) {
        this.mSelData = mSelData;
    }

}
