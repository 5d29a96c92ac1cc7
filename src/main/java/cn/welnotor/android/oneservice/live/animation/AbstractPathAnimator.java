/*
 * Holds the shared Config and builds, for each heart, a random two-segment Bezier path inside a
 * view; subclasses implement start to add a heart and move it along that path.
 * Config.fromTypeArray reads HeartLayout's attributes, falling back to fixed pixel values when one
 * is absent. All coordinates are in the passed view's space.
 */
package cn.welnotor.android.oneservice.live.animation;

import android.content.res.TypedArray;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import cn.welnotor.android.R;

import java.util.Random;

/**
 * Sends a heart up its parent along a random curve; Config holds the sizes that HeartLayout reads
 * from its attributes.
 */
public abstract class AbstractPathAnimator {
    protected final Config mConfig;
    private final Random mRandom = new Random();

    public AbstractPathAnimator(Config config) {
        mConfig = config;
    }

    /**
     * A curve from the start point at the bottom up by animLength (plus a random part), swinging
     * sideways within xRand and xPointFactor.
     */
    protected Path createPath(View view) {
        // Factor runs from 1 to bezierFactor; nextInt throws on a bound below 1, which
        // fromTypeArray prevents but a hand-built Config must also avoid.
        int factor = mRandom.nextInt(mConfig.bezierFactor) + 1;
        // Each sideways offset is uniform in [-xRand/2, xRand/2); Math.max keeps nextInt's bound
        // positive when xRand is 0.
        float x = mRandom.nextInt(Math.max(1, mConfig.xRand)) - mConfig.xRand / 2f;
        float x2 = mRandom.nextInt(Math.max(1, mConfig.xRand)) - mConfig.xRand / 2f;
        int y = view.getHeight() - mConfig.initY;
        // E.g. height 800, initY 25, animLength 150, factor 3 and random 20 give y 775, length
        // 470, end y2 305 and middle y3 540; a longer length clamps y2 to 0.
        int length = mConfig.animLength * factor + mRandom.nextInt(Math.max(1, mConfig.animLengthRand));
        int y2 = Math.max(0, y - length);
        int y3 = (y + y2) / 2;
        Path path = new Path();
        path.moveTo(mConfig.initX, y);
        // The first segment reaches the middle height at initX + x*xPointFactor/10 (x 6 and
        // xPointFactor 30 give 18 px); the second ends at initX + x2, y2.
        path.cubicTo(mConfig.initX, y, mConfig.initX + x, y3, mConfig.initX + x * mConfig.xPointFactor / 10f, y3);
        path.cubicTo(mConfig.initX + x * mConfig.xPointFactor / 10f, y3, mConfig.initX + x2, y2, mConfig.initX + x2, y2);
        return path;
    }

    public abstract void start(View child, ViewGroup parent);

    public static class Config {
        public int initX;
        public int initY;
        public int xRand;
        public int animLengthRand;
        public int bezierFactor;
        public int xPointFactor;
        public int animLength;
        public int heartWidth;
        public int heartHeight;
        public int animDuration;

        public static Config fromTypeArray(TypedArray typedArray) {
            Config config = new Config();
            config.initX = typedArray.getDimensionPixelOffset(R.styleable.HeartLayout_initX, 30);
            config.initY = typedArray.getDimensionPixelOffset(R.styleable.HeartLayout_initY, 25);
            config.xRand = typedArray.getDimensionPixelOffset(R.styleable.HeartLayout_xRand, 24);
            config.animLengthRand = typedArray.getDimensionPixelOffset(R.styleable.HeartLayout_animLengthRand, 50);
            config.bezierFactor = Math.max(1, typedArray.getInteger(R.styleable.HeartLayout_bezierFactor, 6));
            // Read as a dimension, so a dp value is already in pixels when createPath divides it
            // by 10.
            config.xPointFactor = typedArray.getDimensionPixelOffset(R.styleable.HeartLayout_xPointFactor, 30);
            config.animLength = typedArray.getDimensionPixelOffset(R.styleable.HeartLayout_animLength, 150);
            config.heartWidth = typedArray.getDimensionPixelOffset(R.styleable.HeartLayout_heart_width, 60);
            config.heartHeight = typedArray.getDimensionPixelOffset(R.styleable.HeartLayout_heart_height, 60);
            config.animDuration = typedArray.getInteger(R.styleable.HeartLayout_anim_duration, 3000);
            return config;
        }
    }
}
