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
import com.fenriDex.photoeditor.gallery.GlideImageLoader;
import com.fenriDex.photoeditor.gallery.ScrollPauseListener;
import com.fenriDex.photoeditor.resources.AppImages;
import com.fenriDex.photoeditor.resources.CategoryAdapter;
import com.fenriDex.photoeditor.resources.CollageItem;
import com.fenriDex.photoeditor.resources.OptionAdapter;
import com.fenriDex.photoeditor.resources.OptionItem;
import com.fenriDex.photoeditor.edit.FilterActivity;
import com.fenriDex.photoeditor.sticker.StickerView;
import com.fenriDex.photoeditor.sticker.TextStickerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FourCollageFrame extends AdActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {

    public Integer[] layoutIds = {id.selfieCamera.b613.photoFrame.free.terbaru.R.layout.four_collage_frame1, id.selfieCamera.b613.photoFrame.free.terbaru.R.layout.four_collage_frame2, id.selfieCamera.b613.photoFrame.free.terbaru.R.layout.four_collage_frame3, id.selfieCamera.b613.photoFrame.free.terbaru.R.layout.four_collage_frame4, id.selfieCamera.b613.photoFrame.free.terbaru.R.layout.four_collage_frame5, id.selfieCamera.b613.photoFrame.free.terbaru.R.layout.four_collage_frame6, id.selfieCamera.b613.photoFrame.free.terbaru.R.layout.four_collage_frame7, id.selfieCamera.b613.photoFrame.free.terbaru.R.layout.four_collage_frame8};
    ImageView backgroundButton;
    int blurColor = 0;
    ImageView backgroundTextButton;
    Animation backgroundAnimation;
    private static int blurRequestCode = 0b10010110;
    FrameLayout textLayout;
    FrameLayout stickerLayout;
    Boolean hasBlurColor = false;
    Boolean isSaved = false;
    Integer requestCode4;
    Integer requestCode3;
    Integer requestCode2;
    Integer requestCode1;
    ThemeConfig themeConfig;
    ImageLoader imageLoader;
    RelativeLayout processLayout;
    String textContent = null;
    LinearLayout unselectPanel2;
    LinearLayout unselectPanel3;
    LinearLayout selectPanel3;
    LinearLayout selectPanel4;
    LinearLayout selectPanel1;
    RelativeLayout fullImageLayout;
    LinearLayout unselectPanel4;
    String[] imagePaths;
    Animation overlayAnimation;
    LinearLayout selectPanel2;
    FunctionConfig galleryOptions;
    ImageView overlayButton;
    SubsamplingScaleImageView photoView2;
    SubsamplingScaleImageView photoView1;
    SubsamplingScaleImageView photoView4;
    SubsamplingScaleImageView photoView3;
    LinearLayout unselectPanel1;
    private TwoWayGridView itemGrid;
    private TwoWayGridView categoryGrid;
    OptionItem stickerOption;
    Animation stickerAnimation;
    private List<PhotoInfo> selectedMedia;
    ScrollPauseListener pickerOptions;
    CoreConfig galleryConfig;
    ImageView stickerButton;
    String textFont = null;
    ImageView bigGearView;
    ImageView stickerTextButton;
    ImageView overlayTextButton;
    Toolbar toolBar;
    ImageView backgroundBlurLayer;

    private ImageView pickButton1;
    private ImageView pickButton2;
    private ImageView pickButton3;
    private ImageView pickButton4;
    ImageView smallGearView;
    private ImageView overlayImage;

    private ImageView blurImage;
    private ImageView backButton;
    String[] imageFiles = {Environment.getExternalStorageDirectory() + java.io.File.separator + ".pipcollagetemp" + File.separator + "IMG1.jpeg",
            Environment.getExternalStorageDirectory() + java.io.File.separator + ".pipcollagetemp" + File.separator + "IMG2.jpeg",
            Environment.getExternalStorageDirectory() + java.io.File.separator + ".pipcollagetemp" + File.separator + "IMG3.jpeg",
            Environment.getExternalStorageDirectory() + java.io.File.separator + ".pipcollagetemp" + File.separator + "IMG4.jpeg"};
    int textCount = 0;
    int stickerCount = 0;
    int textColor = 0;
    TextView selectedLabel;

    private ArrayList<StickerView> stickerViews = new ArrayList<>();
    private ArrayList<TextStickerView> textViews = new ArrayList<>();

    private void rotatePhoto(int n) {

        SubsamplingScaleImageView[] photoViews =
                {photoView1, photoView2, photoView3, photoView4};
        photoViews[n].setOrientation((photoViews[n].getOrientation() + 90) % 360);

    }

    private void setupPanelListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectPanel1.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    showBackgroundOptions();

                } else if (selectPanel2.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    showOverlayOptions();

                } else if (selectPanel3.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    showStickerOptions();
                }
            }
        });
        selectPanel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundButton.startAnimation(backgroundAnimation);
                selectPanel1.setVisibility(View.GONE);
                unselectPanel1.setVisibility(View.VISIBLE);
                unselectPanel2.setVisibility(View.VISIBLE);
                unselectPanel3.setVisibility(View.VISIBLE);
                unselectPanel4.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.GONE);
            }
        });
        selectPanel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                overlayButton.startAnimation(overlayAnimation);
                selectPanel2.setVisibility(View.GONE);
                unselectPanel2.setVisibility(View.VISIBLE);
                unselectPanel2.setVisibility(View.VISIBLE);
                unselectPanel3.setVisibility(View.VISIBLE);
                unselectPanel4.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.GONE);
            }
        });
        selectPanel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerButton.startAnimation(stickerAnimation);
                selectPanel3.setVisibility(View.GONE);
                unselectPanel3.setVisibility(View.VISIBLE);
                unselectPanel2.setVisibility(View.VISIBLE);
                unselectPanel3.setVisibility(View.VISIBLE);
                unselectPanel4.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.GONE);
            }
        });
        unselectPanel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectPanel2.getVisibility() == View.VISIBLE)
                    overlayButton.startAnimation(overlayAnimation);
                if (selectPanel3.getVisibility() == View.VISIBLE)
                    stickerButton.startAnimation(stickerAnimation);
                backgroundTextButton.startAnimation(backgroundAnimation);
                unselectPanel1.setVisibility(View.GONE);
                selectPanel1.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.VISIBLE);
                showBackgroundOptions();

                unselectPanel2.setVisibility(View.VISIBLE);
                unselectPanel3.setVisibility(View.VISIBLE);
                unselectPanel4.setVisibility(View.VISIBLE);
                selectPanel2.setVisibility(View.GONE);
                selectPanel3.setVisibility(View.GONE);
                selectPanel4.setVisibility(View.GONE);


            }
        });

        unselectPanel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayButton.startAnimation(overlayAnimation);
                if (selectPanel1.getVisibility() == View.VISIBLE)
                    backgroundButton.startAnimation(backgroundAnimation);
                if (selectPanel3.getVisibility() == View.VISIBLE)
                    stickerButton.startAnimation(stickerAnimation);
                overlayTextButton.startAnimation(overlayAnimation);
                unselectPanel2.setVisibility(View.GONE);
                selectPanel2.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.VISIBLE);
                showOverlayOptions();

                unselectPanel1.setVisibility(View.VISIBLE);
                unselectPanel3.setVisibility(View.VISIBLE);
                unselectPanel4.setVisibility(View.VISIBLE);
                selectPanel1.setVisibility(View.GONE);
                selectPanel3.setVisibility(View.GONE);
                selectPanel4.setVisibility(View.GONE);
            }
        });

        unselectPanel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerTextButton.startAnimation(stickerAnimation);
                if (selectPanel1.getVisibility() == View.VISIBLE)
                    backgroundButton.startAnimation(backgroundAnimation);
                if (selectPanel2.getVisibility() == View.VISIBLE)
                    overlayButton.startAnimation(overlayAnimation);

                unselectPanel3.setVisibility(View.GONE);
                selectPanel3.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.VISIBLE);
                showStickerOptions();
                unselectPanel2.setVisibility(View.VISIBLE);
                unselectPanel1.setVisibility(View.VISIBLE);
                unselectPanel4.setVisibility(View.VISIBLE);
                selectPanel1.setVisibility(View.GONE);
                selectPanel2.setVisibility(View.GONE);
                selectPanel4.setVisibility(View.GONE);

            }
        });

        unselectPanel4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unselectPanel4.startAnimation(panelAnimation);
                panelAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (itemGrid.getVisibility() == View.VISIBLE && categoryGrid.getVisibility() == View.VISIBLE) {
                            itemGrid.setVisibility(View.GONE);
                            backButton.setVisibility(View.GONE);
                            categoryGrid.setVisibility(View.VISIBLE);

                        }
                        unselectPanel2.setVisibility(View.VISIBLE);
                        unselectPanel3.setVisibility(View.VISIBLE);
                        unselectPanel1.setVisibility(View.VISIBLE);
                        selectPanel1.setVisibility(View.GONE);
                        selectPanel2.setVisibility(View.GONE);
                        selectPanel3.setVisibility(View.GONE);
                        openTextEditor();

                    }
                });
            }
        });

    }

    private void findViews() {

        photoView1 = (SubsamplingScaleImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.img_main1);
        photoView2 = (SubsamplingScaleImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.img_main2);
        photoView3 = (SubsamplingScaleImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.img_main3);
        photoView4 = (SubsamplingScaleImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.img_main4);

        blurImage = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.img_blur);
        pickButton1 = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.img_main_select1);
        pickButton2 = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.img_main_select2);
        pickButton3 = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.img_main_select3);
        pickButton4 = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.img_main_select4);
        overlayImage = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.Overlay);
        categoryGrid = (TwoWayGridView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.gridviewForBOSTCatagory);
        itemGrid = (TwoWayGridView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.gridviewForBOSTItem);
        backButton = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.back);
        fullImageLayout = (RelativeLayout) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.rlout_full_img);

        selectPanel1 = (LinearLayout) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.card_view_select1);
        selectPanel2 = (LinearLayout) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.card_view_select2);
        selectPanel3 = (LinearLayout) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.card_view_select3);
        selectPanel4 = (LinearLayout) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.card_view_select4);


        unselectPanel1 = (LinearLayout) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.card_view_unselect1);
        unselectPanel2 = (LinearLayout) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.card_view_unselect2);
        unselectPanel3 = (LinearLayout) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.card_view_unselect3);
        unselectPanel4 = (LinearLayout) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.card_view_unselect4);

        backgroundBlurLayer = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.BackgroundBlurLayer);
        textLayout = (FrameLayout) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.TextLayout);
        stickerLayout = (FrameLayout) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.StickerLayout);

        processLayout = (RelativeLayout) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.processLout);
        bigGearView = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.bigGear);
        smallGearView = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.smallGear);

        stickerButton = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.ImageWithoutTextSticker);
        stickerTextButton = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.ImageWithTextSticker);
        backgroundButton = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.ImageWithoutTextBackground);
        backgroundTextButton = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.ImageWithTextBackground);
        overlayButton = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.ImageWithoutTextOverlay);
        overlayTextButton = (ImageView) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.ImageWithTextOverlay);
    }

    private void saveCollage() {
        for (int sticker = 0; sticker < stickerViews.size(); sticker++) {

            StickerView stickerView = stickerViews.get(sticker);
            if (stickerView != null) {

                stickerView.setControlItemsHidden(true);
            }
        }

        for (int text = 0; text < textViews.size(); text++) {

            TextStickerView textStickerView = textViews.get(text);
            if (textStickerView != null) {
                textStickerView.setControlItemsHidden(true);
            }

        }


        try {
            Bitmap bitmap = captureView(fullImageLayout);
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String saveSingleFramePath = Environment.getExternalStorageDirectory() + "/PIPCollage/" + simpleDateFormat
                    .format(date) + ".jpeg";


            new File(saveSingleFramePath).getParentFile().mkdirs();
            FileOutputStream fileOutputStream = new FileOutputStream(saveSingleFramePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();

            File file = new File(saveSingleFramePath);
            Intent saveIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            saveIntent.setData(Uri.fromFile(file));
            sendBroadcast(saveIntent);
            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG)
                    .show();
            Intent advanceIntent = new Intent(getApplicationContext(), ShareActivitySingle.class);
            advanceIntent.putExtra("ImagePath", saveSingleFramePath);
            startActivity(advanceIntent);
            finish();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved: " + e1.getMessage(), Toast.LENGTH_LONG).show();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    public Bitmap captureView(View v) {
        Bitmap collageBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(collageBitmap);
        v.draw(canvas);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), collageBitmap);
        Bitmap captureImage = drawable.getBitmap();
        return captureImage;

    }

    // Copies a picked photo into its temp slot file and shows it in the matching frame
    private GalleryFinal.OnHanlderResultCallback photoCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            FileOutputStream fileOutputStream = null;
            selectedMedia.clear();
            selectedMedia.addAll(resultList);
            String path = selectedMedia.get(0).getPhotoPath();
            if (requestCode == requestCode1) {

                if (resultList != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Cannot open " + path, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    String folderPath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File folderFile = new File(folderPath);
                    if (!folderFile.exists())
                        folderFile.mkdir();

                    File tempFile = new File(folderPath + File.separator + "IMG1.jpeg");
                    FileOutputStream tempOutputStream = null;
                    try {
                        tempOutputStream = new FileOutputStream(tempFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, tempOutputStream);

                    try {
                        tempOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    pickButton1.setVisibility(View.GONE);

                    photoView1.setVisibility(View.VISIBLE);
                    photoView1.recycle();
                    photoView1.setImage(ImageSource.uri(imageFiles[0]));
                }
            } else if (requestCode == requestCode2) {
                if (resultList != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Cannot open " + path, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    String folderPath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File folderFile = new File(folderPath);
                    if (!folderFile.exists())
                        folderFile.mkdir();

                    File tempFile = new File(folderPath + File.separator + "IMG2.jpeg");
                    try {
                        fileOutputStream = new FileOutputStream(tempFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    pickButton2.setVisibility(View.GONE);
                    photoView2.setVisibility(View.VISIBLE);
                    photoView2.recycle();
                    photoView2.setImage(ImageSource.uri(imageFiles[1]));
                }

            } else if (requestCode == requestCode3) {
                if (resultList != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Cannot open " + path, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String folderPath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File folderFile = new File(folderPath);
                    if (!folderFile.exists())
                        folderFile.mkdir();

                    File tempFile = new File(folderPath + File.separator + "IMG3.jpeg");
                    try {
                        fileOutputStream = new FileOutputStream(tempFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    pickButton3.setVisibility(View.GONE);
                    photoView3.setVisibility(View.VISIBLE);
                    photoView3.recycle();
                    photoView3.setImage(ImageSource.uri(imageFiles[2]));
                }

            } else if (requestCode == requestCode4) {
                if (resultList != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap == null) {
                        Toast.makeText(getApplicationContext(), "Cannot open " + path, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String folderPath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";
                    File folderFile = new File(folderPath);
                    if (!folderFile.exists())
                        folderFile.mkdir();

                    File tempFile = new File(folderPath + File.separator + "IMG4.jpeg");
                    try {
                        fileOutputStream = new FileOutputStream(tempFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    pickButton4.setVisibility(View.GONE);
                    photoView4.setVisibility(View.VISIBLE);
                    photoView4.recycle();


                    photoView4.setImage(ImageSource.uri(imageFiles[3]));
                }
            }
        }
    };







    private ArrayList<CollageItem> backgroundItems = new ArrayList<CollageItem>();



    private ArrayList<OptionItem> backgroundOptions = new ArrayList<OptionItem>();


    private ArrayList<CollageItem> overlayItems = new ArrayList<CollageItem>();


    private ArrayList<OptionItem> overlayOptions = new ArrayList<OptionItem>();


    private ArrayList<CollageItem> stickerItems = new ArrayList<CollageItem>();


    private ArrayList<OptionItem> stickerOptions2 = new ArrayList<OptionItem>();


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


    CollageItem stickerCategory;
    CollageItem overlayCategory;
    OptionItem overlayOption;
    CollageItem backgroundCategory;


    OptionItem backgroundOption;


    private void showBackgroundOptions() {
        backgroundItems.clear();
        backgroundOptions.clear();
        for (int i = 0; i < AppImages.backgroundCategories.length; i++) {
            backgroundCategory = new CollageItem();
            backgroundCategory.setImage(AppImages.backgroundCategories[i]);
            backgroundCategory.setEnabled(true);
            backgroundCategory.setId(String.valueOf(i));
            backgroundItems.add(backgroundCategory);
        }


        categoryGrid.setAdapter(new CategoryAdapter(getApplicationContext(), backgroundItems));
        categoryGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(TwoWayAdapterView<?> av, View view, int i, long l) {
                selectedLabel = (TextView) view.findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.IDText);
                backgroundOptions.clear();
                if (i == 0) {
                    //Choose from Gallery

                    galleryConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(galleryOptions)
                            .setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();

                    GalleryFinal.init(galleryConfig);
                    GalleryFinal.openGallerySingle(blurRequestCode, galleryOptions, blurCallback);
                } else if (i == 1) {
                    ColorPickerDialogFragment colorPickerDialog = ColorPickerDialogFragment.newInstance(0
                            , null
                            , null
                            , 0xff000000, true);
                    colorPickerDialog.setStyle(ColorPickerDialogFragment.STYLE_NORMAL, android.support.design.R.style.Theme_AppCompat_Light_Dialog);
                    colorPickerDialog.show(getFragmentManager(), "d");
                } else if (i == 2) {
                    for (int j = 0; j < AppImages.backgroundThumbs1.length; j++) {
                        backgroundOption = new OptionItem();
                        backgroundOption.setCategory("0");
                        backgroundOption.setEnabled(true);
                        backgroundOption.setThumbnail(AppImages.backgroundThumbs1[j]);
                        backgroundOption.setImage(AppImages.backgroundImages1[j]);
                        backgroundOptions.add(backgroundOption);

                    }

                    categoryGrid.setVisibility(View.GONE);
                    itemGrid.setAdapter(new OptionAdapter(getApplicationContext(), backgroundOptions));
                    itemGrid.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.VISIBLE);
                } else if (i == 3) {
                    for (int k = 0; k < AppImages.backgroundThumbs2.length; k++) {
                        backgroundOption = new OptionItem();
                        backgroundOption.setCategory("1");
                        backgroundOption.setEnabled(true);
                        backgroundOption.setEnabled(true);
                        backgroundOption.setThumbnail(AppImages.backgroundThumbs2[k]);
                        backgroundOption.setImage(AppImages.backgroundImages2[k]);
                        backgroundOptions.add(backgroundOption);
                        categoryGrid.setVisibility(View.GONE);
                        itemGrid.setAdapter(new OptionAdapter(getApplicationContext(), backgroundOptions));
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        itemGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(TwoWayAdapterView<?> av, View view, int i, long l) {
                if (backgroundOptions.get(i).isEnabled()) {
                    blurImage.setImageDrawable(null);
                    blurImage.setImageResource(backgroundOptions.get(i).getImage());
                }
            }
        });
    }

    private void showOverlayOptions() {
        overlayItems.clear();
        overlayOptions.clear();
        for (int i = 0; i < AppImages.overlayCategories.length; i++) {
            overlayCategory = new CollageItem();
            overlayCategory.setImage(AppImages.overlayCategories[i]);
            overlayCategory.setEnabled(true);
            overlayCategory.setId(String.valueOf(i));
            overlayItems.add(overlayCategory);
        }


        categoryGrid.setAdapter(new CategoryAdapter(getApplicationContext(), overlayItems));
        categoryGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(TwoWayAdapterView<?> av, View view, int i, long l) {
                selectedLabel = (TextView) view.findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.IDText);
                overlayOptions.clear();
                if (i == 0) {
                    overlayImage.setImageResource(id.selfieCamera.b613.photoFrame.free.terbaru.R.drawable.none);
                } else if (i == 1) {
                    for (int j = 0; j < AppImages.overlayThumbs1.length; j++) {
                        overlayOption = new OptionItem();
                        overlayOption.setCategory("0");
                        overlayOption.setEnabled(true);
                        overlayOption.setThumbnail(AppImages.overlayThumbs1[j]);
                        overlayOption.setImage(AppImages.overlayImages1[j]);
                        overlayOptions.add(overlayOption);

                        categoryGrid.setVisibility(View.GONE);
                        itemGrid.setAdapter(new OptionAdapter(getApplicationContext(), overlayOptions));
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                    }
                } else if (i == 2) {
                    for (int k = 0; k < AppImages.overlayThumbs2.length; k++) {
                        overlayOption = new OptionItem();
                        overlayOption.setCategory("1");
                        overlayOption.setEnabled(true);
                        overlayOption.setEnabled(true);
                        overlayOption.setThumbnail(AppImages.overlayThumbs2[k]);
                        overlayOption.setImage(AppImages.overlayImages2[k]);
                        overlayOptions.add(overlayOption);
                        categoryGrid.setVisibility(View.GONE);
                        itemGrid.setAdapter(new OptionAdapter(getApplicationContext(), overlayOptions));
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        itemGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> av, View view, int i, long l) {
                if (overlayOptions.get(i).isEnabled()) {
                    overlayImage.setImageResource(overlayOptions.get(i).getImage());
                }

            }
        });
    }


    private void showStickerOptions() {
        stickerItems.clear();
        stickerOptions2.clear();
        for (int i = 0; i < AppImages.stickerCategories.length; i++) {
            stickerCategory = new CollageItem();
            stickerCategory.setImage(AppImages.stickerCategories[i]);
            stickerCategory.setEnabled(true);
            stickerCategory.setId(String.valueOf(i));
            stickerItems.add(stickerCategory);
        }


        categoryGrid.setAdapter(new CategoryAdapter(getApplicationContext(), stickerItems));
        categoryGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(TwoWayAdapterView<?> av, View view, int i, long l) {
                selectedLabel = (TextView) view.findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.IDText);
                stickerOptions2.clear();
                if (i == 0) {
                    for (int j = 0; j < AppImages.stickerThumbs1.length; j++) {
                        stickerOption = new OptionItem();
                        stickerOption.setCategory("0");
                        stickerOption.setEnabled(true);
                        stickerOption.setThumbnail(AppImages.stickerThumbs1[j]);
                        stickerOption.setImage(AppImages.stickerImages1[j]);
                        stickerOptions2.add(stickerOption);


                    }
                } else if (i == 1) {
                    for (int k = 0; k < AppImages.stickerThumbs2.length; k++) {
                        stickerOption = new OptionItem();
                        stickerOption.setCategory("1");
                        stickerOption.setEnabled(true);
                        stickerOption.setThumbnail(AppImages.stickerThumbs2[k]);
                        stickerOption.setImage(AppImages.stickerImages2[k]);
                        stickerOptions2.add(stickerOption);


                    }
                }


                categoryGrid.setVisibility(View.GONE);
                itemGrid.setAdapter(new OptionAdapter(getApplicationContext(), stickerOptions2));
                itemGrid.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
            }
        });
        itemGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(TwoWayAdapterView<?> av, View view, int i, long l) {
                stickerCount++;
                if (stickerOptions2.get(i).isEnabled()) {

                    final StickerView sticker = new StickerView(getApplicationContext());
                    sticker.setId(stickerCount);
                    sticker.setControlItemsHidden(true);
                    sticker.setImageResource(stickerOptions2.get(i).getImage());
                    sticker.setOnStickerClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (sticker.isControlItemsVisible()) {
                                sticker.setControlItemsHidden(true);
                            } else {
                                for (int m = 0; m < stickerViews.size(); m++) {
                                    if (stickerViews.get(m).getId() == v.getId()) {
                                        stickerViews.get(m).setControlItemsHidden(false);
                                        stickerViews.get(m).bringToFront();
                                    } else {
                                        stickerViews.get(m).setControlItemsHidden(true);

                                    }
                                }


                                for (int text = 0; text < textViews.size(); text++) {

                                    TextStickerView textStickerView = textViews.get(text);
                                    if (textStickerView != null) {
                                        textStickerView.setControlItemsHidden(true);
                                    }

                                }
                            }

                        }
                    });


                    stickerViews.add(sticker);
                    stickerLayout.addView(sticker);

                }

            }
        });
    }


    //Set Blur or Background==============================================

    private GalleryFinal.OnHanlderResultCallback blurCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            selectedMedia.clear();
            selectedMedia.addAll(resultList);
            String selectedImagePath = selectedMedia.get(0).getPhotoPath();

            if (requestCode == blurRequestCode) {
                if (resultList != null) {

                    t.a(getApplicationContext()).a(new File(selectedImagePath))
                            .a(p.NO_CACHE).a(blurImage);


                    hasBlurColor = false;
                }
            }

        }
    };

    @Override
    public void onDialogDismissed(int i) {

    }


    // Color picker result: use the chosen color as the background

    @Override
    public void onColorSelected(int i, int j) {
        blurImage.setImageDrawable(null);
        blurImage.setBackgroundColor(j);
        blurColor = j;
        hasBlurColor = true;
    }

    Animation panelAnimation;

    public void showEditMenu(final int n) {
        List list = new ArrayList();
        list.add("Edit");
        list.add("Change");
        list.add("Set as blur background");
        list.add("Delete");
        list.add("Rotate");
        CharSequence[] items = (CharSequence[]) list
                .toArray(new String[list.size()]);


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Option");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                switch (item) {
                    case 0: // edit
                        if (n == 0) {
                            Intent advanceIntent = new Intent(getApplicationContext(), FilterActivity.class);
                            advanceIntent.putExtra("image", imageFiles[0]);
                            startActivityForResult(advanceIntent, 11);
                        } else if (n == 1) {

                            Intent advanceIntent = new Intent(getApplicationContext(), FilterActivity.class);
                            advanceIntent.putExtra("image", imageFiles[1]);
                            startActivityForResult(advanceIntent, 12);

                        } else if (n == 2) {

                            Intent advanceIntent = new Intent(getApplicationContext(), FilterActivity.class);
                            advanceIntent.putExtra("image", imageFiles[2]);
                            startActivityForResult(advanceIntent, 13);

                        } else if (n == 3) {

                            Intent advanceIntent = new Intent(getApplicationContext(), FilterActivity.class);
                            advanceIntent.putExtra("image", imageFiles[3]);
                            startActivityForResult(advanceIntent, 14);

                        }
                        break;
                    case 1:    //Change the photo


                        if (n == 0) {
                            galleryConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(galleryOptions)
                                    .setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();

                            GalleryFinal.init(galleryConfig);
                            GalleryFinal.openGallerySingle(requestCode1, galleryOptions, photoCallback);
                        } else if (n == 1) {
                            galleryConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(galleryOptions)
                                    .setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();

                            GalleryFinal.init(galleryConfig);
                            GalleryFinal.openGallerySingle(requestCode2, galleryOptions, photoCallback);
                        } else if (n == 2) {
                            galleryConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(galleryOptions)
                                    .setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();

                            GalleryFinal.init(galleryConfig);
                            GalleryFinal.openGallerySingle(requestCode3, galleryOptions, photoCallback);
                        } else if (n == 3) {
                            galleryConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(galleryOptions)
                                    .setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();

                            GalleryFinal.init(galleryConfig);
                            GalleryFinal.openGallerySingle(requestCode4, galleryOptions, photoCallback);
                        }

                        break;
                    case 2: // Make Blur
                        blurImage.setImageDrawable(null);
                        t.a(getApplicationContext()).a(new File(imageFiles[n]))
                                .a(new jp.a.a.a.a_2(getApplicationContext(), 5, 5))
                                .a(p.NO_CACHE).a(blurImage);

                        break;
                    case 3:    //Delete the selected image with index like 0 for photoView1
                        if (n == 0) {
                            photoView1.setVisibility(View.GONE);
                            pickButton1.setVisibility(View.VISIBLE);
                        } else if (n == 1) {
                            photoView2.setVisibility(View.GONE);
                            pickButton2.setVisibility(View.VISIBLE);
                        } else if (n == 2) {
                            photoView3.setVisibility(View.GONE);
                            pickButton3.setVisibility(View.VISIBLE);
                        } else if (n == 3) {
                            photoView4.setVisibility(View.GONE);
                            pickButton4.setVisibility(View.VISIBLE);
                        }

                        break;
                    case 4:    //Rotate image with index like 0 for photoView1
                        rotatePhoto(n);
                        break;
                    default:
                        break;
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void openTextEditor() {
        Intent textEditIntent = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(textEditIntent, 50);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (resultCode == RESULT_OK) {
            if (requestCode == 50) {
                if (resultCode == RESULT_OK) {
                    textContent = data.getStringExtra("Text");
                    textColor = data.getIntExtra("Color", 0);
                    textFont = data.getStringExtra("Font");

                    final TextStickerView textSticker = new TextStickerView(getApplicationContext());
                    textCount++;
                    textSticker.setId(textCount);
                    textSticker.setText(textContent);
                    if (textColor != 0) {

                        textSticker.setTextColor(textColor);
                    }
                    if (textFont != null) {

                        textSticker.setTextFamily(textFont);
                    }
                    textViews.add(textSticker);
                    textSticker.setControlItemsHidden(true);
                    textSticker.setOnStickerClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (textSticker.isControlItemsVisible()) {
                                textSticker.setControlItemsHidden(true);
                            } else {
                                for (int m = 0; m < textViews.size(); m++) {
                                    if (textViews.get(m).getId() == v.getId()) {
                                        textViews.get(m).setControlItemsHidden(false);
                                        textViews.get(m).bringToFront();
                                    } else {
                                        textViews.get(m).setControlItemsHidden(true);

                                    }
                                }


                                for (int sticker = 0; sticker < stickerViews.size(); sticker++) {

                                    StickerView stickerView = stickerViews.get(sticker);
                                    if (stickerView != null) {

                                        stickerView.setControlItemsHidden(true);
                                    }
                                }
                            }

                        }
                    });
                    textLayout.addView(textSticker);
                    unselectPanel1.setVisibility(View.VISIBLE);
                    unselectPanel2.setVisibility(View.VISIBLE);
                    unselectPanel3.setVisibility(View.VISIBLE);
                    unselectPanel4.setVisibility(View.VISIBLE);

                    overlayOptions.clear();
                    overlayItems.clear();
                    stickerItems.clear();
                    stickerOptions2.clear();
                    backgroundOptions.clear();
                    backgroundItems.clear();

                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.GONE);
                }

            } else if (requestCode == 10) {

                if (resultCode == RESULT_OK) {
                    Uri imgURI = Uri.parse(data.getStringExtra("ImageUri"));

                    blurImage.setImageDrawable(null);
                    blurImage.setImageURI(imgURI);
                }

            } else if (requestCode == 11) {
                if (resultCode == RESULT_OK) {
                    Uri fileUri = Uri.parse(data.getStringExtra("ImageUri"));
                    String getPath = fileUri.getPath();

                    File sourceFile = new File(getPath);
                    String copyPath = imageFiles[0];
                    File copyFile = new File(copyPath);

                    try {
                        cn.finalteam.a.b.a_2.a(sourceFile, copyFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    photoView1.setImage(ImageSource.uri(imageFiles[0]));
                }
            } else if (requestCode == 12) {

                if (resultCode == RESULT_OK) {
                    Uri fileUri = Uri.parse(data.getStringExtra("ImageUri"));
                    String getPath = fileUri.getPath();

                    File sourceFile = new File(getPath);
                    String copyPath = imageFiles[1];
                    File copyFile = new File(copyPath);

                    try {
                        cn.finalteam.a.b.a_2.a(sourceFile, copyFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    photoView2.setImage(ImageSource.uri(imageFiles[1]));
                }


            } else if (requestCode == 13) {


                if (resultCode == RESULT_OK) {
                    Uri fileUri = Uri.parse(data.getStringExtra("ImageUri"));
                    String getPath = fileUri.getPath();

                    File sourceFile = new File(getPath);
                    String copyPath = imageFiles[2];
                    File copyFile = new File(copyPath);

                    try {
                        cn.finalteam.a.b.a_2.a(sourceFile, copyFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    photoView3.setImage(ImageSource.uri(imageFiles[2]));
                }

            } else if (requestCode == 14) {

                if (resultCode == RESULT_OK) {
                    Uri fileUri = Uri.parse(data.getStringExtra("ImageUri"));
                    String getPath = fileUri.getPath();

                    File sourceFile = new File(getPath);
                    String copyPath = imageFiles[3];
                    File copyFile = new File(copyPath);

                    try {
                        cn.finalteam.a.b.a_2.a(sourceFile, copyFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    photoView4.setImage(ImageSource.uri(imageFiles[3]));
                }

            }

        }

    }

    @Override
    public void onBackPressed() {
        if (!isSaved) {
            new SweetAlertDialog(FourCollageFrame.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {
                            for (int sticker = 0; sticker < stickerViews.size(); sticker++) {

                                StickerView stickerView = stickerViews.get(sticker);
                                if (stickerView != null) {

                                    stickerView.setControlItemsHidden(true);
                                }
                            }

                            for (int text = 0; text < textViews.size(); text++) {

                                TextStickerView textStickerView = textViews.get(text);
                                if (textStickerView != null) {
                                    textStickerView.setControlItemsHidden(true);
                                }

                            }


                            Bitmap bitmap = captureView(fullImageLayout);
                            Date date = new Date();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                            final String saveSingleFramePath = Environment.getExternalStorageDirectory() + "/PIPCollage/" + simpleDateFormat
                                    .format(date) + ".jpeg";


                            FileOutputStream fileOutputStream;
                            try {
                                new File(saveSingleFramePath).getParentFile().mkdirs();
                                fileOutputStream = new FileOutputStream(saveSingleFramePath);
                            } catch (FileNotFoundException e1) {
                                e1.printStackTrace();
                                fileOutputStream = null;
                                Toast.makeText(getApplicationContext(), "Image not saved: " + e1.getMessage(), Toast.LENGTH_LONG).show();
                                return;
                            }
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                            try {
                                fileOutputStream.close();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }

                            File file = new File(saveSingleFramePath);
                            Intent saveIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            saveIntent.setData(Uri.fromFile(file));
                            sendBroadcast(saveIntent);
                            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG)
                                    .show();


                            sDialog.setTitleText("Image Saved")
                                    .setContentText("Share Image?")
                                    .setConfirmText("Share")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog dialog) {
                                            sDialog.cancel();
                                            Intent advanceIntent = new Intent(getApplicationContext(), ShareActivitySingle.class);
                                            advanceIntent.putExtra("ImagePath", saveSingleFramePath);
                                            startActivity(advanceIntent);
                                            finish();

                                            showAdOnCount();
                                        }
                                    }).setCancelText("Not now")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog dialog) {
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
                            finish();
                            showAdOnCount();
                        }
                    })
                    .show();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);


        setContentView(layoutIds[getIntent().getIntExtra("Position", 0)]);
        toolBar = (Toolbar) findViewById(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.tool_bar);
        toolBar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolBar);
        getSupportActionBar().setTitle("Photo Collage");

        findViews();
        setupPanelListeners();
        initStartAppAds();
        showAdOnCount();
        loadBannerAd();


        imagePaths = getIntent().getStringArrayExtra("Path");
        backgroundBlurLayer.setImageResource(AppImages.backgroundBlurDrawable);
        new ImageLoadTask().execute();
        requestCode1 = 1000;
        requestCode2 = 2000;
        requestCode3 = 3000;
        requestCode4 = 4000;
        selectedMedia = new ArrayList<>();
        selectedMedia.clear();
        selectPanel1.setVisibility(View.GONE);
        selectPanel2.setVisibility(View.GONE);
        selectPanel3.setVisibility(View.GONE);
        selectPanel4.setVisibility(View.GONE);

        themeConfig = new ThemeConfig.Builder()
                .a(getApplicationContext().getResources().getDrawable(id.selfieCamera.b613.photoFrame.free.terbaru.R.drawable.background_image))
                .b(getApplicationContext().getResources().getDrawable(id.selfieCamera.b613.photoFrame.free.terbaru.R.drawable.background_image))
                .a(id.selfieCamera.b613.photoFrame.free.terbaru.R.color.transpent)
                .d(id.selfieCamera.b613.photoFrame.free.terbaru.R.color.transpent)
                .b(id.selfieCamera.b613.photoFrame.free.terbaru.R.color.transpent)
                .a(id.selfieCamera.b613.photoFrame.free.terbaru.R.color.white)
                .g(id.selfieCamera.b613.photoFrame.free.terbaru.R.color.transpent)
                .c(Color.BLACK)
                .build();

        imageLoader = new GlideImageLoader();
        pickerOptions = new ScrollPauseListener(false, true);
        galleryOptions = new FunctionConfig.Builder().d(true).a(true).b(true)
                .c(true).h(true)
                .f(false).e(false)
                .g(false).build();

        stickerAnimation = AnimationUtils.loadAnimation(getApplicationContext(), id.selfieCamera.b613.photoFrame.free.terbaru.R.anim.anim_jump);
        panelAnimation = AnimationUtils.loadAnimation(getApplicationContext(), id.selfieCamera.b613.photoFrame.free.terbaru.R.anim.anim_jump);
        backgroundAnimation = AnimationUtils.loadAnimation(getApplicationContext(), id.selfieCamera.b613.photoFrame.free.terbaru.R.anim.anim_jump);
        overlayAnimation = AnimationUtils.loadAnimation(getApplicationContext(), id.selfieCamera.b613.photoFrame.free.terbaru.R.anim.anim_jump);


        pickButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                galleryConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(galleryOptions)
                        .setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();

                GalleryFinal.init(galleryConfig);
                GalleryFinal.openGallerySingle(requestCode1, galleryOptions, photoCallback);
            }
        });


        pickButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                galleryConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(galleryOptions)
                        .setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();

                GalleryFinal.init(galleryConfig);
                GalleryFinal.openGallerySingle(requestCode2, galleryOptions, photoCallback);
            }
        });

        pickButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                galleryConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(galleryOptions)
                        .setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();

                GalleryFinal.init(galleryConfig);
                GalleryFinal.openGallerySingle(requestCode3, galleryOptions, photoCallback);
            }
        });

        pickButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                galleryConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig).setFunctionConfig(galleryOptions)
                        .setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();

                GalleryFinal.init(galleryConfig);
                GalleryFinal.openGallerySingle(requestCode4, galleryOptions, photoCallback);
            }
        });


        final GestureDetector gestureDetector0 =
                new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public void onLongPress(MotionEvent event) {
                        showEditMenu(0);

                    }
                });

        final GestureDetector gestureDetector1 =
                new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public void onLongPress(MotionEvent event) {

                        showEditMenu(1);
                    }
                });

        final GestureDetector gestureDetector2 =
                new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public void onLongPress(MotionEvent event) {

                        showEditMenu(2);
                    }
                });

        final GestureDetector gestureDetector3 =
                new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public void onLongPress(MotionEvent event) {

                        showEditMenu(3);
                    }
                });


        photoView1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector0.onTouchEvent(event);
            }
        });

        photoView2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector1.onTouchEvent(event);
            }
        });

        photoView3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector2.onTouchEvent(event);
            }
        });

        photoView4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector3.onTouchEvent(event);
            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectPanel1.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    showBackgroundOptions();

                } else if (selectPanel2.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    showOverlayOptions();

                } else if (selectPanel3.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    showStickerOptions();
                }
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(id.selfieCamera.b613.photoFrame.free.terbaru.R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        boolean result = false;
        switch (item.getItemId()) {
            case id.selfieCamera.b613.photoFrame.free.terbaru.R.id.save:
                saveCollage();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;

        }

        return result;
    }

    public class ImageLoadTask extends AsyncTask<Void, Void, Void> {
        SubsamplingScaleImageView[] photoViews = {photoView1, photoView2, photoView3, photoView4};
        ImageView[] pickButtons = {pickButton1, pickButton2, pickButton3, pickButton4};

        @Override
        protected Void doInBackground(Void... voids) {
            // Copy each selected image into its temp slot file
            for (int i = 0; i < imagePaths.length; i++) {
                String copyPath = imagePaths[i];  // stored path
                File sourceFile = new File(copyPath);
                String destPath = imageFiles[i];
                File destFile = new File(destPath);
                try {
                    cn.finalteam.a.b.a_2.a(sourceFile, destFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            for (int i = 0; i < pickButtons.length; i++) {
                if (i < imagePaths.length) {
                    photoViews[i].setImage(ImageSource.uri(imageFiles[i]));
                    photoViews[i].setVisibility(View.VISIBLE);
                    pickButtons[i].setVisibility(View.GONE);

                    if (i == imagePaths.length - 1) {
                        photoViews[i].setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {

                            @Override
                            public void onReady() {
                            }

                            @Override
                            public void onPreviewLoadError(Exception e) {
                            }

                            @Override
                            public void onImageLoaded() {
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
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            processLayout.setVisibility(View.VISIBLE);
            //Load Rotation Animation
            Animation animationClockWise = AnimationUtils.loadAnimation(getApplicationContext(), id.selfieCamera.b613.photoFrame.free.terbaru.R.anim.rotate_clockwise);
            Animation animationAntiClockWise = AnimationUtils.loadAnimation(getApplicationContext(), id.selfieCamera.b613.photoFrame.free.terbaru.R.anim.rotate_anticlockwise);

            bigGearView.startAnimation(animationClockWise);
            smallGearView.startAnimation(animationAntiClockWise);

        }

    }

    @Override
    protected void onPause() {

        unselectPanel1.setVisibility(View.VISIBLE);
        unselectPanel2.setVisibility(View.VISIBLE);
        unselectPanel3.setVisibility(View.VISIBLE);
        unselectPanel4.setVisibility(View.VISIBLE);
        selectPanel1.setVisibility(View.GONE);
        selectPanel2.setVisibility(View.GONE);
        selectPanel3.setVisibility(View.GONE);
        selectPanel4.setVisibility(View.GONE);


        backgroundOptions.clear();
        backgroundItems.clear();


        overlayOptions.clear();
        overlayItems.clear();


        stickerOptions2.clear();
        stickerItems.clear();


        itemGrid.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        categoryGrid.setVisibility(View.GONE);
        super.onPause();
    }


    @Override
    protected void onResume() {

        unselectPanel1.setVisibility(View.VISIBLE);
        unselectPanel2.setVisibility(View.VISIBLE);
        unselectPanel3.setVisibility(View.VISIBLE);
        unselectPanel4.setVisibility(View.VISIBLE);
        selectPanel1.setVisibility(View.GONE);
        selectPanel2.setVisibility(View.GONE);
        selectPanel3.setVisibility(View.GONE);
        selectPanel4.setVisibility(View.GONE);


        backgroundOptions.clear();
        backgroundItems.clear();


        overlayOptions.clear();
        overlayItems.clear();


        stickerOptions2.clear();
        stickerItems.clear();


        itemGrid.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        categoryGrid.setVisibility(View.GONE);
        super.onResume();
    }


}
