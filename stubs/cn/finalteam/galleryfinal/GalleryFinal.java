// Stand-in for the GalleryFinal photo picker's entry point.
package cn.finalteam.galleryfinal;

import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

/**
 * Keeps the picker configuration and opens {@link PickerActivity}. Only one picker runs at a time,
 * so the callback of the latest open call is held here for it.
 */
public class GalleryFinal {

    /**
     * Told the result of a pick.
     */
    public interface OnHanlderResultCallback {
        /** The chosen photos. */
        void onHanlderSuccess(int requestCode, List<PhotoInfo> photos);

        /** Nothing was chosen; the message says why. */
        void onHanlderFailure(int requestCode, String errorMsg);
    }

    static CoreConfig config;
    static OnHanlderResultCallback callback;

    /**
     * Keeps the configuration used by the next open call.
     */
    public static void init(CoreConfig coreConfig) {
        config = coreConfig;
    }

    /**
     * Opens the picker for one photo.
     */
    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        open(requestCode, 1, callback);
    }

    /**
     * Opens the picker for up to maxSize photos.
     */
    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        open(requestCode, maxSize, callback);
    }

    /**
     * Opens the picker for one photo; the function options change nothing in this stand-in.
     */
    public static void openGallerySingle(int requestCode, FunctionConfig functionConfig, OnHanlderResultCallback callback) {
        open(requestCode, 1, callback);
    }

    private static void open(int requestCode, int maxSize, OnHanlderResultCallback resultCallback) {
        callback = resultCallback;
        Intent intent = new Intent(config.context, PickerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(PickerActivity.EXTRA_REQUEST_CODE, requestCode);
        intent.putExtra(PickerActivity.EXTRA_MAX_SIZE, maxSize);
        config.context.startActivity(intent);
    }
}
