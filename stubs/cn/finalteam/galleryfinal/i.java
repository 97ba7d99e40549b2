// Stand-in for the GalleryFinal theme configuration and its builder (obfuscated name i).
package cn.finalteam.galleryfinal;

import android.graphics.drawable.Drawable;

/**
 * The picker's look: two drawables and five colours. The stand-in picker uses the first drawable
 * as the thumbnail placeholder; the rest are only held.
 */
public class i {

    final Drawable drawableA;
    final Drawable drawableB;
    final int colorA, colorB, colorC, colorD, colorG;

    private i(a builder) {
        drawableA = builder.drawableA;
        drawableB = builder.drawableB;
        colorA = builder.colorA;
        colorB = builder.colorB;
        colorC = builder.colorC;
        colorD = builder.colorD;
        colorG = builder.colorG;
    }

    /**
     * Builds an {@link i}.
     */
    public static class a {

        private Drawable drawableA, drawableB;
        private int colorA, colorB, colorC, colorD, colorG;

        public a a(Drawable drawable) {
            drawableA = drawable;
            return this;
        }

        public a b(Drawable drawable) {
            drawableB = drawable;
            return this;
        }

        public a a(int color) {
            colorA = color;
            return this;
        }

        public a b(int color) {
            colorB = color;
            return this;
        }

        public a c(int color) {
            colorC = color;
            return this;
        }

        public a d(int color) {
            colorD = color;
            return this;
        }

        public a g(int color) {
            colorG = color;
            return this;
        }

        public i a() {
            return new i(this);
        }
    }
}
