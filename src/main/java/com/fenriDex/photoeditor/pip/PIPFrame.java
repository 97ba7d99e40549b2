/*
 * Builds a framed photo composition: the source photo is copied into a hidden working file, shown
 * zoomable in mainImageView over a processed copy in blurImage, and the user can lay image
 * stickers and text stickers on top. onCreate picks one of ten frame layouts from the "position"
 * extra, binds views, starts ImageLoadTask and prepares the gallery picker configs used by the
 * "Change" option. tempImagePath is the shared working file: ImageLoadTask, the picker listener
 * and the FilterActivity result all overwrite it and reload mainImageView from it. Every save path
 * first hides all sticker controls, then renders fullImageLayout into a bitmap and writes it as
 * JPEG under PIPCollage on external storage.
 */
package com.fenriDex.photoeditor.pip;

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

public class PIPFrame extends AdActivity {

    RelativeLayout fullImageLayout;

    Toolbar toolbar;
    TextView idText;

    /**
     * Read from the "Path" intent extra in onCreate before ImageLoadTask starts; if the extra is
     * missing this is null and the task's new File(sourcePath) throws a NullPointerException on
     * the worker thread.
     */
    String sourcePath;

    // Frame layouts, selected through the "position" extra
    public Integer[] layouts = {R.layout.pip_frame1, R.layout.pip_frame2, R.layout.pip_frame3, R.layout.pip_frame4,
            R.layout.pip_frame5, R.layout.pip_frame6, R.layout.pip_frame7, R.layout.pip_frame8, R.layout.pip_frame9,
            R.layout.pip_frame10
    };

    OptionItem stickerModel;
    CollageItem itemModel;
    RelativeLayout processLayout;
    Animation jumpAnimation;
    Animation jumpAnimationTwo;
    /**
     * Options of the category that is currently open; rebuilt on every category tap and cleared by
     * loadCategories, onPause, onResume and after a text sticker is added.
     */
    private ArrayList<OptionItem> items = new ArrayList<>();

    private TwoWayGridView itemGrid;

    private ImageView backButton;

    private TwoWayGridView categoryGrid;
    LinearLayout cardViewSelect1;
    LinearLayout cardViewSelect2;
    LinearLayout cardViewUnselect1;
    LinearLayout cardViewUnselect2;
    /**
     * One CollageItem per AppImages.stickerCategories entry, with the array index as its string id,
     * so the first category has id "0".
     */
    private ArrayList<CollageItem> itemList = new ArrayList<>();
    ImageView backgroundBlurLayer;

    ScrollPauseListener pickerConfig;
    ImageLoader imageLoader;
    CoreConfig galleryCoreConfig;
    FunctionConfig galleryConfig;

    SubsamplingScaleImageView mainImageView;
    ImageView blurImage;
    FrameLayout textLayout, stickerLayout;
    ThemeConfig themeConfig;
    /**
     * Set to 1000 in onCreate and passed to the picker; photoLoadListener acts only on callbacks
     * carrying this same code.
     */
    Integer requestCode;

    /**
     * Set to true only by saveCollage; onBackPressed shows its save-or-exit dialog only while this
     * is still false.
     */
    Boolean saved = false;

    ImageView imageWithTextSticker, imageWithoutTextSticker;
    /**
     * Single working file inside the hidden .pipcollagetemp directory; every load, pick and edit
     * writes IMG1.jpeg, so only the latest photo is kept.
     */
    String tempImagePath = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp" + File.separator + "IMG1.jpeg";

    /**
     * Both counters become view ids, so each sticker's click listener can find itself in its list
     * by id; the first sticker of each kind gets id 1.
     */
    int stickerIdCounter = 0;
    int textIdCounter = 0;

    ImageView smallGear, bigGear;

    /**
     * Created in onCreate; the picker callback replaces its whole contents with each new result.
     */
    private List<PhotoInfo> photoInfoList;

    private ArrayList<String> pathList = new ArrayList<>();

    private ArrayList<StickerView> stickerViews = new ArrayList<>();
    private ArrayList<TextStickerView> textViews = new ArrayList<>();

    /**
     * Picker callback; the first a reports an error, the second delivers the chosen photos.
     */
    private GalleryFinal.OnHanlderResultCallback photoLoadListener = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // An error only shows a short toast; the working file and the displayed image stay as
            // they were.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            photoInfoList.clear();
            photoInfoList.addAll(resultList);

            // Only the first picked photo is used; any further entries in resultList are ignored.
            String imagePath = photoInfoList.get(0).getPhotoPath();

            if (requestCode == PIPFrame.this.requestCode && resultList != null) {

                // Decodes at full size and writes it back as JPEG at quality 100, replacing
                // IMG1.jpeg.
                Bitmap b = BitmapFactory.decodeFile(imagePath);
                if (b == null) {
                    Toast.makeText(getApplicationContext(), "Cannot open " + imagePath, Toast.LENGTH_SHORT).show();
                    return;
                }

                String imagePath_IMG = Environment.getExternalStorageDirectory() + File.separator + ".pipcollagetemp";

                File imgFile_IMG = new File(imagePath_IMG);
                // mkdir creates only this last directory level, which is enough because external
                // storage itself already exists.
                if (!imgFile_IMG.exists()) {
                    imgFile_IMG.mkdir();
                }

                // The picked photo replaces the temporary working copy
                File file1 = new File(imagePath_IMG + File.separator + "IMG1.jpeg");
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(file1);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                    Toast.makeText(getApplicationContext(), e1.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                b.compress(Bitmap.CompressFormat.JPEG, 100, out);

                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // After the file is rewritten, mainImageView is made visible and reloaded from
                // tempImagePath so it shows the new photo.
                mainImageView.setVisibility(View.VISIBLE);
                mainImageView.recycle();
                mainImageView.setImage(ImageSource.uri(tempImagePath));
            }
        }
    };

    /**
     * Must run after setContentView, because findViewById searches the frame layout chosen in
     * onCreate; each of the ten layouts has to define all of these ids.
     */
    private void bindViews() {

        mainImageView = (SubsamplingScaleImageView) findViewById(R.id.img_main);

        blurImage = (ImageView) findViewById(R.id.img_blur);

        fullImageLayout = (RelativeLayout) findViewById(R.id.rlout_full_img);
        categoryGrid = (TwoWayGridView) findViewById(R.id.gridviewForBOSTCatagory);
        itemGrid = (TwoWayGridView) findViewById(R.id.gridviewForBOSTItem);
        backButton = (ImageView) findViewById(R.id.back);

        cardViewSelect1 = (LinearLayout) findViewById(R.id.card_view_select1);
        cardViewSelect2 = (LinearLayout) findViewById(R.id.card_view_select2);
        cardViewUnselect1 = (LinearLayout) findViewById(R.id.card_view_unselect1);
        cardViewUnselect2 = (LinearLayout) findViewById(R.id.card_view_unselect2);

        backgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);

        textLayout = (FrameLayout) findViewById(R.id.TextLayout);
        stickerLayout = (FrameLayout) findViewById(R.id.StickerLayout);

        processLayout = (RelativeLayout) findViewById(R.id.processLout);
        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);

        imageWithoutTextSticker = (ImageView) findViewById(R.id.ImageWithoutTextSticker);
        imageWithTextSticker = (ImageView) findViewById(R.id.ImageWithTextSticker);
    }

    /**
     * Hides the controls of every image and text sticker first, so handles and borders do not
     * appear in the captured bitmap.
     */
    private void saveCollage(){

        for(int i=0;i<stickerViews.size();i++) {
            StickerView sticker = stickerViews.get(i);
            if (sticker != null) {
                sticker.setControlItemsHidden(true);
            }
        }
        for(int i=0;i<textViews.size();i++) {
            TextStickerView sticker = textViews.get(i);
            if (sticker != null) {
                sticker.setControlItemsHidden(true);
            }
        }
        FileOutputStream out = null;
        try {
            Bitmap bitmap = getViewBitmap(fullImageLayout);
            Date date = new Date() ;
            // Names have one-second resolution, so two saves within the same second get the same
            // file name and the second overwrites the first.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String timeStamp= dateFormat.format(date);
            String fileName=timeStamp+".jpeg";
            String imagePath = Environment.getExternalStorageDirectory() + "/PIPCollage/" + fileName;
            new File(imagePath).getParentFile().mkdirs();
            out = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            File imgFile = new File(imagePath);
            // Broadcasting a media scan makes the new JPEG appear in the device gallery.
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(imgFile);
            scanIntent.setData(contentUri);
            sendBroadcast(scanIntent);

            Toast.makeText(getApplicationContext(), "Image Saved in " + imgFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
            // Set only after the file is written; if an IOException is thrown, saved stays false,
            // the activity stays open and the exception is only printed.
            saved=true;

            // Unlike the save path in onBackPressed, this one also passes the file name to
            // ShareActivitySingle.
            Intent singleShareIntent=new Intent(getApplicationContext(),ShareActivitySingle.class);
            singleShareIntent.putExtra("ImagePath",imagePath);
            singleShareIntent.putExtra("FileName",fileName);
            startActivity(singleShareIntent);
            finish();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved: " + e.getMessage(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Rebuilds the category grid from AppImages.stickerCategories and attaches both grid click
     * listeners; it runs each time the category panel opens, so listeners are replaced rather than
     * added.
     */
    private void loadCategories() {

        itemList.clear();
        items.clear();

        for (int i = 0; i < AppImages.stickerCategories.length; i++) {
            itemModel = new CollageItem();
            itemModel.setImage(AppImages.stickerCategories[i]);
            itemModel.setEnabled(true);
            itemModel.setId("" + i);
            itemList.add(itemModel);
        }

        categoryGrid.setAdapter(new CategoryAdapter(getApplicationContext(), itemList));

        categoryGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                idText = (TextView) view.findViewById(R.id.IDText);

                items.clear();

                // Only categories 0 and 1 fill items; tapping any other category opens an empty
                // item grid. The loop follows the thumbnail array length, so each images array
                // must be at least as long as its thumbnail array.
                if (position==0) {
                    for (int i = 0; i < AppImages.stickerThumbs1.length; i++) {
                        stickerModel = new OptionItem();
                        stickerModel.setCategory("0");
                        stickerModel.setEnabled(true);
                        stickerModel.setThumbnail(AppImages.stickerThumbs1[i]);
                        stickerModel.setImage(AppImages.stickerImages1[i]);
                        items.add(stickerModel);
                    }
                }

                else if (position==1){
                    for (int i = 0; i < AppImages.stickerThumbs2.length; i++) {
                        stickerModel = new OptionItem();
                        stickerModel.setCategory("1");
                        stickerModel.setEnabled(true);
                        stickerModel.setThumbnail(AppImages.stickerThumbs2[i]);
                        stickerModel.setImage(AppImages.stickerImages2[i]);
                        items.add(stickerModel);
                    }
                }

                // Swaps the category grid for the item grid and shows the back button, which leads
                // back to the categories.
                categoryGrid.setVisibility(View.GONE);
                itemGrid.setAdapter(new OptionAdapter(getApplicationContext(), items));
                itemGrid.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
                }
        });

        itemGrid.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {


                // The counter advances even when the option is disabled, so sticker ids can skip
                // numbers but never repeat.
                stickerIdCounter+=1;

                // Disabled options add nothing to the canvas.
                if(items.get(position).isEnabled()) {

                    final StickerView sticker = new StickerView(getApplicationContext());
                    sticker.setId(stickerIdCounter);

                    // A new sticker starts with its controls hidden, so earlier stickers keep
                    // whatever control state they had.
                    sticker.setControlItemsHidden(true);
                    sticker.setImageResource(items.get(position).getImage());

                    sticker.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a sticker whose controls show hides them; otherwise it
                            // becomes the only sticker with controls and is brought to the front,
                            // and all text sticker controls are hidden, so at most one control set
                            // is visible across both kinds.
                            if (sticker.isControlItemsVisible())
                                sticker.setControlItemsHidden(true);
                            else {
                                // Hide all other sticker controls and show this one,bring to the front
                                for (int i = 0; i < stickerViews.size(); ++i) {
                                    // Stickers are matched by view id, which is why each one gets
                                    // a distinct counter value.
                                    if (stickerViews.get(i).getId() == v.getId()) {
                                        stickerViews.get(i).setControlItemsHidden(false);
                                        stickerViews.get(i).bringToFront();
                                    }
                                    else
                                        stickerViews.get(i).setControlItemsHidden(true);
                                }

                                for(int i=0;i<textViews.size();i++) {
                                    TextStickerView sticker = textViews.get(i);
                                    if (sticker != null) {
                                        sticker.setControlItemsHidden(true);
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

    /**
     * Draws the view at its current laid-out size into an ARGB_8888 bitmap; a view not yet laid
     * out has width or height 0, and createBitmap then throws IllegalArgumentException.
     */
    public Bitmap getViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));

        BitmapDrawable b = new BitmapDrawable(getResources(),bitmap);

        // Wrapping in a BitmapDrawable and calling getBitmap hands back the same bitmap that was
        // drawn.
        return b.getBitmap();
    }

    /**
     * Options 0 to 2 act only when index is 0, while Rotate acts for any index; the long press in
     * onCreate always passes 0.
     */
    public void showEditDialog(final int index) {

        String[] items;

        List<String> itemList=new ArrayList<>();

        itemList.add("Edit");
        itemList.add("Change");
        itemList.add("Set as blur background");
        itemList.add("Rotate");

        items= itemList.toArray(new String[itemList.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(PIPFrame.this);

        builder.setTitle("Choose Option");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                switch(item){

                    case 0:

                        if(index==0) {
                            Intent imgEditIntent;
                            imgEditIntent = new Intent(getApplicationContext(), FilterActivity.class);
                            imgEditIntent.putExtra("image", tempImagePath);
                            // The edited image comes back in onActivityResult under request code
                            // 11.
                            startActivityForResult(imgEditIntent, 11);
                        }
                        break;

                    case 1:
                        if(index==0) {

                            // The picker core config is rebuilt on every Change so it uses the
                            // current imageLoader, themeConfig and galleryConfig; results
                            // return through photoLoadListener under request code 1000.
                            galleryCoreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader,themeConfig)
                                    .setFunctionConfig(galleryConfig)
                                    .setPauseOnScrollListener(new ScrollPauseListener(false, true))
                                    .build();

                            GalleryFinal.init(galleryCoreConfig);

                            GalleryFinal.openGallerySingle(requestCode, galleryConfig, photoLoadListener);
                        }

                        break;

                    case 2:
                        if (index==0)
                        {
                            // blurImage is cleared before the working file is loaded into it again
                            // through t with a_2 applied.
                            blurImage.setImageDrawable(null);

                            File file1 = new File(tempImagePath);
                            t.a(getApplicationContext()).a(file1).a(new jp.a.a.a.a_2(getApplicationContext(),5, 5)).a(p.NO_CACHE).a(blurImage);
                        }
                        break;
                    case 3:

                        // Rotation steps by 90 degrees and wraps, for example 270 becomes (270 +
                        // 90) % 360 = 0.
                        mainImageView.setOrientation((mainImageView.getOrientation() + 90) % 360);
                        break;

                    default:
                        break;
                }
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The entered text comes back in onActivityResult under request code 1.
     */
    public void startTextEditor()
    {
        Intent imgEditIntent;
        imgEditIntent = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(imgEditIntent,1);
    }


    /**
     * Last values returned by the text editor; a colour of 0 is treated as none returned, so the
     * sticker keeps its default colour and a fully transparent black cannot be chosen.
     */
    String overlayText = null;
    String overlayFont = null;
    int overlayColor = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results from every request are ignored.
        if (resultCode == RESULT_OK) {
            // Request 1 builds a text sticker from the Text, Color and Font extras.
            if (requestCode == 1) {
                if (resultCode == RESULT_OK) {
                    overlayText = data.getStringExtra("Text");
                    overlayColor = data.getIntExtra("Color", 0);
                    overlayFont = data.getStringExtra("Font");

                    final TextStickerView textStickerView = new TextStickerView(getApplicationContext());

                    textIdCounter+=1;
                    textStickerView.setId(textIdCounter);

                    textStickerView.setText(overlayText);

                    if(overlayColor!=0)
                        textStickerView.setTextColor(overlayColor);

                    if(overlayFont!=null)
                        textStickerView.setTextFamily(overlayFont);

                    textViews.add(textStickerView);

                    textStickerView.setControlItemsHidden(true);

                    // Same toggle as image stickers: the tapped text sticker becomes the only one
                    // with visible controls and moves to the front, and all image sticker controls
                    // are hidden.
                    textStickerView.setOnStickerClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (textStickerView.isControlItemsVisible()) {
                                textStickerView.setControlItemsHidden(true);
                            }
                            else {

                                // Hide all other stickers and show this one
                                for(int i=0;i<textViews.size();i++) {
                                    if (textViews.get(i).getId()==v.getId()){
                                        textViews.get(i).setControlItemsHidden(false);
                                        textViews.get(i).bringToFront();
                                    }
                                    else
                                        textViews.get(i).setControlItemsHidden(true);
                                }

                                for(int i=0;i<stickerViews.size();i++) {
                                    StickerView sticker = stickerViews.get(i);
                                    if (sticker != null) {
                                        sticker.setControlItemsHidden(true);
                                    }
                                }
                            }
                        }
                    });

                    textLayout.addView(textStickerView);

                    // Puts the bottom bar back into its unselected state and hides both grids, as
                    // onPause and onResume also do.
                    cardViewUnselect1.setVisibility(View.VISIBLE);
                    cardViewUnselect2.setVisibility(View.VISIBLE);
                    itemList.clear();
                    items.clear();

                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.GONE);
                }
            }

            else if (requestCode == 10) {
                if (resultCode == RESULT_OK) {

                    Uri selectedImageUri = Uri.parse(data.getStringExtra("ImageUri"));

                    blurImage.setImageDrawable(null);
                    blurImage.setImageURI(selectedImageUri);
                }
            } else if (requestCode == 11) {
                if (resultCode == RESULT_OK) {

                    String selectedImageUriAlter = data.getStringExtra("ImageUri");
                    Uri selectedImageUri = Uri.parse(selectedImageUriAlter);


                    String picturePath = selectedImageUri.getPath();

                    File source = new File(picturePath);
                    File destination = new File(tempImagePath);

                    try {
                        cn.finalteam.a.b.a_2.a(source, destination);

                    } catch (IOException e) {
                        // An IOException is only printed, and mainImageView is still reloaded from
                        // tempImagePath.
                        e.printStackTrace();
                    }

                    mainImageView.setImage(ImageSource.uri(tempImagePath));
                }
            }

        }
    }


    /**
     * When saved is already true nothing happens here; saveCollage finishes the activity right
     * after setting it, so the dialog is the usual path.
     */
    @Override
    public void onBackPressed()
    {
        if(!saved) {

            // Offers Save, handled by the listener given to b, and Exit, handled by the listener
            // given to a.
            new SweetAlertDialog(PIPFrame.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {

                            // Repeats the saveCollage steps: hide every control, capture
                            // fullImageLayout, write a timestamped JPEG and broadcast a media
                            // scan; a change to one save path should be mirrored in the other.
                            for(int i=0;i<stickerViews.size();i++) {
                                StickerView sticker = stickerViews.get(i);
                                if (sticker != null) {
                                    sticker.setControlItemsHidden(true);
                                }
                            }
                            for(int i=0;i<textViews.size();i++) {
                                TextStickerView sticker = textViews.get(i);
                                if (sticker != null) {
                                    sticker.setControlItemsHidden(true);
                                }
                            }

                            FileOutputStream out = null;
                            Bitmap bitmap = getViewBitmap(fullImageLayout);
                            java.util.Date date = new Date();
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                            final String imagePath = Environment.getExternalStorageDirectory() + "/PIPCollage/" + dateFormat.format(date) + ".jpeg";

                            try {
                                new File(imagePath).getParentFile().mkdirs();
                                out = new FileOutputStream(imagePath);
                            } catch (FileNotFoundException e1) {
                                e1.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Image not saved: " + e1.getMessage(), Toast.LENGTH_LONG).show();
                                return;
                            }
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }


                            File imgFile = new File(imagePath);
                            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri contentUri = Uri.fromFile(imgFile);
                            scanIntent.setData(contentUri);
                            sendBroadcast(scanIntent);

                            Toast.makeText(getApplicationContext(), "Image Saved in " + imgFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
                            // The same dialog object is reused, with new title, text and buttons,
                            // to offer sharing the saved file.
                            sDialog.setTitleText("Image Saved").setContentText("Share Image?").setConfirmText("Share").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // Share passes only ImagePath to ShareActivitySingle, without
                                    // the FileName extra that saveCollage sends.
                                    sDialog.cancel();

                                    Intent singleShareIntent = new Intent(getApplicationContext(), ShareActivitySingle.class);
                                    singleShareIntent.putExtra("ImagePath", imagePath);
                                    startActivity(singleShareIntent);
                                    finish();
                                }
                            }).setCancelText("Not now").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // Not now leaves without sharing and calls showAdOnCount.
                                    finish();
                                    showAdOnCount();
                                }
                            }).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

                        }
                    })
                    .setCancelText("Exit")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Exit leaves without saving anything.
                            finish();
                            showAdOnCount();
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature has to come before setContentView, so the no-title and fullscreen
        // flags are applied ahead of super.onCreate and the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        Intent x = getIntent();
        // Defaults to 0; a value outside 0 to 9 makes layouts[i] throw
        // ArrayIndexOutOfBoundsException.
        int i = x.getIntExtra("position", 0);
        setContentView(layouts[i]); // Layout change using intent bundle

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("PIP Photo");

        initStartAppAds();
        showAdOnCount();

        loadBannerAd();

        // bindViews must run before setupClickListeners, since the listeners are attached to the
        // views it looks up.
        bindViews();
        setupClickListeners();

        // sourcePath has to be set before ImageLoadTask executes below, because doInBackground
        // reads it.
        sourcePath = x.getStringExtra("Path");

        backgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        backgroundBlurLayer.setImageResource(AppImages.backgroundBlurDrawable);

        cardViewSelect1.setVisibility(View.GONE);
        cardViewSelect2.setVisibility(View.GONE);

        new ImageLoadTask().execute();

        photoInfoList = new ArrayList<>();
        photoInfoList.clear();
        // This code is matched against the picker callback in photoLoadListener.
        requestCode = 1000;

        // themeConfig, imageLoader and galleryConfig are only stored here; they are used
        // when the Change option builds the picker config.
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
        pickerConfig = new ScrollPauseListener(false, true);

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


        // A long press on the main image opens the option dialog
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                showEditDialog(0);
            }
        });

        mainImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the detector reports an event as unhandled, the listener returns false and
                // mainImageView's own pan and zoom handling still receives it.
                return gestureDetector.onTouchEvent(event);

            }
        });


        // Two separate Animation instances are needed because jumpAnimationTwo carries a listener
        // that opens the text editor, which must not fire when the other cards jump.
        jumpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        jumpAnimationTwo = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);

    }


    private void setupClickListeners(){

        // Back leaves the item grid, shows the category grid again and rebuilds it with
        // loadCategories.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.VISIBLE);
                loadCategories();
            }
        });

        // Closes the sticker panel: the selected card is swapped for both unselected cards and all
        // grids are hidden.
        cardViewSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageWithoutTextSticker.startAnimation(jumpAnimation);
                cardViewSelect1.setVisibility(View.GONE);
                cardViewUnselect1.setVisibility(View.VISIBLE);
                cardViewUnselect2.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.GONE);
            }
        });

        // Opens the sticker panel: categories are rebuilt and shown, and the text card returns to
        // its unselected state.
        cardViewUnselect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageWithTextSticker.startAnimation(jumpAnimation);
                cardViewUnselect1.setVisibility(View.GONE);
                cardViewSelect1.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.VISIBLE);
                loadCategories();
                cardViewUnselect2.setVisibility(View.VISIBLE);
                cardViewSelect2.setVisibility(View.GONE);
            }
        });

        cardViewUnselect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    cardViewUnselect2.startAnimation(jumpAnimationTwo);

                    // setAnimationListener replaces any earlier listener, so repeated taps open
                    // only one text editor when the jump ends.
                    jumpAnimationTwo.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {

                            startTextEditor();
                            itemGrid.setVisibility(View.GONE);
                            backButton.setVisibility(View.GONE);
                            categoryGrid.setVisibility(View.GONE);
                            cardViewSelect1.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
        });
    }

    // ------------------------------------
    // Menu bar work
    // ------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu's save item is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                // saveCollage finishes the activity when the write succeeds; on failure the
                // activity stays open.
                saveCollage();
                return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // onPause and onResume reset the panels the same way, so the editor always comes back with
        // both cards unselected, both grids hidden and both option lists empty.
        cardViewUnselect1.setVisibility(View.VISIBLE);
        cardViewUnselect2.setVisibility(View.VISIBLE);
        cardViewSelect1.setVisibility(View.GONE);
        cardViewSelect2.setVisibility(View.GONE);
        itemList.clear();
        items.clear();

        itemGrid.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        categoryGrid.setVisibility(View.GONE);
        super.onPause();
    }

    @Override
    protected void onResume() {
        cardViewUnselect1.setVisibility(View.VISIBLE);
        cardViewUnselect2.setVisibility(View.VISIBLE);
        cardViewSelect1.setVisibility(View.GONE);
        cardViewSelect2.setVisibility(View.GONE);
        itemList.clear();
        items.clear();

        itemGrid.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        categoryGrid.setVisibility(View.GONE);
        super.onResume();
    }

    // Copies the source photo to the temporary working file and shows it
    public class ImageLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            // Source and destination are passed to a_2.a; an IOException is only printed, and
            // onPostExecute still loads whatever tempImagePath holds.
            File source = new File(sourcePath);
            File destination = new File(tempImagePath);

            try {
                cn.finalteam.a.b.a_2.a(source, destination);

            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            // Runs on the UI thread before the background work starts: shows the process overlay
            // and turns the two gears in opposite directions.
            processLayout.setVisibility(View.VISIBLE);
            Animation clickwise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation anticlickwise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(clickwise);
            smallGear.startAnimation(anticlickwise);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Runs on the UI thread after the background step; mainImageView loads from
            // tempImagePath, not from sourcePath.
            mainImageView.setImage(ImageSource.uri(tempImagePath));

            // Of the image callbacks, only onImageLoaded and onImageLoadError do anything; the gear

            // overlay stays visible until one of them is called.
            mainImageView.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                @Override
                public void onReady() {

                }

                @Override
                public void onPreviewLoadError(Exception e) {

                }

                @Override
                public void onImageLoaded() {

                    // blurImage is filled from the same working file, through t with a_2 applied,
                    // only after callback b, and then the gears stop and the overlay is hidden.
                    File file1 = new File(tempImagePath);
                    t.a(getApplicationContext()).a(file1)
                        .a(new jp.a.a.a.a_2(getApplicationContext(),5, 5))
                        .a(p.NO_CACHE).a(blurImage);

                    bigGear.clearAnimation();
                    smallGear.clearAnimation();
                    processLayout.setVisibility(View.GONE);

                    showAdOnCount();
                }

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
