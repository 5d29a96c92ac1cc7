/*
 * Carries one int item type so that adapters with several row styles can tag each entry.
 * newFrameItem returns one with the type already set.
 */
package cn.welnotor.android.entity;

/**
 * 主要用于习惯种的Adapter多样式的实现
 */
public class AdapterStyleFrame {

    private int item_Type;

    public int getItemType() {
        return item_Type;
    }

    public void setItemType(int type) {
        item_Type = type;
    }

    public static AdapterStyleFrame newFrameItem(int type) {
        AdapterStyleFrame frameItem = new AdapterStyleFrame();
        frameItem.setItemType(type);
        return frameItem;
    }
}
