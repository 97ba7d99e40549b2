/*
 * Builds a three-photo collage screen. onCreate picks one of eight layouts from the "Position"
 * extra, and LoadImagesTask shows the photos named by the "Path" extra in three zoomable slots,
 * backed by working files under .pipcollagetemp. A long press on a slot opens a menu that leads to
 * FilterActivity, the gallery picker, or in-place changes such as rotation. Four bottom cards open
 * a background, overlay, sticker or text tool; the first three share one category grid and one
 * item grid, whose adapter and click listeners each show*Categories method replaces. Saving hides
 * sticker handles, renders fullImageLayout to a JPEG under PIPCollage and opens
 * ShareActivitySingle.
 */
package com.fenriDex.photoeditor.collage;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.a.a.p;
import com.a.a.t;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.jess.ui.TwoWayAdapterView;
import com.jess.ui.TwoWayGridView;
import com.fenriDex.photoeditor.AdActivity;
import com.fenriDex.photoeditor.ShareActivitySingle;
import com.fenriDex.photoeditor.TextFormatActivity;
import com.fenriDex.photoeditor.resources.AppImages;
import com.fenriDex.photoeditor.resources.CategoryAdapter;
import com.fenriDex.photoeditor.resources.CollageItem;
import com.fenriDex.photoeditor.resources.OptionAdapter;
import com.fenriDex.photoeditor.resources.OptionItem;
import com.fenriDex.photoeditor.edit.FilterActivity;
import com.fenriDex.photoeditor.gallery.GlideImageLoader;
import com.fenriDex.photoeditor.gallery.ScrollPauseListener;
import com.fenriDex.photoeditor.sticker.StickerView;
import com.fenriDex.photoeditor.sticker.TextStickerView;

import id.selfieCamera.b613.photoFrame.free.terbaru.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity registers itself as the color picker's listener. A color chosen in the background
 * tool therefore comes back through onColorSelected on this same instance, not through a separate
 * callback object.
 */
public class ThreeCollageFrame extends AdActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {

    /**
     * The slots' pick signs, bound by bindViews.
     */
    private ImageView selectImage1;
    private ImageView selectImage2;
    private ImageView selectImage3;
    /**
     * Request code for the background photo picked from the gallery. blurGalleryCallback acts only
     * when the returned code equals this value, so it must differ from requestCode1 to
     * requestCode3 (1000, 2000 and 3000).
     */
    private static int galleryRequestCode = 150;
    /**
     * Indexed by the "Position" extra in onCreate, so valid positions are 0 to 7. Position 0
     * (three_collage_frame1) also hides backgroundLayout and selects the shorter long-press menu.
     * Any position of 8 or more throws ArrayIndexOutOfBoundsException when the layout is chosen.
     */
    public Integer[] layoutIds = {R.layout.three_collage_frame1, R.layout.three_collage_frame2, R.layout.three_collage_frame3,
            R.layout.three_collage_frame4, R.layout.three_collage_frame5, R.layout.three_collage_frame6, R.layout.three_collage_frame7,
            R.layout.three_collage_frame8};
    /**
     * The three photo slots. Slot n shows the file tempImagePaths[n], and only one of mainImageN
     * or selectImageN is visible at a time. A picked photo swaps in the image view, and Delete
     * swaps back to the pick sign.
     */
    SubsamplingScaleImageView mainImage1;
    SubsamplingScaleImageView mainImage2;
    SubsamplingScaleImageView mainImage3;
    ImageView backgroundBlurLayer;
    LinearLayout bannerAdLayout;
    ImageView stickerNoTextImage;
    ImageView stickerTextImage;
    ImageView backgroundNoTextImage;
    ImageView backgroundTextImage;
    ImageView overlayNoTextImage;
    ImageView overlayTextImage;
    Animation backgroundAnimation;
    Animation overlayAnimation;
    Animation stickerAnimation;
    Animation bounceAnimation;
    RelativeLayout fullImageLayout;
    RelativeLayout backgroundLayout;
    CollageItem frameItem;
    CollageItem backgroundItem;
    CollageItem overlayItem;
    OptionItem frameOption;
    OptionItem backgroundOption;
    OptionItem overlayOption;
    TextView idText;
    Toolbar toolbar;
    RelativeLayout processLayout;
    ImageView bigGearImage;
    ImageView smallGearImage;
    /**
     * Set to true by onColorSelected when a solid color fills the background. Set back to false
     * when a gallery photo is chosen as the background.
     */
    Boolean hasBlurBackground = false;
    /**
     * onBackPressed opens its save-or-exit dialog only while this is false.
     */
    Boolean isSaving = false;
    /**
     * Fixed in onCreate: false for layout position 0 and true for all others. The long-press
     * detectors read it to choose between showOptionsDialog and the five-item
     * showFullOptionsDialog.
     */
    Boolean fullOptions;
    /**
     * Paths from the "Path" extra. LoadImagesTask uses each index i both here and in
     * tempImagePaths, so at most three entries fit, and slots beyond the array length keep their
     * pick sign.
     */
    String[] imagePaths;
    // Working copies of the three collage photos
    String[] tempImagePaths = {Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1" + ".jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG2" + ".jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG3" + ".jpeg"};
    /**
     * Gives each image sticker a view id. It is incremented before the enabled check, so ids start
     * at 1 and can skip values. The sticker click listener finds the tapped sticker by comparing
     * these ids.
     */
    int imageStickerCounter = 0;
    /**
     * Same role for text stickers, counted separately. An image sticker and a text sticker can
     * share an id, but each click loop searches only its own list.
     */
    int textStickerCounter = 0;
    /**
     * Set to 1000, 2000 and 3000 in onCreate. They are passed to GalleryFinal.openGallerySingle
     * for slots 0 to 2, and frameGalleryCallback compares the returned code against them (unboxed)
     * to find the slot.
     */
    Integer requestCode1;
    Integer requestCode2;
    Integer requestCode3;
    ScrollPauseListener unusedLoader;
    private TwoWayGridView categoryGrid;
    private TwoWayGridView itemGrid;
    /**
     * Items and options for the three tools' grids. The adapters are built over these lists, and
     * onPause, onResume and a finished text sticker clear them all.
     */
    private ArrayList<CollageItem> frameItems = new ArrayList<>();
    private ArrayList<OptionItem> frameOptions = new ArrayList<>();
    private ArrayList<CollageItem> backgroundItems = new ArrayList<>();
    private ArrayList<OptionItem> backgroundOptions = new ArrayList<>();
    private ArrayList<CollageItem> overlayItems = new ArrayList<>();
    private ArrayList<OptionItem> overlayOptions = new ArrayList<>();
    /**
     * Created empty in onCreate. Both gallery callbacks replace its content with the latest result
     * and read only entry 0.
     */
    private List<PhotoInfo> selectedPhotos;
    /**
     * Every image sticker added in the sticker tool. It is used to hide all handles before a
     * capture and to show handles on just one tapped sticker.
     */
    private ArrayList<StickerView> imageStickers = new ArrayList<>();
    private ArrayList<TextStickerView> textStickers = new ArrayList<>();
    /**
     * Rebuilt and passed to GalleryFinal.init right before every gallery open, so each pick starts
     * from this activity's theme and function settings.
     */
    CoreConfig gallerySession;
    ThemeConfig themeConfig;
    FunctionConfig functionConfig;
    ImageLoader imageLoader;
    FrameLayout textLayout;
    FrameLayout stickerLayout;
    private ImageView backButton;
    /**
     * Last values returned by TextFormatActivity. A color of 0 means no color was returned, and
     * the sticker keeps its default color.
     */
    String stickerText = null;
    String stickerFont = null;
    int stickerColor = 0;
    /**
     * One select/unselect pair per bottom card, in the order background, overlay, sticker, text. A
     * visible cardSelectN marks tool N as open. The back button and the unselect handlers read
     * this state to decide which categories to show and which open tools to animate.
     */
    LinearLayout cardSelect1;
    LinearLayout cardSelect2;
    LinearLayout cardSelect3;
    LinearLayout cardSelect4;
    LinearLayout cardUnselect1;
    LinearLayout cardUnselect2;
    LinearLayout cardUnselect3;
    LinearLayout cardUnselect4;
    /**
     * Last color picked in the background tool, stored next to hasBlurBackground.
     */
    int blurColor = 0;
    /**
     * Bottom layer behind the slots. It can be filled by a gallery photo, a drawable from the
     * background tool, a solid color, a result with code 10, or the "Set as blur background"
     * action.
     */
    private ImageView blurImage;
    /**
     * Layer above the slots. The overlay tool sets it to a drawable, or to R.drawable.none for
     * category 0.
     */
    private ImageView overlayImage;
    // Stores a picked photo as the working copy of the matching collage slot
    private GalleryFinal.OnHanlderResultCallback frameGalleryCallback = new GalleryFinal.OnHanlderResultCallback() {


        // Uses only the first photo of the result. The photo is decoded to a full bitmap, written
        // as a JPEG at quality 100 into .pipcollagetemp/IMGn.jpeg, and the slot is then reloaded
        // from that file. A code matching none of the three request codes leaves every slot
        // unchanged.
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // Shared by the three branches. Each branch opens a new stream over its own IMGn file
            // and closes it before the slot reads the file back.
            FileOutputStream stream = null;
            selectedPhotos.clear();
            selectedPhotos.addAll(resultList);
            String imagePath = selectedPhotos.get(0).getPhotoPath();
            if (requestCode == requestCode1) {
                if (resultList != null) {
                    // A file the platform cannot decode gives a null bitmap. The user then sees a
                    // toast, and the slot keeps its previous photo and working file.
                    Bitmap image = BitmapFactory.decodeFile((imagePath));
                    if (image == null) {
                        Toast.makeText(getApplicationContext(), "Cannot open " + imagePath, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String sdCardPath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File sdCardDir = new File(sdCardPath);
                    // mkdir creates only the last directory level. It works here because the
                    // external storage root itself already exists.
                    if (!sdCardDir.exists()) {
                        sdCardDir.mkdir();
                    }
                    // This name matches tempImagePaths[0], so the slot below reads back exactly
                    // the bytes just written.
                    File backgroundImageFile = new File(sdCardPath + File.separator + "IMG1" + ".jpeg");
                    try {
                        stream = new FileOutputStream(backgroundImageFile);
                    } catch (FileNotFoundException e) {

                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Every source is re-encoded at JPEG quality 100, whatever its original
                    // format. Later edits and copies therefore always work from a JPEG working
                    // file.
                    image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    try {
                        stream.close();
                    } catch (IOException e) {

                        e.printStackTrace();
                    }
                    selectImage1.setVisibility(View.GONE);
                    mainImage1.setVisibility(View.VISIBLE);
                    // Releases the image the view already holds before it loads the rewritten
                    // file, which sits at the same path as before.
                    mainImage1.recycle();
                    mainImage1.setImage(ImageSource.uri(tempImagePaths[0]));
                }
            } else if (requestCode == requestCode2) {
                if (resultList != null) {
                    Bitmap image = BitmapFactory.decodeFile((imagePath));
                    if (image == null) {
                        Toast.makeText(getApplicationContext(), "Cannot open " + imagePath, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String sdCardPath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File sdCardDir = new File(sdCardPath);
                    if (!sdCardDir.exists()) {
                        sdCardDir.mkdir();
                    }
                    File backgroundImageFile = new File(sdCardPath + File.separator + "IMG2" + ".jpeg");
                    try {
                        stream = new FileOutputStream(backgroundImageFile);
                    } catch (FileNotFoundException e) {

                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    try {
                        stream.close();
                    } catch (IOException e) {

                        e.printStackTrace();
                    }
                    selectImage2.setVisibility(View.GONE);
                    mainImage2.setVisibility(View.VISIBLE);
                    mainImage2.recycle();
                    mainImage2.setImage(ImageSource.uri(tempImagePaths[1]));

                }
            } else if (requestCode == requestCode3) {
                if (resultList != null) {
                    Bitmap image = BitmapFactory.decodeFile((imagePath));
                    if (image == null) {
                        Toast.makeText(getApplicationContext(), "Cannot open " + imagePath, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String sdCardPath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File sdCardDir = new File(sdCardPath);
                    if (!sdCardDir.exists()) {
                        sdCardDir.mkdir();
                    }
                    File backgroundImageFile = new File(sdCardPath + File.separator + "IMG3" + ".jpeg");
                    try {
                        stream = new FileOutputStream(backgroundImageFile);
                    } catch (FileNotFoundException e) {

                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    try {
                        stream.close();
                    } catch (IOException e) {

                        e.printStackTrace();
                    }
                    selectImage3.setVisibility(View.GONE);
                    mainImage3.setVisibility(View.VISIBLE);
                    mainImage3.recycle();
                    mainImage3.setImage(ImageSource.uri(tempImagePaths[2]));

                }
            }


        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }


    };
    // Loads a picked photo into the background layer
    private GalleryFinal.OnHanlderResultCallback blurGalleryCallback = new GalleryFinal.OnHanlderResultCallback() {


        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            selectedPhotos.clear();
            selectedPhotos.addAll(resultList);
            String imagePath = selectedPhotos.get(0).getPhotoPath();
            if (requestCode == galleryRequestCode) {
                if (resultList != null) {
                    t.a(getApplicationContext()).a(new File(imagePath)).a(p.NO_CACHE).a(blurImage);

                    // Marks the background as a picture again, undoing the flag set by
                    // onColorSelected.
                    hasBlurBackground = false;
                }
            }


        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }


    };

    // Turns the photo in the given slot by 90 degrees
    private void rotateImage(int slotNo) {
        // The array maps a slot number to its view, so slotNo must be 0, 1 or 2.
        SubsamplingScaleImageView[] mainImageArray = {mainImage1, mainImage2, mainImage3};
        // Adds 90 and wraps at 360, which cycles the orientation 0, 90, 180, 270, 0. For example,
        // 270 + 90 = 360, and 360 % 360 = 0.
        mainImageArray[slotNo].setOrientation((mainImageArray[slotNo].getOrientation() + 90) % 360);
    }

    /**
     * Must run after setContentView. findViewById returns null for any id the chosen layout lacks,
     * and the listeners set afterwards would then fail on that null field.
     */
    private void bindViews() {
        mainImage1 = (SubsamplingScaleImageView) findViewById(R.id.img_main1);
        mainImage2 = (SubsamplingScaleImageView) findViewById(R.id.img_main2);
        mainImage3 = (SubsamplingScaleImageView) findViewById(R.id.img_main3);
        blurImage = (ImageView) findViewById(R.id.img_blur);
        selectImage1 = (ImageView) findViewById(R.id.img_main_select1);
        selectImage2 = (ImageView) findViewById(R.id.img_main_select2);
        selectImage3 = (ImageView) findViewById(R.id.img_main_select3);
        overlayImage = (ImageView) findViewById(R.id.Overlay);
        categoryGrid = (TwoWayGridView) findViewById(R.id.gridviewForBOSTCatagory);
        itemGrid = (TwoWayGridView) findViewById(R.id.gridviewForBOSTItem);
        backButton = (ImageView) findViewById(R.id.back);
        fullImageLayout = (RelativeLayout) findViewById(R.id.rlout_full_img);
        cardSelect1 = (LinearLayout) findViewById(R.id.card_view_select1);
        cardSelect2 = (LinearLayout) findViewById(R.id.card_view_select2);
        cardSelect3 = (LinearLayout) findViewById(R.id.card_view_select3);
        cardSelect4 = (LinearLayout) findViewById(R.id.card_view_select4);
        cardUnselect1 = (LinearLayout) findViewById(R.id.card_view_unselect1);
        cardUnselect2 = (LinearLayout) findViewById(R.id.card_view_unselect2);
        cardUnselect3 = (LinearLayout) findViewById(R.id.card_view_unselect3);
        cardUnselect4 = (LinearLayout) findViewById(R.id.card_view_unselect4);
        backgroundLayout = (RelativeLayout) findViewById(R.id.rlout_background);
        backgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        textLayout = (FrameLayout) findViewById(R.id.TextLayout);
        stickerLayout = (FrameLayout) findViewById(R.id.StickerLayout);
        processLayout = (RelativeLayout) findViewById(R.id.processLout);
        bigGearImage = (ImageView) findViewById(R.id.bigGear);
        smallGearImage = (ImageView) findViewById(R.id.smallGear);
        bannerAdLayout = (LinearLayout) findViewById(R.id.BannerAd);
        stickerNoTextImage = (ImageView) findViewById(R.id.ImageWithoutTextSticker);
        stickerTextImage = (ImageView) findViewById(R.id.ImageWithTextSticker);
        backgroundNoTextImage = (ImageView) findViewById(R.id.ImageWithoutTextBackground);
        backgroundTextImage = (ImageView) findViewById(R.id.ImageWithTextBackground);
        overlayNoTextImage = (ImageView) findViewById(R.id.ImageWithoutTextOverlay);
        overlayTextImage = (ImageView) findViewById(R.id.ImageWithTextOverlay);
    }

    private void setClickListeners() {
        // Returns from an item grid to the category grid of whichever tool is open, by checking
        // the select cards in order 1, 2, 3. onCreate later sets an equal listener on the same
        // button, which replaces this one.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardSelect1.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    showFrameCategories();
                } else if (cardSelect2.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    showBackgroundCategories();
                } else if (cardSelect3.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    showOverlayCategories();
                }
            }
        });


        // Closes the background tool. All four unselect cards show, and both grids and the back
        // button are hidden.
        cardSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundNoTextImage.startAnimation(backgroundAnimation);
                cardSelect1.setVisibility(View.GONE);
                cardUnselect1.setVisibility(View.VISIBLE);
                cardUnselect2.setVisibility(View.VISIBLE);
                cardUnselect3.setVisibility(View.VISIBLE);
                cardUnselect4.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.GONE);
            }
        });


        // Closes the overlay tool in the same way and plays the overlay icon's animation.
        cardSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayNoTextImage.startAnimation(overlayAnimation);
                cardSelect2.setVisibility(View.GONE);
                cardUnselect2.setVisibility(View.VISIBLE);
                cardUnselect2.setVisibility(View.VISIBLE);
                cardUnselect3.setVisibility(View.VISIBLE);
                cardUnselect4.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.GONE);
            }
        });


        // Closes the sticker tool in the same way and plays the sticker icon's animation.
        cardSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerNoTextImage.startAnimation(stickerAnimation);
                cardSelect3.setVisibility(View.GONE);
                cardUnselect3.setVisibility(View.VISIBLE);
                cardUnselect2.setVisibility(View.VISIBLE);
                cardUnselect3.setVisibility(View.VISIBLE);
                cardUnselect4.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.GONE);
            }
        });


        // Opens the background tool. Any other tool that is open, recognized by its visible select
        // card, plays its closing animation first. The category grid is then filled by
        // showFrameCategories, and every other card is reset to its unselected state.
        cardUnselect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardSelect2.getVisibility() == View.VISIBLE)
                    overlayNoTextImage.startAnimation(overlayAnimation);
                if (cardSelect3.getVisibility() == View.VISIBLE)
                    stickerNoTextImage.startAnimation(stickerAnimation);
                backgroundTextImage.startAnimation(backgroundAnimation);
                cardUnselect1.setVisibility(View.GONE);
                cardSelect1.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.VISIBLE);
                showFrameCategories();
                cardUnselect2.setVisibility(View.VISIBLE);
                cardUnselect3.setVisibility(View.VISIBLE);
                cardUnselect4.setVisibility(View.VISIBLE);
                cardSelect2.setVisibility(View.GONE);
                cardSelect3.setVisibility(View.GONE);
                cardSelect4.setVisibility(View.GONE);
            }
        });

        // Opens the overlay tool, whose categories come from showBackgroundCategories. The overlay
        // icons animate whether or not this tool was already open.
        cardUnselect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayNoTextImage.startAnimation(overlayAnimation);
                if (cardSelect1.getVisibility() == View.VISIBLE)
                    backgroundNoTextImage.startAnimation(backgroundAnimation);
                if (cardSelect3.getVisibility() == View.VISIBLE)
                    stickerNoTextImage.startAnimation(stickerAnimation);
                overlayTextImage.startAnimation(overlayAnimation);
                cardUnselect2.setVisibility(View.GONE);
                cardSelect2.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.VISIBLE);
                showBackgroundCategories();
                cardUnselect1.setVisibility(View.VISIBLE);
                cardUnselect3.setVisibility(View.VISIBLE);
                cardUnselect4.setVisibility(View.VISIBLE);
                cardSelect1.setVisibility(View.GONE);
                cardSelect3.setVisibility(View.GONE);
                cardSelect4.setVisibility(View.GONE);
            }
        });
        // Opens the sticker tool, whose categories come from showOverlayCategories. The background
        // or overlay animation plays only if that tool was open.
        cardUnselect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerTextImage.startAnimation(stickerAnimation);
                if (cardSelect1.getVisibility() == View.VISIBLE)
                    backgroundNoTextImage.startAnimation(backgroundAnimation);
                if (cardSelect2.getVisibility() == View.VISIBLE)
                    overlayNoTextImage.startAnimation(overlayAnimation);
                cardUnselect3.setVisibility(View.GONE);
                cardSelect3.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.VISIBLE);
                showOverlayCategories();
                cardUnselect2.setVisibility(View.VISIBLE);
                cardUnselect1.setVisibility(View.VISIBLE);
                cardUnselect4.setVisibility(View.VISIBLE);
                cardSelect2.setVisibility(View.GONE);
                cardSelect1.setVisibility(View.GONE);
                cardSelect4.setVisibility(View.GONE);
            }
        });

        // The text card plays a bounce, and TextFormatActivity opens only when that bounce ends.
        cardUnselect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardUnselect4.startAnimation(bounceAnimation);

                // Each tap sets a new listener on the shared bounceAnimation. setAnimationListener
                // replaces the previous one, so the last tap's handler is the one that runs.
                bounceAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Collapses the item grid only when both grids are visible at once.
                        // Otherwise it resets the other three cards to unselected before the
                        // editor opens.
                        if (itemGrid.getVisibility() == View.VISIBLE && categoryGrid.getVisibility() == View.VISIBLE) {
                            itemGrid.setVisibility(View.GONE);
                            backButton.setVisibility(View.GONE);
                            categoryGrid.setVisibility(View.VISIBLE);
                        }
                        cardUnselect2.setVisibility(View.VISIBLE);
                        cardUnselect3.setVisibility(View.VISIBLE);
                        cardUnselect1.setVisibility(View.VISIBLE);
                        cardSelect2.setVisibility(View.GONE);
                        cardSelect3.setVisibility(View.GONE);
                        cardSelect1.setVisibility(View.GONE);
                        openTextEditor();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
    }

    /**
     * Handles must be hidden before the capture; otherwise the sticker controls would be drawn
     * into the saved image. The file name follows the pattern yyyy-MM-dd_HH-mm-ss, so two saves
     * within the same second write to the same file.
     */
    private void saveCollage() {

        int i;
        for (i = 0; i < imageStickers.size(); i++) {
            StickerView imageSticker = imageStickers.get(i);
            if (imageSticker != null) {
                imageSticker.setControlItemsHidden(true);
            }
        }
        for (i = 0; i < textStickers.size(); i++) {
            TextStickerView textSticker = textStickers.get(i);
            if (textSticker != null) {
                textSticker.setControlItemsHidden(true);
            }
        }

        try {
            Bitmap bitmap = captureView(fullImageLayout);
            Date d = new Date();
            SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String savePath = Environment.getExternalStorageDirectory() + "/PIPCollage/" + simpledateformat.format(d) + ".jpeg";
            // Creates PIPCollage and any missing parents. Without it, FileOutputStream throws
            // FileNotFoundException the first time a collage is saved.
            new File(savePath).getParentFile().mkdirs();
            FileOutputStream fo = new FileOutputStream(savePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fo);
            fo.close();
            File file = new File(savePath);
            // Tells the media scanner about the new file so that gallery apps list it.
            Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScannerIntent.setData(contentUri);
            this.sendBroadcast(mediaScannerIntent);
            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            Intent shareIntent = new Intent(getApplicationContext(), ShareActivitySingle.class);
            shareIntent.putExtra("ImagePath", savePath);
            startActivity(shareIntent);
            // Finishing right after startActivity hands the user over to the share screen without
            // leaving this collage behind it.
            finish();
        } catch (FileNotFoundException e) {

            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved: " + e.getMessage(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * The category list is rebuilt from the thumbnail array each time. Each id is the item's
     * index as text, for example "2" for the third thumbnail.
     */
    private void showFrameCategories() {
        frameItems.clear();
        frameOptions.clear();
        for (int i = 0; i < AppImages.backgroundCategories.length; i++) {
            frameItem = new CollageItem();
            frameItem.setImage(AppImages.backgroundCategories[i]);
            frameItem.setEnabled(true);
            frameItem.setId("" + i);
            frameItems.add(frameItem);
        }
        CategoryAdapter categoryAdapter = new CategoryAdapter(getApplicationContext(), frameItems);
        categoryGrid.setAdapter(categoryAdapter);

        // Category 0 opens the gallery for a background photo, and category 1 opens a color
        // picker. Categories 2 and 3 fill the item grid from the first or second background set.
        // Any other position only clears frameOptions.
        categoryGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> twoWayAdapterView, View view, int position, long l) {
                idText = (TextView) view.findViewById(R.id.IDText);
                frameOptions.clear();

                if (position == 0) {
                    // GalleryFinal is initialized again before each open with a fresh CoreConfig
                    // built from this activity's loader, theme and function settings.
                    gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                            .setFunctionConfig(functionConfig)
                            .setPauseOnScrollListener(new ScrollPauseListener(false, true))
                            .build();
                    GalleryFinal.init(gallerySession);
                    GalleryFinal.openGallerySingle(galleryRequestCode, functionConfig, blurGalleryCallback);
                } else if (position == 1) {
                    // The chosen color arrives in onColorSelected on this activity, which clears the
                    // background image and paints the color.
                    ColorPickerDialogFragment colorPicker = ColorPickerDialogFragment.newInstance(0, null, null, Color.BLACK, true);
                    colorPicker.setStyle(DialogFragment.STYLE_NORMAL, android.support.design.R.style.Theme_AppCompat_Light_Dialog);
                    colorPicker.show(getFragmentManager(), "d");
                    Log.e("1", "1");
                } else if (position == 2) {
                    // Thumbnails and full images are paired by index j, so backgroundImages1 must
                    // be at least as long as backgroundThumbs1.
                    for (int j = 0; j < AppImages.backgroundThumbs1.length; j++) {
                        frameOption = new OptionItem();
                        frameOption.setCategory("0");
                        frameOption.setEnabled(true);
                        frameOption.setThumbnail(AppImages.backgroundThumbs1[j]);
                        frameOption.setImage(AppImages.backgroundImages1[j]);
                        frameOptions.add(frameOption);
                    }
                    categoryGrid.setVisibility(View.GONE);
                    OptionAdapter optionAdapter = new OptionAdapter(getApplicationContext(), frameOptions);
                    itemGrid.setAdapter(optionAdapter);
                    itemGrid.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.VISIBLE);

                } else if (position == 3) {
                    // Here the grid swap happens inside the loop. An empty backgroundThumbs2
                    // therefore leaves the category grid in place with no item grid shown.
                    for (int j = 0; j < AppImages.backgroundThumbs2.length; j++) {
                        frameOption = new OptionItem();
                        frameOption.setCategory("1");
                        frameOption.setEnabled(true);
                        frameOption.setEnabled(true);
                        frameOption.setThumbnail(AppImages.backgroundThumbs2[j]);
                        frameOption.setImage(AppImages.backgroundImages2[j]);
                        frameOptions.add(frameOption);
                        categoryGrid.setVisibility(View.GONE);
                        OptionAdapter optionAdapter = new OptionAdapter(getApplicationContext(), frameOptions);
                        itemGrid.setAdapter(optionAdapter);
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                    }

                }


            }
        });
        // Shows the chosen drawable in the background layer. The earlier drawable is cleared
        // first, while a color set earlier stays as the view's background behind the new image.
        itemGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> twoWayAdapterView, View view, int i, long l) {

                if (frameOptions.get(i).isEnabled()) {
                    blurImage.setImageDrawable(null);
                    blurImage.setImageResource(frameOptions.get(i).getImage());
                }

            }
        });


    }

    private void showBackgroundCategories() {
        backgroundItems.clear();
        backgroundOptions.clear();
        // Categories come from AppImages.overlayCategories, and the id of each is its index as
        // text.
        for (int i = 0; i < AppImages.overlayCategories.length; i++) {
            backgroundItem = new CollageItem();
            backgroundItem.setImage(AppImages.overlayCategories[i]);
            backgroundItem.setEnabled(true);
            backgroundItem.setId("" + i);
            backgroundItems.add(backgroundItem);
        }
        CategoryAdapter categoryAdapter = new CategoryAdapter(getApplicationContext(), backgroundItems);
        categoryGrid.setAdapter(categoryAdapter);

        categoryGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> twoWayAdapterView, View view, int position, long l) {
                idText = (TextView) view.findViewById(R.id.IDText);
                backgroundOptions.clear();
                // Category 0 removes the overlay by setting R.drawable.none and stays on the
                // category grid. Categories 1 and 2 list the first or second overlay set, and the
                // grid swap sits inside the loop, as in category 3 of showFrameCategories.
                if (position == 0) {
                    overlayImage.setImageResource(R.drawable.none);
                } else if (position == 1) {

                    for (int j = 0; j < AppImages.overlayThumbs1.length; j++) {
                        backgroundOption = new OptionItem();
                        backgroundOption.setCategory("0");
                        backgroundOption.setEnabled(true);
                        backgroundOption.setThumbnail(AppImages.overlayThumbs1[j]);
                        backgroundOption.setImage(AppImages.overlayImages1[j]);
                        backgroundOptions.add(backgroundOption);
                        categoryGrid.setVisibility(View.GONE);
                        OptionAdapter optionAdapter = new OptionAdapter(getApplicationContext(), backgroundOptions);
                        itemGrid.setAdapter(optionAdapter);
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                    }

                } else if (position == 2) {
                    for (int j = 0; j < AppImages.overlayThumbs2.length; j++) {
                        backgroundOption = new OptionItem();
                        backgroundOption.setCategory("1");
                        backgroundOption.setEnabled(true);
                        backgroundOption.setThumbnail(AppImages.overlayThumbs2[j]);
                        backgroundOption.setImage(AppImages.overlayImages2[j]);
                        backgroundOptions.add(backgroundOption);
                        categoryGrid.setVisibility(View.GONE);
                        OptionAdapter optionAdapter = new OptionAdapter(getApplicationContext(), backgroundOptions);
                        itemGrid.setAdapter(optionAdapter);
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                    }

                }


            }
        });
        // The chosen drawable replaces the overlay layer's image.
        itemGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> twoWayAdapterView, View view, int i, long l) {

                if (backgroundOptions.get(i).isEnabled()) {
                    overlayImage.setImageResource(backgroundOptions.get(i).getImage());
                }

            }
        });


    }

    private void showOverlayCategories() {
        overlayItems.clear();
        overlayOptions.clear();
        // Categories come from AppImages.stickerCategories, and the id of each is its index as
        // text.
        for (int i = 0; i < AppImages.stickerCategories.length; i++) {
            overlayItem = new CollageItem();
            overlayItem.setImage(AppImages.stickerCategories[i]);
            overlayItem.setEnabled(true);
            overlayItem.setId("" + i);
            overlayItems.add(overlayItem);
        }
        CategoryAdapter categoryAdapter = new CategoryAdapter(getApplicationContext(), overlayItems);
        categoryGrid.setAdapter(categoryAdapter);
        categoryGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> twoWayAdapterView, View view, int position, long l) {
                idText = (TextView) view.findViewById(R.id.IDText);
                overlayOptions.clear();

                // Categories 0 and 1 list the first or second sticker set. Any other position
                // leaves overlayOptions empty but still switches to the empty item grid below.
                if (position == 0) {
                    for (int j = 0; j < AppImages.stickerThumbs1.length; j++) {
                        overlayOption = new OptionItem();
                        overlayOption.setCategory("0");
                        overlayOption.setEnabled(true);
                        overlayOption.setThumbnail(AppImages.stickerThumbs1[j]);
                        overlayOption.setImage(AppImages.stickerImages1[j]);
                        overlayOptions.add(overlayOption);

                    }
                } else if (position == 1) {
                    for (int j = 0; j < AppImages.stickerThumbs2.length; j++) {
                        overlayOption = new OptionItem();
                        overlayOption.setCategory("1");
                        overlayOption.setEnabled(true);
                        overlayOption.setThumbnail(AppImages.stickerThumbs2[j]);
                        overlayOption.setImage(AppImages.stickerImages2[j]);
                        overlayOptions.add(overlayOption);
                    }
                }
                categoryGrid.setVisibility(View.GONE);
                OptionAdapter optionAdapter = new OptionAdapter(getApplicationContext(), overlayOptions);
                itemGrid.setAdapter(optionAdapter);
                itemGrid.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
            }
        });
        // Each tap on an enabled item adds a new StickerView to stickerLayout. Later views stack
        // above earlier ones until a tap brings one to the front.
        itemGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> twoWayAdapterView, View view, int i, long l) {
                imageStickerCounter++;
                if (overlayOptions.get(i).isEnabled()) {
                    final StickerView sticker = new StickerView(getApplicationContext());
                    sticker.setId(imageStickerCounter);
                    // The sticker starts without handles and shows them only after the user taps
                    // it.
                    sticker.setControlItemsHidden(true);
                    sticker.setImageResource(overlayOptions.get(i).getImage());
                    sticker.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            int i;
                            // A sticker whose handles show hides them on tap. Otherwise
                            // only the tapped sticker shows handles and moves to the front.
                            if (sticker.isControlItemsVisible())
                                sticker.setControlItemsHidden(true);
                            else {
                                // Show controls only on the tapped sticker
                                for (i = 0; i < imageStickers.size(); i++) {
                                    // Ids come from imageStickerCounter and are unique among image
                                    // stickers, so exactly one sticker in the list gets handles
                                    // and moves to the front.
                                    if (imageStickers.get(i).getId() == v.getId()) {
                                        imageStickers.get(i).setControlItemsHidden(false);
                                        imageStickers.get(i).bringToFront();
                                    } else
                                        imageStickers.get(i).setControlItemsHidden(true);
                                }


                                // Also hides every text sticker's handles, so at most one sticker
                                // of either kind shows controls.
                                for (i = 0; i < textStickers.size(); i++) {
                                    TextStickerView textSticker = textStickers.get(i);
                                    if (textSticker != null) {
                                        textSticker.setControlItemsHidden(true);
                                    }

                                }
                            }
                        }
                    });
                    imageStickers.add(sticker);
                    stickerLayout.addView(sticker);

                }

            }
        });


    }

    // Copies the incoming photos to the working files and shows them
    public class LoadImagesTask extends AsyncTask<Void, Void, Void> {
        /**
         * Field initializers run when the task is constructed. It must therefore be created after
         * bindViews, or these arrays would hold nulls. onCreate creates it in that order.
         */
        SubsamplingScaleImageView mainImageViews[] = {mainImage1, mainImage2, mainImage3};
        ImageView selectImageViews[] = {selectImage1, selectImage2, selectImage3};


        @Override
        protected Void doInBackground(Void... voids) {
            // Requires the "Path" extra, because imagePaths is read here without a null check.
            for (int i = 0; i < imagePaths.length; i++) {
                String src = imagePaths[i];
                File file = new File(src);
                String directoryPath = tempImagePaths[i];
                File destpath = new File(directoryPath);
                try {
                    // A failure is only logged. onPostExecute still points slot i at
                    // tempImagePaths[i], which then shows whatever that file holds.
                    cn.finalteam.a.b.a_2.a(file, destpath);
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Runs on the main thread after every path has been processed, so each slot loads its
         * working file only once that file is complete.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            for (int i = 0; i < selectImageViews.length; i++) {
                if (i < imagePaths.length) {
                    mainImageViews[i].setImage(ImageSource.uri(tempImagePaths[i]));
                    mainImageViews[i].setVisibility(View.VISIBLE);
                    selectImageViews[i].setVisibility(View.GONE);
                    // Only the last loaded slot gets the event listener. Its loaded and load error
                    // callbacks hide the progress overlay. With no paths at all, nothing hides it.
                    if (i == imagePaths.length - 1) {
                        mainImageViews[i].setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                            @Override
                            public void onReady() {

                            }

                            @Override
                            public void onImageLoaded() {
                                bigGearImage.clearAnimation();
                                smallGearImage.clearAnimation();
                                processLayout.setVisibility(View.GONE);
                                // The ad check runs only after the last slot's image has loaded,
                                // not when it fails to load.
                                showAdOnCount();

                            }

                            @Override
                            public void onPreviewLoadError(Exception e) {

                            }

                            @Override
                            public void onImageLoadError(Exception e) {
                                bigGearImage.clearAnimation();
                                smallGearImage.clearAnimation();
                                processLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onTileLoadError(Exception e) {

                            }
                        });
                    }
                }

            }


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            processLayout.setVisibility(View.VISIBLE);
            Animation rotateClockwise;
            Animation rotateAntiClockwise;
            rotateClockwise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            rotateAntiClockwise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGearImage.startAnimation(rotateClockwise);
            smallGearImage.startAnimation(rotateAntiClockwise);
        }
    }

    /**
     * The view must already be laid out. A width or height of 0 makes Bitmap.createBitmap throw
     * IllegalArgumentException. The view draws itself with all visible children, including
     * stickers and overlay, into a new ARGB_8888 bitmap of the same size.
     */
    public Bitmap captureView(View view) {

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        // Wrapping the bitmap in a BitmapDrawable and unwrapping it gives back the same bitmap
        // object.
        Drawable d = new BitmapDrawable(getResources(), bitmap);
        bitmap = ((BitmapDrawable) d).getBitmap();
        return bitmap;
    }

    @Override
    public void onDialogDismissed(int i) {

    }

    @Override
    public void onColorSelected(int i, int color) {
        blurImage.setImageDrawable(null);
        blurImage.setBackgroundColor(color);
        blurColor = color;
        hasBlurBackground = true;
    }

    /**
     * The index of each label in items is the value that onClick receives as which. Reordering the
     * list therefore also means renumbering the cases. clickedImageI must be 0, 1 or 2.
     */
    public void showFullOptionsDialog(final int clickedImageI) {

        List<String> items = new ArrayList<String>();
        items.add("Edit");
        items.add("Change");
        items.add("Set as blur background");
        items.add("Delete");
        items.add("Rotate");

        CharSequence[] cs = items.toArray(new String[items.size()]);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Choose Option");
        alertDialogBuilder.setItems(cs, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {

                    // Sends the slot's working file to FilterActivity with request code 11 plus
                    // the slot number. onActivityResult writes the edited image back to the same
                    // working file.
                    case 0:
                        if (clickedImageI == 0) {
                            Intent in = new Intent(getApplicationContext(), FilterActivity.class);
                            in.putExtra("image", tempImagePaths[0]);
                            startActivityForResult(in, 11);
                        } else if (clickedImageI == 1) {

                            Intent in = new Intent(getApplicationContext(), FilterActivity.class);
                            in.putExtra("image", tempImagePaths[1]);
                            startActivityForResult(in, 12);
                        } else if (clickedImageI == 2) {
                            Intent in = new Intent(getApplicationContext(), FilterActivity.class);
                            in.putExtra("image", tempImagePaths[2]);
                            startActivityForResult(in, 13);
                        }
                        break;
                    // Opens the gallery with the slot's own request code, so that
                    // frameGalleryCallback writes the new photo into the right IMGn file.
                    case 1:
                        if (clickedImageI == 0) {
                            gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new ScrollPauseListener(false, true))
                                    .build();
                            GalleryFinal.init(gallerySession);
                            GalleryFinal.openGallerySingle(requestCode1, functionConfig, frameGalleryCallback);
                        } else if (clickedImageI == 1) {
                            gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new ScrollPauseListener(false, true))
                                    .build();
                            GalleryFinal.init(gallerySession);
                            GalleryFinal.openGallerySingle(requestCode2, functionConfig, frameGalleryCallback);
                        } else if (clickedImageI == 2) {
                            gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new ScrollPauseListener(false, true))
                                    .build();
                            GalleryFinal.init(gallerySession);
                            GalleryFinal.openGallerySingle(requestCode3, functionConfig, frameGalleryCallback);
                        }
                        break;
                    case 2:
                        // Uses the slot's working file as the background image. The old drawable
                        // is cleared before the request starts.
                        blurImage.setImageDrawable(null);
                        t.a(getApplicationContext()).a(new File(tempImagePaths[clickedImageI])).a(new jp.a.a.a.a_2(getApplicationContext(), 5, 5)).a(p.NO_CACHE).a(blurImage);
                        break;
                    // Delete only swaps the views. The working file stays on disk until the next
                    // pick or edit overwrites it.
                    case 3:
                        if (clickedImageI == 0) {
                            mainImage1.setVisibility(View.GONE);
                            selectImage1.setVisibility(View.VISIBLE);
                        } else if (clickedImageI == 1) {
                            mainImage2.setVisibility(View.GONE);
                            selectImage2.setVisibility(View.VISIBLE);
                        } else if (clickedImageI == 2) {
                            mainImage3.setVisibility(View.GONE);
                            selectImage3.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4:
                        rotateImage(clickedImageI);
                        break;


                }


            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Same actions as showFullOptionsDialog without the background item, so Delete moves to index
     * 2 and Rotate to index 3.
     */
    public void showOptionsDialog(final int clickedImageI) {

        List<String> items = new ArrayList<String>();
        items.add("Edit");
        items.add("Change");
        items.add("Delete");
        items.add("Rotate");
        CharSequence[] cs = items.toArray(new String[items.size()]);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Choose Option");
        alertDialogBuilder.setItems(cs, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {

                    case 0:
                        if (clickedImageI == 0) {
                            Intent in = new Intent(getApplicationContext(), FilterActivity.class);
                            in.putExtra("image", tempImagePaths[0]);
                            startActivityForResult(in, 11);
                        } else if (clickedImageI == 1) {

                            Intent in = new Intent(getApplicationContext(), FilterActivity.class);
                            in.putExtra("image", tempImagePaths[1]);
                            startActivityForResult(in, 12);
                        } else if (clickedImageI == 2) {
                            Intent in = new Intent(getApplicationContext(), FilterActivity.class);
                            in.putExtra("image", tempImagePaths[2]);
                            startActivityForResult(in, 13);
                        }
                        break;

                    case 1:
                        if (clickedImageI == 0) {
                            gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new ScrollPauseListener(false, true))
                                    .build();
                            GalleryFinal.init(gallerySession);
                            GalleryFinal.openGallerySingle(requestCode1, functionConfig, frameGalleryCallback);
                        } else if (clickedImageI == 1) {
                            gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new ScrollPauseListener(false, true))
                                    .build();
                            GalleryFinal.init(gallerySession);
                            GalleryFinal.openGallerySingle(requestCode2, functionConfig, frameGalleryCallback);
                        } else if (clickedImageI == 2) {
                            gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new ScrollPauseListener(false, true))
                                    .build();
                            GalleryFinal.init(gallerySession);
                            GalleryFinal.openGallerySingle(requestCode3, functionConfig, frameGalleryCallback);
                        }
                        break;

                    case 2:
                        if (clickedImageI == 0) {
                            mainImage1.setVisibility(View.GONE);
                            selectImage1.setVisibility(View.VISIBLE);
                        } else if (clickedImageI == 1) {
                            mainImage2.setVisibility(View.GONE);
                            selectImage2.setVisibility(View.VISIBLE);
                        } else if (clickedImageI == 2) {
                            mainImage3.setVisibility(View.GONE);
                            selectImage3.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        rotateImage(clickedImageI);
                        break;


                }


            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Request code 50 routes the editor's result to the text sticker branch of onActivityResult.
     */
    public void openTextEditor() {

        Intent openTextFormat = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(openTextFormat, 50);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result other than RESULT_OK, such as a cancelled editor or filter, is ignored for
        // every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 50) {
                if (resultCode == RESULT_OK) {
                    // Reads "Text", "Color" and "Font" from the result. A missing color reads as 0
                    // and keeps the sticker's default color, and a missing font keeps the default
                    // font.
                    stickerText = data.getStringExtra("Text");
                    stickerColor = data.getIntExtra("Color", 0);
                    stickerFont = data.getStringExtra("Font");
                    final TextStickerView textSticker = new TextStickerView(
                            getApplicationContext());
                    textStickerCounter++;
                    textSticker.setId(textStickerCounter);
                    textSticker.setText(stickerText);
                    if (stickerColor != 0)
                        textSticker.setTextColor(stickerColor);
                    if (stickerFont != null)
                        textSticker.setTextFamily(stickerFont);
                    textStickers.add(textSticker);
                    textSticker.setControlItemsHidden(true);
                    textSticker.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int i;

                            // Tapping a sticker whose handles show hides them. Otherwise only this
                            // text sticker, matched by its counter id, shows handles and moves to
                            // the front.
                            if (textSticker.isControlItemsVisible())
                                textSticker.setControlItemsHidden(true);
                            else {
                                // Show controls only on the tapped text
                                for (i = 0; i < textStickers.size(); i++) {
                                    if (textStickers.get(i).getId() == view.getId()) {
                                        textStickers.get(i).setControlItemsHidden(false);
                                        textStickers.get(i).bringToFront();
                                    } else
                                        textStickers.get(i).setControlItemsHidden(true);
                                }


                                // Also hides every image sticker's handles, so at most one sticker
                                // of either kind shows controls.
                                for (i = 0; i < imageStickers.size(); i++) {
                                    StickerView imageSticker = imageStickers.get(i);
                                    if (imageSticker != null) {
                                        imageSticker.setControlItemsHidden(true);
                                    }

                                }
                            }
                        }
                    });
                    textLayout.addView(textSticker);

                    // After the sticker is placed, every tool is closed and the grid lists are
                    // cleared, the same state that onPause and onResume set.
                    cardUnselect1.setVisibility(View.VISIBLE);
                    cardUnselect2.setVisibility(View.VISIBLE);
                    cardUnselect3.setVisibility(View.VISIBLE);
                    cardUnselect4.setVisibility(View.VISIBLE);
                    frameOptions.clear();
                    frameItems.clear();
                    overlayOptions.clear();
                    backgroundItems.clear();
                    overlayItems.clear();
                    backgroundOptions.clear();
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.GONE);
                }
            } else if (requestCode == 10) {
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = Uri.parse(data.getStringExtra("ImageUri"));
                    blurImage.setImageDrawable(null);
                    blurImage.setImageURI(uri);

                }
            } else if (requestCode == 11) {
                if (resultCode == Activity.RESULT_OK) {
                    String selectedpath = Uri.parse(data.getStringExtra("ImageUri")).getPath();
                    File srcFile = new File(selectedpath);
                    String destPath = tempImagePaths[0];
                    File destFile = new File(destPath);
                    try {
                        cn.finalteam.a.b.a_2.a(srcFile, destFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mainImage1.setImage(ImageSource.uri(tempImagePaths[0]));
                }
            } else if (requestCode == 12) {
                if (resultCode == Activity.RESULT_OK) {
                    String selectedpath = Uri.parse(data.getStringExtra("ImageUri")).getPath();
                    File srcFile = new File(selectedpath);
                    String destPath = tempImagePaths[1];
                    File destFile = new File(destPath);
                    try {
                        cn.finalteam.a.b.a_2.a(srcFile, destFile);
                    } catch (IOException e) {

                        e.printStackTrace();
                    }
                    mainImage2.setImage(ImageSource.uri(tempImagePaths[1]));
                }
            } else if (requestCode == 13) {
                if (resultCode == Activity.RESULT_OK) {
                    String selectedpath = Uri.parse(data.getStringExtra("ImageUri")).getPath();
                    File srcFile = new File(selectedpath);
                    String destPath = tempImagePaths[2];
                    File destFile = new File(destPath);
                    try {
                        cn.finalteam.a.b.a_2.a(srcFile, destFile);
                    } catch (IOException e) {

                        e.printStackTrace();
                    }
                    mainImage3.setImage(ImageSource.uri(tempImagePaths[2]));
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key alone never closes the screen; it
        // only opens this dialog. While isSaving is true, back does nothing.
        if (isSaving == false) {


            SweetAlertDialog sDialog = new SweetAlertDialog(ThreeCollageFrame.this, SweetAlertDialog.WARNING_TYPE);
            sDialog.setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        // Repeats the steps of saveCollage. On success, this same dialog turns
                        // into a success dialog that offers Share or Not now, instead of opening
                        // the share screen directly.
                        @Override
                        public void onClick(final SweetAlertDialog dialog) {
                            int i;
                            for (i = 0; i < imageStickers.size(); i++) {
                                StickerView imageSticker = imageStickers.get(i);
                                if (imageSticker != null) {
                                    imageSticker.setControlItemsHidden(true);
                                }
                            }
                            for (i = 0; i < textStickers.size(); i++) {
                                TextStickerView textSticker = textStickers.get(i);
                                if (textSticker != null) {
                                    textSticker.setControlItemsHidden(true);
                                }
                            }
                            Bitmap bitmap = captureView(fullImageLayout);
                            Date date = new Date();
                            SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                            final String savePath = Environment.getExternalStorageDirectory() + "/PIPCollage/" + simpledateformat.format(date) + ".jpeg";
                            FileOutputStream fo = null;
                            try {
                                // mkdirs sits inside the try so that the directory exists before
                                // the stream opens. If opening still fails, a toast appears and
                                // the dialog stays as it is.
                                new File(savePath).getParentFile().mkdirs();
                                fo = new FileOutputStream(savePath);
                            } catch (FileNotFoundException e) {

                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Image not saved: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                return;
                            }
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fo);
                            try {
                                fo.close();
                            } catch (IOException e) {

                                e.printStackTrace();
                            }
                            File file = new File(savePath);
                            Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri contentUri = Uri.fromFile(file);
                            mediaScannerIntent.setData(contentUri);
                            sendBroadcast(mediaScannerIntent);
                            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
                            // The original confirm listener is replaced here, so tapping Share
                            // calls this new handler rather than saving again.
                            dialog.setTitleText("Image Saved")
                                    .setContentText("Share Image?")
                                    .setConfirmText("Share")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog clickedDialog) {
                                            dialog.cancel();
                                            Intent shareIntent = new Intent(getApplicationContext(), ShareActivitySingle.class);
                                            shareIntent.putExtra("ImagePath", savePath);
                                            startActivity(shareIntent);
                                            finish();
                                        }
                                    })
                                    .setCancelText("Not now")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog clickedDialog) {
                                            // Not now closes the collage without sharing; the
                                            // image has already been saved.
                                            finish();
                                            showAdOnCount();
                                        }

                                    })
                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        }

                    })
                    .setCancelText("Exit")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog clickedDialog) {
                            // Exit closes the collage without saving anything.
                            finish();
                            showAdOnCount();
                        }

                    })
                    .show();

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The window feature must be requested before any content is set, which is why this comes
        // ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The layout is chosen from the "Position" extra (default 0). Every view lookup that
        // follows depends on the ids that layout defines.
        setContentView(layoutIds[getIntent().getIntExtra("Position", 0)]);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");
        initStartAppAds();
        showAdOnCount();
        loadBannerAd();
        // bindViews must run before setClickListeners and before the listeners below, since all of
        // them use the bound fields.
        bindViews();
        setClickListeners();
        // imagePaths must be set before LoadImagesTask is created and run, because doInBackground
        // reads it.
        imagePaths = getIntent().getStringArrayExtra("Path");
        backgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        backgroundBlurLayer.setImageResource(AppImages.backgroundBlurDrawable);
        // Layout position 0 hides the background layout and uses the short long-press menu. Every
        // other position keeps the background layout and offers the full menu.
        if (getIntent().getIntExtra("Position", 0) == 0)
            backgroundLayout.setVisibility(View.GONE);
        if (getIntent().getIntExtra("Position", 0) == 0) {
            fullOptions = false;

        } else {
            fullOptions = true;
        }
        // The task starts before the request codes and selectedPhotos are set. That order is safe
        // here because only user taps, which come later, read those fields.
        LoadImagesTask load = new LoadImagesTask();
        load.execute();
        requestCode1 = 1000;
        requestCode2 = 2000;
        requestCode3 = 3000;
        selectedPhotos = new ArrayList<>();
        selectedPhotos.clear();
        // All tools start closed; only the unselected cards show.
        cardSelect1.setVisibility(View.GONE);
        cardSelect2.setVisibility(View.GONE);
        cardSelect3.setVisibility(View.GONE);
        cardSelect4.setVisibility(View.GONE);
        themeConfig = new ThemeConfig.Builder()
                .a(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .b(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .a(R.color.transpent)
                .d(R.color.transpent)
                .b(R.color.transpent)
                .a(R.color.white)
                .g(R.color.transpent)
                .c(Color.BLACK)
                .build();
        imageLoader = new GlideImageLoader();
        unusedLoader = new ScrollPauseListener(false, true);
        functionConfig = new FunctionConfig.Builder()
                .d(true)
                .a(true)
                .b(true)
                .c(true)
                .h(true)
                .f(false)
                .e(false)
                .g(false)
                .build();
        // Four separate instances of the same animation resource let each card icon run its own
        // animation. bounceAnimation can then carry the text card's listener without affecting the
        // others.
        overlayAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        backgroundAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        stickerAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        // Each pick sign opens the gallery with its own slot's request code. frameGalleryCallback
        // uses that code to store the photo in the matching slot.
        selectImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new ScrollPauseListener(false, true))
                        .build();
                GalleryFinal.init(gallerySession);
                GalleryFinal.openGallerySingle(requestCode1, functionConfig, frameGalleryCallback);

            }
        });
        selectImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new ScrollPauseListener(false, true))
                        .build();
                GalleryFinal.init(gallerySession);
                GalleryFinal.openGallerySingle(requestCode2, functionConfig, frameGalleryCallback);

            }
        });
        selectImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new ScrollPauseListener(false, true))
                        .build();
                GalleryFinal.init(gallerySession);
                GalleryFinal.openGallerySingle(requestCode3, functionConfig, frameGalleryCallback);

            }
        });
        // A long press on a photo opens its options
        final GestureDetector gesturedetector1 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent event) {
                if (fullOptions == true)
                    showFullOptionsDialog(0);
                else showOptionsDialog(0);
            }
        });

        final GestureDetector gesturedetector2 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent event) {
                if (fullOptions == true)
                    showFullOptionsDialog(1);
                else showOptionsDialog(1);
            }
        });
        final GestureDetector gesturedetector3 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent event) {
                if (fullOptions == true)
                    showFullOptionsDialog(2);
                else showOptionsDialog(2);
            }
        });

        // Each slot forwards its touches to its own detector, so a long press opens the menu for
        // the right slot.
        mainImage1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gesturedetector1.onTouchEvent(event);
            }
        });
        mainImage2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gesturedetector2.onTouchEvent(event);
            }
        });
        mainImage3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gesturedetector3.onTouchEvent(event);
            }
        });
        // Replaces the back button listener set in setClickListeners with one that behaves the
        // same way.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardSelect1.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    showFrameCategories();
                } else if (cardSelect2.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);

                    showBackgroundCategories();
                } else if (cardSelect3.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    showOverlayCategories();
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    /**
     * The save item runs saveCollage and returns false. Every other item is passed to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        boolean execute = false;
        switch (id) {

            case R.id.save:
                saveCollage();
                execute = false;
                break;
            default:
                execute = super.onOptionsItemSelected(item);

        }
        return execute;
    }

    @Override
    protected void onPause() {
        Log.i("ON_PAUSE", "CALLED-------------------------");
        cardUnselect1.setVisibility(View.VISIBLE);
        cardUnselect2.setVisibility(View.VISIBLE);
        cardUnselect3.setVisibility(View.VISIBLE);
        cardUnselect4.setVisibility(View.VISIBLE);
        cardSelect1.setVisibility(View.GONE);
        cardSelect2.setVisibility(View.GONE);
        cardSelect3.setVisibility(View.GONE);
        cardSelect4.setVisibility(View.GONE);
        frameOptions.clear();
        frameItems.clear();
        backgroundOptions.clear();
        backgroundItems.clear();
        overlayOptions.clear();
        overlayItems.clear();
        itemGrid.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        categoryGrid.setVisibility(View.GONE);
        super.onPause();
    }

    @Override
    protected void onResume() {
        cardUnselect1.setVisibility(View.VISIBLE);
        cardUnselect2.setVisibility(View.VISIBLE);
        cardUnselect3.setVisibility(View.VISIBLE);
        cardUnselect4.setVisibility(View.VISIBLE);
        cardSelect1.setVisibility(View.GONE);
        cardSelect2.setVisibility(View.GONE);
        cardSelect3.setVisibility(View.GONE);
        cardSelect4.setVisibility(View.GONE);
        frameOptions.clear();
        frameItems.clear();
        backgroundOptions.clear();
        backgroundItems.clear();
        overlayOptions.clear();
        overlayItems.clear();
        itemGrid.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        categoryGrid.setVisibility(View.GONE);
        super.onResume();
    }

}
