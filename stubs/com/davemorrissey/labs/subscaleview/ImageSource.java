// Stand-in for SubsamplingScaleImageView's ImageSource.
package com.davemorrissey.labs.subscaleview;

/**
 * Where a {@link SubsamplingScaleImageView} gets its image: a file path.
 */
public class ImageSource {

    final String path;

    private ImageSource(String path) {
        this.path = path;
    }

    /** The image file at path. */
    public static ImageSource uri(String path) {
        return new ImageSource(path);
    }
}
