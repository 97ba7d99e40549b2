// Stand-in for the GalleryFinal image loader interface.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.widget.GFImageView;

/**
 * Loads the picker's thumbnails.
 */
public interface ImageLoader {

    /** Shows the photo at path in imageView, about width x height, with the placeholder until then. */
    void displayImage(Activity activity, String path, GFImageView imageView, Drawable placeholder, int width, int height);

    /** The picker has closed: release what the loader holds. */
    void clearMemoryCache();
}
