// Stand-in for the GalleryFinal theme configuration and its builder.
package cn.finalteam.galleryfinal;

import android.graphics.drawable.Drawable;

/**
 * The picker's look: two drawables and five colours. The stand-in picker uses the first drawable
 * as the thumbnail placeholder; the rest are only held.
 */
public class ThemeConfig {

    final Drawable drawableA;
    final Drawable drawableB;
    final int colorA, colorB, colorC, colorD, colorG;

    private ThemeConfig(Builder builder) {
        drawableA = builder.drawableA;
        drawableB = builder.drawableB;
        colorA = builder.colorA;
        colorB = builder.colorB;
        colorC = builder.colorC;
        colorD = builder.colorD;
        colorG = builder.colorG;
    }

    /**
     * Builds a {@link ThemeConfig}.
     */
    public static class Builder {

        private Drawable drawableA, drawableB;
        private int colorA, colorB, colorC, colorD, colorG;

        public Builder a(Drawable drawable) {
            drawableA = drawable;
            return this;
        }

        public Builder b(Drawable drawable) {
            drawableB = drawable;
            return this;
        }

        public Builder a(int color) {
            colorA = color;
            return this;
        }

        public Builder b(int color) {
            colorB = color;
            return this;
        }

        public Builder c(int color) {
            colorC = color;
            return this;
        }

        public Builder d(int color) {
            colorD = color;
            return this;
        }

        public Builder g(int color) {
            colorG = color;
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
