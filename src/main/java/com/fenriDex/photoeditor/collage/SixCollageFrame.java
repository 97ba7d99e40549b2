/*
 * Runs a six-photo collage editor: it inflates one of eight layouts, copies incoming photos into
 * six temp files shown in zoomable slots, adds a background, texture overlay, stickers and text,
 * and saves a snapshot as a JPEG. Two grids serve three tabs, so each load method installs its own
 * adapters and listeners, and the item grid acts for the tab loaded last. Slot and text edits
 * return from the gallery picker, filter screen or text screen through callbacks or
 * onActivityResult, keyed by request codes. Each slot view reads its temp file, so a replace or
 * edit rewrites the file, then reloads the view.
 */
package com.fenriDex.photoeditor.collage;

import android.app.DialogFragment;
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
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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
import com.fenriDex.photoeditor.gallery.GlideImageLoader;
import com.fenriDex.photoeditor.gallery.ScrollPauseListener;
import com.fenriDex.photoeditor.sticker.StickerView;
import com.fenriDex.photoeditor.sticker.TextStickerView;
import com.fenriDex.photoeditor.edit.FilterActivity;
import com.fenriDex.photoeditor.resources.AppImages;
import com.fenriDex.photoeditor.resources.CategoryAdapter;
import com.fenriDex.photoeditor.resources.CollageItem;
import com.fenriDex.photoeditor.resources.OptionAdapter;
import com.fenriDex.photoeditor.resources.OptionItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Also acts as the listener of the color picker opened from the background tab, so onColorSelected
 * and onDialogDismissed below receive its result. Most state lives in fields because the many
 * anonymous listeners, the gallery callbacks and the copy task all read and write it between
 * calls.
 */
public class SixCollageFrame extends AdActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {
    /**
     * Background layer behind the slots. Frame items, the color picker, the background gallery
     * pick, request code 10 and the edit menu's blur entry all write to it, and most clear its
     * drawable first so the new background replaces the old one.
     */
    private ImageView blurImage;
    private ImageView selectImage1;
    private ImageView selectImage2;
    private ImageView selectImage3;
    private ImageView selectImage4;
    private ImageView selectImage5;
    private ImageView selectImage6;
    /**
     * Texture layer. The texture tab sets its image resource from an option, and the tab's first
     * category puts the none drawable on it.
     */
    private ImageView overlayImage;
    private ImageView backButton;
    /**
     * Request code handed to the gallery picker for a background pick; blurCallback applies the
     * photo only when the returned code equals this value.
     */
    private static int blurRequestCode = 150;
    /**
     * Tab cards come in pairs: a Select card shows while its tab is open and the matching Unselect
     * card shows otherwise. The back button checks the Select cards in the order background,
     * overlay, sticker and acts for the first visible one, so at most one Select card should show
     * at a time.
     */
    LinearLayout cardSelectBackground,cardSelectOverlay,cardSelectSticker,cardSelectText,cardUnselectBackground,cardUnselectOverlay,
            cardUnselectSticker,cardUnselectText;
    ImageView backgroundBlurLayer;
    /**
     * Gallery request codes for the six slots, assigned 1000 through 6000 in onCreate.
     * pickCallback compares the returned code with each in turn to find which slot to fill, so the
     * six values must differ.
     */
    Integer pickCode1, pickCode2, pickCode3, pickCode4, pickCode5, pickCode6;
    CoreConfig galleryFinalSession;
    ImageLoader imageLoader;
    ScrollPauseListener scrollListener;
    ThemeConfig themeConfig;
    FunctionConfig pickConfig;
    /**
     * Photo paths from the Path extra. Entry i is copied to cachedImagePaths[i] by the copy task,
     * so the array can hold at most six entries.
     */
    String[] imagePaths;
    FrameLayout textLayer;
    FrameLayout stickerLayer;
    private TwoWayGridView categoryGrid;
    private TwoWayGridView itemGrid;
    /**
     * Scratch list shared by both gallery callbacks; each success clears it, refills it with the
     * picked photos, and reads only element 0.
     */
    private List<PhotoInfo> selectedPhotos;
    ImageView stickerIconNoText, stickerIconWithText, backgroundIconNoText, backgroundIconWithText, overlayIconNoText, overlayIconWithText;
    Animation animBackground, animOverlay, animSticker, animHeader;
    /**
     * Zoomable views for the six slots; index 0 to 5 matches cachedImagePaths and the selectImage
     * placeholders. A slot shows either its view or its placeholder, switched by the copy task, by
     * picks and by the Delete entry.
     */
    SubsamplingScaleImageView mainImage1, mainImage2, mainImage3, mainImage4, mainImage5, mainImage6;
    RelativeLayout fullImageLayout;
    /**
     * Scratch references reused by the load loops. Each iteration assigns a new object before
     * adding it, so every list entry is a separate object even though one field holds them in
     * turn.
     */
    CollageItem frameItem, textureItem, stickerItem;
    OptionItem frameOption, overlayOption, stickerOption;
    TextView selectedLabel;
    Toolbar toolbar;
    RelativeLayout processLayout;
    ImageView bigGear, smallGear;
    /**
     * Layouts for the eight six-photo arrangements, indexed by the Position extra in onCreate; a
     * value outside 0 to 7 throws when the array is read. Every layout must contain all the view
     * ids that bindViews and onCreate look up.
     */
    public Integer[] layoutIds = {
            id.selfieCamera.b613.photoFrame.free.terbaru.R.layout.six_collage_frame1,
            id.selfieCamera.b613.photoFrame.free.terbaru.R.layout.six_collage_frame2,
            id.selfieCamera.b613.photoFrame.free.terbaru.R.layout.six_collage_frame3,
            id.selfieCamera.b613.photoFrame.free.terbaru.R.layout.six_collage_frame4,
            id.selfieCamera.b613.photoFrame.free.terbaru.R.layout.six_collage_frame5,
            id.selfieCamera.b613.photoFrame.free.terbaru.R.layout.six_collage_frame6,
            id.selfieCamera.b613.photoFrame.free.terbaru.R.layout.six_collage_frame7,
            id.selfieCamera.b613.photoFrame.free.terbaru.R.layout.six_collage_frame8
    };
    /**
     * Last color chosen in the picker. It is stored with blurChanged set true, and a background
     * photo pick in blurCallback sets blurChanged back to false.
     */
    int blurColor = 0;
    /**
     * saved decides whether onBackPressed shows the unsaved-work prompt.
     */
    Boolean blurChanged = false, saved = false;
    /**
     * Values of the most recent text result. A textColor of 0 leaves the new text view's own
     * color, and a null fontName leaves its own face.
     */
    String textValue = null, fontName = null;
    int textColor = 0;


    /**
     * Category and option lists for the three tabs. Each load method clears and refills its own
     * pair, and an item tap at grid position i reads element i of the option list, so a list must
     * match the adapter that is on screen.
     */
    private ArrayList<CollageItem> frameItems = new ArrayList<CollageItem>();
    private ArrayList<OptionItem> frameOptions = new ArrayList<OptionItem>();
    private ArrayList<CollageItem> textureItems = new ArrayList<CollageItem>();
    private ArrayList<OptionItem> textureOptions = new ArrayList<OptionItem>();
    private ArrayList<CollageItem> stickerItems = new ArrayList<CollageItem>();
    private ArrayList<OptionItem> stickerOptions = new ArrayList<OptionItem>();

    private ArrayList<String> pathListC = new ArrayList<>();
    private ArrayList<String> pathListD = new ArrayList<>();
    private ArrayList<String> pathListE = new ArrayList<>();
    private ArrayList<String> pathListF = new ArrayList<>();
    private ArrayList<String> pathListG = new ArrayList<>();
    private ArrayList<String> pathListH = new ArrayList<>();
    private ArrayList<String> pathListI = new ArrayList<>();
    private ArrayList<String> pathListJ = new ArrayList<>();

    private ArrayList<String> pathListK = new ArrayList<>();
    private ArrayList<String> pathListL = new ArrayList<>();
    private ArrayList<String> pathListM = new ArrayList<>();
    private ArrayList<String> pathListN = new ArrayList<>();
    private ArrayList<String> pathListO = new ArrayList<>();
    private ArrayList<String> pathListP = new ArrayList<>();
    private ArrayList<String> pathListQ = new ArrayList<>();
    private ArrayList<String> pathListR = new ArrayList<>();

    private ArrayList<String> pathListS = new ArrayList<>();
    private ArrayList<String> pathListT = new ArrayList<>();
    private ArrayList<String> pathListU = new ArrayList<>();
    private ArrayList<String> pathListV = new ArrayList<>();
    private ArrayList<String> pathListW = new ArrayList<>();

    /**
     * Fixed temp files for slots one to six. Every slot view loads from here, and the copy task,
     * picks and filter results overwrite these files, so slot i always shows IMG(i+1).jpeg; for
     * example slot index 2 reads IMG3.jpeg.
     */
    String[] cachedImagePaths = {Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG2.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG3.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG4.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG5.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG6.jpeg"};
    /**
     * Id sources for new stickers and text views, raised before each use so the first id is 1. Ids
     * are only compared within their own list, so a sticker and a text view may share a number
     * without clashing.
     */
    int stickerCounter = 0;
    int textCounter = 0;

    /**
     * Every sticker and text view added, in creation order. The save path, the back prompt and
     * each tap handler walk these lists to hide or show control handles, so a view must be added
     * here to take part.
     */
    private ArrayList<StickerView> stickerViews = new ArrayList<StickerView>();
    private ArrayList<TextStickerView> textViews = new ArrayList<>();

    /**
     * Turns one slot by a quarter turn from its current orientation. Position 0 to 5 picks the
     * view; the array is built on each call from the current fields, so it always holds the bound
     * views.
     */
    private void rotatePhoto(int position) {
        SubsamplingScaleImageView[] mains = {mainImage1, mainImage2, mainImage3, mainImage4, mainImage5, mainImage6};
        SubsamplingScaleImageView target = mains[position];
        // Adding 90 and wrapping keeps the value among 0, 90, 180 and 270: from 270 it gives 360 %
        // 360 = 0, so four rotations return the photo to where it began.
        int degree = (target.getOrientation() + 90) % 360;
        target.setOrientation(degree);
    }

    /**
     * Wires the back button and the eight tab cards. Opening a tab loads its categories into the
     * shared category grid; tapping the open tab's card closes all grids. It must run after
     * bindViews, since every field it touches is set there.
     */
    private void setupClickListeners() {
        // Back leaves an item list for its tab's category list. The open tab is read from which
        // Select card is visible, and reloading the categories also reinstalls that tab's grid
        // listeners; with no Select card visible, the tap does nothing.
        backButton.setOnClickListener
                (new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (cardSelectBackground.getVisibility()==View.VISIBLE) {
                            itemGrid.setVisibility(View.GONE);
                            backButton.setVisibility(View.GONE);
                            categoryGrid.setVisibility(View.VISIBLE);
                            loadFrameOptions();


                        } else if (cardSelectOverlay.getVisibility()==View.VISIBLE) {
                            itemGrid.setVisibility(View.GONE);
                            backButton.setVisibility(View.GONE);
                            categoryGrid.setVisibility(View.VISIBLE);
                            loadTextureOptions();


                        } else if (cardSelectSticker.getVisibility()==View.VISIBLE) {
                            itemGrid.setVisibility(View.GONE);
                            backButton.setVisibility(View.GONE);
                            categoryGrid.setVisibility(View.VISIBLE);
                            loadStickerOptions();
                        }

                    }
                });

        // Tapping the open background card closes the tab: its Select card hides, the Unselect
        // cards show, and both grids and the back button hide, leaving the canvas clear.
        cardSelectBackground.setOnClickListener
                (new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        backgroundIconNoText.startAnimation(animBackground);
                        cardSelectBackground.setVisibility(View.GONE);
                        cardUnselectBackground.setVisibility(View.VISIBLE);
                        cardUnselectOverlay.setVisibility(View.VISIBLE);
                        cardUnselectSticker.setVisibility(View.VISIBLE);
                        cardUnselectText.setVisibility(View.VISIBLE);
                        itemGrid.setVisibility(View.GONE);
                        backButton.setVisibility(View.GONE);
                        categoryGrid.setVisibility(View.GONE);
                    }
                });

        // Same closing step for the overlay tab, with its own bounce on the overlay icon.
        cardSelectOverlay.setOnClickListener
                (new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        overlayIconNoText.startAnimation(animOverlay);
                        cardSelectOverlay.setVisibility(View.GONE);
                        cardUnselectOverlay.setVisibility(View.VISIBLE);
                        cardUnselectOverlay.setVisibility(View.VISIBLE);
                        cardUnselectSticker.setVisibility(View.VISIBLE);
                        cardUnselectText.setVisibility(View.VISIBLE);

                        itemGrid.setVisibility(View.GONE);
                        backButton.setVisibility(View.GONE);
                        categoryGrid.setVisibility(View.GONE);

                    }
                });

        // Same closing step for the sticker tab, with its own bounce on the sticker icon.
        cardSelectSticker.setOnClickListener
                (new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        stickerIconNoText.startAnimation(animSticker);
                        cardSelectSticker.setVisibility(View.GONE);
                        cardUnselectSticker.setVisibility(View.VISIBLE);
                        cardUnselectOverlay.setVisibility(View.VISIBLE);
                        cardUnselectSticker.setVisibility(View.VISIBLE);
                        cardUnselectText.setVisibility(View.VISIBLE);

                        itemGrid.setVisibility(View.GONE);
                        backButton.setVisibility(View.GONE);
                        categoryGrid.setVisibility(View.GONE);

                    }
                });

        // Opens the background tab. A Select card still showing for another tab gets its bounce
        // first, then is hidden further down.
        cardUnselectBackground.setOnClickListener
                (new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (cardSelectOverlay.getVisibility()==View.VISIBLE) {
                            overlayIconNoText.startAnimation(animOverlay);
                        }
                        if (cardSelectSticker.getVisibility()==View.VISIBLE)
                        {
                            stickerIconNoText.startAnimation(animSticker);
                        }

                        backgroundIconWithText.startAnimation(animBackground);
                        cardUnselectBackground.setVisibility(View.GONE);
                        cardSelectBackground.setVisibility(View.VISIBLE);
                        itemGrid.setVisibility(View.GONE);
                        backButton.setVisibility(View.GONE);
                        categoryGrid.setVisibility(View.VISIBLE);
                        // Reloading here fills the category grid with background categories and
                        // also replaces any grid listeners left by another tab.
                        loadFrameOptions();
                        cardUnselectOverlay.setVisibility(View.VISIBLE);
                        cardUnselectSticker.setVisibility(View.VISIBLE);
                        cardUnselectText.setVisibility(View.VISIBLE);
                        // Hiding the other Select cards keeps this tab the only open one, which
                        // the back button depends on.
                        cardSelectOverlay.setVisibility(View.GONE);
                        cardSelectSticker.setVisibility(View.GONE);
                        cardSelectText.setVisibility(View.GONE);

                    }
                });

        // Opens the overlay tab with the same steps as the background tab, loading texture
        // categories instead.
        cardUnselectOverlay.setOnClickListener
                (new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        overlayIconNoText.startAnimation(animOverlay);
                        if (cardSelectBackground.getVisibility()==View.VISIBLE) {
                            backgroundIconNoText.startAnimation(animBackground);
                        }
                        if (cardSelectSticker.getVisibility()==View.VISIBLE)
                        {
                            stickerIconNoText.startAnimation(animSticker);
                        }

                        overlayIconWithText.startAnimation(animOverlay);
                        cardUnselectOverlay.setVisibility(View.GONE);
                        cardSelectOverlay.setVisibility(View.VISIBLE);
                        itemGrid.setVisibility(View.GONE);
                        backButton.setVisibility(View.GONE);
                        categoryGrid.setVisibility(View.VISIBLE);
                        loadTextureOptions();
                        cardUnselectBackground.setVisibility(View.VISIBLE);
                        cardUnselectSticker.setVisibility(View.VISIBLE);
                        cardUnselectText.setVisibility(View.VISIBLE);
                        cardSelectBackground.setVisibility(View.GONE);
                        cardSelectSticker.setVisibility(View.GONE);
                        cardSelectText.setVisibility(View.GONE);

                    }
                });

        // Opens the sticker tab, loading sticker categories into the shared grid and hiding the
        // other Select cards.
        cardUnselectSticker.setOnClickListener
                (new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        stickerIconWithText.startAnimation(animSticker);
                        if (cardSelectBackground.getVisibility()==View.VISIBLE) {
                            backgroundIconNoText.startAnimation(animBackground);
                        }
                        if (cardSelectOverlay.getVisibility()==View.VISIBLE)
                        {
                            overlayIconNoText.startAnimation(animOverlay);
                        }
                        cardUnselectSticker.setVisibility(View.GONE);
                        cardSelectSticker.setVisibility(View.VISIBLE);
                        itemGrid.setVisibility(View.GONE);
                        backButton.setVisibility(View.GONE);
                        categoryGrid.setVisibility(View.VISIBLE);
                        loadStickerOptions();

                        cardUnselectOverlay.setVisibility(View.VISIBLE);
                        cardUnselectBackground.setVisibility(View.VISIBLE);
                        cardUnselectText.setVisibility(View.VISIBLE);
                        cardSelectBackground.setVisibility(View.GONE);
                        cardSelectOverlay.setVisibility(View.GONE);
                        cardSelectText.setVisibility(View.GONE);

                    }
                });

        // The text tab has no grid of its own: it bounces the card and, once the bounce ends,
        // closes any open tab and opens the text screen.
        cardUnselectText.setOnClickListener
                (new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        cardUnselectText.startAnimation(animHeader);
                        // The listener is set on every tap and replaces the earlier one on the
                        // same shared animation. Opening the text screen waits for onAnimationEnd
                        // so the bounce plays out before the new screen covers it.
                        animHeader.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The item grid is dropped only when both grids show at once; the
                                // category grid stays visible.
                                if (itemGrid.getVisibility()==View.VISIBLE&&categoryGrid.getVisibility()==View.VISIBLE) {
                                    itemGrid.setVisibility(View.GONE);
                                    backButton.setVisibility(View.GONE);
                                    categoryGrid.setVisibility(View.VISIBLE);
                                }
                                cardUnselectOverlay.setVisibility(View.VISIBLE);
                                cardUnselectSticker.setVisibility(View.VISIBLE);
                                cardUnselectBackground.setVisibility(View.VISIBLE);
                                cardSelectBackground.setVisibility(View.GONE);
                                cardSelectOverlay.setVisibility(View.GONE);
                                cardSelectSticker.setVisibility(View.GONE);
                                // The typed text comes back in onActivityResult under request code
                                // 50.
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
     * Looks up every view of the inflated layout. It must run after setContentView and before
     * anything that uses these fields, and all the ids must exist in each of the eight layouts.
     */
    private void bindViews() {
        mainImage1 = (SubsamplingScaleImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.img_main1);
        mainImage2 = (SubsamplingScaleImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.img_main2);
        mainImage3 = (SubsamplingScaleImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.img_main3);
        mainImage4 = (SubsamplingScaleImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.img_main4);
        mainImage5 = (SubsamplingScaleImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.img_main5);
        mainImage6 = (SubsamplingScaleImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.img_main6);
        blurImage = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.img_blur);
        selectImage1 = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.img_main_select1);
        selectImage2 = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.img_main_select2);
        selectImage3 = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.img_main_select3);
        selectImage4 = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.img_main_select4);
        selectImage5 = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.img_main_select5);
        selectImage6 = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.img_main_select6);
        overlayImage = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.Overlay);
        categoryGrid = (TwoWayGridView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.gridviewForBOSTCatagory);
        itemGrid = (TwoWayGridView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.gridviewForBOSTItem);
        backButton = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.back);
        fullImageLayout = (RelativeLayout) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.rlout_full_img);
        cardSelectBackground = findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.card_view_select1);
        cardSelectOverlay = findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.card_view_select2);
        cardSelectSticker= findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.card_view_select3);
        cardSelectText = findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.card_view_select4);
        cardUnselectBackground = findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.card_view_unselect1);
        cardUnselectOverlay = findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.card_view_unselect2);
        cardUnselectSticker= findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.card_view_unselect3);
        cardUnselectText = findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.card_view_unselect4);

        // Fixed decorative layer, filled from AppImages once in onCreate.
        backgroundBlurLayer = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.BackgroundBlurLayer);
        textLayer = (FrameLayout) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.TextLayout);
        stickerLayer = (FrameLayout) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.StickerLayout);
        // Progress overlay with two gears. The copy task shows it before copying and hides it when
        // the last filled slot reports its image loaded or failed.
        processLayout = (RelativeLayout) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.processLout);
        bigGear = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.bigGear);
        smallGear = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.smallGear);
        // Tab icons: the no-text icons bounce for Select card taps and the with-text icons for
        // Unselect card taps.
        stickerIconNoText = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.ImageWithoutTextSticker);
        stickerIconWithText = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.ImageWithTextSticker);
        backgroundIconNoText = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.ImageWithoutTextBackground);
        backgroundIconWithText = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.ImageWithTextBackground);
        overlayIconNoText = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.ImageWithoutTextOverlay);
        overlayIconWithText = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.ImageWithTextOverlay);

    }


    /**
     * Save the displayed collage to disk.
     */
    private void saveCollage() {
        // Control handles are hidden first so they do not appear in the captured picture.
        for (int i = 0; i < stickerViews.size(); i++) {
            StickerView view1 = stickerViews.get(i);
            if (view1 != null) {
                view1.setControlItemsHidden(true);
            }
        }
        for (int i = 0; i < textViews.size(); i++) {
            TextStickerView view1 = textViews.get(i);
            if (view1 != null) {
                view1.setControlItemsHidden(true);
            }
        }
        try {
            // Captures fullImageLayout as drawn right now; only views inside that layout appear in
            // the saved file.
            Bitmap imageToSave = captureView(fullImageLayout);
            Date d = new Date();
            // The pattern gives year-month-day and hour-minute-second joined by an underscore, so
            // names are unique to the second; a second save within the same second overwrites the
            // first file.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

            String path = Environment.getExternalStorageDirectory()
                    + "/PIPCollage/" + format.format(d) + ".jpeg";

            // The PIPCollage folder is made if it is missing. If the stream still cannot be
            // opened, FileNotFoundException is caught below with a message, and no share screen opens.
            new File(path).getParentFile().mkdirs();
            FileOutputStream fout = new FileOutputStream(path);
            // Quality 100 is the least lossy JPEG setting. The stream is closed next so the bytes
            // are on disk before the scan request goes out.
            imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.close();

            File file = new File(path);
            // Asks the media scanner to index the new file so gallery apps can list it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            sendBroadcast(intent);

            Toast.makeText(getApplicationContext(),
                    "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG)
                    .show();
            // The share screen receives the saved path in the ImagePath extra, and this editor
            // finishes so back does not return to it.
            Intent in = new Intent(getApplicationContext(), ShareActivitySingle.class);
            in.putExtra("ImagePath", path);
            startActivity(in);
            finish();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved: " + e.getMessage(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    // grid item & category
    private void loadFrameOptions() {
        // Both lists are cleared before refilling so opening the tab again does not stack
        // duplicate categories.
        frameItems.clear();
        frameOptions.clear();

        // Each category's id is its index as a string, for example "0", "1", "2".
        for (int i = 0; i < AppImages.backgroundCategories.length; i++) {
            frameItem = new CollageItem();
            frameItem.setImage(AppImages.backgroundCategories[i]);
            frameItem.setEnabled(true);
            frameItem.setId("" + i);
            frameItems.add(frameItem);
        }

        // Setting a new adapter replaces whatever tab's categories the grid showed before.
        CategoryAdapter adapter = new CategoryAdapter(getApplicationContext(), frameItems);
        categoryGrid.setAdapter(adapter);


        // This replaces the previous tab's listener, so category taps now mean background
        // categories. Position 0 picks a gallery photo, 1 opens a color picker, 2 and 3 list the
        // two background image sets, and any other position does nothing.
        categoryGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int pos, long rowId) {

                // Get a reference for the TextView in the category of grid view
                selectedLabel = (TextView) view.findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.IDText);

                frameOptions.clear();


                // Gallery pick for the background; the result comes back to blurCallback with code
                // 150, not to onActivityResult.
                if (pos == 0) {

                    // A new config is built and registered before every open, bundling this
                    // screen's image loader, theme and pick settings.
                    galleryFinalSession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(pickConfig).setPauseOnScrollListener(new ScrollPauseListener(false,true)).build();
                    GalleryFinal.init(galleryFinalSession);
                    GalleryFinal.openGallerySingle(blurRequestCode, pickConfig, blurCallback);

                } else if (pos == 1) {
                    // Dialog id 0 with black as the starting color; the chosen color reaches
                    // onColorSelected through this activity's listener interface.
                    ColorPickerDialogFragment fragment2 = ColorPickerDialogFragment.newInstance(0, null, null, Color.BLACK, true);
                    fragment2.setStyle(DialogFragment.STYLE_NORMAL, android.support.design.R.style.Theme_AppCompat_Light_Dialog);
                    fragment2.show(getFragmentManager(), "d");
                } else if (pos == 2) {
                    // The thumbnail and image arrays are read in parallel, so the image array
                    // must be at least as long as the thumbnail array.
                    for (int g = 0; g < AppImages.backgroundThumbs1.length; g++) {

                        // Each option keeps a thumbnail for the grid and the full image an item
                        // tap applies; category "0" tags this first set.
                        frameOption = new OptionItem();
                        frameOption.setCategory("0");
                        frameOption.setEnabled(true);
                        frameOption.setThumbnail(AppImages.backgroundThumbs1[g]);
                        frameOption.setImage(AppImages.backgroundImages1[g]);
                        frameOptions.add(frameOption);
                    }
                    // Only after the loop does the view swap from categories to this set's items,
                    // with the back button shown as the way back.
                    categoryGrid.setVisibility(View.GONE);

                    OptionAdapter adapter = new OptionAdapter(getApplicationContext(), frameOptions);
                    itemGrid.setAdapter(adapter);
                    itemGrid.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.VISIBLE);
                } else if (pos == 3) {
                    // Second background set, tagged "1", read in parallel from its thumbnail and
                    // image arrays like the first.
                    for (int h = 0; h < AppImages.backgroundThumbs2.length; h++) {

                        frameOption = new OptionItem();
                        frameOption.setCategory("1");
                        frameOption.setEnabled(true);
                        frameOption.setThumbnail(AppImages.backgroundThumbs2[h]);
                        frameOption.setImage(AppImages.backgroundImages2[h]);
                        frameOptions.add(frameOption);
                        categoryGrid.setVisibility(View.GONE);

                        OptionAdapter adapter = new OptionAdapter(getApplicationContext(), frameOptions);
                        itemGrid.setAdapter(adapter);
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                    }
                }


            }
        });


        // Item taps set the chosen full image as the background. The position indexes
        // frameOptions, which holds whichever set was opened last.
        itemGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int pos, long rowId) {
                if (frameOptions.get(pos).isEnabled()) {
                    // Clearing the drawable first drops any earlier background image; a color set
                    // through the picker stays as the view's background color behind the new
                    // image.
                    blurImage.setImageDrawable(null);
                    blurImage.setImageResource(frameOptions.get(pos).getImage());
                }
            }
        });

    }


    /**
     * Texture tab loader with the same pattern as the background tab: category 0 clears the
     * overlay, and categories 1 and 2 list the two overlay sets.
     */
    private void loadTextureOptions() {

        textureItems.clear();
        textureOptions.clear();

        for (int i = 0; i < AppImages.overlayCategories.length; i++) {
            textureItem = new CollageItem();
            textureItem.setImage(AppImages.overlayCategories[i]);
            textureItem.setEnabled(true);
            textureItem.setId("" + i);
            textureItems.add(textureItem);
        }

        CategoryAdapter adapter = new CategoryAdapter(getApplicationContext(), textureItems);
        categoryGrid.setAdapter(adapter);

        categoryGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int pos, long rowId) {

                // Get a reference for the TextView in the category of grid view
                selectedLabel = (TextView) view.findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.IDText);

                textureOptions.clear();

                // Category 0 puts the none drawable on the overlay layer instead of opening a
                // list, so the item grid stays hidden.
                if (pos == 0) {
                    overlayImage.setImageResource(id.selfieCamera.b613.photoFrame.free.terbaru.R.drawable.none);
                } else if (pos == 1) {
                    // First overlay set, tagged "0"; thumbnails and images are read in parallel,
                    // so the image array must be at least as long as the thumbnail array.
                    for (int g = 0; g < AppImages.overlayThumbs1.length; g++) {

                        overlayOption = new OptionItem();
                        overlayOption.setCategory("0");
                        overlayOption.setEnabled(true);
                        overlayOption.setThumbnail(AppImages.overlayThumbs1[g]);
                        overlayOption.setImage(AppImages.overlayImages1[g]);
                        textureOptions.add(overlayOption);
                        categoryGrid.setVisibility(View.GONE);

                        OptionAdapter adapter = new OptionAdapter(getApplicationContext(), textureOptions);
                        itemGrid.setAdapter(adapter);
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                    }
                } else if (pos == 2) {
                    // Second overlay set, tagged "1", built in the same way from its own pair of
                    // arrays.
                    for (int h = 0; h < AppImages.overlayThumbs2.length; h++) {

                        overlayOption = new OptionItem();
                        overlayOption.setCategory("1");
                        overlayOption.setEnabled(true);
                        overlayOption.setEnabled(true);
                        overlayOption.setThumbnail(AppImages.overlayThumbs2[h]);
                        overlayOption.setImage(AppImages.overlayImages2[h]);
                        textureOptions.add(overlayOption);
                        categoryGrid.setVisibility(View.GONE);

                        OptionAdapter adapter = new OptionAdapter(getApplicationContext(), textureOptions);
                        itemGrid.setAdapter(adapter);
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        // Item taps put the chosen full texture on the overlay layer, indexing textureOptions by
        // grid position.
        itemGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int pos, long rowId) {
                if (textureOptions.get(pos).isEnabled()) {
                    overlayImage.setImageResource(textureOptions.get(pos).getImage());
                }
            }
        });

    }

    /**
     * Sticker tab loader. Unlike the other tabs, any category tap switches to the item grid, and
     * item taps add a new sticker view instead of replacing an image.
     */
    private void loadStickerOptions() {
        stickerItems.clear();
        stickerOptions.clear();

        for (int i = 0; i < AppImages.stickerCategories.length; i++) {
            stickerItem = new CollageItem();
            stickerItem.setImage(AppImages.stickerCategories[i]);
            stickerItem.setEnabled(true);
            stickerItem.setId("" + i);
            stickerItems.add(stickerItem);
        }

        CategoryAdapter adapter = new CategoryAdapter(getApplicationContext(), stickerItems);
        categoryGrid.setAdapter(adapter);

        categoryGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int pos, long rowId) {

                // Get a reference for the TextView in the category of grid view
                selectedLabel = (TextView) view.findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.IDText);
                stickerOptions.clear();

                // Categories 0 and 1 list the two sticker sets; any other position leaves
                // stickerOptions empty, and the swap below still runs, so an empty item grid
                // shows.
                if (pos == 0) {
                    for (int g = 0; g < AppImages.stickerThumbs1.length; g++) {

                        stickerOption = new OptionItem();
                        stickerOption.setCategory("0");
                        stickerOption.setEnabled(true);
                        stickerOption.setThumbnail(AppImages.stickerThumbs1[g]);
                        stickerOption.setImage(AppImages.stickerImages1[g]);
                        stickerOptions.add(stickerOption);
                    }
                } else if (pos == 1) {
                    for (int h = 0; h < AppImages.stickerThumbs2.length; h++) {
                        stickerOption = new OptionItem();
                        stickerOption.setCategory("1");
                        stickerOption.setEnabled(true);
                        stickerOption.setThumbnail(AppImages.stickerThumbs2[h]);
                        stickerOption.setImage(AppImages.stickerImages2[h]);
                        stickerOptions.add(stickerOption);
                    }
                }
                categoryGrid.setVisibility(View.GONE);

                OptionAdapter adapter = new OptionAdapter(getApplicationContext(), stickerOptions);
                itemGrid.setAdapter(adapter);
                itemGrid.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
            }
        });


        // Each tap adds another sticker, so the same item can be placed many times.
        itemGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int pos, long rowId) {
                // The counter rises even for a disabled option, so ids can skip numbers; only
                // uniqueness within stickerViews matters for the tap lookup.
                stickerCounter += 1;
                if (stickerOptions.get(pos).isEnabled()) {
                    // Adding new Sticker
                    final StickerView sticker = new StickerView(getApplicationContext());
                    sticker.setId(stickerCounter);
                    // New stickers start with handles hidden, so a tap is needed to show them.
                    sticker.setControlItemsHidden(true);
                    sticker.setImageResource(stickerOptions.get(pos).getImage());
                    // A tap on a sticker showing handles hides them. Otherwise the loop shows
                    // handles on, and raises, only the sticker whose id matches the tapped view,
                    // hides every other sticker's handles, then hides all text handles, so at most
                    // one item shows handles.
                    sticker.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (sticker.isControlItemsVisible()) {
                                sticker.setControlItemsHidden(true);
                            } else {
                                for (int lp = 0; lp < stickerViews.size(); lp++) {
                                    if (stickerViews.get(lp).getId() == v.getId()) {
                                        stickerViews.get(lp).setControlItemsHidden(false);
                                        stickerViews.get(lp).bringToFront();
                                    } else {
                                        stickerViews.get(lp).setControlItemsHidden(true);
                                    }
                                }

                                for (int i = 0; i < textViews.size(); i++) {
                                    TextStickerView view1 = textViews.get(i);
                                    if (view1 != null) {
                                        view1.setControlItemsHidden(true);
                                    }
                                }

                            }

                        }

                    });
                    // Adding to the list before the layer keeps the save, back and tap loops in
                    // step with what is on screen.
                    stickerViews.add(sticker);
                    stickerLayer.addView(sticker);

                }

            }
        });

    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the view's current size. The view must already
     * be laid out, because Bitmap.createBitmap throws on a width or height of zero.
     */
    public android.graphics.Bitmap captureView(View view) {
        final Bitmap screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(screenshot);
        view.draw(canvas);
        // Wrapping the bitmap in a BitmapDrawable and reading it back returns the same bitmap that
        // was drawn.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), screenshot);
        return bitmapDrawable.getBitmap();
    }


    /**
     * Nothing to do when the color picker closes without a choice.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * Puts the picked color behind the background layer and records it in blurColor and
     * blurChanged.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        // The drawable is cleared first, since a drawable would cover the background color.
        blurImage.setImageDrawable(null);
        blurImage.setBackgroundColor(color);
        blurColor = color;
        blurChanged = true;
    }

    /**
     * Long-press menu for one slot, position 0 to 5. The entries' order sets their indices, which
     * the switch below relies on: 0 Edit, 1 Change, 2 blur background, 3 Delete, 4 Rotate.
     */
    public void showEditMenu(final int position) {
        final List<String> names = new ArrayList<>();
        names.add("Edit");
        names.add("Change");
        names.add("Set as blur background");
        names.add("Delete");
        names.add("Rotate");
        final CharSequence[] menuCharSequence = names.toArray(new String[names.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Set the dialog title
        builder.setTitle("Choose Option")

                .setItems(menuCharSequence, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped entry's index in names.
                        switch (which) {
                            case 0:

                                // Edit opens the filter screen on the slot's temp file with
                                // request code 11 plus position; for example position 3 sends
                                // IMG4.jpeg with code 14, and onActivityResult maps 14 back to
                                // slot four.
                                if (position == 0) {
                                    Intent iFilter = new Intent(getApplicationContext(), FilterActivity.class);
                                    iFilter.putExtra("image", cachedImagePaths[0]);
                                    startActivityForResult(iFilter, 11);
                                } else if (position == 1) {
                                    Intent iFilter = new Intent(getApplicationContext(), FilterActivity.class);
                                    iFilter.putExtra("image", cachedImagePaths[1]);
                                    startActivityForResult(iFilter, 12);
                                } else if (position == 2) {
                                    Intent iFilter = new Intent(getApplicationContext(), FilterActivity.class);
                                    iFilter.putExtra("image", cachedImagePaths[2]);
                                    startActivityForResult(iFilter, 13);
                                }else if (position == 3) {
                                    Intent iFilter = new Intent(getApplicationContext(), FilterActivity.class);
                                    iFilter.putExtra("image", cachedImagePaths[3]);
                                    startActivityForResult(iFilter, 14);
                                } else if (position == 4) {
                                    Intent iFilter = new Intent(getApplicationContext(), FilterActivity.class);
                                    iFilter.putExtra("image", cachedImagePaths[4]);
                                    startActivityForResult(iFilter, 15);
                                } else if (position == 5) {
                                    Intent iFilter = new Intent(getApplicationContext(), FilterActivity.class);
                                    iFilter.putExtra("image", cachedImagePaths[5]);
                                    startActivityForResult(iFilter, 16);
                                }

                                break;
                            // Change opens the gallery with the slot's pick code, 1000 times
                            // (position + 1); for example position 3 uses pickCode4 = 4000, and
                            // pickCallback then rewrites that slot's temp file.
                            case 1:
                                if (position == 0) {
                                    galleryFinalSession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(pickConfig).setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();
                                    GalleryFinal.init(galleryFinalSession);
                                    GalleryFinal.openGallerySingle(pickCode1, pickConfig, pickCallback);
                                } else if (position == 1) {
                                    galleryFinalSession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(pickConfig).setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();
                                    GalleryFinal.init(galleryFinalSession);
                                    GalleryFinal.openGallerySingle(pickCode2, pickConfig, pickCallback);
                                } else if (position == 2) {
                                    galleryFinalSession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(pickConfig).setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();
                                    GalleryFinal.init(galleryFinalSession);
                                    GalleryFinal.openGallerySingle(pickCode3, pickConfig, pickCallback);
                                } else if (position == 3) {
                                    galleryFinalSession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(pickConfig).setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();
                                    GalleryFinal.init(galleryFinalSession);
                                    GalleryFinal.openGallerySingle(pickCode4, pickConfig, pickCallback);
                                } else if (position == 4) {
                                    galleryFinalSession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(pickConfig).setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();
                                    GalleryFinal.init(galleryFinalSession);
                                    GalleryFinal.openGallerySingle(pickCode5, pickConfig, pickCallback);
                                } else if (position == 5) {
                                    galleryFinalSession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(pickConfig).setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();
                                    GalleryFinal.init(galleryFinalSession);
                                    GalleryFinal.openGallerySingle(pickCode6, pickConfig, pickCallback);
                                }
                                break;
                            // The blur entry works from the slot's temp file, so it reflects the
                            // latest pick or filter result for that slot.
                            case 2:
                                blurImage.setImageDrawable(null);
                                // Clearing the drawable first removes the earlier background
                                // before the chain runs, which is given this slot's temp file and
                                // blurImage.
                                t.a(getApplicationContext()).a(new File(cachedImagePaths[position])).a(new jp.a.a.a.a_2(getApplicationContext(), 5, 5)).a(p.NO_CACHE).a(blurImage);
                                break;
                            // Delete only hides the slot view and shows its placeholder; the temp
                            // file stays on disk until a later pick overwrites it.
                            case 3:
                                if (position == 0) {
                                    mainImage1.setVisibility(View.GONE);
                                    selectImage1.setVisibility(View.VISIBLE);
                                } else if (position == 1) {
                                    mainImage2.setVisibility(View.GONE);
                                    selectImage2.setVisibility(View.VISIBLE);
                                }else if (position == 2) {
                                    mainImage3.setVisibility(View.GONE);
                                    selectImage3.setVisibility(View.VISIBLE);
                                }else if (position == 3) {
                                    mainImage4.setVisibility(View.GONE);
                                    selectImage4.setVisibility(View.VISIBLE);
                                }else if (position == 4) {
                                    mainImage5.setVisibility(View.GONE);
                                    selectImage5.setVisibility(View.VISIBLE);
                                }else if (position == 5) {
                                    mainImage6.setVisibility(View.GONE);
                                    selectImage6.setVisibility(View.VISIBLE);
                                }
                                break;
                            // Rotate turns this slot by a quarter turn through rotatePhoto.
                            case 4:
                                rotatePhoto(position);
                                break;
                            default:
                                break;
                        }

                    }


                });

        // Create the alert dialog
        AlertDialog dialog = builder.create();
        // Show the alert dialog
        dialog.show();

    }

    /**
     * Opens the text screen with request code 50; its Text, Color and Font extras are read back in
     * onActivityResult.
     */
    public void openTextEditor() {
        Intent in = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(in, 50);
    }

    /**
     * Dispatches results by request code: 50 adds a text view, 10 loads an image onto the
     * background, and 11 to 16 take a filtered image for slots one to six. Any result other than
     * RESULT_OK is ignored, so cancelling a screen leaves everything as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 50) {
                if (resultCode == RESULT_OK) {
                    // Text, color and font come from the text screen's extras; a missing color
                    // reads as 0 and a missing font as null.
                    textValue = data.getStringExtra("Text");
                    textColor = data.getIntExtra("Color", 0);
                    fontName = data.getStringExtra("Font");
                    final TextStickerView txtView = new TextStickerView(getApplicationContext());
                    // Adding new View
                    textCounter += 1;
                    txtView.setId(textCounter);
                    txtView.setText(textValue);
                    // A color of 0 keeps the view's own color, and a null font keeps its own face.
                    if (textColor != 0) {
                        txtView.setTextColor(textColor);
                    }
                    if (fontName != null) {
                        txtView.setTextFamily(fontName);

                    }
                    // The view joins textViews before its listener is set and before it is added
                    // to textLayer, so the tap loop can find it by id.
                    textViews.add(txtView);
                    txtView.setControlItemsHidden(true);
                    txtView.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When the controls are shown, a tap hides them. Otherwise
                            // this view is raised with its controls shown, every other text view's
                            // controls are hidden, and all sticker controls are hidden too.
                            if (txtView.isControlItemsVisible()) {
                                txtView.setControlItemsHidden(true);
                            } else {
                                for (int lp = 0; lp < textViews.size(); lp++) {
                                    if (textViews.get(lp).getId() == v.getId()) {
                                        textViews.get(lp).setControlItemsHidden(false);
                                        textViews.get(lp).bringToFront();
                                    } else {
                                        textViews.get(lp).setControlItemsHidden(true);
                                    }
                                }

                                for (int i = 0; i < stickerViews.size(); i++) {
                                    StickerView view1 = stickerViews.get(i);
                                    if (view1 != null) {
                                        view1.setControlItemsHidden(true);
                                    }
                                }
                            }
                        }
                    });
                    textLayer.addView(txtView);

                    // After adding text the tab bar returns to rest: all Unselect cards show, the
                    // option lists empty and every grid hides. The Select cards are hidden by
                    // onResume, which runs after this result arrives.
                    cardUnselectBackground.setVisibility(View.VISIBLE);
                    cardUnselectOverlay.setVisibility(View.VISIBLE);
                    cardUnselectSticker.setVisibility(View.VISIBLE);
                    cardUnselectText.setVisibility(View.VISIBLE);

                    frameOptions.clear();
                    frameItems.clear();
                    textureOptions.clear();
                    textureItems.clear();
                    stickerOptions.clear();
                    stickerItems.clear();

                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.GONE);
                }
            } else if (requestCode == 10) {
                if (resultCode == RESULT_OK) {
                    // The image comes from the ImageUri extra and goes straight onto the
                    // background layer after its drawable is cleared.
                    Uri fil_uri = Uri.parse(data.getStringExtra("ImageUri"));
                    blurImage.setImageDrawable(null);
                    blurImage.setImageURI(fil_uri);

                }
            } else if (requestCode == 11) {
                if (resultCode == RESULT_OK) {
                    // Filter result for slot one: the file named by the ImageUri extra and the
                    // slot's temp file go to the call below, then the view reloads from the temp
                    // file. If that call throws, the trace is printed and the view reloads the
                    // temp file as it stood.
                    Uri fil_uri = Uri.parse(data.getStringExtra("ImageUri"));
                    String sourcePath = fil_uri.getPath();
                    File source = new File(sourcePath);
                    String targetPath = cachedImagePaths[0];
                    File target = new File(targetPath);
                    try {
                        cn.finalteam.a.b.a_2.a(source, target);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mainImage1.setImage(ImageSource.uri(cachedImagePaths[0]));
                }

            } else if (requestCode == 12) {
                // Slot two repeats the same steps with code 12 and IMG2.jpeg.
                if (resultCode == RESULT_OK) {
                    Uri fil_uri = Uri.parse(data.getStringExtra("ImageUri"));
                    String sourcePath = fil_uri.getPath();
                    File source = new File(sourcePath);
                    String targetPath = cachedImagePaths[1];
                    File target = new File(targetPath);
                    try {
                        cn.finalteam.a.b.a_2.a(source, target);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mainImage2.setImage(ImageSource.uri(cachedImagePaths[1]));
                }

            }else if (requestCode == 13) {
                // Slot three, code 13, IMG3.jpeg.
                if (resultCode == RESULT_OK) {
                    Uri fil_uri = Uri.parse(data.getStringExtra("ImageUri"));
                    String sourcePath = fil_uri.getPath();
                    File source = new File(sourcePath);
                    String targetPath = cachedImagePaths[2];
                    File target = new File(targetPath);
                    try {
                        cn.finalteam.a.b.a_2.a(source, target);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mainImage3.setImage(ImageSource.uri(cachedImagePaths[2]));
                }

            }else if (requestCode == 14) {
                // Slot four, code 14, IMG4.jpeg.
                if (resultCode == RESULT_OK) {
                    Uri fil_uri = Uri.parse(data.getStringExtra("ImageUri"));
                    String sourcePath = fil_uri.getPath();
                    File source = new File(sourcePath);
                    String targetPath = cachedImagePaths[3];
                    File target = new File(targetPath);
                    try {
                        cn.finalteam.a.b.a_2.a(source, target);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mainImage4.setImage(ImageSource.uri(cachedImagePaths[3]));
                }

            }else if (requestCode == 15) {
                // Slot five, code 15, IMG5.jpeg.
                if (resultCode == RESULT_OK) {
                    Uri fil_uri = Uri.parse(data.getStringExtra("ImageUri"));
                    String sourcePath = fil_uri.getPath();
                    File source = new File(sourcePath);
                    String targetPath = cachedImagePaths[4];
                    File target = new File(targetPath);
                    try {
                        cn.finalteam.a.b.a_2.a(source, target);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mainImage5.setImage(ImageSource.uri(cachedImagePaths[4]));
                }

            }else if (requestCode == 16) {
                // Slot six, code 16, IMG6.jpeg.
                if (resultCode == RESULT_OK) {
                    Uri fil_uri = Uri.parse(data.getStringExtra("ImageUri"));
                    String sourcePath = fil_uri.getPath();
                    File source = new File(sourcePath);
                    String targetPath = cachedImagePaths[5];
                    File target = new File(targetPath);
                    try {
                        cn.finalteam.a.b.a_2.a(source, target);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mainImage6.setImage(ImageSource.uri(cachedImagePaths[5]));
                }

            }
        }

    }

    /**
     * Asks before leaving. Save writes the collage much as saveCollage does, then turns the same
     * dialog into a success prompt offering to share; Exit finishes without saving.
     */
    @Override
    public void onBackPressed() {
        // The prompt appears only while saved is false.
        if (!saved) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {
                            // Handles are hidden before the capture so they do not show in the
                            // image.
                            for (int i = 0; i < stickerViews.size(); i++) {
                                StickerView view1 = stickerViews.get(i);
                                if (view1 != null) {
                                    view1.setControlItemsHidden(true);
                                }
                            }
                            for (int i = 0; i < textViews.size(); i++) {
                                TextStickerView view1 = textViews.get(i);
                                if (view1 != null) {
                                    view1.setControlItemsHidden(true);
                                }
                            }
                            Bitmap imageToSave = captureView(fullImageLayout);
                            Date d = new Date();
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

                            // Declared final so the share listener below can still read the path
                            // after this handler returns.
                            final String path = Environment.getExternalStorageDirectory()
                                    + "/PIPCollage/" + format.format(d) + ".jpeg";

                            FileOutputStream fout = null;
                            try {
                                new File(path).getParentFile().mkdirs();
                                fout = new FileOutputStream(path);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Image not saved: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                // On an open failure the dialog stays as it was, the message
                                // shows, and nothing is written.
                                return;
                            }
                            // Unlike saveCollage, a close failure here is only printed and the
                            // flow still goes on to scan and report the file.
                            imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                            try {
                                fout.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            File file = new File(path);
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(file);
                            intent.setData(uri);
                            sendBroadcast(intent);

                            Toast.makeText(getApplicationContext(),
                                    "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG)
                                    .show();

                            // The same dialog is reused: its texts and buttons are replaced and
                            // changeAlertType switches it to the success style, so no second
                            // dialog opens.
                            sDialog.setTitleText("Image Saved")
                                    .setContentText("Share Image?")
                                    .setConfirmText("Share")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog dialog) {
                                            // The dialog is closed before the share screen starts
                                            // and this editor finishes.
                                            sDialog.cancel();
                                            Intent in = new Intent(getApplicationContext(), ShareActivitySingle.class);
                                            in.putExtra("ImagePath", path);
                                            startActivity(in);
                                            finish();

                                        }
                                    })
                                    .setCancelText("Not now")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog dialog) {
                                            // Declining the share finishes the editor, then calls
                                            // showAdOnCount from the base activity.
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
                        public void onClick(SweetAlertDialog sDialog) {
                            // Exit leaves without saving; the photos stay in the temp files.
                            finish();
                            showAdOnCount();

                        }
                    })
                    .show();
        }

    }


    /**
     * Sets up the screen in a fixed order: window flags before the layout, then views and
     * listeners, then the copy task, request codes, picker configs and the per-slot tap and
     * long-press handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before setContentView, which is why both calls come
        // before the layout is set and before super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        // Position picks the arrangement; with no extra it defaults to 0, the first layout.
        setContentView(layoutIds[getIntent().getIntExtra("Position", 0)]);
        toolbar = (Toolbar) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Collage");

        // Ad setup from the base activity runs before the views are bound.
        initStartAppAds();
        showAdOnCount();
        loadBannerAd();
        // bindViews must come before setupClickListeners, which attaches listeners to the fields
        // it fills.
        bindViews();
        setupClickListeners();
        // The paths must be read before the task runs, since its background step reads this field.
        imagePaths = getIntent().getStringArrayExtra("Path");
        backgroundBlurLayer.setImageResource(AppImages.backgroundBlurDrawable);
        // The task is created after bindViews because its view arrays are filled when it is
        // constructed; creating it earlier would store null views.
        CopyImagesTask copyImages = new CopyImagesTask();
        copyImages.execute();

        // Pick codes are set after the task starts; they are only read when a slot or menu opens
        // the picker, which follows a user tap.
        pickCode1 = 1000;
        pickCode2 = 2000;
        pickCode3 = 3000;
        pickCode4 = 4000;
        pickCode5 = 5000;
        pickCode6 = 6000;

        // Shared result list for both gallery callbacks, empty at start.
        selectedPhotos = new ArrayList<>();
        selectedPhotos.clear();

        // No tab is open at start, so every Select card is hidden.
        cardSelectBackground.setVisibility(View.GONE);
        cardSelectOverlay.setVisibility(View.GONE);
        cardSelectSticker.setVisibility(View.GONE);
        cardSelectText.setVisibility(View.GONE);


        // Theme for the gallery picker, passed into every CoreConfig built before an open.
        themeConfig = new ThemeConfig.Builder()
                .a(getApplicationContext().getResources().getDrawable(id.selfieCamera.b613.photoFrame.free.terbaru.R.drawable.background_image))
                .b(getApplicationContext().getResources().getDrawable(id.selfieCamera.b613.photoFrame.free.terbaru.R.drawable.background_image))
                .a(id.selfieCamera.b613.photoFrame.free.terbaru.R.color.transpent)
                .d(id.selfieCamera.b613.photoFrame.free.terbaru.R.color.transpent)
                .b(id.selfieCamera.b613.photoFrame.free.terbaru.R.color.transpent)
                .a(id.selfieCamera.b613.photoFrame.free.terbaru.R.color.white)
                .g(id.selfieCamera.b613.photoFrame.free.terbaru.R.color.transpent)
                .c(Color.BLACK).build();

        // Image loader handed to every picker config.
        imageLoader = new GlideImageLoader();
        scrollListener = new ScrollPauseListener(false, true);
        // Pick settings shared by every picker open, both for slots and for the background.
        pickConfig = new FunctionConfig.Builder().d(true).a(true).b(true).c(true).h(true).f(false).e(false).g(false).build();

        // Four separate animations from the same resource, so each card's bounce and the text
        // card's end listener do not interfere with one another.
        animSticker = AnimationUtils.loadAnimation(getApplicationContext(), id.selfieCamera.b613.photoFrame.free.terbaru.R.anim.anim_jump);
        animHeader = AnimationUtils.loadAnimation(getApplicationContext(), id.selfieCamera.b613.photoFrame.free.terbaru.R.anim.anim_jump);
        animBackground = AnimationUtils.loadAnimation(getApplicationContext(), id.selfieCamera.b613.photoFrame.free.terbaru.R.anim.anim_jump);
        animOverlay = AnimationUtils.loadAnimation(getApplicationContext(), id.selfieCamera.b613.photoFrame.free.terbaru.R.anim.anim_jump);

        // Tapping an empty slot's placeholder opens the gallery with that slot's code;
        // pickCallback then fills the slot.
        selectImage1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                galleryFinalSession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(pickConfig).setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();
                GalleryFinal.init(galleryFinalSession);
                GalleryFinal.openGallerySingle(pickCode1, pickConfig, pickCallback);
            }
        });
        // Placeholder for slot two, pick code 2000; the four below follow with 3000 to 6000.
        selectImage2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                galleryFinalSession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(pickConfig).setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();
                GalleryFinal.init(galleryFinalSession);
                GalleryFinal.openGallerySingle(pickCode2, pickConfig, pickCallback);
            }
        });
        selectImage3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                galleryFinalSession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(pickConfig).setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();
                GalleryFinal.init(galleryFinalSession);
                GalleryFinal.openGallerySingle(pickCode3, pickConfig, pickCallback);
            }
        });
        selectImage4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                galleryFinalSession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(pickConfig).setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();
                GalleryFinal.init(galleryFinalSession);
                GalleryFinal.openGallerySingle(pickCode4, pickConfig, pickCallback);
            }
        });
        selectImage5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                galleryFinalSession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(pickConfig).setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();
                GalleryFinal.init(galleryFinalSession);
                GalleryFinal.openGallerySingle(pickCode5, pickConfig, pickCallback);
            }
        });
        selectImage6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                galleryFinalSession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(pickConfig).setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();
                GalleryFinal.init(galleryFinalSession);
                GalleryFinal.openGallerySingle(pickCode6, pickConfig, pickCallback);
            }
        });

        // a long press on a photo opens the edit dialog

        final GestureDetector gd0 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            // A long press on slot one opens its edit menu with position 0; gd1 to gd5 do the same
            // for positions 1 to 5.
            @Override
            public void onLongPress(MotionEvent e) {
                showEditMenu(0);
            }
        });

        final GestureDetector gd1 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                showEditMenu(1);
            }
        });
        final GestureDetector gd2 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                showEditMenu(2);
            }
        });

        final GestureDetector gd3 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                showEditMenu(3);
            }
        });

        final GestureDetector gd4 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                showEditMenu(4);
            }
        });
        final GestureDetector gd5 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                showEditMenu(5);
            }
        });

        // Every touch on the slot passes through its own detector, which is how the long press is
        // seen; the detector's return value becomes the listener's.
        mainImage1.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gd0.onTouchEvent(event);
            }
        });

        mainImage2.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gd1.onTouchEvent(event);
            }
        });

        mainImage3.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gd2.onTouchEvent(event);
            }
        });

        mainImage4.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gd3.onTouchEvent(event);
            }
        });

        mainImage5.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gd4.onTouchEvent(event);
            }
        });

        mainImage6.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gd5.onTouchEvent(event);
            }
        });



    }

    /**
     * Handles the background gallery pick. A failure shows the picker's message; a success applies
     * the first photo to the background layer only when the code is blurRequestCode.
     */
    private GalleryFinal.OnHanlderResultCallback blurCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderFailure(int i, String s) {
            Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onHanlderSuccess(int i, List<PhotoInfo> pathList) {
            // The shared list is replaced with this pick, and element 0 is the chosen photo since
            // the picker opens in single mode.
            selectedPhotos.clear();
            selectedPhotos.addAll(pathList);
            String selectedPhotoPath = selectedPhotos.get(0).getPhotoPath();
            if (i == blurRequestCode && pathList != null) {

                t.a(getApplicationContext())
                        .a(new File(selectedPhotoPath))
                        .a(p.NO_CACHE)
                        .a(blurImage);
                // blurChanged goes back to false, since the background now comes from a photo
                // rather than a picked color.
                blurChanged = false;
            }
        }
    };

    /**
     * Handles slot picks. The returned code picks the slot; the photo is decoded, written as JPEG
     * into that slot's temp file, and the slot switches from placeholder to image view.
     */
    private GalleryFinal.OnHanlderResultCallback pickCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderFailure(int i, String s) {
            Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onHanlderSuccess(int i, List<PhotoInfo> pathList) {

            selectedPhotos.clear();
            selectedPhotos.addAll(pathList);
            String selectedPhotoPath = selectedPhotos.get(0).getPhotoPath();
            if (i == pickCode1) {

                if (pathList != null) {
                    // Decoding gives null for a file that is not a readable image; that case shows
                    // a message and leaves the slot unchanged.
                    Bitmap imageToSave = BitmapFactory.decodeFile(selectedPhotoPath);
                    if (imageToSave == null) {
                        Toast.makeText(getApplicationContext(), "Cannot open " + selectedPhotoPath, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Builds the same folder as cachedImagePaths; mkdir makes only this last
                    // level, so the storage root must already exist.
                    String path = Environment
                            .getExternalStorageDirectory()
                            + File.separator
                            + ".pipcollagetemp";
                    File directory = new File(path);
                    if (!directory.exists()) {
                        directory.mkdir();
                    }
                    // Same path as cachedImagePaths[0], which the view reloads below.
                    File file = new File(path + File.separator + "IMG1.jpeg");
                    FileOutputStream fout = null;
                    try {
                        fout = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Re-encoding at JPEG quality 100 replaces this slot's earlier file in full.
                    imageToSave.compress(
                            Bitmap.CompressFormat.JPEG, 100, fout);
                    try {
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The placeholder hides and the view shows, which also undoes an earlier
                    // Delete on this slot.
                    selectImage1.setVisibility(View.GONE);
                    mainImage1.setVisibility(View.VISIBLE);
                    // recycle releases the view's current image before setImage loads the
                    // rewritten file.
                    mainImage1.recycle();
                    mainImage1.setImage(ImageSource.uri(cachedImagePaths[0]));
                }


            } else if (i == pickCode2) {

                // Slot two: the same steps, writing IMG2.jpeg and showing mainImage2.
                if (pathList != null) {
                    Bitmap imageToSave = BitmapFactory.decodeFile(selectedPhotoPath);
                    if (imageToSave == null) {
                        Toast.makeText(getApplicationContext(), "Cannot open " + selectedPhotoPath, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String path = Environment
                            .getExternalStorageDirectory()
                            + File.separator
                            + ".pipcollagetemp";
                    File directory = new File(path);
                    if (!directory.exists()) {
                        directory.mkdir();
                    }
                    File file = new File(path + File.separator + "IMG2.jpeg");
                    FileOutputStream fout = null;
                    try {
                        fout = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    imageToSave.compress(
                            Bitmap.CompressFormat.JPEG, 100, fout);
                    try {
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    selectImage2.setVisibility(View.GONE);
                    mainImage2.setVisibility(View.VISIBLE);
                    mainImage2.recycle();
                    mainImage2.setImage(ImageSource.uri(cachedImagePaths[1]));
                }


            }  else if (i == pickCode3) {

                // Slot three writes IMG3.jpeg and shows mainImage3.
                if (pathList != null) {
                    Bitmap imageToSave = BitmapFactory.decodeFile(selectedPhotoPath);
                    if (imageToSave == null) {
                        Toast.makeText(getApplicationContext(), "Cannot open " + selectedPhotoPath, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String path = Environment
                            .getExternalStorageDirectory()
                            + File.separator
                            + ".pipcollagetemp";
                    File directory = new File(path);
                    if (!directory.exists()) {
                        directory.mkdir();
                    }
                    File file = new File(path + File.separator + "IMG3.jpeg");
                    FileOutputStream fout = null;
                    try {
                        fout = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    imageToSave.compress(
                            Bitmap.CompressFormat.JPEG, 100, fout);
                    try {
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    selectImage3.setVisibility(View.GONE);
                    mainImage3.setVisibility(View.VISIBLE);
                    mainImage3.recycle();
                    mainImage3.setImage(ImageSource.uri(cachedImagePaths[2]));
                }


            } else if (i == pickCode4) {

                // Slot four writes IMG4.jpeg and shows mainImage4.
                if (pathList != null) {
                    Bitmap imageToSave = BitmapFactory.decodeFile(selectedPhotoPath);
                    if (imageToSave == null) {
                        Toast.makeText(getApplicationContext(), "Cannot open " + selectedPhotoPath, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String path = Environment
                            .getExternalStorageDirectory()
                            + File.separator
                            + ".pipcollagetemp";
                    File directory = new File(path);
                    if (!directory.exists()) {
                        directory.mkdir();
                    }
                    File file = new File(path + File.separator + "IMG4.jpeg");
                    FileOutputStream fout = null;
                    try {
                        fout = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    imageToSave.compress(
                            Bitmap.CompressFormat.JPEG, 100, fout);
                    try {
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    selectImage4.setVisibility(View.GONE);
                    mainImage4.setVisibility(View.VISIBLE);
                    mainImage4.recycle();
                    mainImage4.setImage(ImageSource.uri(cachedImagePaths[3]));
                }


            }else if (i == pickCode5) {

                // Slot five writes IMG5.jpeg and shows mainImage5.
                if (pathList != null) {
                    Bitmap imageToSave = BitmapFactory.decodeFile(selectedPhotoPath);
                    if (imageToSave == null) {
                        Toast.makeText(getApplicationContext(), "Cannot open " + selectedPhotoPath, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String path = Environment
                            .getExternalStorageDirectory()
                            + File.separator
                            + ".pipcollagetemp";
                    File directory = new File(path);
                    if (!directory.exists()) {
                        directory.mkdir();
                    }
                    File file = new File(path + File.separator + "IMG5.jpeg");
                    FileOutputStream fout = null;
                    try {
                        fout = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    imageToSave.compress(
                            Bitmap.CompressFormat.JPEG, 100, fout);
                    try {
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    selectImage5.setVisibility(View.GONE);
                    mainImage5.setVisibility(View.VISIBLE);
                    mainImage5.recycle();
                    mainImage5.setImage(ImageSource.uri(cachedImagePaths[4]));
                }


            } else if (i == pickCode6) {

                // Slot six writes IMG6.jpeg and shows mainImage6.
                if (pathList != null) {
                    Bitmap imageToSave = BitmapFactory.decodeFile(selectedPhotoPath);
                    if (imageToSave == null) {
                        Toast.makeText(getApplicationContext(), "Cannot open " + selectedPhotoPath, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String path = Environment
                            .getExternalStorageDirectory()
                            + File.separator
                            + ".pipcollagetemp";
                    File directory = new File(path);
                    if (!directory.exists()) {
                        directory.mkdir();
                    }
                    File file = new File(path + File.separator + "IMG6.jpeg");
                    FileOutputStream fout = null;
                    try {
                        fout = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    imageToSave.compress(
                            Bitmap.CompressFormat.JPEG, 100, fout);
                    try {
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    selectImage6.setVisibility(View.GONE);
                    mainImage6.setVisibility(View.VISIBLE);
                    mainImage6.recycle();
                    mainImage6.setImage(ImageSource.uri(cachedImagePaths[5]));
                }


            }
        }
    };

    /**
     * Inflates the save menu into the toolbar set as the action bar in onCreate.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(id.selfieCamera.b613.photoFrame.free.terbaru.R.menu.save, menu);
        return true;
    }

    /**
     * The save item runs saveCollage; every other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case id.selfieCamera.b613.photoFrame.free.terbaru.R.id.save:
                saveCollage();
                return false;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    // Copies the chosen photos into the temp folder, then shows them in their slots.
    public class CopyImagesTask extends AsyncTask<Void, Void, Void> {
        /**
         * Index i of both arrays is slot i, built at construction time from the fields as they
         * stand then.
         */
        SubsamplingScaleImageView[] imageViews = {mainImage1, mainImage2, mainImage3, mainImage4, mainImage5, mainImage6};
        ImageView[] selectOverlays = {selectImage1, selectImage2, selectImage3, selectImage4, selectImage5, selectImage6};

        /**
         * Runs off the main thread. For each incoming path i, the call below gets that file and
         * slot i's temp file; an IOException is printed and the loop goes on to the next slot.
         */
        protected Void copyImagesInBackground(Void... params) {

            // More than six paths would run past cachedImagePaths and throw.
            for (int i = 0; i < imagePaths.length; i++) {
                String sourcePath = imagePaths[i];
                File source = new File(sourcePath);
                String targetPath = cachedImagePaths[i];
                File target = new File(targetPath);
                try {
                    cn.finalteam.a.b.a_2.a(source, target);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Runs on the main thread after the copy. Slots with a path load their temp file and
         * become visible with the placeholder hidden; slots beyond the path count keep their
         * placeholder.
         */
        protected void showLoadedImages(Void result) {
            super.onPostExecute(result);
            for (int i = 0; i < selectOverlays.length; i++) {
                // With three paths, slots 0, 1 and 2 load, and slots 3 to 5 stay as placeholders
                // for the user to fill.
                if (i < imagePaths.length) {
                    imageViews[i].setImage(ImageSource.uri(cachedImagePaths[i]));
                    imageViews[i].setVisibility(View.VISIBLE);
                    selectOverlays[i].setVisibility(View.GONE);
                    // The listener goes only on the last filled slot. Its onImageLoaded() callback
                    // is what hides the gear overlay, so with three paths, slot index 2 ends the wait.
                    if (i == imagePaths.length - 1) {
                        imageViews[i].setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                            @Override
                            public void onReady() {

                            }

                            @Override
                            public void onImageLoaded() {
                                // A successful load stops both gear spins and hides the overlay,
                                // then calls showAdOnCount.
                                bigGear.clearAnimation();
                                smallGear.clearAnimation();
                                processLayout.setVisibility(View.GONE);
                                showAdOnCount();
                            }

                            @Override
                            public void onPreviewLoadError(Exception e) {

                            }

                            // A failed load still stops the gears and hides the overlay so the
                            // screen is not left behind it; no ad call is made here.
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

        /**
         * On the main thread before copying, shows the overlay and starts the two gears turning in
         * opposite directions.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            processLayout.setVisibility(View.VISIBLE);
            Animation clockwise = AnimationUtils.loadAnimation(getApplicationContext(), id.selfieCamera.b613.photoFrame.free.terbaru.R.anim.rotate_clockwise);
            Animation anticlockwise = AnimationUtils.loadAnimation(getApplicationContext(), id.selfieCamera.b613.photoFrame.free.terbaru.R.anim.rotate_anticlockwise);
            bigGear.startAnimation(clockwise);
            smallGear.startAnimation(anticlockwise);

        }

        /**
         * Delegates to the named background step, which AsyncTask runs off the main thread.
         */
        @Override
        protected Void doInBackground(Void... params) {
            return copyImagesInBackground(params);
        }

        /**
         * Delegates to showLoadedImages on the main thread.
         */
        @Override
        protected void onPostExecute(Void result) {
            showLoadedImages(result);


        }
    }

    /**
     * Leaving the screen resets the tab bar: all Unselect cards show, the option lists empty and
     * every grid hides, so no tab stays half open.
     */
    @Override
    protected void onPause() {
        cardUnselectBackground.setVisibility(View.VISIBLE);
        cardUnselectOverlay.setVisibility(View.VISIBLE);
        cardUnselectSticker.setVisibility(View.VISIBLE);
        cardUnselectText.setVisibility(View.VISIBLE);
        frameOptions.clear();
        frameItems.clear();
        textureItems.clear();
        textureOptions.clear();
        stickerOptions.clear();
        stickerItems.clear();
        itemGrid.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        categoryGrid.setVisibility(View.GONE);
        super.onPause();
    }

    /**
     * Repeats that reset and also hides every Select card. It runs after onActivityResult when the
     * filter or text screen returns, so any tab open before leaving is closed on return.
     */
    @Override
    protected void onResume() {
        cardUnselectBackground.setVisibility(View.VISIBLE);
        cardUnselectOverlay.setVisibility(View.VISIBLE);
        cardUnselectSticker.setVisibility(View.VISIBLE);
        cardUnselectText.setVisibility(View.VISIBLE);


        cardSelectBackground.setVisibility(View.GONE);
        cardSelectOverlay.setVisibility(View.GONE);
        cardSelectSticker.setVisibility(View.GONE);
        cardSelectText.setVisibility(View.GONE);

        frameOptions.clear();
        frameItems.clear();
        textureItems.clear();
        textureOptions.clear();
        stickerOptions.clear();
        stickerItems.clear();
        itemGrid.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        categoryGrid.setVisibility(View.GONE);
        super.onResume();
    }
}
