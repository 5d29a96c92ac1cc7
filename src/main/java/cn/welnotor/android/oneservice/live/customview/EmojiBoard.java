/*
 * Shows EMOJI_COUNT emoji from consecutive code points starting at FIRST_EMOJI, plus one delete
 * cell, in eight columns. The adapter and the click listener both turn a position into text
 * through symbol, so what the grid shows matches what the listener receives; position EMOJI_COUNT
 * is the delete cell.
 */
package cn.welnotor.android.oneservice.live.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

/**
 * Board of emoji (the smileys of Unicode) under an input field, with a delete key at the end. A tap
 * gives the listener the emoji's text, or "/DEL" for the delete key.
 */
public class EmojiBoard extends GridView {

    private static final String DELETE = "/DEL";
    private static final int FIRST_EMOJI = 0x1F600;
    private static final int EMOJI_COUNT = 80;
    private OnEmojiItemClickListener itemClickListener;

    public interface OnEmojiItemClickListener {
        void onClick(String symbol);
    }

    public EmojiBoard(Context context) {
        this(context, null);
    }

    public EmojiBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 81 cells in 8 columns make 11 rows, the last holding only the delete cell.
        setNumColumns(8);
        setGravity(Gravity.CENTER);
        setAdapter(new EmojiAdapter());
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(symbol(position));
                }
            }
        });
    }

    public void setItemClickListener(OnEmojiItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private static String symbol(int position) {
        // Code points above 0xFFFF need two chars, so each emoji String has length 2; position 3
        // gives FIRST_EMOJI + 3.
        return position == EMOJI_COUNT ? DELETE : new String(Character.toChars(FIRST_EMOJI + position));
    }

    private class EmojiAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return EMOJI_COUNT + 1;
        }

        @Override
        public Object getItem(int position) {
            return symbol(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only a TextView convertView is reused, and every property is set again, since a
            // reused cell may hold another symbol.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            int padding = (int) (6 * getResources().getDisplayMetrics().density);
            view.setPadding(0, padding, 0, padding);
            // The delete cell shows its own glyph, while symbol gives DELETE to the listener.
            view.setText(position == EMOJI_COUNT ? "\u232B" : symbol(position));
            return view;
        }
    }
}
