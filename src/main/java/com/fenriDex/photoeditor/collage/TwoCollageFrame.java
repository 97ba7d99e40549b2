/*
 * Runs a two-photo collage screen: the "Position" extra picks one of eight layouts, a background
 * task copies the incoming photos into two fixed temp JPEGs, and two zoomable views show those
 * files. Picking, editing and the first copy all write to outputPaths, and every slot view reloads
 * from there, so the two temp files carry each slot's current photo between the gallery callbacks,
 * the long-press menus and onActivityResult. The first three cards share one category grid and one
 * item grid, and whichever setup method ran last owns their adapters and click listeners; these
 * modes set the blur view or the overlay view, or add stickers, while the fourth card adds text
 * through a separate screen. Saving hides every sticker and text handle, renders the collage
 * container to a bitmap, writes a timestamped JPEG, announces it to the media scanner and moves on
 * to the share screen. onPause, onResume and the text result all reset the cards to their closed
 * state.
 */
package com.fenriDex.photoeditor.collage;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import com.fenriDex.photoeditor.edit.FilterActivity;
import com.fenriDex.photoeditor.gallery.GlideImageLoader;
import com.fenriDex.photoeditor.gallery.ScrollPauseListener;
import com.fenriDex.photoeditor.resources.AppImages;
import com.fenriDex.photoeditor.resources.CategoryAdapter;
import com.fenriDex.photoeditor.resources.CollageItem;
import com.fenriDex.photoeditor.resources.OptionAdapter;
import com.fenriDex.photoeditor.resources.OptionItem;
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
 * Implements the color picker's listener so a color chosen in the first card's second category
 * lands in onColorSelected; showAdOnCount, loadBannerAd and the ad setup call are not defined in
 * this class.
 */
public class TwoCollageFrame extends AdActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {

    /**
     * The first and second photo slots; index 0 and 1 in rotatePhoto, CopyImagesTask and the
     * long-press menus map to these two in that order, and each displays the matching outputPaths
     * file.
     */
    SubsamplingScaleImageView photoView1;
    SubsamplingScaleImageView photoView2;
    /**
     * Shown instead of the matching photo view while its slot is empty or after Delete; a tap
     * opens the gallery picker for that slot (see onCreate).
     */
    private ImageView placeholder1;
    private ImageView placeholder2;
    /**
     * Set to 1000 and 2000 in onCreate and passed to the gallery picker; pickCallback compares the
     * returned code against them, unboxed to int, to choose which slot and which temp file the
     * picked image goes to.
     */
    Integer requestCode1;
    Integer requestCode2;
    private ImageView backButton;
    /**
     * Request code for the first card's gallery option; blurPickCallback acts only when the
     * returned code equals this value.
     */
    private static int blurRequestCode = 150;
    /**
     * Whatever is drawn inside this layout is what captureView renders when the collage is saved,
     * on both the menu path and the back-press path.
     */
    RelativeLayout collageContainer;
    /**
     * The four cards come in select/unselect pairs: tapping an unselect card opens its mode and
     * shows its select twin, tapping a select card closes the mode again. Cards 1, 2 and 3 drive
     * the blur view, the overlay view and the stickers; card 4 opens the text screen.
     */
    LinearLayout selectCard1;
    LinearLayout selectCard2;
    LinearLayout selectCard3;
    LinearLayout selectCard4;
    LinearLayout unselectCard1;
    LinearLayout unselectCard2;
    LinearLayout unselectCard3;
    LinearLayout unselectCard4;
    /**
     * Hidden in onCreate for layouts whose backgroundFlags entry is false.
     */
    RelativeLayout backgroundLayout;
    /**
     * Target of the second card's options; its category 0 resets it to R.drawable.none.
     */
    private ImageView overlayView;
    /**
     * Target of the first card's options: a gallery pick, a picked color (as background color) or
     * a bundled image; the long-press blur entry also targets it.
     */
    private ImageView blurView;
    /**
     * Given AppImages.backgroundBlurDrawable once in onCreate and not changed afterwards in this
     * class.
     */
    ImageView backgroundBlurLayer;
    /**
     * themeConfig, imageLoader and galleryConfig are built once in onCreate; galleryFinal is
     * rebuilt from them and passed to GalleryFinal.init before every gallery open in this class.
     */
    ThemeConfig themeConfig;
    FunctionConfig galleryConfig;
    ImageLoader imageLoader;
    CoreConfig galleryFinal;
    /**
     * Paths from the "Path" extra; the extra must be present, and its length decides how many
     * slots CopyImagesTask fills. Each index i also reads outputPaths[i], so it can hold two
     * entries at most.
     */
    String[] inputPaths;
    CollageItem backgroundItem;
    /**
     * The item grid and the category grid are shared by the three card modes; each setup method
     * replaces their adapters and click listeners, so only the mode set up last reacts to taps.
     */
    private TwoWayGridView itemGrid;
    /**
     * Replaced with each gallery result; only the first entry is read, since every pick here opens
     * single selection.
     */
    private List<PhotoInfo> galleryItems;

    /**
     * Scratch fields reused while building the lists below; after a build they just hold the last
     * item added.
     */
    CollageItem filterItem;
    OptionItem filterOption;
    OptionItem stickerOption;
    OptionItem backgroundOption;
    /**
     * Each CollageItem list backs the category grid and each OptionItem list the item grid of one
     * mode. Item-grid clicks index straight into the OptionItem list, so it must stay the list the
     * current adapter was built from; the lists are cleared on setup, after text is added, and on
     * pause and resume.
     */
    private ArrayList<CollageItem> filterItems = new ArrayList<CollageItem>();
    private ArrayList<OptionItem> filterOptions = new ArrayList<OptionItem>();
    private ArrayList<CollageItem> backgroundItems = new ArrayList<CollageItem>();
    private ArrayList<OptionItem> backgroundOptions = new ArrayList<OptionItem>();
    private ArrayList<CollageItem> stickerItems = new ArrayList<CollageItem>();
    private ArrayList<OptionItem> stickerOptions = new ArrayList<OptionItem>();

    /**
     * Every sticker and text view added is kept here for the life of the activity; the lists are
     * walked to hide all control handles before a capture and to leave one item at a time showing
     * handles.
     */
    private ArrayList<StickerView> stickerViews = new ArrayList<StickerView>();
    private ArrayList<TextStickerView> textViews = new ArrayList<TextStickerView>();

    CollageItem stickerItem;

    /**
     * All six are separate loads of R.anim.anim_jump, so each can run and carry its own listener
     * without disturbing the others; animCard's listener is the one that opens the text screen.
     */
    Animation animSticker;
    Animation animCard;
    Animation animExtra1;
    Animation animExtra2;
    Animation animBackground;
    Animation animOverlay;

    /**
     * New sticker views are added to stickerLayer and new text views to textLayer, each on top of
     * the ones before.
     */
    FrameLayout stickerLayer;
    FrameLayout textLayer;

    /**
     * Progress overlay with two gears, shown by CopyImagesTask and hidden by the image listener
     * once the last pre-filled photo loads or fails.
     */
    RelativeLayout processLayout;
    ImageView bigGear;
    ImageView smallGear;

    /**
     * Set on every category click from the tapped cell's IDText view.
     */
    TextView labelText;
    /**
     * Used as view ids for new stickers and text items. Both start at 0 and are incremented before
     * use, so the first ids are 1; a sticker and a text item can share an id, because each tap
     * handler compares ids only within its own list.
     */
    int stickerIdCounter = 0;
    int textIdCounter = 0;
    /**
     * Fixed temp files for the first (index 0) and second (index 1) slot. Picking, editing and the
     * initial copy all target these paths, and every slot view loads from them, so they hold each
     * slot's current photo.
     */
    String[] outputPaths = {
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG2.jpeg"
    };

    Toolbar toolbar;

    /**
     * Indexed by the "Position" extra (default 0); a value outside 0..7 throws
     * ArrayIndexOutOfBoundsException in onCreate before anything is shown.
     */
    public Integer[] layoutIds = {
            R.layout.two_collage_frame1,
            R.layout.two_collage_frame2,
            R.layout.two_collage_frame3,
            R.layout.two_collage_frame4,
            R.layout.two_collage_frame5,
            R.layout.two_collage_frame6,
            R.layout.two_collage_frame7,
            R.layout.two_collage_frame8
    };


    /**
     * backgroundFlags runs parallel to layoutIds: for example Position 4 loads two_collage_frame5,
     * keeps backgroundLayout visible and sets hasBackground true, so a long press offers the extra
     * blur entry. Positions 0 to 2 hide the background and use the shorter menu.
     */
    Boolean hasBackground;
    Boolean[] backgroundFlags = {
            false, false, false, true, true, true, true, true
    };

    ImageView backgroundNoTextImage;
    ImageView backgroundWithTextImage;

    ImageView overlayNoTextImage;
    ImageView overlayWithTextImage;

    ImageView stickerNoTextImage;
    ImageView stickerWithTextImage;

    /**
     * Written by onColorSelected together with colorChanged; blurPickCallback sets colorChanged
     * back to false when a gallery picture replaces the color.
     */
    int selectedColor = 0;
    Boolean colorChanged = false;
    /**
     * onBackPressed shows its save-or-exit dialog only while this is false.
     */
    Boolean isSaved = false;
    /**
     * Last values returned by the text screen; a textColor of 0, which is also the default when
     * the extra is missing, leaves the sticker's own color.
     */
    String text = null;
    String font = null;
    int textColor = 0;

    /**
     * Receives the picker results for the two photo slots; a failure just shows the picker's
     * message in a toast.
     */
    private GalleryFinal.OnHanlderResultCallback pickCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderFailure(int reqCode, String msg) {

            Toast.makeText(TwoCollageFrame.this.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onHanlderSuccess(int reqCode, List<PhotoInfo> resultList) {

            // Both branches decode the picked file at full size, rewrite the slot's temp JPEG at
            // quality 100, and then reload the slot view from that file rather than from the
            // picked file.
            FileOutputStream fos = null;
            galleryItems.clear();
            galleryItems.addAll(resultList);

            // Single selection makes the first entry the picked photo; reqCode then chooses slot 1
            // (requestCode1) or slot 2 (requestCode2), and any other code leaves both slots alone.
            String imagePath = galleryItems.get(0).getPhotoPath();
            if (reqCode == requestCode1) {
                if (resultList != null) {

                    // Decoding returns null for a file that isn't a readable image; the slot is
                    // then left unchanged and a toast names the path.
                    Bitmap resizedImage = BitmapFactory.decodeFile(imagePath);
                    if (resizedImage == null) {
                        Toast.makeText(getApplicationContext(), "Cannot open " + imagePath, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The temp folder is created on demand here; the file name must match
                    // outputPaths[0], because the view reloads from that path below.
                    String root = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File myDir = new File(root);
                    if (!myDir.exists()) {
                        myDir.mkdir();
                    }

                    File image = new File(root + File.separator + "IMG1.jpeg");

                    try {
                        fos = new FileOutputStream(image);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Written as JPEG at quality 100 whatever the source format was; a failed
                    // close is only logged and the view still reloads the file.
                    resizedImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    placeholder1.setVisibility(View.GONE);
                    photoView1.setVisibility(View.VISIBLE);
                    // The URI is the same as before and only the file's contents changed, so the
                    // view is recycled first to drop the image it already holds.
                    photoView1.recycle();
                    photoView1.setImage(ImageSource.uri(outputPaths[0]));
                }
            } else if (reqCode == requestCode2) {

                // Same steps as the first branch, writing IMG2.jpeg to match outputPaths[1] and
                // updating the second slot.
                Bitmap resizedImage = BitmapFactory.decodeFile(imagePath);
                if (resizedImage == null) {
                    Toast.makeText(getApplicationContext(), "Cannot open " + imagePath, Toast.LENGTH_SHORT).show();
                    return;
                }

                String root = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                File myDir = new File(root);
                if (!myDir.exists()) {
                    myDir.mkdir();
                }

                File image = new File(root + File.separator + "IMG2.jpeg");

                try {
                    fos = new FileOutputStream(image);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }

                resizedImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Swapping visibility turns an empty placeholder slot into a photo slot; for a
                // slot that already showed a photo it changes nothing visible.
                placeholder2.setVisibility(View.GONE);
                photoView2.setVisibility(View.VISIBLE);
                photoView2.recycle();
                photoView2.setImage(ImageSource.uri(outputPaths[1]));
            }
        }
    };
    /**
     * Handles the first card's gallery option; the result is used only when the returned code
     * equals blurRequestCode.
     */
    private GalleryFinal.OnHanlderResultCallback blurPickCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderFailure(int reqCode, String msg) {

            Toast.makeText(TwoCollageFrame.this.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onHanlderSuccess(int reqCode, List<PhotoInfo> resultList) {

            galleryItems.clear();
            galleryItems.addAll(resultList);

            String imagePath = galleryItems.get(0).getPhotoPath();

            if (reqCode == blurRequestCode) {
                if (resultList != null) {
                    // The picked file is passed through the chained call that targets blurView,
                    // and colorChanged is cleared, undoing the flag set by onColorSelected.
                    t.a(getApplicationContext()).a(new File(imagePath)).a(p.NO_CACHE).a(blurView);
                    colorChanged = false;
                }
            }
        }
    };

    /**
     * Adds 90 degrees modulo 360 to the chosen slot's orientation, so four calls bring it back to
     * where it started; for example 270 becomes (270 + 90) % 360 = 0. Index 0 is the first slot, 1
     * the second.
     */
    private void rotatePhoto(int imageIndex) {
        SubsamplingScaleImageView[] imageViews = {photoView1, photoView2};
        imageViews[imageIndex].setOrientation((imageViews[imageIndex].getOrientation() + 90) % 360);
    }

    /**
     * Wires the back button and the eight cards; the views must already be bound, which is why
     * onCreate calls this after bindViews.
     */
    private void setupClickListeners() {

        // Steps from the item grid back to the category grid of whichever mode's select card is
        // showing, rebuilding that mode's categories so the grids' listeners belong to it again;
        // with no select card showing, the tap does nothing.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selectCard1.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);

                    setupFilterCategories();

                } else if (selectCard2.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);

                    setupBackgroundCategories();

                } else if (selectCard3.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);

                    setupStickerCategories();
                }
            }
        });

        // Tapping an open card closes its mode: both grids and the back button are hidden and the
        // card returns to its unselected form.
        selectCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundNoTextImage.startAnimation(animBackground);
                selectCard1.setVisibility(View.GONE);
                unselectCard1.setVisibility(View.VISIBLE);
                unselectCard2.setVisibility(View.VISIBLE);
                unselectCard3.setVisibility(View.VISIBLE);
                unselectCard4.setVisibility(View.VISIBLE);

                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.GONE);
            }
        });

        selectCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayNoTextImage.startAnimation(animOverlay);
                selectCard2.setVisibility(View.GONE);
                unselectCard2.setVisibility(View.VISIBLE);
                unselectCard2.setVisibility(View.VISIBLE);
                unselectCard3.setVisibility(View.VISIBLE);
                unselectCard4.setVisibility(View.VISIBLE);

                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.GONE);
            }
        });

        selectCard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerNoTextImage.startAnimation(animSticker);
                selectCard3.setVisibility(View.GONE);
                unselectCard3.setVisibility(View.VISIBLE);
                unselectCard2.setVisibility(View.VISIBLE);
                unselectCard3.setVisibility(View.VISIBLE);
                unselectCard4.setVisibility(View.VISIBLE);

                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.GONE);
            }
        });

        // Opens the first mode. Icons of any other open mode are animated as they close, the
        // category grid is filled from AppImages.backgroundCategories, and finally the other cards
        // are forced to their unselected form so a single mode is open at a time.
        unselectCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (selectCard2.getVisibility() == View.VISIBLE) {
                    overlayNoTextImage.startAnimation(animOverlay);
                }

                if (selectCard3.getVisibility() == View.VISIBLE) {
                    stickerNoTextImage.startAnimation(animSticker);
                }

                backgroundWithTextImage.startAnimation(animBackground);
                unselectCard1.setVisibility(View.GONE);
                selectCard1.setVisibility(View.VISIBLE);

                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.VISIBLE);

                setupFilterCategories();

                unselectCard2.setVisibility(View.VISIBLE);
                unselectCard3.setVisibility(View.VISIBLE);
                unselectCard4.setVisibility(View.VISIBLE);

                selectCard2.setVisibility(View.GONE);
                selectCard3.setVisibility(View.GONE);
                selectCard4.setVisibility(View.GONE);


            }
        });

        // Opens the second mode, built from the overlay categories, closing the other modes the
        // same way as the first card.
        unselectCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayNoTextImage.startAnimation(animOverlay);
                if (selectCard1.getVisibility() == View.VISIBLE) {
                    backgroundNoTextImage.startAnimation(animBackground);
                }
                if (selectCard3.getVisibility() == View.VISIBLE) {
                    stickerNoTextImage.startAnimation(animSticker);
                }
                overlayWithTextImage.startAnimation(animOverlay);
                unselectCard2.setVisibility(View.GONE);
                selectCard2.setVisibility(View.VISIBLE);

                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.VISIBLE);

                setupBackgroundCategories();

                unselectCard1.setVisibility(View.VISIBLE);
                unselectCard3.setVisibility(View.VISIBLE);
                unselectCard4.setVisibility(View.VISIBLE);

                selectCard1.setVisibility(View.GONE);
                selectCard3.setVisibility(View.GONE);
                selectCard4.setVisibility(View.GONE);

            }
        });

        // Opens the third mode, built from the sticker categories, closing the other modes the
        // same way.
        unselectCard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerWithTextImage.startAnimation(animSticker);
                if (selectCard1.getVisibility() == View.VISIBLE) {
                    backgroundNoTextImage.startAnimation(animBackground);
                }
                if (selectCard2.getVisibility() == View.VISIBLE) {
                    overlayNoTextImage.startAnimation(animOverlay);
                }
                unselectCard3.setVisibility(View.GONE);
                selectCard3.setVisibility(View.VISIBLE);

                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.VISIBLE);

                setupStickerCategories();

                unselectCard1.setVisibility(View.VISIBLE);
                unselectCard2.setVisibility(View.VISIBLE);
                unselectCard4.setVisibility(View.VISIBLE);

                selectCard1.setVisibility(View.GONE);
                selectCard2.setVisibility(View.GONE);
                selectCard4.setVisibility(View.GONE);

            }
        });

        // The text card jumps first; the listener is set again on each tap, and the text screen
        // opens only when the animation ends, after every other mode is closed. The grids are
        // reset here only when both are showing.
        unselectCard4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unselectCard4.startAnimation(animCard);
                animCard.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (itemGrid.getVisibility() == View.VISIBLE && categoryGrid.getVisibility() == View.VISIBLE) {
                            itemGrid.setVisibility(View.GONE);
                            backButton.setVisibility(View.GONE);
                            categoryGrid.setVisibility(View.VISIBLE);

                        }
                        unselectCard2.setVisibility(View.VISIBLE);
                        unselectCard3.setVisibility(View.VISIBLE);
                        unselectCard1.setVisibility(View.VISIBLE);

                        selectCard2.setVisibility(View.GONE);
                        selectCard3.setVisibility(View.GONE);
                        selectCard1.setVisibility(View.GONE);


                        openTextFormat();

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

            }
        });
    }

    /**
     * Must run after setContentView, because the ids are looked up in the inflated layout; every
     * layout in layoutIds has to contain these ids, or later calls on the fields fail with a null
     * reference.
     */
    private void bindViews() {

        photoView1 = findViewById(R.id.img_main1);
        photoView2 = findViewById(R.id.img_main2);
        blurView = findViewById(R.id.img_blur);
        placeholder1 = findViewById(R.id.img_main_select1);
        placeholder2 = findViewById(R.id.img_main_select2);
        overlayView = findViewById(R.id.Overlay);
        categoryGrid = findViewById(R.id.gridviewForBOSTCatagory);
        itemGrid = findViewById(R.id.gridviewForBOSTItem);
        backButton = findViewById(R.id.back);
        collageContainer = findViewById(R.id.rlout_full_img);
        selectCard1 = findViewById(R.id.card_view_select1);
        selectCard2 = findViewById(R.id.card_view_select2);
        selectCard3 = findViewById(R.id.card_view_select3);
        selectCard4 = findViewById(R.id.card_view_select4);
        unselectCard1 = findViewById(R.id.card_view_unselect1);
        unselectCard2 = findViewById(R.id.card_view_unselect2);
        unselectCard3 = findViewById(R.id.card_view_unselect3);
        unselectCard4 = findViewById(R.id.card_view_unselect4);
        backgroundLayout = findViewById(R.id.rlout_background);
        backgroundBlurLayer = findViewById(R.id.BackgroundBlurLayer);
        textLayer = findViewById(R.id.TextLayout);
        stickerLayer = findViewById(R.id.StickerLayout);
        processLayout = findViewById(R.id.processLout);
        bigGear = findViewById(R.id.bigGear);
        smallGear = findViewById(R.id.smallGear);
        stickerNoTextImage = findViewById(R.id.ImageWithoutTextSticker);
        stickerWithTextImage = findViewById(R.id.ImageWithTextSticker);
        backgroundNoTextImage = findViewById(R.id.ImageWithoutTextBackground);
        backgroundWithTextImage = findViewById(R.id.ImageWithTextBackground);
        overlayNoTextImage = findViewById(R.id.ImageWithoutTextOverlay);
        overlayWithTextImage = findViewById(R.id.ImageWithTextOverlay);
    }

    /**
     * Runs from the Save menu item: handles are hidden first so they aren't drawn, then the
     * container is captured and written, the media scanner is told about the file so gallery apps
     * can list it, and the share screen opens with "ImagePath" while this activity finishes.
     */
    private void saveCollage() {
        for (int i = 0; i < stickerViews.size(); i++) {
            StickerView sticker = stickerViews.get(i);
            if (sticker != null) {
                sticker.setControlItemsHidden(true);
            }
        }

        for (int i = 0; i < textViews.size(); i++) {
            TextStickerView sticker = textViews.get(i);
            if (sticker != null) {
                sticker.setControlItemsHidden(true);
            }
        }

        try {

            // captureView needs the container laid out; a zero width or height makes
            // Bitmap.createBitmap throw IllegalArgumentException, which neither catch below
            // handles.
            Bitmap collageBitmap = captureView(collageContainer);
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            // The file name has one-second resolution, so two saves within the same second
            // overwrite each other. The PIPCollage folder is made here if it is missing.
            String imagePath = Environment.getExternalStorageDirectory() + "/PIPCollage/" + sdf.format(date) + ".jpeg";


            new File(imagePath).getParentFile().mkdirs();
            // A FileNotFoundException here ends the save with a toast; any other IOException is
            // only logged, and in both cases the share screen isn't opened.
            FileOutputStream fos = new FileOutputStream(imagePath);
            collageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();

            File file = new File(imagePath);

            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);

            //displays a message to the user that the image has been saved
            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();

            Intent intent = new Intent(getApplicationContext(), ShareActivitySingle.class);
            intent.putExtra("ImagePath", imagePath);
            startActivity(intent);
            finish();

            showAdOnCount();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved: " + e.getMessage(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Category grid shared by the three card modes; bound in bindViews together with the item
     * grid.
     */
    private TwoWayGridView categoryGrid;

    /**
     * Fills the category grid for the first card from AppImages.backgroundCategories, with ids
     * "0", "1" and so on in order. Positions 0 and 1 act at once (gallery pick, color picker);
     * positions 2 and 3 open an item grid whose taps set blurView's image.
     */
    private void setupFilterCategories() {

        filterItems.clear();
        filterOptions.clear();

        for (int i = 0; i < AppImages.backgroundCategories.length; i++) {
            filterItem = new CollageItem();
            filterItem.setImage(AppImages.backgroundCategories[i]);
            filterItem.setEnabled(true);
            filterItem.setId("" + i);
            filterItems.add(filterItem);
        }

        categoryGrid.setAdapter(new CategoryAdapter(getApplicationContext(), filterItems));

        categoryGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                labelText = (TextView) view.findViewById(R.id.IDText);
                filterOptions.clear();

                // Category positions follow the order of AppImages.backgroundCategories; a
                // position above 3 only clears filterOptions.
                if (position == 0) {
                    galleryFinal = new CoreConfig.Builder(TwoCollageFrame.this.getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(galleryConfig)
                            .setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();

                    GalleryFinal.init(galleryFinal);
                    GalleryFinal.openGallerySingle(blurRequestCode, galleryConfig, blurPickCallback);

                } else if (position == 1) {

                    // This activity implements the dialog's listener, and onColorSelected applies
                    // the chosen color to blurView.
                    ColorPickerDialogFragment colorPickerDialog = ColorPickerDialogFragment.newInstance(0, null, null, Color.BLACK, true);
                    colorPickerDialog.setStyle(ColorPickerDialogFragment.STYLE_NORMAL, android.support.design.R.style.Theme_AppCompat_Light_Dialog);
                    colorPickerDialog.show(getFragmentManager(), "d");

                } else if (position == 2) {

                    // backgroundImages1 must be at least as long as backgroundThumbs1, since both
                    // are read at index i.
                    for (int i = 0; i < AppImages.backgroundThumbs1.length; i++) {
                        filterOption = new OptionItem();
                        filterOption.setCategory("0");
                        filterOption.setEnabled(true);
                        filterOption.setThumbnail(AppImages.backgroundThumbs1[i]);
                        filterOption.setImage(AppImages.backgroundImages1[i]);
                        filterOptions.add(filterOption);
                    }

                    categoryGrid.setVisibility(View.GONE);
                    itemGrid.setAdapter(new OptionAdapter(TwoCollageFrame.this.getApplicationContext(), filterOptions));
                    itemGrid.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.VISIBLE);

                } else if (position == 3) {

                    // Same as position 2 with the second set; the grids are rebound inside the
                    // loop, so with an empty thumb array nothing switches and the category grid
                    // stays up.
                    for (int i = 0; i < AppImages.backgroundThumbs2.length; i++) {
                        filterOption = new OptionItem();
                        filterOption.setCategory("1");
                        filterOption.setEnabled(true);
                        filterOption.setThumbnail(AppImages.backgroundThumbs2[i]);
                        filterOption.setImage(AppImages.backgroundImages2[i]);
                        filterOptions.add(filterOption);
                        categoryGrid.setVisibility(View.GONE);
                        itemGrid.setAdapter(new OptionAdapter(TwoCollageFrame.this.getApplicationContext(), filterOptions));
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        itemGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // position comes from the item grid, whose adapter was built from filterOptions,
                // so the two share indexes. The drawable is cleared before the resource is set; a
                // background color set by onColorSelected stays behind the image.
                if (filterOptions.get(position).isEnabled()) {

                    blurView.setImageDrawable(null);
                    blurView.setImageResource(filterOptions.get(position).getImage());
                }
            }
        });
    }

    /**
     * Second card: categories from AppImages.overlayCategories; position 0 resets overlayView,
     * positions 1 and 2 open item grids whose taps set overlayView.
     */
    private void setupBackgroundCategories() {

        backgroundItems.clear();
        backgroundOptions.clear();

        for (int i = 0; i < AppImages.overlayCategories.length; i++) {
            backgroundItem = new CollageItem();
            backgroundItem.setImage(AppImages.overlayCategories[i]);
            backgroundItem.setEnabled(true);
            backgroundItem.setId("" + i);
            backgroundItems.add(backgroundItem);
        }

        categoryGrid.setAdapter(new CategoryAdapter(getApplicationContext(), backgroundItems));

        categoryGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                labelText = (TextView) view.findViewById(R.id.IDText);
                backgroundOptions.clear();

                if (position == 0) {
                    // No item grid opens for position 0, so the category grid stays visible for
                    // another choice.
                    overlayView.setImageResource(R.drawable.none);

                } else if (position == 1) {

                    // The grids are rebound on each loop pass; with an empty thumb array nothing
                    // switches and the category grid stays up.
                    for (int i = 0; i < AppImages.overlayThumbs1.length; i++) {
                        backgroundOption = new OptionItem();
                        backgroundOption.setCategory("0");
                        backgroundOption.setEnabled(true);
                        backgroundOption.setThumbnail(AppImages.overlayThumbs1[i]);
                        backgroundOption.setImage(AppImages.overlayImages1[i]);
                        backgroundOptions.add(backgroundOption);
                        categoryGrid.setVisibility(View.GONE);
                        itemGrid.setAdapter(new OptionAdapter(TwoCollageFrame.this.getApplicationContext(), backgroundOptions));
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                    }
                } else if (position == 2) {

                    for (int i = 0; i < AppImages.overlayThumbs2.length; i++) {
                        backgroundOption = new OptionItem();
                        backgroundOption.setCategory("1");
                        backgroundOption.setEnabled(true);
                        backgroundOption.setEnabled(true);
                        backgroundOption.setThumbnail(AppImages.overlayThumbs2[i]);
                        backgroundOption.setImage(AppImages.overlayImages2[i]);
                        backgroundOptions.add(backgroundOption);
                        categoryGrid.setVisibility(View.GONE);
                        itemGrid.setAdapter(new OptionAdapter(TwoCollageFrame.this.getApplicationContext(), backgroundOptions));
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        itemGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // Only enabled options apply; every option built above is enabled.
                if (backgroundOptions.get(position).isEnabled()) {
                    overlayView.setImageResource(backgroundOptions.get(position).getImage());
                }
            }
        });
    }

    /**
     * Third card: categories from AppImages.stickerCategories; each item tap adds a new sticker to
     * stickerLayer instead of replacing one.
     */
    private void setupStickerCategories() {

        stickerItems.clear();
        stickerOptions.clear();

        for (int i = 0; i < AppImages.stickerCategories.length; i++) {
            stickerItem = new CollageItem();
            stickerItem.setImage(AppImages.stickerCategories[i]);
            stickerItem.setEnabled(true);
            stickerItem.setId("" + i);
            stickerItems.add(stickerItem);
        }

        categoryGrid.setAdapter(new CategoryAdapter(getApplicationContext(), stickerItems));
        categoryGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                labelText = (TextView) view.findViewById(R.id.IDText);
                stickerOptions.clear();

                // Positions 0 and 1 fill the list; the grid switch below runs for any position, so
                // a higher position opens an empty item grid.
                if (position == 0) {

                    for (int i = 0; i < AppImages.stickerThumbs1.length; i++) {
                        stickerOption = new OptionItem();
                        stickerOption.setCategory("0");
                        stickerOption.setEnabled(true);
                        stickerOption.setThumbnail(AppImages.stickerThumbs1[i]);
                        stickerOption.setImage(AppImages.stickerImages1[i]);
                        stickerOptions.add(stickerOption);
                    }

                } else if (position == 1) {
                    for (int i = 0; i < AppImages.stickerThumbs2.length; i++) {
                        stickerOption = new OptionItem();
                        stickerOption.setCategory("1");
                        stickerOption.setEnabled(true);
                        stickerOption.setThumbnail(AppImages.stickerThumbs2[i]);
                        stickerOption.setImage(AppImages.stickerImages2[i]);
                        stickerOptions.add(stickerOption);
                    }
                }

                categoryGrid.setVisibility(View.GONE);
                itemGrid.setAdapter(new OptionAdapter(TwoCollageFrame.this.getApplicationContext(), stickerOptions));
                itemGrid.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);

            }
        });

        itemGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // The counter rises on every tap, even for an option that isn't enabled, so ids
                // can skip numbers; they stay distinct among stickers, which the tap handler
                // relies on.
                stickerIdCounter++;
                if (stickerOptions.get(position).isEnabled()) {

                    // New stickers start with handles hidden and are stacked over earlier ones in
                    // stickerLayer.
                    final StickerView sticker = new StickerView(TwoCollageFrame.this.getApplicationContext());

                    sticker.setId(stickerIdCounter);
                    sticker.setControlItemsHidden(true);
                    sticker.setImageResource(stickerOptions.get(position).getImage());
                    sticker.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // A tap on a sticker showing handles hides them; otherwise it becomes
                            // the single sticker with handles, is brought to the front, and every
                            // text item loses its handles.
                            if (sticker.isControlItemsVisible()) {
                                sticker.setControlItemsHidden(true);

                            } else {

                                for (int i = 0; i < stickerViews.size(); i++) {

                                    // Matches by view id, which is why sticker ids must stay
                                    // distinct.
                                    if (stickerViews.get(i).getId() == view.getId()) {

                                        stickerViews.get(i).setControlItemsHidden(false);
                                        stickerViews.get(i).bringToFront();

                                    } else {
                                        stickerViews.get(i).setControlItemsHidden(true);
                                    }
                                }

                                for (int j = 0; j < textViews.size(); j++) {
                                    TextStickerView textSticker = textViews.get(j);

                                    if (textSticker != null) {
                                        textSticker.setControlItemsHidden(true);
                                    }
                                }
                            }
                        }
                    });

                    // Kept in stickerViews so saving and the other tap handlers can reach it.
                    stickerViews.add(sticker);
                    stickerLayer.addView(sticker);
                }
            }
        });

    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size at 4 bytes per pixel, so a
     * 1080 x 1080 container needs 1080 * 1080 * 4 = 4,665,600 bytes. Wrapping it in a
     * BitmapDrawable and calling getBitmap returns that same bitmap.
     */
    public Bitmap captureView(View view) {
        // Simply create a bitmap with the view size and render
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(b);
        view.draw(c);

        return new BitmapDrawable(getResources(), b).getBitmap();
    }

    @Override
    public void onDialogDismissed(int i) {
    }

    @Override
    public void onColorSelected(int i, int color) {

        // The drawable is cleared so the new background color shows through; colorChanged records
        // that the color came from the picker.
        blurView.setImageDrawable(null);
        blurView.setBackgroundColor(color);
        selectedColor = color;
        colorChanged = true;
    }

    /**
     * Long-press menu for layouts with a background; photoId 0 is the first slot and 1 the second.
     * The list order fixes the switch cases below, so inserting an entry means renumbering them.
     */
    public void showPhotoOptionsWithBlur(final int photoId) {

        List<String> items = new ArrayList<String>();
        items.add("Edit");
        items.add("Change");
        items.add("Set as blur background");
        items.add("Delete");
        items.add("Rotate");

        final CharSequence[] photo_options = items.toArray(new String[items.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(TwoCollageFrame.this);
        builder.setTitle("Choose Option");
        builder.setItems(photo_options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {

                    case 0:
                        // Edit opens FilterActivity on the slot's temp file; request code 10 or 11
                        // tells onActivityResult which slot to refresh.
                        if (photoId == 0) {
                            Intent intent = new Intent(TwoCollageFrame.this.getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", outputPaths[0]);
                            startActivityForResult(intent, 10);
                        } else {
                            Intent intent = new Intent(TwoCollageFrame.this.getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", outputPaths[1]);
                            startActivityForResult(intent, 11);
                        }
                        break;
                    case 1:
                        // Change reopens the picker with the slot's request code, so pickCallback
                        // rewrites that slot's temp file.
                        if (photoId == 0) {

                            galleryFinal = new CoreConfig.Builder(TwoCollageFrame.this.getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(galleryConfig)
                                    .setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();

                            GalleryFinal.init(galleryFinal);
                            GalleryFinal.openGallerySingle(requestCode1, galleryConfig, pickCallback);

                        } else {
                            galleryFinal = new CoreConfig.Builder(TwoCollageFrame.this.getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(galleryConfig)
                                    .setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();

                            GalleryFinal.init(galleryFinal);
                            GalleryFinal.openGallerySingle(requestCode2, galleryConfig, pickCallback);
                        }
                        break;

                    case 2:
                        // The source is the slot's temp file from outputPaths, passed through the
                        // chained call that targets blurView; blurView's old drawable is cleared
                        // first.
                        blurView.setImageDrawable(null);
                        t.a(getApplicationContext())
                                .a(new File(outputPaths[photoId]))
                                .a(new jp.a.a.a.a_2(getApplicationContext(), 5, 5))
                                .a(p.NO_CACHE).a(blurView);
                        break;

                    case 3:
                        // Delete only hides the photo view and shows the placeholder; the temp
                        // file stays in place, and tapping the placeholder fills the slot again.
                        if (photoId == 0) {
                            photoView1.setVisibility(View.GONE);
                            placeholder1.setVisibility(View.VISIBLE);
                        } else {
                            photoView2.setVisibility(View.GONE);
                            placeholder2.setVisibility(View.VISIBLE);
                        }

                        break;

                    case 4:
                        rotatePhoto(photoId);
                        break;
                }
            }
        });
        builder.create().show();
    }


    /**
     * Menu for layouts without a background: the same entries minus the blur option, so here
     * Delete is case 2 and Rotate case 3.
     */
    public void showPhotoOptions(final int photoId) {

        List<String> items = new ArrayList<String>();
        items.add("Edit");
        items.add("Change");
        items.add("Delete");
        items.add("Rotate");

        final CharSequence[] photo_options = items.toArray(new String[items.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(TwoCollageFrame.this);
        builder.setTitle("Choose Option");
        builder.setItems(photo_options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {

                    case 0:
                        if (photoId == 0) {
                            Intent intent = new Intent(TwoCollageFrame.this.getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", outputPaths[0]);
                            startActivityForResult(intent, 10);
                        } else {
                            Intent intent = new Intent(TwoCollageFrame.this.getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", outputPaths[1]);
                            startActivityForResult(intent, 11);
                        }
                        break;
                    case 1:
                        if (photoId == 0) {

                            galleryFinal = new CoreConfig.Builder(TwoCollageFrame.this.getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(galleryConfig)
                                    .setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();

                            GalleryFinal.init(galleryFinal);
                            GalleryFinal.openGallerySingle(requestCode1, galleryConfig, pickCallback);

                        } else {
                            galleryFinal = new CoreConfig.Builder(TwoCollageFrame.this.getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(galleryConfig)
                                    .setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();

                            GalleryFinal.init(galleryFinal);
                            GalleryFinal.openGallerySingle(requestCode2, galleryConfig, pickCallback);
                        }
                        break;

                    case 2:
                        if (photoId == 0) {
                            photoView1.setVisibility(View.GONE);
                            placeholder1.setVisibility(View.VISIBLE);
                        } else {
                            photoView2.setVisibility(View.GONE);
                            placeholder2.setVisibility(View.VISIBLE);
                        }

                        break;

                    case 3:
                        rotatePhoto(photoId);
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Request code 50 routes the text screen's result to the text branch of onActivityResult.
     */
    public void openTextFormat() {
        Intent intent = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(intent, 50);
    }

    /**
     * Every branch needs RESULT_OK, so a cancelled screen changes nothing. Code 50 adds a text
     * item; codes 10 and 11 reload the first or second slot after an edit.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 50) {
                if (resultCode == RESULT_OK) {

                    // Extras "Text", "Color" and "Font"; a missing font leaves the sticker's
                    // default family.
                    text = data.getStringExtra("Text");
                    textColor = data.getIntExtra("Color", 0);
                    font = data.getStringExtra("Font");

                    // Built like a sticker: a new id, handles hidden, a tap handler that makes it
                    // the single item with handles, and added to textLayer on top.
                    final TextStickerView sticker = new TextStickerView(TwoCollageFrame.this.getApplicationContext());


                    // textIdCounter rises only when an item is actually added, so text ids run 1,
                    // 2, 3 with no gaps.
                    textIdCounter++;
                    sticker.setId(textIdCounter);
                    sticker.setText(text);
                    if (textColor != 0) {
                        sticker.setTextColor(textColor);
                    }
                    if (font != null) {
                        sticker.setTextFamily(font);
                    }

                    textViews.add(sticker);
                    sticker.setControlItemsHidden(true);
                    sticker.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (sticker.isControlItemsVisible()) {
                                sticker.setControlItemsHidden(true);
                            } else {

                                for (int i = 0; i < textViews.size(); i++) {
                                    if (textViews.get(i).getId() == view.getId()) {
                                        textViews.get(i).setControlItemsHidden(false);
                                        textViews.get(i).bringToFront();
                                    } else {
                                        textViews.get(i).setControlItemsHidden(true);
                                    }

                                }

                                for (int j = 0; j < stickerViews.size(); j++) {
                                    StickerView stickerView = stickerViews.get(j);

                                    if (stickerView != null) {
                                        stickerView.setControlItemsHidden(true);
                                    }
                                }
                            }
                        }
                    });
                    textLayer.addView(sticker);

                    // After the text screen every mode is closed and its lists cleared, the same
                    // state onResume sets next.
                    unselectCard1.setVisibility(View.VISIBLE);
                    unselectCard2.setVisibility(View.VISIBLE);
                    unselectCard3.setVisibility(View.VISIBLE);
                    unselectCard4.setVisibility(View.VISIBLE);

                    filterOptions.clear();
                    filterItems.clear();

                    stickerOptions.clear();
                    stickerItems.clear();

                    backgroundOptions.clear();
                    backgroundItems.clear();

                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.GONE);
                }
            } else if (requestCode == 10) {
                if (resultCode == RESULT_OK) {

                    // The edit result arrives as a URI string in "ImageUri"; its path and the
                    // first slot's temp file go to the helper call, and the view then reloads from
                    // outputPaths[0]. An IOException there is only logged and the reload still
                    // runs.
                    String imagePath = Uri.parse(data.getStringExtra("ImageUri")).getPath();
                    File imageFile = new File(imagePath);
                    String toBeCopied = outputPaths[0];

                    File toHere = new File(toBeCopied);
                    try {
                        cn.finalteam.a.b.a_2.a(imageFile, toHere);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    photoView1.setImage(ImageSource.uri(outputPaths[0]));
                }
            } else if (requestCode == 11) {
                if (resultCode == RESULT_OK) {

                    // Same as code 10 for the second slot and outputPaths[1].
                    String imagePath = Uri.parse(data.getStringExtra("ImageUri")).getPath();
                    File imageFile = new File(imagePath);
                    String toBeCopied = outputPaths[1];

                    File toHere = new File(toBeCopied);
                    try {
                        cn.finalteam.a.b.a_2.a(imageFile, toHere);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    photoView2.setImage(ImageSource.uri(outputPaths[1]));
                }
            }
        }
    }

    //For Getting Ads and Exit Dialog////////////////////////////////////////////
    @Override
    public void onBackPressed() {
        // When isSaved is true the back press does nothing, since super.onBackPressed is not
        // called. Otherwise the dialog offers Save, which captures and writes the collage, or
        // Exit, which finishes without saving.
        if (isSaved == false) {

            final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {

                            // Handles are hidden before the capture so they don't appear in the
                            // saved image.
                            for (int i = 0; i < stickerViews.size(); i++) {
                                StickerView sticker = stickerViews.get(i);

                                if (sticker != null) {
                                    sticker.setControlItemsHidden(true);
                                }
                            }

                            for (int i = 0; i < textViews.size(); i++) {
                                TextStickerView sticker = textViews.get(i);

                                if (sticker != null) {
                                    sticker.setControlItemsHidden(true);
                                }
                            }

                            FileOutputStream fos1 = null;

                            // This repeats the saveCollage capture, but each step catches its own
                            // exception. A stream that failed to open ends the save with a message.
                            Bitmap collageBitmap = captureView(collageContainer);
                            Date date = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                            final String imagePath = Environment.getExternalStorageDirectory() + "/PIPCollage/" + sdf.format(date) + ".jpeg";


                            try {
                                new File(imagePath).getParentFile().mkdirs();
                                fos1 = new FileOutputStream(imagePath);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Image not saved: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // A failed close is only logged; the success toast and the share
                            // question still follow.
                            collageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos1);
                            try {
                                fos1.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            File file = new File(imagePath);

                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri contentUri = Uri.fromFile(file);
                            mediaScanIntent.setData(contentUri);
                            sendBroadcast(mediaScanIntent);

                            //displays a message to the user that the image has been saved
                            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();

                            // The same dialog is reused for the follow-up question. SUCCESS_TYPE
                            // switches it to its success style in place.
                            sDialog.setTitleText("Image Saved")
                                    .setContentText("Share Image?")
                                    .setConfirmText("Share")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {

                                            // Share cancels the dialog, hands the path to the
                                            // share screen and finishes; unlike Not now it doesn't
                                            // call showAdOnCount.
                                            sDialog.cancel();

                                            Intent intent = new Intent(TwoCollageFrame.this.getApplicationContext(), ShareActivitySingle.class);
                                            intent.putExtra("ImagePath", imagePath);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }).setCancelText("Not now")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            // Not now finishes without sharing and then calls
                                            // showAdOnCount.
                                            TwoCollageFrame.this.finish();
                                            showAdOnCount();
                                        }
                                    })
                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        }
                    }).setCancelText("Exit")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Exit discards the collage: the activity finishes without writing any
                            // image.
                            TwoCollageFrame.this.finish();
                            showAdOnCount();
                        }
                    })
                    .show();


        }
    }

    /**
     * Order matters here: window features before content, the layout before bindViews, and
     * bindViews before setupClickListeners and before CopyImagesTask is created, because the task
     * reads the photo views and placeholders when constructed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is added, or Android throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // Position (default 0) picks the layout; the same index selects hasBackground and, below,
        // whether backgroundLayout stays visible.
        setContentView(layoutIds[getIntent().getIntExtra("Position", 0)]);

        hasBackground = backgroundFlags[getIntent().getIntExtra("Position", 0)];

        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");

        // Ad setup, a counted ad and the banner, run before the views are bound.
        initStartAppAds();
        showAdOnCount();
        loadBannerAd();

        bindViews();
        setupClickListeners();
        // Read before the copy task starts; both the task's background loop and its post-step use
        // its length.
        inputPaths = getIntent().getStringArrayExtra("Path");
        backgroundBlurLayer.setImageResource(AppImages.backgroundBlurDrawable);
        if (!backgroundFlags[getIntent().getIntExtra("Position", 0)]) {
            backgroundLayout.setVisibility(View.GONE);
        }
        // Created here because both pick callbacks clear and refill it.
        galleryItems = new ArrayList<PhotoInfo>();
        galleryItems.clear();

        // Runs the initial copy off the UI thread; the request codes below are set after it starts
        // but are read only by later gallery callbacks.
        new CopyImagesTask().execute();

        requestCode1 = 1000;
        requestCode2 = 2000;

        // Only the unselect cards show at start, so no mode is open.
        selectCard1.setVisibility(View.GONE);
        selectCard2.setVisibility(View.GONE);
        selectCard3.setVisibility(View.GONE);
        selectCard4.setVisibility(View.GONE);

        // Theme for the gallery picker, built once and reused for every picker opened in this
        // class.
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

        // Options for the gallery picker, shared by every openGallerySingle call in this class.
        galleryConfig = new FunctionConfig.Builder()
                .d(true)
                .a(true)
                .b(true)
                .c(true)
                .h(true)
                .f(false)
                .e(false)
                .g(false)
                .build();


        animSticker = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        animCard = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        animBackground = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        animOverlay = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        animExtra1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        animExtra2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);

        // An empty first slot opens the gallery with requestCode1, so pickCallback fills IMG1.jpeg
        // and photoView1.
        placeholder1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                galleryFinal = new CoreConfig.Builder(TwoCollageFrame.this.getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(galleryConfig)
                        .setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();

                GalleryFinal.init(galleryFinal);
                GalleryFinal.openGallerySingle(requestCode1, galleryConfig, pickCallback);
            }
        });

        // Same for the second slot with requestCode2, IMG2.jpeg and photoView2.
        placeholder2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                galleryFinal = new CoreConfig.Builder(TwoCollageFrame.this.getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(galleryConfig)
                        .setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();

                GalleryFinal.init(galleryFinal);
                GalleryFinal.openGallerySingle(requestCode2, galleryConfig, pickCallback);
            }
        });

        // A long press on a slot opens its options menu; hasBackground chooses the menu with the
        // blur entry.
        final GestureDetector topGestureDetector = new GestureDetector(TwoCollageFrame.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (hasBackground) {
                    showPhotoOptionsWithBlur(0);
                } else {
                    showPhotoOptions(0);
                }
            }
        });


        final GestureDetector bottomGestureDetector = new GestureDetector(TwoCollageFrame.this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public void onLongPress(MotionEvent e) {

                if (hasBackground) {
                    showPhotoOptionsWithBlur(1);
                } else {
                    showPhotoOptions(1);
                }
            }
        });


        // The detector's result is returned; when it is false, Android passes the event on to the
        // view's own onTouchEvent, so the view keeps its own gestures next to the long press.
        photoView1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return topGestureDetector.onTouchEvent(event);
            }
        });

        photoView2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return bottomGestureDetector.onTouchEvent(event);
            }
        });

    }

    //Save and Share////////////////////////////////
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    /**
     * Save runs saveCollage, which on success also finishes this activity; other items go to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items

        boolean b;
        switch (item.getItemId()) {

            case R.id.save:
                saveCollage();
                b = false;
                break;
            default:
                b = super.onOptionsItemSelected(item);
        }
        return b;
    }

    /**
     * Closes every mode and empties the grid lists when leaving, so a return from the picker,
     * editor or text screen shows the closed card row.
     */
    @Override
    protected void onPause() {
        Log.i("ON_PAUSE", "CALLED-------------------------");
        unselectCard1.setVisibility(View.VISIBLE);
        unselectCard2.setVisibility(View.VISIBLE);
        unselectCard3.setVisibility(View.VISIBLE);
        unselectCard4.setVisibility(View.VISIBLE);
        selectCard1.setVisibility(View.GONE);
        selectCard2.setVisibility(View.GONE);
        selectCard3.setVisibility(View.GONE);
        selectCard4.setVisibility(View.GONE);
        filterOptions.clear();
        filterItems.clear();
        backgroundOptions.clear();
        backgroundItems.clear();
        stickerOptions.clear();
        stickerItems.clear();
        itemGrid.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        categoryGrid.setVisibility(View.GONE);

        super.onPause();
    }

    /**
     * Repeats the pause reset; onResume also runs after onCreate and right after onActivityResult,
     * so the first screen and the text branch's reset end in this same state.
     */
    @Override
    protected void onResume() {
        unselectCard1.setVisibility(View.VISIBLE);
        unselectCard2.setVisibility(View.VISIBLE);
        unselectCard3.setVisibility(View.VISIBLE);
        unselectCard4.setVisibility(View.VISIBLE);
        selectCard1.setVisibility(View.GONE);
        selectCard2.setVisibility(View.GONE);
        selectCard3.setVisibility(View.GONE);
        selectCard4.setVisibility(View.GONE);
        filterOptions.clear();
        filterItems.clear();
        backgroundOptions.clear();
        backgroundItems.clear();
        stickerOptions.clear();
        stickerItems.clear();
        itemGrid.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        categoryGrid.setVisibility(View.GONE);

        super.onResume();
    }

    /**
     * Copies the incoming photos toward the slot temp files in the background, then loads them and
     * hides the gear overlay once the last one loads. It must be created after bindViews, since
     * its fields read the bound views at construction.
     */
    public class CopyImagesTask extends AsyncTask<Void, Void, Void> {

        /**
         * Index i pairs a photo view with its placeholder and with outputPaths[i].
         */
        SubsamplingScaleImageView[] photoViews = {photoView1, photoView2};
        ImageView[] placeholders = {placeholder1, placeholder2};

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the copy: shows the overlay and spins the two gears in
            // opposite directions.
            processLayout.setVisibility(View.VISIBLE);
            Animation clockwiseAnim = AnimationUtils.loadAnimation(TwoCollageFrame.this.getApplicationContext(), R.anim.rotate_clockwise);
            Animation antiClockwiseAnim = AnimationUtils.loadAnimation(TwoCollageFrame.this.getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(clockwiseAnim);
            smallGear.startAnimation(antiClockwiseAnim);
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Each input goes to the temp file at the same index; an IOException is logged and the
            // loop moves on, so one failure doesn't stop the other slot.
            for (int i = 0; i < inputPaths.length; i++) {
                String fromHere = inputPaths[i];
                File imageFile = new File(fromHere);
                String toHere = outputPaths[i];
                File toHereFile = new File(toHere);
                try {
                    cn.finalteam.a.b.a_2.a(imageFile, toHereFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Slots with an input get their photo and lose the placeholder; for example with one
            // input only the first slot is filled and the second placeholder stays.
            for (int i = 0; i < placeholders.length; i++) {
                if (i < inputPaths.length) {
                    photoViews[i].setImage(ImageSource.uri(outputPaths[i]));
                    photoViews[i].setVisibility(View.VISIBLE);
                    placeholders[i].setVisibility(View.GONE);

                    // The listener goes only on the last filled slot. Its ready and load error
                    // callbacks hide the progress overlay, so with zero input paths the overlay
                    // stays up.
                    if (i == inputPaths.length - 1) {
                        photoViews[i].setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                            @Override
                            public void onReady() {
                            }

                            // onImageLoaded, not onReady, is what hides the overlay, and it also
                            // shows a counted ad.
                            @Override
                            public void onImageLoaded() {

                                bigGear.clearAnimation();
                                smallGear.clearAnimation();
                                processLayout.setVisibility(View.GONE);

                                showAdOnCount();

                            }

                            @Override
                            public void onPreviewLoadError(Exception e) {

                            }

                            // A load error hides the overlay as well, but without the ad.
                            @Override
                            public void onImageLoadError(Exception e) {
                                bigGear.clearAnimation();
                                smallGear.clearAnimation();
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
    }
}
