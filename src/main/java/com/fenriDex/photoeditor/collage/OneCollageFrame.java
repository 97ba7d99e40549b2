/*
 * Runs a one-photo collage editor. The Position extra picks one of eight layouts and whether it
 * has a blurred background layer. A background task targets the Path photo at the working file
 * tempImagePath, and display, background loading, filter edits and main-photo replacement all read
 * or rewrite that one file. Four tab cards share one category grid and one item grid; each load
 * method refills its own lists and re-registers both grids' click listeners, so the tab opened
 * last decides what a tap does. Results come back through two picker callbacks, the color-picker
 * methods and onActivityResult, and saving draws fullImageLayout into a JPEG.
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
 * Implements the color picker's callback interface: onColorSelected below receives the color
 * from the dialog that loadFrameCategories opens at category 1, and onDialogDismissed is the
 * other, empty callback.
 */
public class OneCollageFrame extends AdActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {
    /**
     * These four view references are bound by bindViews on every onCreate, and this instance's
     * callbacks and menus use them.
     */
    private ImageView
            blurImageView,
            selectImageView,
            overlayImageView,
            backButton;
    /**
     * Request code for pictures meant for blurImageView; blurImageCallback ignores any other code,
     * and main-photo picks use pickRequestCode, so the two callbacks never act on each other's
     * results.
     */
    private static int galleryRequestCode = 150;
    /**
     * The unselect layouts are the closed state of the four tabs and stay visible while their tab
     * is closed.
     */
    LinearLayout cardUnselect2, cardUnselect3, cardUnselect4;
    ImageView backgroundBlurLayer;
    /**
     * A select layout is shown only while its tab is open; at most one is visible at a time, and
     * the back button uses that to tell which tab is open.
     */
    LinearLayout cardSelect1, cardSelect2, cardSelect3, cardSelect4, cardUnselect1;
    /**
     * Each animation is its own instance of the same resource, so running one never restarts
     * another, and cardAnimation's listener belongs to it alone.
     */
    Animation backgroundAnimation, overlayAnimation, stickerAnimation, cardAnimation;
    //GalleryFinal
    String sourcePath;
    /**
     * Set to 1000 in onCreate; mainImageCallback acts only on results carrying this code.
     */
    Integer pickRequestCode;
    /**
     * Rebuilt from imageLoader, displayOptions and functionConfig before every picker request and
     * registered just before the request is made.
     */
    CoreConfig galleryConfig;
    ImageLoader imageLoader;
    ThemeConfig displayOptions;
    ScrollPauseListener pickerOptions;
    /**
     * Built once in onCreate and passed unchanged to every picker request, whether for the main
     * photo or for the background.
     */
    FunctionConfig functionConfig;
    /**
     * Displays tempImagePath; long presses on it open the option menus through the gesture
     * detector set up in onCreate.
     */
    SubsamplingScaleImageView mainImageView;
    /**
     * fullImageLayout is the view drawn into the saved JPEG, so whatever is inside it when saving
     * ends up in the file.
     */
    RelativeLayout fullImageLayout, backgroundLayout;
    /**
     * Image stickers go into stickerLayer and text stickers into textLayer, each added as a new
     * child view.
     */
    FrameLayout stickerLayer, textLayer;
    /**
     * Copied from blurBackgroundFlags for the chosen layout; it decides which long-press menu
     * appears and whether the working image is loaded into blurImageView after display.
     */
    Boolean blurEnabled;
    ImageView cardImageView, frameImageView, backgroundImageView, stickerImageView, overlayImageView2, overlayTextImageView;
    //CollageItems and OptionItems
    CollageItem frameItem, backgroundItem, stickerItem;
    /**
     * These scratch references are reassigned on every loop pass in the load methods, so each ends
     * up holding only the last item built.
     */
    OptionItem frameOption, backgroundOption, stickerOption;
    TextView selectedLabel;
    /**
     * Holds the latest picker result; both callbacks clear and refill it and take element 0 as the
     * chosen photo.
     */
    private List<PhotoInfo> galleryPhotos;
    //ToolBar
    Toolbar toolBar;
    //ProcessLayout
    RelativeLayout processLayout;
    ImageView bigGearView, smallGearView;
    /**
     * Indexed by the Position extra, 0 to 7; for example Position 2 inflates one_collage_frame3,
     * and any value outside 0 to 7 throws ArrayIndexOutOfBoundsException in onCreate.
     */
    public Integer[] frameLayouts = {R.layout.one_collage_frame1, R.layout.one_collage_frame2, R.layout.one_collage_frame3, R.layout.one_collage_frame4,
            R.layout.one_collage_frame5, R.layout.one_collage_frame6, R.layout.one_collage_frame7, R.layout.one_collage_frame8};
    /**
     * Holds the last color chosen in the color picker; blurColorChosen turns true with it and is
     * reset to false by a gallery pick for the background.
     */
    int blurColor = 0;
    /**
     * exitDisabled gates onBackPressed, which shows its dialog only while this is false.
     */
    Boolean blurColorChosen = false, exitDisabled = false;
    /**
     * Last values returned by the text editor under request code 1; they are overwritten on each
     * result.
     */
    String stickerText = null, stickerFont = null;
    /**
     * Zero means the text editor sent no color, in which case the new sticker keeps its default
     * color.
     */
    int stickerTextColor = 0;
    /**
     * Working copy of the main photo in the hidden .pipcollagetemp folder on external storage; the
     * load task, the main picker callback and filter results all target this one name, so each new
     * main photo replaces the last.
     */
    String tempImagePath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1.jpeg";
    /**
     * Separate id counters per sticker kind, so an image sticker and a text sticker can both have
     * id 1; ids are only ever compared within their own list.
     */
    int imageStickerCounter = 0, textStickerCounter = 0;

    //Whether each frame layout shows the blurred background
    Boolean blurBackgroundFlags[] = {true, true, false, false, true, false, false, true};

    /*Main Image Callbacks*/
    private GalleryFinal.OnHanlderResultCallback mainImageCallback = new GalleryFinal.OnHanlderResultCallback() {
        // On a picker error the message is shown as a short toast and nothing else changes.
        @Override
        public void onHanlderFailure(int reqeustCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }

        // Handles a main-photo pick: decodes the first picked file, re-encodes it as JPEG into
        // IMG1.jpeg under .pipcollagetemp, which is exactly tempImagePath, then swaps the
        // placeholder for mainImageView and points the view at that file.
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // The list is refilled before the request code is checked, so galleryPhotos always
            // holds the newest result.
            galleryPhotos.clear();
            galleryPhotos.addAll(resultList);
            String mainImagePath = galleryPhotos.get(0).getPhotoPath();
            if (reqeustCode == pickRequestCode && resultList != null) {
                // Decoding and re-encoding means the working file is always a JPEG, whatever
                // format the picked photo had.
                Bitmap bitmap = BitmapFactory.decodeFile(mainImagePath);
                if (bitmap == null) {
                    Toast.makeText(getApplicationContext(), "Cannot open " + mainImagePath, Toast.LENGTH_SHORT).show();
                    return;
                }
                String dirPath;
                File saveDir;
                dirPath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                saveDir = new File(dirPath);
                // mkdir creates only this one level, which is enough because the external storage
                // root already exists.
                if (!saveDir.exists()) {
                    saveDir.mkdir();
                }
                File file = new File(dirPath + File.separator + "IMG1.jpeg");
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Quality 100 gives the largest, least lossy JPEG; a large photo can take
                // noticeable time on the UI thread here.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The placeholder is hidden and the view shown before the new file is loaded, so
                // the view is on screen when its image arrives.
                selectImageView.setVisibility(View.GONE);
                mainImageView.setVisibility(View.VISIBLE);
                mainImageView.recycle();
                mainImageView.setImage(ImageSource.uri(tempImagePath));
            }
        }
    };

    /*Blur Background Callbacks*/
    private GalleryFinal.OnHanlderResultCallback blurImageCallback = new GalleryFinal.OnHanlderResultCallback() {
        // On a picker error for the background the message is shown as a short toast.
        @Override
        public void onHanlderFailure(int reqeustCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }

        // Handles a background pick: loads the first picked file into blurImageView through the
        // t.a chain with p.NO_CACHE, then clears blurColorChosen because a picture now replaces
        // any solid color.
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            galleryPhotos.clear();
            galleryPhotos.addAll(resultList);
            String blurImagePath = galleryPhotos.get(0).getPhotoPath();
            if (reqeustCode == galleryRequestCode && resultList != null) {
                t.a(getApplicationContext())
                        .a(new File(blurImagePath))
                        .a(p.NO_CACHE)
                        .a(blurImageView);
                blurColorChosen = false;
            }
        }
    };
    /**
     * These item and option lists back the adapters set on the grids; each load method clears and
     * refills its own pair.
     */
    private ArrayList<CollageItem> frameItems = new ArrayList<>();
    private ArrayList<OptionItem> frameOptions = new ArrayList<>();
    private ArrayList<CollageItem> backgroundItems = new ArrayList<>();
    private ArrayList<OptionItem> backgroundOptions = new ArrayList<>();
    private ArrayList<CollageItem> stickerItems = new ArrayList<>();
    private ArrayList<OptionItem> stickerOptions = new ArrayList<>();
    /**
     * Every sticker ever added is kept here so the selection logic and the save paths can hide all
     * their handles.
     */
    private ArrayList<StickerView> imageStickers = new ArrayList<>();
    private ArrayList<TextStickerView> textStickers = new ArrayList<>();
    /**
     * Shared by all tabs: categoryGrid lists a tab's categories, itemGrid lists the options of one
     * category, and normally only one of them is visible.
     */
    private TwoWayGridView categoryGrid, itemGrid;

    /**
     * Wires the tab cards and the back button. Opening a tab shows its categories and closes the
     * others; tapping the open tab closes everything. It must run after bindViews, since every
     * listener dereferences the bound fields.
     */
    private void setupClickListeners() {
        // Returns from the item grid to the category grid of whichever tab is open, found from the
        // visible select card; with no tab open it does nothing.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardSelect1.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    loadFrameCategories();
                } else if (cardSelect2.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    loadBackgroundCategories();
                } else if (cardSelect3.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    loadStickerCategories();
                }
            }
        });
        // Tapping the open frame tab closes it: its icon jumps, every unselect card shows, and
        // both grids and the back button hide.
        cardSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundImageView.startAnimation(overlayAnimation);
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
        // Tapping the open background tab closes it in the same way.
        cardSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayImageView2.startAnimation(backgroundAnimation);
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
        // Tapping the open sticker tab closes it in the same way.
        cardSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameImageView.startAnimation(stickerAnimation);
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
        // Opens the frame tab. Any previously open tab's icon also jumps, so both the closing and
        // the opening icons animate, then frame categories load and the other tabs close.
        cardUnselect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardSelect2.getVisibility() == View.VISIBLE) {
                    overlayImageView2.startAnimation(backgroundAnimation);
                }
                if (cardSelect3.getVisibility() == View.VISIBLE) {
                    frameImageView.startAnimation(stickerAnimation);
                }
                stickerImageView.startAnimation(overlayAnimation);
                cardUnselect1.setVisibility(View.GONE);
                cardSelect1.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.VISIBLE);
                // loadFrameCategories replaces categoryGrid's adapter and both grids' listeners,
                // so from here on taps act on frame lists.
                loadFrameCategories();
                cardUnselect2.setVisibility(View.VISIBLE);
                cardUnselect3.setVisibility(View.VISIBLE);
                cardUnselect4.setVisibility(View.VISIBLE);
                cardSelect2.setVisibility(View.GONE);
                cardSelect3.setVisibility(View.GONE);
                cardSelect4.setVisibility(View.GONE);
            }
        });
        // Opens the background tab: it animates the previously open tab's icon if any, loads
        // background categories and closes the other tabs.
        cardUnselect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayImageView2.startAnimation(backgroundAnimation);
                if (cardSelect1.getVisibility() == View.VISIBLE) {
                    backgroundImageView.startAnimation(overlayAnimation);
                }
                if (cardSelect3.getVisibility() == View.VISIBLE) {
                    frameImageView.startAnimation(stickerAnimation);
                }
                overlayTextImageView.startAnimation(backgroundAnimation);
                cardUnselect2.setVisibility(View.GONE);
                cardSelect2.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.VISIBLE);
                loadBackgroundCategories();
                cardUnselect1.setVisibility(View.VISIBLE);
                cardUnselect3.setVisibility(View.VISIBLE);
                cardUnselect4.setVisibility(View.VISIBLE);
                cardSelect1.setVisibility(View.GONE);
                cardSelect3.setVisibility(View.GONE);
                cardSelect4.setVisibility(View.GONE);
            }
        });
        // Opens the sticker tab: it animates the previously open tab's icon if any, loads sticker
        // categories and closes the other tabs.
        cardUnselect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardImageView.startAnimation(stickerAnimation);
                if (cardSelect1.getVisibility() == View.VISIBLE) {
                    backgroundImageView.startAnimation(overlayAnimation);
                }
                if (cardSelect2.getVisibility() == View.VISIBLE) {
                    overlayImageView2.startAnimation(backgroundAnimation);
                }
                cardUnselect3.setVisibility(View.GONE);
                cardSelect3.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.VISIBLE);
                loadStickerCategories();
                cardUnselect1.setVisibility(View.VISIBLE);
                cardUnselect2.setVisibility(View.VISIBLE);
                cardUnselect4.setVisibility(View.VISIBLE);
                cardSelect1.setVisibility(View.GONE);
                cardSelect2.setVisibility(View.GONE);
                cardSelect4.setVisibility(View.GONE);
            }
        });
        // The text tab does its work in onAnimationEnd, so the text editor opens only after the
        // card's jump animation has finished.
        cardUnselect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardUnselect4.startAnimation(cardAnimation);
                // The listener is attached right after the animation starts, which still works
                // because it only matters at the end; each tap replaces it, since an Animation
                // keeps a single listener.
                cardAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Drops back from the item grid to the category grid only when both grids
                        // report VISIBLE.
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
                        // The editor's result comes back to onActivityResult under request code 1,
                        // where it becomes a text sticker.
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
     * Resolves ids against whatever layout setContentView inflated; every frameLayouts entry must
     * contain these ids, because findViewById returns null for a missing id and the field is then
     * null.
     */
    private void bindViews() {
        mainImageView = (SubsamplingScaleImageView) findViewById(R.id.img_main);
        blurImageView = (ImageView) findViewById(R.id.img_blur);
        selectImageView = (ImageView) findViewById(R.id.img_main_select);
        overlayImageView = (ImageView) findViewById(R.id.Overlay);
        categoryGrid = (TwoWayGridView) findViewById(R.id.gridviewForBOSTCatagory);
        itemGrid = (TwoWayGridView) findViewById(R.id.gridviewForBOSTItem);
        fullImageLayout = (RelativeLayout) findViewById(R.id.rlout_full_img);
        backButton = (ImageView) findViewById(R.id.back);
        cardSelect1 = (LinearLayout) findViewById(R.id.card_view_select1);
        cardSelect2 = (LinearLayout) findViewById(R.id.card_view_select2);
        cardSelect3 = (LinearLayout) findViewById(R.id.card_view_select3);
        cardSelect4 = (LinearLayout) findViewById(R.id.card_view_select4);
        cardUnselect1 = (LinearLayout) findViewById(R.id.card_view_unselect1);
        cardUnselect2 = (LinearLayout) findViewById(R.id.card_view_unselect2);
        cardUnselect3 = (LinearLayout) findViewById(R.id.card_view_unselect3);
        cardUnselect4 = (LinearLayout) findViewById(R.id.card_view_unselect4);
        backgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        backgroundLayout = (RelativeLayout) findViewById(R.id.rlout_background);
        textLayer = (FrameLayout) findViewById(R.id.TextLayout);
        stickerLayer = (FrameLayout) findViewById(R.id.StickerLayout);
        processLayout = (RelativeLayout) findViewById(R.id.processLout);
        bigGearView = (ImageView) findViewById(R.id.bigGear);
        smallGearView = (ImageView) findViewById(R.id.smallGear);
        frameImageView = (ImageView) findViewById(R.id.ImageWithoutTextSticker);
        cardImageView = (ImageView) findViewById(R.id.ImageWithTextSticker);
        backgroundImageView = (ImageView) findViewById(R.id.ImageWithoutTextBackground);
        stickerImageView = (ImageView) findViewById(R.id.ImageWithTextBackground);
        overlayImageView2 = (ImageView) findViewById(R.id.ImageWithoutTextOverlay);
        overlayTextImageView = (ImageView) findViewById(R.id.ImageWithTextOverlay);
    }

    /**
     * Saves the collage: hides all sticker handles, draws fullImageLayout to a bitmap, writes it
     * as a JPEG under PIPCollage on external storage, announces it to the media scanner, then
     * opens the share screen and finishes.
     */
    private void saveCollage() {
        // Handles are hidden before capturing because captureView draws whatever is on screen,
        // including selection controls.
        int imageStickerCount = imageStickers.size();
        for (int i = 0; i < imageStickerCount; i++) {
            StickerView stickerView = imageStickers.get(i);
            if (stickerView != null) {
                stickerView.setControlItemsHidden(true);
            }
        }
        int textStickerCount = textStickers.size();
        for (int i = 0; i < textStickerCount; i++) {
            TextStickerView textStickerView = textStickers.get(i);
            if (textStickerView != null) {
                textStickerView.setControlItemsHidden(true);
            }
        }
        try {
            // This runs on the UI thread right after the handles are hidden, and it relies on
            // fullImageLayout already being laid out.
            Bitmap bitmap = captureView(fullImageLayout);
            Date date = new Date();
            // The name has one-second resolution, so two saves within the same second target the
            // same file name.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String dateString = df.format(date);
            FileOutputStream out = null;
            String filePath = Environment.getExternalStorageDirectory() + "/PIPCollage/" + dateString + ".jpeg";
            new File(filePath).getParentFile().mkdirs();
            out = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            File file = new File(filePath);
            // The media scan broadcast lets gallery apps index the new file without waiting for a
            // full rescan.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            sendBroadcast(intent);
            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            // The share screen receives the absolute path under the ImagePath extra, and this
            // activity finishes so back does not return to the editor.
            Intent newIntent = new Intent(getApplicationContext(), ShareActivitySingle.class);
            newIntent.putExtra("ImagePath", filePath);
            startActivity(newIntent);
            finish();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved: " + e.getMessage(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The color picker's other callback does nothing here; only a picked color changes state.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * Clears any drawable so the solid color behind it shows, and records the color; for example
     * Color.BLACK stores 0xFF000000, which is -16777216.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        blurImageView.setImageDrawable(null);
        blurImageView.setBackgroundColor(color);
        blurColor = color;
        blurColorChosen = true;
    }

    /**
     * Long-press menu for layouts with blurEnabled; `which` follows the list order, so 0 is Edit
     * and 4 is Rotate.
     */
    public void showMainImageMenu(int position) {
        List<String> menuItems = new ArrayList<String>();
        menuItems.add("Edit");
        menuItems.add("Change");
        menuItems.add("Set as blur background");
        menuItems.add("Delete");
        menuItems.add("Rotate");
        CharSequence[] options = menuItems.toArray(new String[menuItems.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Option");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0: {
                        // Sends tempImagePath to FilterActivity under "image" with request 11;
                        // onActivityResult later writes the result over the same path and reloads
                        // the view.
                        Intent filterIntent2 = new Intent(getApplicationContext(), FilterActivity.class);
                        filterIntent2.putExtra("image", tempImagePath);
                        Log.e("Path ONE", "" + tempImagePath);
                        startActivityForResult(filterIntent2, 11);
                        break;
                    }
                    case 1:
                        // Builds and registers a fresh config, then requests with pickRequestCode,
                        // so the pick is handled by mainImageCallback.
                        galleryConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, displayOptions)
                                .setFunctionConfig(functionConfig)
                                .setPauseOnScrollListener(new ScrollPauseListener(false, true))
                                .build();
                        GalleryFinal.init(galleryConfig);
                        GalleryFinal.openGallerySingle(pickRequestCode, functionConfig, mainImageCallback);
                        break;
                    case 2:
                        // Clears the old drawable, then loads the working file into blurImageView
                        // through the t.a chain with jp.a.a.a.a_2 (context, 5, 5) and p.NO_CACHE.
                        blurImageView.setImageDrawable(null);
                        t.a(getApplicationContext())
                                .a(new File(tempImagePath))
                                .a(new jp.a.a.a.a_2(getApplicationContext(), 5, 5))
                                .a(p.NO_CACHE)
                                .a(blurImageView);
                        break;
                    case 3:
                        // Delete only swaps the view for the placeholder; the working file stays
                        // in place until a new pick or load overwrites it.
                        mainImageView.setVisibility(View.GONE);
                        selectImageView.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        // Rotation steps 0, 90, 180, 270 and back to 0; for example 270 + 90 =
                        // 360, and 360 % 360 = 0.
                        mainImageView.setOrientation((mainImageView.getOrientation() + 90) % 360);
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Long-press menu for layouts without a blurred background; it acts on mainImageView and
     * tempImagePath like showMainImageMenu but has no background item, so Delete is index 2 and
     * Rotate is 3.
     */
    public void showStickerMenu(int position) {
        List<String> menuItems = new ArrayList<String>();
        menuItems.add("Edit");
        menuItems.add("Change");
        menuItems.add("Delete");
        menuItems.add("Rotate");
        CharSequence[] options = menuItems.toArray(new String[menuItems.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Option");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0: {
                        Intent filterIntent2 = new Intent(getApplicationContext(), FilterActivity.class);
                        filterIntent2.putExtra("image", tempImagePath);
                        Log.e("Path ONE", "" + tempImagePath);
                        startActivityForResult(filterIntent2, 11);
                        break;
                    }
                    case 1:
                        galleryConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, displayOptions)
                                .setFunctionConfig(functionConfig)
                                .setPauseOnScrollListener(new ScrollPauseListener(false, true))
                                .build();
                        GalleryFinal.init(galleryConfig);
                        GalleryFinal.openGallerySingle(pickRequestCode, functionConfig, mainImageCallback);
                        break;
                    case 2:
                        mainImageView.setVisibility(View.GONE);
                        selectImageView.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        mainImageView.setOrientation((mainImageView.getOrientation() + 90) % 360);
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * Starts the text editor with request code 1, the code onActivityResult turns into a new text
     * sticker.
     */
    public void openTextEditor() {
        Intent intent = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Only RESULT_OK results are handled, dispatched by request code: 1 for text, 10 for a
     * background URI, 11 for a filtered main photo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (resultCode == RESULT_OK) {
                    // The Color extra defaults to 0 and Font may be null; both cases leave the
                    // sticker's defaults in place below.
                    stickerText = data.getStringExtra("Text");
                    stickerTextColor = data.getIntExtra("Color", 0);
                    stickerFont = data.getStringExtra("Font");
                    final TextStickerView textSticker = new TextStickerView(getApplicationContext());
                    // The counter is incremented before setId, so the first text sticker gets id
                    // 1, the next 2, and so on.
                    textStickerCounter++;
                    textSticker.setId(textStickerCounter);
                    textSticker.setText(stickerText);
                    // Because 0 means no color, a returned color of exactly 0, fully transparent,
                    // also leaves the default color.
                    if (stickerTextColor != 0) {
                        textSticker.setTextColor(stickerTextColor);
                    }
                    if (stickerFont != null) {
                        textSticker.setTextFamily(stickerFont);
                    }
                    textStickers.add(textSticker);
                    // A new sticker starts with its handles hidden, matching the state saveCollage
                    // needs.
                    textSticker.setControlItemsHidden(true);
                    textSticker.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (textSticker.isControlItemsVisible()) {
                                textSticker.setControlItemsHidden(true);
                            } else {
                                // Matches the tapped view by id within textStickers, shows handles
                                // on it and raises it, hides them on every other text sticker and
                                // on all image stickers, so at most one sticker shows handles.
                                for (int i = 0; i < textStickers.size(); i++) {
                                    if (textStickers.get(i).getId() == v.getId()) {
                                        textStickers.get(i).setControlItemsHidden(false);
                                        textStickers.get(i).bringToFront();
                                    } else {
                                        textStickers.get(i).setControlItemsHidden(true);
                                    }
                                }
                                for (int i = 0; i < imageStickers.size(); i++) {
                                    StickerView stickerView = imageStickers.get(i);
                                    if (stickerView != null) {
                                        stickerView.setControlItemsHidden(true);
                                    }
                                }
                            }
                        }
                    });
                    // After adding the sticker, every tab is shown closed and the option lists are
                    // cleared, leaving the bottom bar as it is after onResume.
                    textLayer.addView(textSticker);
                    cardUnselect1.setVisibility(View.VISIBLE);
                    cardUnselect2.setVisibility(View.VISIBLE);
                    cardUnselect3.setVisibility(View.VISIBLE);
                    cardUnselect4.setVisibility(View.VISIBLE);
                    frameOptions.clear();
                    frameItems.clear();
                    stickerOptions.clear();
                    backgroundItems.clear();
                    stickerItems.clear();
                    backgroundOptions.clear();
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.GONE);
                }
            } else if (requestCode == 10) {
                if (resultCode == RESULT_OK) {
                    // Request 10 carries an ImageUri string that is shown directly in
                    // blurImageView after the old drawable is cleared.
                    Uri imageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    blurImageView.setImageDrawable(null);
                    blurImageView.setImageURI(imageUri);
                }
            } else if (requestCode == 11) {
                if (resultCode == RESULT_OK) {
                    // Request 11 carries the filtered file as an ImageUri; its path and
                    // tempImagePath are passed as files to cn.finalteam.a.b.a_2.a.
                    Uri newUri = Uri.parse(data.getStringExtra("ImageUri"));
                    String newPath = newUri.getPath();
                    File newFile = new File(newPath);
                    File actualFile = new File(tempImagePath);
                    try {
                        cn.finalteam.a.b.a_2.a(newFile, actualFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The view is reloaded from tempImagePath even when that call threw, since the
                    // IOException is only printed.
                    mainImageView.setImage(ImageSource.uri(tempImagePath));
                }
            }
        }
    }

    /**
     * Back never finishes directly; it opens a warning dialog whose Save and Exit choices decide
     * what happens.
     */
    @Override
    public void onBackPressed() {
        if (!exitDisabled) {
            // The listener chained after the "Save" label saves and then reuses this dialog to
            // offer sharing; the one after "Exit" finishes the activity.
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sweetAlertDialog1) {

                            // Hides all sticker handles first, for the same reason as saveCollage.
                            for (int i = 0; i < imageStickers.size(); i++) {
                                StickerView stickerView = imageStickers.get(i);
                                if (stickerView != null) {
                                    stickerView.setControlItemsHidden(true);
                                }
                            }

                            for (int i = 0; i < textStickers.size(); i++) {
                                TextStickerView textStickerView = textStickers.get(i);
                                if (textStickerView != null) {
                                    textStickerView.setControlItemsHidden(true);
                                }
                            }

                            // Same capture and write as saveCollage, but each IO step is caught on
                            // its own; a file that cannot be opened ends the save with a message.
                            Bitmap bitmap = captureView(fullImageLayout);

                            Date date = new Date();
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                            String dateString = df.format(date);
                            FileOutputStream out = null;
                            final String filename = Environment.getExternalStorageDirectory() + "/PIPCollage/" + dateString + ".jpeg";
                            try {
                                new File(filename).getParentFile().mkdirs();
                                out = new FileOutputStream(filename);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Image not saved: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                return;
                            }
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            final File file = new File(filename);
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(file);
                            intent.setData(uri);
                            sendBroadcast(intent);
                            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
                            // The same dialog object is updated in place into the share prompt
                            // instead of a new dialog being opened.
                            sweetAlertDialog1.setTitleText("Image Saved")
                                    .setContentText("Share Image?")
                                    .setConfirmText("Share")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog confirmDialog1) {
                                            // Share cancels the prompt, opens the share screen
                                            // with the saved path and finishes this activity.
                                            sweetAlertDialog1.cancel();
                                            Intent intent = new Intent(getApplicationContext(), ShareActivitySingle.class);
                                            intent.putExtra("ImagePath", filename);
                                            startActivity(intent);
                                            finish();
                                        }
                                    })
                                    .setCancelText("Not now")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog confirmDialog1) {
                                            // Not now finishes and then calls showAdOnCount, as
                                            // the Exit choice does.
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
                        public void onClick(SweetAlertDialog confirmDialog1) {
                            finish();
                            showAdOnCount();
                        }
                    })
                    .show();
        }
    }

    /**
     * Order matters: window features first, then content, then view binding, listeners, ads, and
     * finally the image load task, which needs bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, since Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The Position extra defaults to 0 and is read again below with the same default, so
        // layout and blur flag always use the same index.
        setContentView(frameLayouts[getIntent().getIntExtra("Position", 0)]);
        blurEnabled = blurBackgroundFlags[getIntent().getIntExtra("Position", 0)];
        toolBar = (Toolbar) findViewById(R.id.tool_bar);
        toolBar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolBar);
        getSupportActionBar().setTitle("Photo Collage");
        // bindViews must follow setContentView, and setupClickListeners must follow bindViews,
        // because the listeners use the bound fields.
        bindViews();
        setupClickListeners();
        initStartAppAds();
        showAdOnCount();
        loadBannerAd();
        // sourcePath is read by LoadImageTask, which is started a few lines below.
        sourcePath = getIntent().getStringExtra("Path");
        pickRequestCode = 1000;
        backgroundBlurLayer.setImageResource(AppImages.backgroundBlurDrawable);
        // Layouts whose flag is false lose the whole background layout; for example Position 2
        // maps to false.
        if (!blurBackgroundFlags[getIntent().getIntExtra("Position", 0)]) {
            backgroundLayout.setVisibility(View.GONE);
        }
        // Started after bindViews because onPreExecute uses processLayout and the gear views.
        LoadImageTask loadImageTask = new LoadImageTask();
        loadImageTask.execute();
        cardSelect1.setVisibility(View.GONE);
        cardSelect2.setVisibility(View.GONE);
        cardSelect3.setVisibility(View.GONE);
        cardSelect4.setVisibility(View.GONE);
        // Created before any picker callback can run, since both callbacks clear and refill it.
        galleryPhotos = new ArrayList<>();
        galleryPhotos.clear();
        displayOptions = new ThemeConfig.Builder()
                .a(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .b(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .a(R.color.transpent)
                .d(R.color.transpent)
                .b(R.color.transpent)
                .a(R.color.white)
                .g(R.color.transpent)
                .c(Color.BLACK)
                .build();
        //Initialize
        imageLoader = new GlideImageLoader();
        pickerOptions = new ScrollPauseListener(false, true);
        //Initialize config builders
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

        // Four separate instances of anim_jump, so each icon's animation and cardAnimation's
        // listener stay independent.
        stickerAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        cardAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        overlayAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        backgroundAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        // Tapping the placeholder opens the main-photo picker, the same request the Change menu
        // items make.
        selectImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                galleryConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, displayOptions)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new ScrollPauseListener(false, true))
                        .build();
                GalleryFinal.init(galleryConfig);
                GalleryFinal.openGallerySingle(pickRequestCode, functionConfig, mainImageCallback);
            }
        });
        // A long press opens showMainImageMenu when the layout has a blurred background and
        // showStickerMenu otherwise.
        final GestureDetector mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (blurEnabled) {
                    showMainImageMenu(0);
                } else {
                    showStickerMenu(0);
                }
            }
        });
        // The detector's result is returned; when it is false, Android still runs the view's own
        // touch handling, so pan and zoom keep working.
        mainImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mGestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Fills categoryGrid with frame categories, each with its index as a string id, and
     * rebinds both grid listeners to the frame lists.
     */
    private void loadFrameCategories() {
        frameItems.clear();
        frameOptions.clear();
        for (int i = 0; i < AppImages.backgroundCategories.length; i++) {
            frameItem = new CollageItem();
            frameItem.setImage(AppImages.backgroundCategories[i]);
            frameItem.setEnabled(true);
            frameItem.setId("" + i);
            frameItems.add(frameItem);
        }
        categoryGrid.setAdapter(new CategoryAdapter(getApplicationContext(), frameItems));
        categoryGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                selectedLabel = (TextView) view.findViewById(R.id.IDText);
                frameOptions.clear();
                // Category 0 picks a background picture, 1 opens the color picker, and 2 and 3
                // list the first and second option sets.
                if (position == 0) {
                    //Gallery Selected
                    galleryConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, displayOptions)
                            .setFunctionConfig(functionConfig)
                            .setPauseOnScrollListener(new ScrollPauseListener(false, true))
                            .build();
                    GalleryFinal.init(galleryConfig);
                    // Uses galleryRequestCode, so the result goes to blurImageCallback rather than
                    // replacing the main photo.
                    GalleryFinal.openGallerySingle(galleryRequestCode, functionConfig, blurImageCallback);
                } else if (position == 1) {
                    //Solid Color
                    ColorPickerDialogFragment colorPickerDialog1 = ColorPickerDialogFragment.newInstance(0, null, null, Color.BLACK, true);
                    colorPickerDialog1.setStyle(DialogFragment.STYLE_NORMAL, android.support.design.R.style.Theme_AppCompat_Light_Dialog);
                    // The picked color arrives in onColorSelected on this activity.
                    colorPickerDialog1.show(getFragmentManager(), "d");
                } else if (position == 2) {
                    // Thumbs and images are read in parallel by index, so each images array must be
                    // at least as long as its thumbs array.
                    for (int i = 0; i < AppImages.backgroundThumbs1.length; i++) {
                        frameOption = new OptionItem();
                        frameOption.setCategory("0");
                        frameOption.setEnabled(true);
                        frameOption.setThumbnail(AppImages.backgroundThumbs1[i]);
                        frameOption.setImage(AppImages.backgroundImages1[i]);
                        frameOptions.add(frameOption);
                    }
                    // Swaps the category grid for the item grid and shows the back button, which
                    // returns through the listener in setupClickListeners.
                    categoryGrid.setVisibility(View.GONE);
                    itemGrid.setAdapter(new OptionAdapter(getApplicationContext(), frameOptions));
                    itemGrid.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.VISIBLE);
                } else if (position == 3) {
                    // Same listing as category 2, using the second thumbs and images under category
                    // "1".
                    for (int i = 0; i < AppImages.backgroundThumbs2.length; i++) {
                        frameOption = new OptionItem();
                        frameOption.setCategory("1");
                        frameOption.setEnabled(true);
                        frameOption.setThumbnail(AppImages.backgroundThumbs2[i]);
                        frameOption.setImage(AppImages.backgroundImages2[i]);
                        frameOptions.add(frameOption);
                        categoryGrid.setVisibility(View.GONE);
                        itemGrid.setAdapter(new OptionAdapter(getApplicationContext(), frameOptions));
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // The position indexes frameOptions, the list handed to the adapter; only selectable
        // options replace blurImageView's image.
        itemGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                if (frameOptions.get(position).isEnabled()) {
                    blurImageView.setImageDrawable(null);
                    blurImageView.setImageResource(frameOptions.get(position).getImage());
                }
            }
        });
    }

    /**
     * Fills categoryGrid with background categories and rebinds both grid listeners to the
     * background lists.
     */
    private void loadBackgroundCategories() {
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
                selectedLabel = (TextView) view.findViewById(R.id.IDText);
                backgroundOptions.clear();
                if (position == 0) {
                    // Category 0 clears the overlay by setting R.drawable.none instead of listing
                    // options.
                    overlayImageView.setImageResource(R.drawable.none);
                } else if (position == 1) {
                    // The first overlay set is listed under category "0", with thumbs and images
                    // read in parallel by index.
                    for (int i = 0; i < AppImages.overlayThumbs1.length; i++) {
                        backgroundOption = new OptionItem();
                        backgroundOption.setCategory("0");
                        backgroundOption.setEnabled(true);
                        backgroundOption.setThumbnail(AppImages.overlayThumbs1[i]);
                        backgroundOption.setImage(AppImages.overlayImages1[i]);
                        backgroundOptions.add(backgroundOption);
                        categoryGrid.setVisibility(View.GONE);
                        itemGrid.setAdapter(new OptionAdapter(getApplicationContext(), backgroundOptions));
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                    }
                } else if (position == 2) {
                    for (int i = 0; i < AppImages.overlayThumbs2.length; i++) {
                        backgroundOption = new OptionItem();
                        backgroundOption.setCategory("1");
                        backgroundOption.setEnabled(true);
                        backgroundOption.setThumbnail(AppImages.overlayThumbs2[i]);
                        backgroundOption.setImage(AppImages.overlayImages2[i]);
                        backgroundOptions.add(backgroundOption);
                        categoryGrid.setVisibility(View.GONE);
                        itemGrid.setAdapter(new OptionAdapter(getApplicationContext(), backgroundOptions));
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // A selectable option's icon becomes the overlay image; non-selectable options do nothing.
        itemGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                if (backgroundOptions.get(position).isEnabled()) {
                    overlayImageView.setImageResource(backgroundOptions.get(position).getImage());
                }
            }
        });
    }

    /**
     * Fills categoryGrid with sticker categories and rebinds both grid listeners so each item tap
     * adds a new image sticker.
     */
    private void loadStickerCategories() {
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
                selectedLabel = (TextView) view.findViewById(R.id.IDText);
                stickerOptions.clear();
                // Categories 0 and 1 list the first or second sticker set; thumbs and images arrays
                // are read in parallel by index.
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
                // The item grid opens for any category tap, so a category other than 0 or 1 shows
                // an empty grid.
                categoryGrid.setVisibility(View.GONE);
                itemGrid.setAdapter(new OptionAdapter(getApplicationContext(), stickerOptions));
                itemGrid.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
            }
        });
        // Each tap adds a new StickerView to stickerLayer; earlier stickers stay in place.
        itemGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // The counter advances before the selectable check, so ids can skip, for example 1
                // then 3 when a non-selectable item was tapped in between.
                imageStickerCounter++;
                if (stickerOptions.get(position).isEnabled()) {
                    final StickerView stickerView1 = new StickerView(getApplicationContext());
                    stickerView1.setId(imageStickerCounter);
                    stickerView1.setControlItemsHidden(true);
                    stickerView1.setImageResource(stickerOptions.get(position).getImage());
                    // Same selection rule as text stickers: the tapped sticker shows handles and
                    // comes to the front, and all others hide theirs.
                    stickerView1.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (stickerView1.isControlItemsVisible()) {
                                stickerView1.setControlItemsHidden(true);
                            } else {
                                for (int i = 0; i < imageStickers.size(); i++) {
                                    if (imageStickers.get(i).getId() == v.getId()) {
                                        imageStickers.get(i).setControlItemsHidden(false);
                                        imageStickers.get(i).bringToFront();
                                    } else {
                                        imageStickers.get(i).setControlItemsHidden(true);
                                    }
                                }
                                for (int i = 0; i < textStickers.size(); i++) {
                                    TextStickerView textStickerView = textStickers.get(i);
                                    if (textStickerView != null) {
                                        textStickerView.setControlItemsHidden(true);
                                    }
                                }
                            }
                        }
                    });
                    imageStickers.add(stickerView1);
                    stickerLayer.addView(stickerView1);
                }
            }
        });
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its size, 4 bytes per pixel, so a 1080 by 1080
     * view needs 4,665,600 bytes; a zero width or height makes createBitmap throw, so the view
     * must already be laid out.
     */
    public Bitmap captureView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // Wrapping in a BitmapDrawable and calling getBitmap returns the same bitmap that was
        // drawn.
        return new BitmapDrawable(getResources(), b).getBitmap();
    }

    /**
     * Inflates R.menu.save into the toolbar set as the action bar in onCreate.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    /**
     * The save item calls saveCollage and returns false; every other item falls through to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.save:
                saveCollage();
                return false;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Leaves the bottom bar with all tabs closed and the option lists empty before pausing.
     */
    @Override
    protected void onPause() {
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
        stickerOptions.clear();
        stickerItems.clear();
        itemGrid.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        categoryGrid.setVisibility(View.GONE);
        super.onPause();
    }

    /**
     * Resets the bottom bar the same way on every resume, so returning from the editor, filter or
     * picker screens always shows all tabs closed.
     */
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
        stickerOptions.clear();
        stickerItems.clear();
        itemGrid.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        categoryGrid.setVisibility(View.GONE);
        super.onResume();
    }

    /**
     * Prepares the working image off the UI thread while a gear animation plays; the progress
     * layout stays up until the image view's onImageLoaded() callback hides it.
     */
    public class LoadImageTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the progress layout and gears show
            // before any file work starts.
            processLayout.setVisibility(View.VISIBLE);
            Animation clock_rotation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation anticlock_rotation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGearView.startAnimation(clock_rotation);
            smallGearView.startAnimation(anticlock_rotation);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The Path extra must be present, since new File(null) throws NullPointerException.
            File sourceFile = new File(sourcePath);
            File destFile = new File(tempImagePath);
            try {
                // Passes the source file and the working file to cn.finalteam.a.b.a_2.a; an
                // IOException is printed and onPostExecute still loads tempImagePath.
                cn.finalteam.a.b.a_2.a(sourceFile, destFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread after doInBackground returns, so touching views here is
            // allowed.
            mainImageView.setImage(ImageSource.uri(tempImagePath));
            mainImageView.setVisibility(View.VISIBLE);
            selectImageView.setVisibility(View.GONE);

            // Of the listener's callbacks only onImageLoaded() and onImageLoadError(Exception) do work;

            // the others are empty.
            mainImageView.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                @Override
                public void onReady() {

                }

                @Override
                public void onPreviewLoadError(Exception e) {

                }

                @Override
                public void onImageLoaded() {
                    // Only layouts with blurEnabled load the working file into blurImageView,
                    // using the same chain as the Set as blur background menu item.
                    if (blurEnabled) {
                        t.a(getApplicationContext())
                                .a(new File(tempImagePath))
                                .a(new jp.a.a.a.a_2(getApplicationContext(), 5, 5))
                                .a(p.NO_CACHE)
                                .a(blurImageView);
                    }
                    // Here, and in onImageLoadError(Exception) when the file does not load, the gears
                    // stop and the progress layout hides.
                    bigGearView.clearAnimation();
                    smallGearView.clearAnimation();
                    processLayout.setVisibility(View.GONE);
                    showAdOnCount();
                }

                @Override
                public void onImageLoadError(Exception e) {
                    bigGearView.clearAnimation();
                    smallGearView.clearAnimation();
                    processLayout.setVisibility(View.GONE);
                }

                @Override
                public void onTileLoadError(Exception e) {

                }
            });
        }
    }
}
