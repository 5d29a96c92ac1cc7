/*
 * Two setters through which a listener receives a title with its int id, or a SoftTopBean type.
 */
package cn.welnotor.android.voiceorder.utils;

import cn.welnotor.android.oneservice.entity.SoftTopBean;

/**
 * 法律资料页选中的专题(标题和 id)或分类
 */
public interface LawDataListener {
    void settitle(String title, int id);

    void settypeId(SoftTopBean typeId);
}
