// Stand-in for RongCloud's DisplayImageOptions: wraps universal-image-loader's options.
package io.rong.imageloader.core;

import android.graphics.Bitmap;

import io.rong.imageloader.core.display.FadeInBitmapDisplayer;

public class DisplayImageOptions {
    final com.nostra13.universalimageloader.core.DisplayImageOptions options;

    private DisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions options) {
        this.options = options;
    }

    public static class Builder {
        private final com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder =
                new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();

        public Builder showImageForEmptyUri(int resId) {
            builder.showImageForEmptyUri(resId);
            return this;
        }

        public Builder showImageOnFail(int resId) {
            builder.showImageOnFail(resId);
            return this;
        }

        public Builder showImageOnLoading(int resId) {
            builder.showImageOnLoading(resId);
            return this;
        }

        public Builder displayer(FadeInBitmapDisplayer displayer) {
            builder.displayer(displayer);
            return this;
        }

        public Builder cacheInMemory(boolean cacheInMemory) {
            builder.cacheInMemory(cacheInMemory);
            return this;
        }

        public Builder cacheOnDisk(boolean cacheOnDisk) {
            builder.cacheOnDisk(cacheOnDisk);
            return this;
        }

        public Builder bitmapConfig(Bitmap.Config config) {
            builder.bitmapConfig(config);
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(builder.build());
        }
    }
}
