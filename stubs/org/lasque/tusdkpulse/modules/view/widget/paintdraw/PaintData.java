// Stand-in for TuSDK's PaintData: one brush of the paint bar, holding its colour.
package org.lasque.tusdkpulse.modules.view.widget.paintdraw;

public class PaintData {
    private final Object data;

    public PaintData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
