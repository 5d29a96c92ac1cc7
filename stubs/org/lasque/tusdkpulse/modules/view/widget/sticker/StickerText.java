// Stand-in for TuSDK's StickerText: the text of a text sticker and its place, plain values.
package org.lasque.tusdkpulse.modules.view.widget.sticker;

public class StickerText {
    public String content;
    public int textSize;
    public String color;
    public int paddings;
    public float rectTop;
    public float rectLeft;
    public float rectWidth;
    public float rectHeight;
}
