/*
 * Runs a five-photo collage editor. It inflates one of eight frame layouts, chosen by the
 * "Position" extra, and loads up to five incoming images into zoomable slots through a temp folder
 * on external storage. The user can then add a background, an overlay, image stickers and text
 * stickers. The four tool cards switch a shared pair of grids between the background, overlay and
 * sticker catalogues; the fourth card opens TextFormatActivity and builds a text sticker from its
 * result. Saving, from the toolbar or the back dialog, hides every sticker's handles, renders
 * fullImageLayout into a JPEG under PIPCollage and tells the media scanner about it.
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
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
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
 * Implements the colour picker listener, so the colour dialog opened from the background catalogue
 * reports back through onColorSelected and onDialogDismissed.
 */
public class FiveCollageFrame extends AdActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {

    /**
     * selectImage1..5 are the empty-slot pickers shown in place of mainImage1..5. blurImage is the
     * back layer that receives background images, colours and the slot image chosen as blur
     * background. backButton returns from an item grid to its category grid.
     */
    private ImageView blurImage, selectImage1, selectImage2, selectImage3, selectImage4, selectImage5, overlayImage, backButton;
    /**
     * Request code for the background gallery pick; backgroundResultCallback acts only when this
     * code comes back. Because it is static, every instance of the screen shares it.
     */
    private static int backgroundRequestCode = 150;
    /**
     * One zoomable view per collage slot. Position 0..4 in rotateImage, showImageOptions and
     * ImageCopyTask maps to mainImage1..5 in that order.
     */
    SubsamplingScaleImageView mainImage1, mainImage2, mainImage3, mainImage4, mainImage5;
    RelativeLayout fullImageLayout;
    CollageItem backgroundCategory, overlayCategory, stickerCategory;
    OptionItem backgroundOption, overlayOption, stickerOption;
    Toolbar toolbar;
    RelativeLayout processLayout;
    ImageView bigGear, smallGear;
    /**
     * Each tool has a select card, shown while its catalogue is open, and an unselect card, shown
     * otherwise: 1 background, 2 overlay, 3 sticker, 4 text. The open handlers hide every other
     * select card, so one tool is open at a time.
     */
    LinearLayout selectCard1, selectCard2, selectCard3, selectCard4, unselectCard1, unselectCard2, unselectCard3, unselectCard4;
    ImageView backgroundBlurLayer, stickerIcon, stickerTextIcon, backgroundIcon, backgroundTextIcon, overlayIcon, overlayTextIcon;
    /**
     * Separate Animation instances let each tool icon jump on its own. textJump also carries the
     * listener that opens the text editor when the jump ends.
     */
    Animation  backgroundJump, overlayJump, stickerJump, textJump;
    FrameLayout stickerLayout, textLayout;
    /**
     * Gallery request codes per slot, set to 1000..5000 in onCreate. imageResultCallback compares
     * against them to decide which slot and temp file a pick replaces.
     */
    Integer requestImage1, requestImage2, requestImage3, requestImage4, requestImage5;
    /**
     * Paths taken from the "Path" extra. ImageCopyTask handles one per slot by index, so entry i
     * goes to tempPaths[i] and mainImage(i+1).
     */
    String[] sourcePaths;
    /**
     * Last values returned by TextFormatActivity. A null font leaves the new sticker with its
     * default family.
     */
    String stickerText = null, stickerFont = null;
    TextView idText;
    /**
     * Zero stands for "no colour returned", so a text sticker only gets a colour when this is
     * non-zero.
     */
    int stickerColor = 0;
    /**
     * colorSelected is set true by onColorSelected and false when a gallery image becomes the
     * background. isSaved decides whether the back press shows the save dialog.
     */
    Boolean colorSelected = false, isSaved = false;
    /**
     * Frame layouts indexed by the "Position" extra, 0..7. Each one must define every view id that
     * initViews looks up.
     */
    public Integer[] layouts = {  R.layout.five_collage_frame1,
                            R.layout.five_collage_frame2,
                            R.layout.five_collage_frame3,
                            R.layout.five_collage_frame4,
                            R.layout.five_collage_frame5,
                            R.layout.five_collage_frame6,
                            R.layout.five_collage_frame7,
                            R.layout.five_collage_frame8
                            };
    /**
     * stickerCount and textStickerCount supply view ids for image and text stickers separately,
     * starting at 1. Each click handler compares ids only within its own list, so an image sticker
     * and a text sticker with the same id never clash.
     */
    int backgroundColor = 0, stickerCount = 0, textStickerCount = 0;
    /**
     * Scratch list refilled from each GalleryFinal result; the first entry's path is the picked
     * file.
     */
    private List<PhotoInfo> photoList;
    /**
     * categoryGrid and itemGrid are shared by the background, overlay and sticker tools. Whichever
     * show method ran last owns their adapters and click listeners.
     */
    private TwoWayGridView categoryGrid, itemGrid;

    /**
     * The six catalogue lists are rebuilt by the show methods and emptied in onPause, in onResume
     * and after a text sticker is added.
     */
    private ArrayList<CollageItem> backgroundCategories = new ArrayList<CollageItem>();
    private ArrayList<OptionItem> backgroundOptions = new ArrayList<OptionItem>();
    private ArrayList<CollageItem> overlayCategories = new ArrayList<CollageItem>();
    private ArrayList<OptionItem> overlayOptions = new ArrayList<OptionItem>();
    private ArrayList<CollageItem> stickerCategories = new ArrayList<CollageItem>();
    private ArrayList<OptionItem> stickerOptions = new ArrayList<OptionItem>();

    private ArrayList<String> stringList1 = new ArrayList<String>();
    private ArrayList<String> stringList2 = new ArrayList<String>();
    private ArrayList<String> stringList3 = new ArrayList<String>();
    private ArrayList<String> stringList4 = new ArrayList<String>();
    private ArrayList<String> stringList5 = new ArrayList<String>();
    private ArrayList<String> stringList6 = new ArrayList<String>();
    private ArrayList<String> stringList7 = new ArrayList<String>();
    private ArrayList<String> stringList8 = new ArrayList<String>();
    private ArrayList<String> stringList9 = new ArrayList<String>();
    private ArrayList<String> stringList10 = new ArrayList<String>();
    private ArrayList<String> stringList11 = new ArrayList<String>();
    private ArrayList<String> stringList12 = new ArrayList<String>();
    private ArrayList<String> stringList13 = new ArrayList<String>();
    private ArrayList<String> stringList14 = new ArrayList<String>();
    private ArrayList<String> stringList15 = new ArrayList<String>();
    private ArrayList<String> stringList16 = new ArrayList<String>();
    private ArrayList<String> stringList17 = new ArrayList<String>();
    private ArrayList<String> stringList18 = new ArrayList<String>();
    private ArrayList<String> stringList19 = new ArrayList<String>();
    private ArrayList<String> stringList20 = new ArrayList<String>();
    private ArrayList<String> stringList21 = new ArrayList<String>();



    /**
     * Fixed temp file per slot in a hidden folder on external storage; index i belongs to
     * mainImage(i+1). Loading, picking and editing all write to the slot's file and then reload
     * the view from it, so the view always shows this file.
     */
    String[] tempPaths = {  Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp"+ File.separator + "IMG2.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp"+ File.separator + "IMG3.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG4.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG5.jpeg"
    };

    /**
     * Every sticker added to stickerLayout or textLayout is kept here, so selection handlers and
     * both save paths can reach all of them.
     */
    private ArrayList<StickerView> stickers = new ArrayList<>();
    private ArrayList<TextStickerView> textStickers = new ArrayList<>();

    /**
     * GalleryFinal setup. themeConfig and functionConfig are built once in onCreate and reused;
     * coreConfig is rebuilt before each gallery open.
     */
    CoreConfig coreConfig;
    ImageLoader imageLoader;
    ScrollPauseListener pauseOnScrollListener;
    ThemeConfig themeConfig;
    FunctionConfig functionConfig;

    /**
     * Turns the slot at position 0..4 a quarter step by adding 90 to the view's orientation and
     * wrapping at 360, so 270 becomes 0 and four presses return to the start. Only the view's
     * orientation changes; the temp file is not rewritten.
     */
    private void rotateImage(int position) {
        SubsamplingScaleImageView img[] = {mainImage1,mainImage2,mainImage3,mainImage4,mainImage5};
        int currentOrientation = img[position].getOrientation();
        img[position].setOrientation((currentOrientation + 90) % 360);
    }

    /**
     * Sets up the screen in a fixed order. Views are found before listeners are attached and
     * before ImageCopyTask is created, because the task's field arrays capture mainImage1..5 and
     * selectImage1..5 when it is constructed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before any content is set, so the no-title and
        // fullscreen flags come ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // Position defaults to 0, the first frame layout. Any value outside 0..7 throws from the
        // layouts lookup.
        int layoutId = getIntent().getIntExtra("Position",0);
        setContentView(layouts[layoutId]);
        // The toolbar becomes the support action bar, which is where onCreateOptionsMenu places
        // the save item.
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");
        // initViews must run first, because initListeners and every line below use the fields it
        // fills.
        initViews();
        initListeners();
        // The ad calls come from the AdActivity base. showAdOnCount is called again after a save,
        // on leaving and when the last slot image has loaded.
        initStartAppAds();
        showAdOnCount();
        loadBannerAd();

        // Read before the task starts, since doInBackground loops over sourcePaths; a missing
        // "Path" extra leaves it null.
        sourcePaths = this.getIntent().getStringArrayExtra("Path");
        backgroundBlurLayer.setImageResource(AppImages.backgroundBlurDrawable);
        // Starts loading the incoming images. onPreExecute shows the spinning gear layer until the
        // last loaded slot reports back.
        new ImageCopyTask().execute();
        // These codes are read only by click and dialog handlers that run after onCreate returns,
        // so setting them after the task starts is still in time.
        requestImage1 = 1000;
        requestImage2 = 2000;
        requestImage3 = 3000;
        requestImage4 = 4000;
        requestImage5 = 5000;
        photoList = new ArrayList<PhotoInfo>();
        photoList.clear();
        // All select cards start hidden, so the toolbar opens with every tool closed; onResume
        // does the same again.
        selectCard1.setVisibility(View.GONE);
        selectCard2.setVisibility(View.GONE);
        selectCard3.setVisibility(View.GONE);
        selectCard4.setVisibility(View.GONE);
        // Theme for the GalleryFinal picker, built once and passed to every CoreConfig built later
        // in this screen.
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

        // Each tool gets its own loaded copy of the same jump animation, so one icon's jump does
        // not restart another's.
        stickerJump = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        textJump = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        backgroundJump = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        overlayJump = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);

        // imageLoader is created once and passed to each CoreConfig built by the click handlers.
        imageLoader = new GlideImageLoader();
        pauseOnScrollListener = new ScrollPauseListener(false, true);
        // Picker options, built once and passed both to CoreConfig and to each openGallerySingle
        // call.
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

        // Each empty-slot picker rebuilds and re-initialises GalleryFinal, then opens a
        // single-image pick tagged with that slot's request code. imageResultCallback uses the
        // code to send the picked file to IMG1..IMG5.
        selectImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new ScrollPauseListener(false, true))
                        .build();
                // init runs before openGallerySingle so that this pick uses the freshly built
                // config.
                GalleryFinal.init(coreConfig);

                GalleryFinal.openGallerySingle(requestImage1, functionConfig, imageResultCallback);
            }
        });

        // Slot 2 picker, same steps, tagged requestImage2 (2000) so the result lands in IMG2.jpeg.
        selectImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new ScrollPauseListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(requestImage2, functionConfig, imageResultCallback);
            }
        });
        // Slot 3 picker, tagged requestImage3 (3000).
        selectImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new ScrollPauseListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(requestImage3, functionConfig, imageResultCallback);
            }
        });
        // Slot 4 picker, tagged requestImage4 (4000).
        selectImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new ScrollPauseListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(requestImage4, functionConfig, imageResultCallback);
            }
        });
        // Slot 5 picker, tagged requestImage5 (5000).
        selectImage5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new ScrollPauseListener(false, true))
                        .build();
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGallerySingle(requestImage5, functionConfig, imageResultCallback);
            }
        });


        // One detector per slot, each bound to a fixed position. Only long presses are handled; a
        // long press opens that slot's option menu.
        final GestureDetector detector0 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                showImageOptions(0);
            }
        });

        // Detector for slot 2, position 1.
        final GestureDetector detector1 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                showImageOptions(1);
            }
        });

        // Detector for slot 3, position 2.
        final GestureDetector detector2 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                showImageOptions(2);
            }
        });

        // Detector for slot 4, position 3.
        final GestureDetector detector3 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                showImageOptions(3);
            }
        });

        // Detector for slot 5, position 4.
        final GestureDetector detector4 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                showImageOptions(4);
            }
        });

        // Every touch is fed to the slot's detector and its result returned. That result is
        // usually false because only onLongPress is overridden, so the image view still receives
        // the event for its own pan and zoom.
        mainImage1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector0.onTouchEvent(event);
            }
        });

        // Slot 2 touches go to detector1.
        mainImage2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector1.onTouchEvent(event);
            }
        });

        // Slot 3 touches go to detector2.
        mainImage3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector2.onTouchEvent(event);
            }
        });

        // Slot 4 touches go to detector3.
        mainImage4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector3.onTouchEvent(event);
            }
        });

        // Slot 5 touches go to detector4.
        mainImage5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector4.onTouchEvent(event);
            }
        });
    }

    /**
     * Wires the tool cards and the back button. Tapping an unselect card opens that tool's
     * catalogue and closes any other open tool. Tapping an open select card closes the panel and
     * hides both grids.
     */
    private void initListeners() {

        // Returns from an item grid to its category grid, picking the tool by which select card is
        // visible. With no select card visible it does nothing.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectCard1.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    // Rebuilding the categories also re-registers both grid listeners for this
                    // tool.
                    showBackgroundCategories();
                } else if (selectCard2.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    showOverlayCategories();
                } else if (selectCard3.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    showStickerCategories();
                }
            }
        });

        // Closes the background tool: its select card turns back into the unselect card, and both
        // grids and the back button are hidden.
        selectCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundIcon.startAnimation(backgroundJump);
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
        // Closes the overlay tool the same way as the background tool.
        selectCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayIcon.startAnimation(overlayJump);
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
        // Closes the sticker tool the same way.
        selectCard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerIcon.startAnimation(stickerJump);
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
        // Opens the background tool. The icon of any other open tool jumps as it closes, then the
        // category grid is filled and shown. The other three select cards are hidden last, so only
        // the background one stays visible.
        unselectCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectCard2.getVisibility() == View.VISIBLE) {
                    overlayIcon.startAnimation(overlayJump);
                }
                if (selectCard3.getVisibility() == View.VISIBLE) {
                    stickerIcon.startAnimation(stickerJump);
                }
                backgroundTextIcon.startAnimation(backgroundJump);
                unselectCard1.setVisibility(View.GONE);
                selectCard1.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.VISIBLE);
                showBackgroundCategories();

                unselectCard2.setVisibility(View.VISIBLE);
                unselectCard3.setVisibility(View.VISIBLE);
                unselectCard4.setVisibility(View.VISIBLE);
                selectCard2.setVisibility(View.GONE);
                selectCard3.setVisibility(View.GONE);
                selectCard4.setVisibility(View.GONE);
            }
        });

        // Opens the overlay tool: the icon of any open tool jumps, the overlay categories fill the
        // shared grid, and every other tool is closed.
        unselectCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                overlayIcon.startAnimation(overlayJump);
                if (selectCard1.getVisibility() == View.VISIBLE) {
                    backgroundIcon.startAnimation(backgroundJump);
                }
                if (selectCard3.getVisibility() == View.VISIBLE) {
                    stickerIcon.startAnimation(stickerJump);
                }
                overlayTextIcon.startAnimation(overlayJump);
                unselectCard2.setVisibility(View.GONE);
                selectCard2.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.VISIBLE);
                showOverlayCategories();

                unselectCard1.setVisibility(View.VISIBLE);
                unselectCard3.setVisibility(View.VISIBLE);
                unselectCard4.setVisibility(View.VISIBLE);
                selectCard1.setVisibility(View.GONE);
                selectCard3.setVisibility(View.GONE);
                selectCard4.setVisibility(View.GONE);
            }
        });
        // Opens the sticker tool: the icon of any open tool jumps, the sticker categories fill the
        // shared grid, and every other tool is closed.
        unselectCard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerTextIcon.startAnimation(stickerJump);
                if (selectCard1.getVisibility() == View.VISIBLE) {
                    backgroundIcon.startAnimation(backgroundJump);
                }
                if (selectCard2.getVisibility() == View.VISIBLE) {
                    overlayIcon.startAnimation(overlayJump);
                }
                unselectCard3.setVisibility(View.GONE);
                selectCard3.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.VISIBLE);
                showStickerCategories();

                unselectCard2.setVisibility(View.VISIBLE);
                unselectCard1.setVisibility(View.VISIBLE);
                unselectCard4.setVisibility(View.VISIBLE);
                selectCard2.setVisibility(View.GONE);
                selectCard1.setVisibility(View.GONE);
                selectCard4.setVisibility(View.GONE);
            }
        });
        // The text tool does its work only when the jump animation ends. At that point the other
        // tools are closed and TextFormatActivity opens.
        unselectCard4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                unselectCard4.startAnimation(textJump);
                // Each tap replaces the listener on the shared textJump animation, so only one
                // open-text callback is attached at a time.
                textJump.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Falls back to the category grid only when both grids are visible; in any
                        // other state the grids are left as they are.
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
                        // The typed text comes back in onActivityResult under request code 50.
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
     * Looks up every view by id in the inflated frame layout. Each of the eight layouts must
     * provide all of these ids, or a later call on a null field throws.
     */
    private void initViews() {
        mainImage1 = (SubsamplingScaleImageView) findViewById(R.id.img_main1);
        mainImage2 = (SubsamplingScaleImageView) findViewById(R.id.img_main2);
        mainImage3 = (SubsamplingScaleImageView) findViewById(R.id.img_main3);
        mainImage4 = (SubsamplingScaleImageView) findViewById(R.id.img_main4);
        mainImage5 = (SubsamplingScaleImageView) findViewById(R.id.img_main5);
        blurImage = (ImageView) findViewById(R.id.img_blur);
        selectImage1 = (ImageView) findViewById(R.id.img_main_select1);
        selectImage2 = (ImageView) findViewById(R.id.img_main_select2);
        selectImage3 = (ImageView) findViewById(R.id.img_main_select3);
        selectImage4 = (ImageView) findViewById(R.id.img_main_select4);
        selectImage5 = (ImageView) findViewById(R.id.img_main_select5);
        overlayImage = (ImageView) findViewById(R.id.Overlay);
        categoryGrid = (TwoWayGridView) findViewById(R.id.gridviewForBOSTCatagory);
        itemGrid = (TwoWayGridView) findViewById(R.id.gridviewForBOSTItem);
        backButton = (ImageView) findViewById(R.id.back);
        fullImageLayout = (RelativeLayout) findViewById(R.id.rlout_full_img);

        selectCard1 = (LinearLayout) findViewById(R.id.card_view_select1);
        selectCard2 = (LinearLayout) findViewById(R.id.card_view_select2);
        selectCard3 = (LinearLayout) findViewById(R.id.card_view_select3);
        selectCard4 = (LinearLayout) findViewById(R.id.card_view_select4);

        unselectCard1 = (LinearLayout) findViewById(R.id.card_view_unselect1);
        unselectCard2 = (LinearLayout) findViewById(R.id.card_view_unselect2);
        unselectCard3 = (LinearLayout) findViewById(R.id.card_view_unselect3);
        unselectCard4 = (LinearLayout) findViewById(R.id.card_view_unselect4);

        backgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        textLayout = (FrameLayout) findViewById(R.id.TextLayout);
        stickerLayout = (FrameLayout) findViewById(R.id.StickerLayout);
        processLayout = (RelativeLayout) findViewById(R.id.processLout);
        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);

        stickerIcon = (ImageView) findViewById(R.id.ImageWithoutTextSticker);
        stickerTextIcon = (ImageView) findViewById(R.id.ImageWithTextSticker);
        backgroundIcon = (ImageView) findViewById(R.id.ImageWithoutTextBackground);
        backgroundTextIcon = (ImageView) findViewById(R.id.ImageWithTextBackground);
        overlayIcon = (ImageView) findViewById(R.id.ImageWithoutTextOverlay);
        overlayTextIcon = (ImageView) findViewById(R.id.ImageWithTextOverlay);

    }

    /**
     * Draws the view tree onto a new ARGB_8888 bitmap of the view's current size. A width or
     * height of zero makes createBitmap throw, so this must run after layout. The BitmapDrawable
     * wrapper gives back the same bitmap it was given.
     */
    public Bitmap getBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        BitmapDrawable d = new BitmapDrawable(getResources(), b);
        Bitmap finalBitmap = d.getBitmap();
        return finalBitmap;
    }

    /**
     * Saves from the toolbar. Sticker handles are hidden, fullImageLayout is rendered and written
     * as a JPEG at quality 100 under PIPCollage, named by the current time, and the path is then
     * handed to ShareActivitySingle before the editor finishes.
     */
    private void saveImage()
    {
        // Null entries are skipped. Stickers are only hidden, not removed, so they stay on the
        // canvas and in the lists.
        for(int i = 0;i<stickers.size();i++)
        {
            StickerView sticker = stickers.get(i);
            if (sticker != null) {
                sticker.setControlItemsHidden(true);
            }
        }
        for(int i = 0;i<textStickers.size();i++)
        {
            TextStickerView sticker = textStickers.get(i);
            if (sticker != null) {
                sticker.setControlItemsHidden(true);
            }
        }

        try {
            // The capture comes after both loops, so the handles are not drawn into the bitmap.
            Bitmap bitmap = getBitmapFromView(fullImageLayout);
            Date date = new Date();

            // The yyyy-MM-dd_HH-mm-ss pattern uses only digits, dashes and an underscore, so the
            // result is a valid file name.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            // Like the back-dialog save, this makes the PIPCollage folder if it is missing; if the
            // stream still fails to open, the save stops at the catch with a message.
            String fileName =  Environment.getExternalStorageDirectory() + "/PIPCollage/" + sdf.format(date) + ".jpeg";
            new File(fileName).getParentFile().mkdirs();
            FileOutputStream fos = new FileOutputStream(fileName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            File file = new File(fileName);
            // The media scanner broadcast lets gallery apps find the new file.
            final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            sendBroadcast(intent);
            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            // The share screen gets the saved path, and the editor finishes so that back from
            // sharing does not return here.
            Intent intent1 = new Intent(getApplicationContext(), ShareActivitySingle.class); // Starting ShareActivitySingle
            intent1.putExtra("ImagePath", fileName);
            startActivity(intent1);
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
     * Fills categoryGrid with one CollageItem per background category image, with ids "0", "1" and
     * so on. It then replaces both grid click listeners with the background handlers.
     */
    private void showBackgroundCategories() {
        backgroundCategories.clear();
        backgroundOptions.clear();
        for (int i = 0; i < AppImages.backgroundCategories.length; i++) {
            backgroundCategory = new CollageItem();
            backgroundCategory.setImage(AppImages.backgroundCategories[i]);
            backgroundCategory.setEnabled(true);
            backgroundCategory.setId("" + i);
            backgroundCategories.add(backgroundCategory);
        }
        categoryGrid.setAdapter(new CategoryAdapter(getApplicationContext(), backgroundCategories));
        categoryGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                idText = (TextView) view.findViewById(R.id.IDText);
                backgroundOptions.clear();
                // Category 0 picks a gallery photo as the background. The result comes back
                // through backgroundResultCallback under backgroundRequestCode.
                if (position == 0) {
                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                            .setFunctionConfig(functionConfig)
                            .setPauseOnScrollListener(new ScrollPauseListener(false, true))
                            .build();
                    GalleryFinal.init(coreConfig);
                    GalleryFinal.openGallerySingle(backgroundRequestCode, functionConfig, backgroundResultCallback);
                } else if (position == 1) {
                    final ColorPickerDialogFragment cp = ColorPickerDialogFragment.newInstance(0, null, null, android.graphics.Color.BLACK, true);
                    cp.setStyle(android.app.DialogFragment.STYLE_NORMAL,
                            android.support.design.R.style.Theme_AppCompat_Light_Dialog);
                    cp.show(getFragmentManager(), "d");

                } else if (position == 2) {
                    for (int i = 0; i < AppImages.backgroundThumbs1.length; i++) {
                        backgroundOption = new OptionItem();
                        backgroundOption.setCategory("0");
                        backgroundOption.setEnabled(true);
                        backgroundOption.setThumbnail(AppImages.backgroundThumbs1[i]);
                        backgroundOption.setImage(AppImages.backgroundImages1[i]);
                        backgroundOptions.add(backgroundOption);
                    }
                    categoryGrid.setVisibility(View.GONE);
                    itemGrid.setAdapter(new OptionAdapter(getApplicationContext(), backgroundOptions));
                    itemGrid.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.VISIBLE);
                } else if (position == 3) {
                    for (int i = 0; i < AppImages.backgroundThumbs2.length; i++) {
                        backgroundOption = new OptionItem();
                        backgroundOption.setCategory("1");
                        backgroundOption.setEnabled(true);
                        backgroundOption.setThumbnail(AppImages.backgroundThumbs2[i]);
                        backgroundOption.setImage(AppImages.backgroundImages2[i]);
                        backgroundOptions.add(backgroundOption);
                        categoryGrid.setVisibility(View.GONE);
                        itemGrid.setAdapter(new OptionAdapter(getApplicationContext(), backgroundOptions));
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        // Shows the full image of the tapped background in blurImage. The position indexes
        // backgroundOptions, the same list given to the itemGrid adapter.
        itemGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                if (backgroundOptions.get(position).isEnabled()) {
                    // Clearing first drops the previous drawable. A colour set earlier stays as
                    // the view background behind the new image.
                    blurImage.setImageDrawable(null);
                    blurImage.setImageResource(backgroundOptions.get(position).getImage());
                }
            }
        });
    }

    /**
     * Overlay version of the catalogue. Category 0 sets the none drawable, categories 1 and 2 list
     * overlay sets, and an item tap puts the chosen image in overlayImage.
     */
    private void showOverlayCategories() {
        overlayCategories.clear();
        overlayOptions.clear();
        for (int i = 0; i < AppImages.overlayCategories.length; i++) {
            overlayCategory = new CollageItem();
            overlayCategory.setImage(AppImages.overlayCategories[i]);
            overlayCategory.setEnabled(true);
            overlayCategory.setId("" + i);
            overlayCategories.add(overlayCategory);
        }
        categoryGrid.setAdapter(new CategoryAdapter(getApplicationContext(), overlayCategories));
        categoryGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                idText = (TextView) view.findViewById(R.id.IDText);
                overlayOptions.clear();
                if (position == 0) {
                    // Clears the overlay by showing the none drawable, without opening the item
                    // grid.
                    overlayImage.setImageResource(R.drawable.none);
                } else if (position == 1) {
                    // First overlay set. The thumbnail and image arrays are read at the same
                    // index, and the grid switch repeats on each pass, so an empty set leaves the
                    // category grid shown.
                    for (int i = 0; i < AppImages.overlayThumbs1.length; i++) {
                        overlayOption = new OptionItem();
                        overlayOption.setCategory("0");
                        overlayOption.setEnabled(true);
                        overlayOption.setThumbnail(AppImages.overlayThumbs1[i]);
                        overlayOption.setImage(AppImages.overlayImages1[i]);
                        overlayOptions.add(overlayOption);
                        categoryGrid.setVisibility(View.GONE);
                        itemGrid.setAdapter(new OptionAdapter(getApplicationContext(), overlayOptions));
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                    }
                } else if (position == 2) {
                    // Second overlay set, same steps with category "1".
                    for (int i = 0; i < AppImages.overlayThumbs2.length; i++) {
                        overlayOption = new OptionItem();
                        overlayOption.setCategory("1");
                        overlayOption.setEnabled(true);
                        overlayOption.setThumbnail(AppImages.overlayThumbs2[i]);
                        overlayOption.setImage(AppImages.overlayImages2[i]);
                        overlayOptions.add(overlayOption);
                        categoryGrid.setVisibility(View.GONE);
                        itemGrid.setAdapter(new OptionAdapter(getApplicationContext(), overlayOptions));
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Overlay images replace one another, so only the last one chosen stays in overlayImage.
        itemGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                if (overlayOptions.get(position).isEnabled()) {
                    overlayImage.setImageResource(overlayOptions.get(position).getImage());
                }
            }
        });
    }

    /**
     * Sticker version of the catalogue. Categories 0 and 1 list sticker sets. Any other position
     * still switches to an item grid, which is then empty, because the switch comes after the if
     * chain.
     */
    private void showStickerCategories() {
        stickerCategories.clear();
        stickerOptions.clear();
        for (int i = 0; i < AppImages.stickerCategories.length; i++) {
            stickerCategory = new CollageItem();
            stickerCategory.setImage(AppImages.stickerCategories[i]);
            stickerCategory.setEnabled(true);
            stickerCategory.setId("" + i);
            stickerCategories.add(stickerCategory);
        }
        categoryGrid.setAdapter(new CategoryAdapter(getApplicationContext(), stickerCategories));
        categoryGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                idText = (TextView) view.findViewById(R.id.IDText);
                stickerOptions.clear();
                if (position == 0) {
                    // First sticker set, category "0"; stickerImages1 is read at each thumbnail
                    // index.
                    for (int i = 0; i < AppImages.stickerThumbs1.length; i++) {
                        stickerOption = new OptionItem();
                        stickerOption.setCategory("0");
                        stickerOption.setEnabled(true);
                        stickerOption.setThumbnail(AppImages.stickerThumbs1[i]);
                        stickerOption.setImage(AppImages.stickerImages1[i]);
                        stickerOptions.add(stickerOption);
                        Log.e("1", "1");
                    }

                } else if (position == 1) {
                    // Second sticker set, category "1"; stickerImages2 is read the same way.
                    for (int i = 0; i < AppImages.stickerThumbs2.length; i++) {
                        stickerOption = new OptionItem();
                        stickerOption.setCategory("1");
                        stickerOption.setEnabled(true);
                        stickerOption.setThumbnail(AppImages.stickerThumbs2[i]);
                        stickerOption.setImage(AppImages.stickerImages2[i]);
                        stickerOptions.add(stickerOption);
                        Log.e("2", "2");
                    }
                }
                // Runs for any category position, so the back button is always available to return
                // to the categories.
                categoryGrid.setVisibility(View.GONE);
                itemGrid.setAdapter(new OptionAdapter(getApplicationContext(), stickerOptions));
                itemGrid.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
            }
        });

        // Each item tap adds a new StickerView to stickerLayout, so repeated taps stack several
        // stickers.
        itemGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                // The count goes up before the enabled check, so a disabled option still uses an
                // id. Ids stay unique either way.
                stickerCount++;
                if (stickerOptions.get(position).isEnabled()) {

                    final StickerView sticker = new StickerView(getApplicationContext());

                    // The id lets the click handler below find this sticker in the stickers list.
                    sticker.setId(stickerCount);
                    // New stickers start with their handles hidden; the first tap shows them.
                    sticker.setControlItemsHidden(true);
                    sticker.setImageResource(stickerOptions.get(position).getImage());
                    // A tap toggles this sticker's handles. When it shows them, this sticker
                    // becomes the only image sticker with handles, it is raised above its
                    // siblings, and all text sticker handles are hidden too.
                    sticker.setOnStickerClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (sticker.isControlItemsVisible()) {
                                sticker.setControlItemsHidden(true);
                            } else {
                                for (int i = 0; i < stickers.size(); i++) {
                                    // v is the tapped sticker. Its id matches exactly one entry,
                                    // since ids come from the ever-rising stickerCount.
                                    if (stickers.get(i).getId() == v.getId()) {
                                        stickers.get(i).setControlItemsHidden(false);
                                        stickers.get(i).bringToFront();
                                    } else {
                                        stickers.get(i).setControlItemsHidden(true);
                                    }
                                }
                                for (int i = 0; i < textStickers.size(); i++) {
                                    TextStickerView textSticker = textStickers.get(i);
                                    if (textSticker != null) {
                                        textSticker.setControlItemsHidden(true);
                                    }
                                }
                            }
                        }
                    });

                    // Kept in stickers so that saving and the other stickers' tap handlers can
                    // reach it.
                    stickers.add(sticker);
                    stickerLayout.addView(sticker);
                }
            }
        });
    }

    /**
     * Dismissing the colour dialog needs no handling here.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * Makes a solid colour the background. The drawable is cleared so the view's background colour
     * shows through, and colorSelected records that a colour, not an image, is in use.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        blurImage.setImageDrawable(null);
        blurImage.setBackgroundColor(color);
        this.backgroundColor = color;
        this.colorSelected = true;
    }

    /**
     * Builds a five-entry menu for slot position 0..4. The tapped index i picks the action in the
     * order the labels were added: 0 Edit, 1 Change, 2 Set as blur background, 3 Delete, 4 Rotate.
     */
    public void showImageOptions(final int position)
    {
        List<String> category = new ArrayList<>();
        category.add("Edit");
        category.add("Change");
        category.add("Set as blur background");
        category.add("Delete");
        category.add("Rotate");

        final CharSequence[] items = category.toArray(new String[category.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Choose Option");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                    {
                        // Edit sends the slot's temp file to FilterActivity with request code 11
                        // plus position, so slot position 2 uses 13. onActivityResult then writes
                        // the returned file over the same temp path.
                        if(position == 0)
                        {
                            Intent EditIntent = new Intent(getApplicationContext(), FilterActivity.class);
                            EditIntent.putExtra("image",tempPaths[0]);
                            startActivityForResult(EditIntent, 11); // Starting FilterActivity
                        }
                        else if(position == 1)
                        {
                            Intent EditIntent = new Intent(getApplicationContext(), FilterActivity.class);
                            EditIntent.putExtra("image",tempPaths[1]);
                            startActivityForResult(EditIntent, 12); // Starting FilterActivity
                        }
                        else if(position == 2)
                        {
                            Intent EditIntent = new Intent(getApplicationContext(), FilterActivity.class);
                            EditIntent.putExtra("image",tempPaths[2]);
                            startActivityForResult(EditIntent, 13); // Starting FilterActivity
                        }
                        else if(position == 3)
                        {
                            Intent EditIntent = new Intent(getApplicationContext(), FilterActivity.class);
                            EditIntent.putExtra("image",tempPaths[3]);
                            startActivityForResult(EditIntent, 14); // Starting FilterActivity
                        }
                        else if(position == 4)
                        {
                            Intent EditIntent = new Intent(getApplicationContext(), FilterActivity.class);
                            EditIntent.putExtra("image",tempPaths[4]);
                            startActivityForResult(EditIntent, 15); // Starting FilterActivity
                        }
                        else if(position == 5)
                        {
                            Intent EditIntent = new Intent(getApplicationContext(), FilterActivity.class);
                            EditIntent.putExtra("image",tempPaths[5]);
                            startActivityForResult(EditIntent, 16); // Starting FilterActivity
                        }
                    }
                    break;
                    case 1:
                    {
                        // Change reopens the gallery with the slot's own code, so the new pick is
                        // written over the slot's temp file and reloaded into the same view.
                        if(position == 0) {

                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new ScrollPauseListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(requestImage1, functionConfig, imageResultCallback);
                        }
                        else if(position == 1)
                        {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new ScrollPauseListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(requestImage2, functionConfig, imageResultCallback);
                        }
                        else if(position == 2)
                        {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new ScrollPauseListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(requestImage3, functionConfig, imageResultCallback);
                        }
                        else if(position == 3)
                        {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new ScrollPauseListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(requestImage4, functionConfig, imageResultCallback);
                        }
                        else if(position == 4)
                        {
                            coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                                    .setFunctionConfig(functionConfig)
                                    .setPauseOnScrollListener(new ScrollPauseListener(false, true))
                                    .build();
                            GalleryFinal.init(coreConfig);
                            GalleryFinal.openGallerySingle(requestImage5, functionConfig, imageResultCallback);
                        }

                    }
                    break;
                    case 2:
                    {
                        // Clears blurImage, then passes the slot's temp file into the call chain
                        // that ends on blurImage.
                        blurImage.setImageDrawable(null);
                        t.a(getApplicationContext()).a(new File(tempPaths[position])).a(new jp.a.a.a.a_2(getApplicationContext(), 5, 5)).a(p.NO_CACHE).a(blurImage);

                    }
                    break;
                    case 3:
                    {
                        // Delete only hides the image view and shows the picker again. The temp
                        // file stays, so Edit afterwards still opens the old image.
                        if(position == 0)
                        {
                            mainImage1.setVisibility(View.GONE);
                            selectImage1.setVisibility(View.VISIBLE);
                        }
                        else if(position == 1)
                        {
                            mainImage2.setVisibility(View.GONE);
                            selectImage2.setVisibility(View.VISIBLE);
                        }
                        else if(position == 2)
                        {
                            mainImage3.setVisibility(View.GONE);
                            selectImage3.setVisibility(View.VISIBLE);
                        }
                        else if(position == 3)
                        {
                            mainImage4.setVisibility(View.GONE);
                            selectImage4.setVisibility(View.VISIBLE);
                        }
                        else if(position == 4)
                        {
                            mainImage5.setVisibility(View.GONE);
                            selectImage5.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                    case 4:
                    {
                        // Rotate goes through rotateImage with the same position.
                        rotateImage(position);
                    }
                    break;

                }
            }
        });
        builder.create().show();
    }

    /**
     * Opens the text editor with request code 50; onActivityResult turns the result into a text
     * sticker.
     */
    public void openTextFormat() {
        Intent intent = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(intent, 50); // Starting TextFormatActivity
    }

    /**
     * Routes results by request code: 50 builds a text sticker, 10 sets blurImage from the
     * returned ImageUri, and 11..15 replace slots 1..5 with the filtered file. Any result other
     * than RESULT_OK is ignored, so a cancelled edit leaves the slot unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if(resultCode == RESULT_OK)
        {
            if (requestCode == 50) {   // If Text comes from TextFormatActivity
                if (resultCode == RESULT_OK) {
                    // The Text extra is used as is. Color defaults to 0, which the check below
                    // treats as no colour.
                    stickerText = data.getStringExtra("Text");
                    stickerColor = data.getIntExtra("Color", 0);
                    stickerFont = data.getStringExtra("Font");

                    final TextStickerView sticker = new TextStickerView(getApplicationContext());
                    // Incremented before use, so the first text sticker gets id 1.
                    textStickerCount++;
                    sticker.setId(textStickerCount);
                    sticker.setText(stickerText);   // Adding text to TextSticker
                    if (stickerColor != 0) {
                        sticker.setTextColor(stickerColor);  // Adding text color to TextSticker
                    }
                    if (stickerFont != null) {
                        sticker.setTextFamily(stickerFont);  // Adding font to TextSticker
                    }

                    // Listed before it is added to textLayout, so the save paths and the tap
                    // handlers of other text stickers already see it.
                    textStickers.add(sticker);
                    // Starts with handles hidden, like image stickers.
                    sticker.setControlItemsHidden(true);

                    // Same toggle as for image stickers, but over textStickers. The tapped sticker
                    // shows its handles and comes to the front; every other text sticker and every
                    // image sticker is hidden.
                    sticker.setOnStickerClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if(sticker.isControlItemsVisible())
                            {
                                sticker.setControlItemsHidden(true);
                            }
                            else
                            {
                                for(int i = 0;i<textStickers.size();i++)
                                {
                                    if(textStickers.get(i).getId() == v.getId())
                                    {
                                        textStickers.get(i).setControlItemsHidden(false);
                                        textStickers.get(i).bringToFront();// shows the control items of the tapped text sticker and brings it to front
                                    }
                                    else
                                    {
                                        textStickers.get(i).setControlItemsHidden(true); //will hide all control items other than the selected sticker
                                    }
                                }
                                for(int i = 0;i<stickers.size();i++)
                                {
                                    StickerView imageSticker = stickers.get(i);
                                    if (imageSticker != null) {
                                        imageSticker.setControlItemsHidden(true);
                                    }
                                }
                            }
                        }
                    });
                    // Text stickers go into textLayout, apart from the image stickers in
                    // stickerLayout.
                    textLayout.addView(sticker);

                    // After the text is placed, every tool is closed and the catalogue lists are
                    // emptied. onResume, which runs after the result, does the same again.
                    unselectCard1.setVisibility(View.VISIBLE);
                    unselectCard2.setVisibility(View.VISIBLE);
                    unselectCard3.setVisibility(View.VISIBLE);
                    unselectCard4.setVisibility(View.VISIBLE);
                    backgroundOptions.clear();
                    backgroundCategories.clear();
                    overlayOptions.clear();
                    overlayCategories.clear();
                    stickerOptions.clear();
                    stickerCategories.clear();
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.GONE);
                }
            } else if (requestCode == 10) {
                if (resultCode == RESULT_OK) {
                    // The ImageUri extra is parsed as a URI string and shown directly, without
                    // going through the temp folder.
                    Uri imageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    blurImage.setImageDrawable(null);
                    blurImage.setImageURI(imageUri);
                }
            } else if (requestCode == 11) {//Filtered image Setting Image1
                if (resultCode == RESULT_OK) {
                    Uri uri = Uri.parse(data.getStringExtra("ImageUri"));
                    File sourceFile = new File(uri.getPath());
                    String path = tempPaths[0];
                    File destinationFile = new File(path);
                    try {
                        cn.finalteam.a.b.a_2.a(sourceFile, destinationFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mainImage1.setImage(ImageSource.uri(tempPaths[0]));
                }
            } else if (requestCode == 12) {//Filtered image Setting Image2
                if (resultCode == RESULT_OK) {
                    Uri uri = Uri.parse(data.getStringExtra("ImageUri"));
                    File sourceFile = new File(uri.getPath());
                    String path = tempPaths[1];
                    File destinationFile = new File(path);
                    try {
                        cn.finalteam.a.b.a_2.a(sourceFile, destinationFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mainImage2.setImage(ImageSource.uri(tempPaths[1]));
                }
            }else if (requestCode == 13) {//Filtered image Setting Image3
                if (resultCode == RESULT_OK) {
                    Uri uri = Uri.parse(data.getStringExtra("ImageUri"));
                    File sourceFile = new File(uri.getPath());
                    String path = tempPaths[2];
                    File destinationFile = new File(path);
                    try {
                        cn.finalteam.a.b.a_2.a(sourceFile, destinationFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mainImage3.setImage(ImageSource.uri(tempPaths[2]));
                }
            }else if (requestCode == 14) {//Filtered image Setting Image4
                if (resultCode == RESULT_OK) {
                    Uri uri = Uri.parse(data.getStringExtra("ImageUri"));
                    File sourceFile = new File(uri.getPath());
                    String path = tempPaths[3];
                    File destinationFile = new File(path);
                    try {
                        cn.finalteam.a.b.a_2.a(sourceFile, destinationFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mainImage4.setImage(ImageSource.uri(tempPaths[3]));
                }
            }else if (requestCode == 15) {//Filtered image Setting Image5
                if (resultCode == RESULT_OK) {
                    Uri uri = Uri.parse(data.getStringExtra("ImageUri"));
                    File sourceFile = new File(uri.getPath());
                    String path = tempPaths[4];
                    File destinationFile = new File(path);
                    try {
                        cn.finalteam.a.b.a_2.a(sourceFile, destinationFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mainImage5.setImage(ImageSource.uri(tempPaths[4]));
                }
            }
        }
    }

    /**
     * A back press asks whether to save. Save captures and writes the collage as saveImage does,
     * then turns the same dialog into a success prompt offering Share or Not now. Exit finishes
     * without saving. When isSaved is true, the press is consumed and nothing happens.
     */
    @Override
    public void onBackPressed() {

        if (!isSaved) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sweetDialog) {

                            for(int i = 0;i<stickers.size();i++) // to hide all control items of a sticker upon saving
                            {
                                StickerView sticker = stickers.get(i);
                                if (sticker != null) {
                                    sticker.setControlItemsHidden(true);
                                }
                            }
                            // Text sticker handles are hidden the same way, so neither kind of
                            // handle ends up in the capture.
                            for (int i = 0; i < textStickers.size(); i++) {
                                TextStickerView sticker = textStickers.get(i);
                                if (sticker != null) {
                                    sticker.setControlItemsHidden(true);
                                }
                            }

                            // Captured only after both loops, so the bitmap holds no handles.
                            Bitmap bitmap = getBitmapFromView(fullImageLayout);
                            Date date = new Date();

                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                            final String fileName =  Environment.getExternalStorageDirectory() + "/PIPCollage/" + sdf.format(date) + ".jpeg";
                            FileOutputStream fos = null;
                            try {
                                // If the file cannot be opened even after the PIPCollage folder
                                // is made, the save stops here with a message.
                                new File(fileName).getParentFile().mkdirs();
                                fos = new FileOutputStream(fileName);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Image not saved: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                // Returning leaves the warning dialog open, so the user can try
                                // Save again or choose Exit.
                                return;
                            }
                            // Writes into the stream that just opened. A failed close is only
                            // printed, and the flow still reports the save.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            File file = new File(fileName);
                            final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(file));
                            // The media scanner broadcast lets gallery apps find the file.
                            sendBroadcast(intent);
                            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
                            // Reuses the open dialog instead of showing a new one: its texts and
                            // buttons change, and changeAlertType switches it to the success
                            // style.
                            sweetDialog.setTitleText("Image Saved")
                                    .setContentText("Share Image?")
                                    .setConfirmText("Share")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog dialog) {
                                            // Share closes the dialog, opens ShareActivitySingle
                                            // with the saved path and finishes the editor.
                                            sweetDialog.cancel();
                                            Intent intent = new Intent(getApplicationContext(), ShareActivitySingle.class); // Starting ShareActivitySingle
                                            intent.putExtra("ImagePath", fileName);
                                            startActivity(intent);
                                            finish();
                                            showAdOnCount();
                                        }
                                    })
                                    .setCancelText("Not now")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog dialog) {
                                            // Not now finishes without sharing; the file is
                                            // already written.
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
                        public void onClick(SweetAlertDialog dialog) {
                            // Exit leaves without writing anything.
                            finish();
                            showAdOnCount();
                        }
                    })
                    .show();
        }
    }

    /**
     * Handles slot picks from GalleryFinal. The first result's path is decoded to a bitmap and
     * written as a JPEG at quality 100 into the slot's IMGn file; the slot is then shown and
     * reloaded from that file. The request code picks the slot: requestImage3 (3000) writes
     * IMG3.jpeg and fills mainImage3.
     */
    private GalleryFinal.OnHanlderResultCallback imageResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            FileOutputStream out = null;
            photoList.clear();
            photoList.addAll(resultList);
            String UriOfImage = photoList.get(0).getPhotoPath();
            if (requestCode == requestImage1) {                // for Setting Image1
                if (resultList != null) {
                    // A file that cannot be decoded stops here with a toast, leaving the slot and
                    // its temp file as they were.
                    Bitmap b = BitmapFactory.decodeFile(UriOfImage);
                    if (b == null) {
                        Toast.makeText(getApplicationContext(), "Cannot open " + UriOfImage, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String path = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File dir = new File(path);
                    // mkdir creates only the last folder; its parent is the external storage
                    // directory itself.
                    if(!dir.exists())
                    {
                        dir.mkdir();
                    }
                    File file = new File(path + File.separator + "IMG1.jpeg");
                    try {
                        // If the stream cannot be opened, the message is shown and the slot is
                        // left unchanged.
                        out = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Whatever format was picked, the temp copy is written as a JPEG.
                    b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The picker gives way to the image view before the reload, so the slot
                    // appears even if it was deleted earlier.
                    selectImage1.setVisibility(View.GONE);
                    mainImage1.setVisibility(View.VISIBLE);
                    // recycle releases the view's current image before setImage loads the new one
                    // from the temp path.
                    mainImage1.recycle();
                    mainImage1.setImage(ImageSource.uri(tempPaths[0]));
                }
            } else if (requestCode == requestImage2) {      //for Setting Image2
                if (resultList != null) {
                    Bitmap b = BitmapFactory.decodeFile(UriOfImage);
                    if (b == null) {
                        Toast.makeText(getApplicationContext(), "Cannot open " + UriOfImage, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String path = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File dir = new File(path);
                    if(!dir.exists())
                    {
                        dir.mkdir();
                    }
                    File file = new File(path + File.separator + "IMG2.jpeg");
                    try {
                        out = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    selectImage2.setVisibility(View.GONE);
                    mainImage2.setVisibility(View.VISIBLE);
                    mainImage2.recycle();
                    mainImage2.setImage(ImageSource.uri(tempPaths[1]));
                }
            } else if (requestCode == requestImage3) {      //for Setting Image3
                if (resultList != null) {
                    Bitmap b = BitmapFactory.decodeFile(UriOfImage);
                    if (b == null) {
                        Toast.makeText(getApplicationContext(), "Cannot open " + UriOfImage, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String path = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File dir = new File(path);
                    if(!dir.exists())
                    {
                        dir.mkdir();
                    }
                    File file = new File(path + File.separator + "IMG3.jpeg");
                    try {
                        out = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    selectImage3.setVisibility(View.GONE);
                    mainImage3.setVisibility(View.VISIBLE);
                    mainImage3.recycle();
                    mainImage3.setImage(ImageSource.uri(tempPaths[2]));
                }
            } else if (requestCode == requestImage4) {      //for Setting Image4
                if (resultList != null) {
                    Bitmap b = BitmapFactory.decodeFile(UriOfImage);
                    if (b == null) {
                        Toast.makeText(getApplicationContext(), "Cannot open " + UriOfImage, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String path = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File dir = new File(path);
                    if(!dir.exists())
                    {
                        dir.mkdir();
                    }
                    File file = new File(path + File.separator + "IMG4.jpeg");
                    try {
                        out = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    selectImage4.setVisibility(View.GONE);
                    mainImage4.setVisibility(View.VISIBLE);
                    mainImage4.recycle();
                    mainImage4.setImage(ImageSource.uri(tempPaths[3]));
                }
            } else if (requestCode == requestImage5) {      //for Setting Image5
                if (resultList != null) {
                    Bitmap b = BitmapFactory.decodeFile(UriOfImage);
                    if (b == null) {
                        Toast.makeText(getApplicationContext(), "Cannot open " + UriOfImage, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String path = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File dir = new File(path);
                    if(!dir.exists())
                    {
                        dir.mkdir();
                    }
                    File file = new File(path + File.separator + "IMG5.jpeg");
                    try {
                        out = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    selectImage5.setVisibility(View.GONE);
                    mainImage5.setVisibility(View.VISIBLE);
                    mainImage5.recycle();
                    mainImage5.setImage(ImageSource.uri(tempPaths[4]));
                }
            }
        }

        // Picker errors only show a toast; no slot changes.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Handles the background gallery pick. The chosen file goes into the call chain that ends on
     * blurImage, and colorSelected is cleared because an image is now the background.
     */
    private GalleryFinal.OnHanlderResultCallback backgroundResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            photoList.clear();
            photoList.addAll(resultList);
            String UriOfImage = photoList.get(0).getPhotoPath();
            if(requestCode == backgroundRequestCode)
            {
                if (resultList != null) {
                    File imgFile = new File(UriOfImage);
                    t.a(getApplicationContext()).a(imgFile).a(p.NO_CACHE).a(blurImage);
                    colorSelected = false;
                }
            }
        }

        @Override
        public void onHanlderFailure(int i, String s) {
            Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
        }
    };

    // Copies the picked images into the temp folder and shows them
    public class ImageCopyTask extends AsyncTask<Void,Void,Void> {

        /**
         * Captured when the task is constructed, so the view fields must already be set. Index i
         * pairs mainImage(i+1) with selectImage(i+1).
         */
        SubsamplingScaleImageView[] views = {mainImage1,mainImage2,mainImage3,mainImage4,mainImage5};
        ImageView[] selectItems = {selectImage1,selectImage2,selectImage3,selectImage4,selectImage5};

        /**
         * Runs off the main thread. Each source path i is handed, with tempPaths[i], to the
         * helper. A failure on one file is only printed and the loop moves on, so later files are
         * still handled.
         */
        @Override
        protected Void doInBackground(Void... params) {
            for(int i = 0;i<sourcePaths.length;i++)
            {
                String filePath = sourcePaths[i];
                File sourceFile = new File(filePath);
                String path = tempPaths[i];
                File destinationFile = new File(path);
                try {
                    cn.finalteam.a.b.a_2.a(sourceFile, destinationFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Back on the main thread. Slots that have a source path show their temp file and hide the
         * picker; slots past sourcePaths.length keep the picker. With two paths, slots 0 and 1
         * load, slots 2 to 4 stay empty, and the listener goes on slot 1.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // With no source paths no slot loads and no listener is set, so nothing here hides the
            // gear layer.
            for (int i = 0; i < selectItems.length; i++) {
                if (i < sourcePaths.length) {
                    views[i].setImage(ImageSource.uri(tempPaths[i]));
                    views[i].setVisibility(View.VISIBLE);
                    selectItems[i].setVisibility(View.GONE);

                    // Only the last loaded view gets the listener, so the gear overlay is cleared
                    // when that image reports its second event, or its load error.
                    if (i == sourcePaths.length - 1) {// to init view after last image is displayed
                        views[i].setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                            @Override
                            public void onReady() {

                            }
                            @Override
                            public void onPreviewLoadError(Exception e) {
                            }
                            @Override
                            public void onImageLoaded() {

                                // Stops both gears and hides the processing layer once the last
                                // slot's image has loaded, then calls showAdOnCount.
                                bigGear.clearAnimation();
                                smallGear.clearAnimation();
                                processLayout.setVisibility(View.GONE);
                                showAdOnCount();

                            }
                            @Override
                            public void onImageLoadError(Exception e) {
                                // A load error also hides the layer, so it does not stay up on
                                // failure.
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

        /**
         * Runs before doInBackground. It shows the processing layer and starts the
         * rotate_clockwise and rotate_anticlockwise animations on the two gears; the listener set
         * in onPostExecute clears them.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            processLayout.setVisibility(View.VISIBLE);
            Animation imgAnim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rotate_clockwise);
            Animation smallAnim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rotate_anticlockwise);
            bigGear.startAnimation(imgAnim);
            smallGear.startAnimation(smallAnim);
        }

    }

    /**
     * Inflates the save menu into the toolbar that onCreate set as the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.save,menu);
        return true;
    }

    /**
     * The save item runs saveImage and returns false; other items get the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.save:
            {
                saveImage();
            }
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Whenever the screen leaves the foreground, every tool is closed: all unselect cards show,
     * the catalogue lists are emptied, and both grids and the back button are hidden. Stickers,
     * slots and the background are left alone.
     */
    @Override
    protected void onPause()
    {
        unselectCard1.setVisibility(View.VISIBLE);
        unselectCard2.setVisibility(View.VISIBLE);
        unselectCard3.setVisibility(View.VISIBLE);
        unselectCard4.setVisibility(View.VISIBLE);
        selectCard1.setVisibility(View.GONE);
        selectCard2.setVisibility(View.GONE);
        selectCard3.setVisibility(View.GONE);
        selectCard4.setVisibility(View.GONE);
        backgroundOptions.clear();
        backgroundCategories.clear();
        overlayOptions.clear();
        overlayCategories.clear();
        stickerOptions.clear();
        stickerCategories.clear();
        itemGrid.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        categoryGrid.setVisibility(View.GONE);
        super.onPause();
    }

    /**
     * Same reset on return, so after the gallery, filter or text screens every tool starts closed.
     */
    @Override
    protected void onResume()
    {
        unselectCard1.setVisibility(View.VISIBLE);
        unselectCard2.setVisibility(View.VISIBLE);
        unselectCard3.setVisibility(View.VISIBLE);
        unselectCard4.setVisibility(View.VISIBLE);
        selectCard1.setVisibility(View.GONE);
        selectCard2.setVisibility(View.GONE);
        selectCard3.setVisibility(View.GONE);
        selectCard4.setVisibility(View.GONE);
        backgroundOptions.clear();
        backgroundCategories.clear();
        overlayOptions.clear();
        overlayCategories.clear();
        stickerOptions.clear();
        stickerCategories.clear();
        itemGrid.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        categoryGrid.setVisibility(View.GONE);
        super.onResume();
    }
}
