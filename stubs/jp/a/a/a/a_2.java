// Stand-in for the blur transformation of picasso-transformations (BlurTransformation, obfuscated name jp.a.a.a.a_2).
package jp.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap: scales it down by the sampling factor, then box-blurs it across and down with
 * the radius, in plain Java on the pixels.
 */
public class a_2 {

    private final int radius;
    private final int sampling;

    public a_2(Context context, int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    /**
     * Returns a blurred copy of source, 1/sampling of its size.
     */
    public Bitmap a(Bitmap source) {
        int width = Math.max(1, source.getWidth() / sampling);
        int height = Math.max(1, source.getHeight() / sampling);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        pixels = boxBlur(pixels, width, height, 1, 0);
        pixels = boxBlur(pixels, width, height, 0, 1);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Averages each pixel with the radius pixels either side of it along (dx, dy), edges repeated.
     */
    private int[] boxBlur(int[] pixels, int width, int height, int dx, int dy) {
        int[] out = new int[pixels.length];
        int count = 2 * radius + 1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int alpha = 0, red = 0, green = 0, blue = 0;
                for (int k = -radius; k <= radius; k++) {
                    int sx = Math.min(width - 1, Math.max(0, x + k * dx));
                    int sy = Math.min(height - 1, Math.max(0, y + k * dy));
                    int color = pixels[sy * width + sx];
                    alpha += color >>> 24;
                    red += (color >> 16) & 0xFF;
                    green += (color >> 8) & 0xFF;
                    blue += color & 0xFF;
                }
                out[y * width + x] = (alpha / count) << 24 | (red / count) << 16 | (green / count) << 8 | blue / count;
            }
        }
        return out;
    }
}
