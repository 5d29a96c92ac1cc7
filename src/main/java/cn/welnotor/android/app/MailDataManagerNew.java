/*
 * Holds the mail list and the selected mail as a lazily created singleton shared between the list
 * and detail screens.
 */
package cn.welnotor.android.app;

import cn.welnotor.android.entity.MailEntity;

import java.util.List;

/**
 * 站内信详情页与列表共用的数据: 选中的一封信和所在的列表
 */
public class MailDataManagerNew {
    private List<MailEntity> mData = null;
    private MailEntity mSelData = null;
    private static MailDataManagerNew mInstance = null;

    public static MailDataManagerNew getInstance() {
        if (mInstance == null) {
            mInstance = new MailDataManagerNew();
        }
        return mInstance;
    }

    private MailDataManagerNew() {
    }

    /**
     * 从列表中去掉(已删除的)信
     */
    public void remove(MailEntity obj) {
        if (mData != null) {
            mData.remove(obj);
        }
        // The list removes by equals, but the selection is cleared only when it is the very same
        // object.
        if (mSelData == obj) {
            mSelData = null;
        }
    }

    public MailEntity getmSelData() {
        return mSelData;
    }
}
