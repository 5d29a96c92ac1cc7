/*
 * Builds a horizontal row of five star images and keeps a score from 0 to 5. Taps on a star and
 * calls from code both go through setStar, which clamps the score, lights the stars up to it and
 * tints the rest grey. A tap is ignored while the row is not clickable; otherwise it sets the
 * score to that star's place and passes the view's tag and the new score to the listener, if one
 * is set. init adds the stars before its setStar(0, false) call reads them back by child index, so
 * the first five children must be those stars, in order.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.welnotor.android.R;

/**
 * Row of five stars. A tap on a star sets the score to it and tells the OnRatingListener, unless
 * the view was made unclickable; setStar sets the score from code.
 */
public class RatingBarView extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private OnRatingListener onRatingListener;
    private int starCount;

    public interface OnRatingListener {
        void onRating(Object tag, int ratingScore);
    }

    public RatingBarView(Context context) {
        super(context);
        init(context);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        // Clickable until a caller makes it read-only: each star's tap checks this.
        setClickable(true);
        // Twenty dp in pixels: at density 2.0 each star is a 40 px square with a 10 px right
        // margin.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        int margin = size / 4;
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = margin;
            star.setLayoutParams(params);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            star.setImageResource(R.drawable.star);
            // Copied per star so that the first star scores 1 and the fifth scores 5, instead of
            // every listener seeing the loop's last index.
            final int score = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isClickable()) {
                        return;
                    }
                    setStar(score, true);
                    if (onRatingListener != null) {
                        // Sends the field that setStar just stored. A star's score is already 1 to
                        // 5, so clamping leaves it as it is.
                        onRatingListener.onRating(getTag(), starCount);
                    }
                }
            });
            addView(star);
        }
        // Starts with every star grey and no animation.
        setStar(0, false);
    }

    public void setOnRatingListener(OnRatingListener onRatingListener) {
        this.onRatingListener = onRatingListener;
    }

    /**
     * Lights the first starCount stars and greys the others; animate makes the lit stars pop.
     */
    public void setStar(int starCount, boolean animate) {
        // Clamps to 0..5: setStar(7, …) lights all five stars and setStar(-1, …) lights none.
        this.starCount = Math.max(0, Math.min(STAR_COUNT, starCount));
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = (ImageView) getChildAt(i);
            if (i < this.starCount) {
                star.clearColorFilter();
                if (animate) {
                    // Grows each lit star from 60% to full size about its centre. The pivot comes
                    // from the star's laid-out width and height.
                    ScaleAnimation animation = new ScaleAnimation(0.6f, 1f, 0.6f, 1f, star.getWidth() / 2f, star.getHeight() / 2f);
                    animation.setDuration(200);
                    star.startAnimation(animation);
                }
            } else {
                // SRC_IN keeps the drawable's shape and replaces its colour with the grey;
                // clearColorFilter above removes the tint again.
                star.setColorFilter(Color.parseColor("#DDDDDD"), PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
