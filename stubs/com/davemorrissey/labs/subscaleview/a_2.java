// Stand-in for SubsamplingScaleImageView's ImageSource (obfuscated name a_2).
package com.davemorrissey.labs.subscaleview;

/**
 * Where a {@link SubsamplingScaleImageView} gets its image: a file path.
 */
public class a_2 {

    final String path;

    private a_2(String path) {
        this.path = path;
    }

    /** The image file at path. */
    public static a_2 b(String path) {
        return new a_2(path);
    }
}
