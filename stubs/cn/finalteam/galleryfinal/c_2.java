// Stand-in for the GalleryFinal photo picker's entry point (obfuscated name c_2).
package cn.finalteam.galleryfinal;

import android.content.Intent;

import java.util.List;

/**
 * Keeps the picker configuration and opens {@link PickerActivity}. Only one picker runs at a time,
 * so the callback of the latest open call is held here for it.
 */
public class c_2 {

    /**
     * Told the result of a pick.
     */
    public interface a {
        /** The chosen photos. */
        void a(int requestCode, List<cn.finalteam.galleryfinal.b.b> photos);

        /** Nothing was chosen; the message says why. */
        void a(int requestCode, String errorMsg);
    }

    static a_2 config;
    static a callback;

    /**
     * Keeps the configuration used by the next open call.
     */
    public static void a(a_2 coreConfig) {
        config = coreConfig;
    }

    /**
     * Opens the picker for one photo.
     */
    public static void a(int requestCode, a callback) {
        open(requestCode, 1, callback);
    }

    /**
     * Opens the picker for up to maxSize photos.
     */
    public static void a(int requestCode, int maxSize, a callback) {
        open(requestCode, maxSize, callback);
    }

    /**
     * Opens the picker for one photo; the function options change nothing in this stand-in.
     */
    public static void a(int requestCode, b_2 functionConfig, a callback) {
        open(requestCode, 1, callback);
    }

    private static void open(int requestCode, int maxSize, a resultCallback) {
        callback = resultCallback;
        Intent intent = new Intent(config.context, PickerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(PickerActivity.EXTRA_REQUEST_CODE, requestCode);
        intent.putExtra(PickerActivity.EXTRA_MAX_SIZE, maxSize);
        config.context.startActivity(intent);
    }
}
