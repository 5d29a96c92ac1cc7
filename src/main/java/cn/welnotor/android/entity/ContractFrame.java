/*
 * Holds a single int item type. newFrameItem builds an instance and sets that type in one call, so
 * newFrameItem(2).getItemType() returns 2.
 */
package cn.welnotor.android.entity;

public class ContractFrame {
    private int item_Type;

    public int getItemType() {
        return item_Type;
    }

    public void setItemType(int item_Type) {
        this.item_Type = item_Type;
    }

    public static ContractFrame newFrameItem(int item_type) {
        ContractFrame frame = new ContractFrame();
        frame.setItemType(item_type);
        return frame;
    }
}
