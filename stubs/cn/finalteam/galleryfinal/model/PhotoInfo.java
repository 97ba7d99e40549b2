// Stand-in for the GalleryFinal photo info model.
package cn.finalteam.galleryfinal.model;

/**
 * One picked photo.
 */
public class PhotoInfo {

    private final String path;

    public PhotoInfo(String path) {
        this.path = path;
    }

    /**
     * The photo's file path.
     */
    public String getPhotoPath() {
        return path;
    }
}
