// Stand-in for the GalleryFinal photo info model (obfuscated name b.b).
package cn.finalteam.galleryfinal.b;

/**
 * One picked photo.
 */
public class b {

    private final String path;

    public b(String path) {
        this.path = path;
    }

    /**
     * The photo's file path.
     */
    public String a() {
        return path;
    }
}
