package com.fenriDex.photoeditor.resources;

import id.selfieCamera.b613.photoFrame.free.terbaru.R;

/**
 * The drawables of the editors' tabs. Thumbnails are shown in the option strip and the image of the
 * same index is applied. Background categories: 0 gallery photo, 1 solid colour, 2 set 1, 3 set 2.
 * Overlay categories: 0 none, 1 set 1, 2 set 2. Sticker categories: 0 set 1, 1 set 2.
 */
public class AppImages {

    // Behind the grid screens and the editors' pictures.
    public static int backgroundBlurDrawable = R.drawable.app_blur_layer;

    // Background tab
    public static int[] backgroundCategories = {R.drawable.app_bg_cat_gallery, R.drawable.app_bg_cat_colour, R.drawable.app_bg_cat_set1, R.drawable.app_bg_cat_set2};
    public static int[] backgroundThumbs1 = {R.drawable.app_bg1_thumb_1, R.drawable.app_bg1_thumb_2, R.drawable.app_bg1_thumb_3, R.drawable.app_bg1_thumb_4};
    public static int[] backgroundImages1 = {R.drawable.app_bg1_1, R.drawable.app_bg1_2, R.drawable.app_bg1_3, R.drawable.app_bg1_4};
    public static int[] backgroundThumbs2 = {R.drawable.app_bg2_thumb_1, R.drawable.app_bg2_thumb_2, R.drawable.app_bg2_thumb_3, R.drawable.app_bg2_thumb_4};
    public static int[] backgroundImages2 = {R.drawable.app_bg2_1, R.drawable.app_bg2_2, R.drawable.app_bg2_3, R.drawable.app_bg2_4};

    // Overlay tab: frames and tints that leave the photos visible
    public static int[] overlayCategories = {R.drawable.app_overlay_cat_none, R.drawable.app_overlay_cat_set1, R.drawable.app_overlay_cat_set2};
    public static int[] overlayThumbs1 = {R.drawable.app_overlay1_thumb_1, R.drawable.app_overlay1_thumb_2, R.drawable.app_overlay1_thumb_3};
    public static int[] overlayImages1 = {R.drawable.app_overlay1_1, R.drawable.app_overlay1_2, R.drawable.app_overlay1_3};
    public static int[] overlayThumbs2 = {R.drawable.app_overlay2_thumb_1, R.drawable.app_overlay2_thumb_2, R.drawable.app_overlay2_thumb_3};
    public static int[] overlayImages2 = {R.drawable.app_overlay2_1, R.drawable.app_overlay2_2, R.drawable.app_overlay2_3};

    // Sticker tab
    public static int[] stickerCategories = {R.drawable.app_sticker_cat_set1, R.drawable.app_sticker_cat_set2};
    public static int[] stickerThumbs1 = {R.drawable.app_sticker1_thumb_1, R.drawable.app_sticker1_thumb_2, R.drawable.app_sticker1_thumb_3, R.drawable.app_sticker1_thumb_4};
    public static int[] stickerImages1 = {R.drawable.app_sticker1_1, R.drawable.app_sticker1_2, R.drawable.app_sticker1_3, R.drawable.app_sticker1_4};
    public static int[] stickerThumbs2 = {R.drawable.app_sticker2_thumb_1, R.drawable.app_sticker2_thumb_2, R.drawable.app_sticker2_thumb_3, R.drawable.app_sticker2_thumb_4};
    public static int[] stickerImages2 = {R.drawable.app_sticker2_1, R.drawable.app_sticker2_2, R.drawable.app_sticker2_3, R.drawable.app_sticker2_4};
}
