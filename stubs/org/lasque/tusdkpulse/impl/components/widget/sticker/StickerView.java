// Stand-in for TuSDK's StickerView: shows text stickers as plain text views; a tap selects one, a tap beside them deselects all.
package org.lasque.tusdkpulse.impl.components.widget.sticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.lasque.tusdkpulse.modules.view.widget.sticker.StickerData;
import org.lasque.tusdkpulse.modules.view.widget.sticker.StickerItemViewInterface;
import org.lasque.tusdkpulse.modules.view.widget.sticker.StickerText;

public class StickerView extends FrameLayout {
    private StickerViewDelegate delegate;
    private StickerType stickerType;
    private TextItemView selectedItem;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedItem = null;
                if (delegate != null) {
                    delegate.onCancelAllStickerSelected();
                }
            }
        });
    }

    public void setDelegate(StickerViewDelegate delegate) {
        this.delegate = delegate;
    }

    public void changeOrUpdateStickerType(StickerType stickerType) {
        this.stickerType = stickerType;
    }

    public void appendSticker(StickerData data) {
        if (delegate != null && !delegate.canAppendSticker(this, data)) {
            return;
        }
        final TextItemView item = new TextItemView(getContext(), data);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(item);
            }
        });
        addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        select(item);
    }

    private void select(TextItemView item) {
        if (selectedItem != null && selectedItem != item && delegate != null) {
            delegate.onStickerItemViewReleased();
        }
        selectedItem = item;
        if (delegate != null) {
            delegate.onStickerItemViewSelected(item.data, item.getText().toString(), item.reversed);
        }
    }

    public void updateText(String text, boolean reversed) {
        if (selectedItem != null) {
            selectedItem.setText(text);
            selectedItem.reversed = reversed;
        }
    }

    public void toggleTextReverse() {
        if (selectedItem != null) {
            selectedItem.setText(new StringBuilder(selectedItem.getText()).reverse().toString());
            selectedItem.reversed = !selectedItem.reversed;
        }
    }

    public void onSelectedColorChanged(int index, String color) {
        if (selectedItem == null || color == null) {
            return;
        }
        if (index == 0) {
            selectedItem.setTextColor(Color.parseColor(color));
        } else {
            selectedItem.setBackgroundColor(Color.parseColor(color));
        }
    }

    public void toggleTextUnderlineStyle() {
        if (selectedItem != null) {
            selectedItem.setPaintFlags(selectedItem.getPaintFlags() ^ Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    public void changeTextAlignment(int gravity) {
        if (selectedItem != null) {
            selectedItem.setGravity(gravity);
        }
    }

    public enum StickerType {
        Text
    }

    public interface StickerViewDelegate {
        void onCancelAllStickerSelected();

        void onStickerItemViewSelected(StickerData data, String text, boolean reversed);

        void onStickerItemViewReleased();

        boolean canAppendSticker(StickerView view, StickerData data);

        void onStickerCountChanged(StickerData data, StickerItemViewInterface itemView, int count, int color);
    }

    private static class TextItemView extends TextView implements StickerItemViewInterface {
        final StickerData data;
        boolean reversed;

        TextItemView(Context context, StickerData data) {
            super(context);
            this.data = data;
            if (data.texts != null && !data.texts.isEmpty()) {
                StickerText text = data.texts.get(0);
                setText(text.content);
                if (text.textSize > 0) {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, text.textSize);
                }
                if (text.color != null) {
                    setTextColor(Color.parseColor(text.color));
                }
                setPadding(text.paddings, text.paddings, text.paddings, text.paddings);
            }
        }
    }
}
