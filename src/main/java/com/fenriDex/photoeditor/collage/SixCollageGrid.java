/*
 * Shows eight six-photo collage layouts as thumbnails over a blurred background and starts ads
 * when created. Tapping a layout stores its grid index, initialises GalleryFinal with this
 * screen's theme, loader and options, and opens a picker that allows up to six photos. On success,
 * resultListener builds a String array of the picked paths and starts SixCollageFrame with
 * "Position" and "Path" extras. Back and the toolbar's up arrow both call countSaveAndShowAd
 * before finish.
 */
package com.fenriDex.photoeditor.collage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.GalleryFinal.OnHanlderResultCallback;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fenriDex.photoeditor.AdActivity;
import com.fenriDex.photoeditor.ImageGridAdapter;
import com.fenriDex.photoeditor.gallery.GlideImageLoader;
import com.fenriDex.photoeditor.gallery.ScrollPauseListener;
import com.fenriDex.photoeditor.resources.AppImages;

import id.selfieCamera.b613.photoFrame.free.terbaru.R;

import java.util.ArrayList;
import java.util.List;

public class SixCollageGrid extends AdActivity {


    Toolbar toolbar;
    ImageView backgroundView;
    //GalleryFinal Configuration
    ThemeConfig themeConfig;
    ImageLoader imageLoader;
    ScrollPauseListener scrollListener;
    FunctionConfig functionConfig;
    CoreConfig coreConfig;
    /**
     * Cleared and refilled on every successful pick, so paths from an earlier pick never mix into
     * the next collage.
     */
    private List<PhotoInfo> selectedPhotos;
    /**
     * requestCode is set to 1000 in onCreate. selectedPosition is null until the first tap, then
     * holds the last tapped grid index.
     */
    Integer requestCode, selectedPosition;
    //Grid Items
    public Integer[] thumbnailIds = {R.drawable.thumb_collage_6_1, R.drawable.thumb_collage_6_2, R.drawable.thumb_collage_6_3, R.drawable.thumb_collage_6_4, R.drawable.thumb_collage_6_5, R.drawable.thumb_collage_6_6, R.drawable.thumb_collage_6_7, R.drawable.thumb_collage_6_8};


    @Override
    public void onBackPressed() {

        // super is not called, so the screen closes only through finish(), after the ad counter
        // runs.
        countSaveAndShowAd();
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature has to precede setContentView or Android throws, so the window
        // setup comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collage_grid_six);

        //set up the toolbar
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        // getSupportActionBar() returns the toolbar only after setSupportActionBar, so the title
        // and up-arrow calls depend on this order.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Six Frame");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //ads
        initStartAppAds();
        showAdOnCount();
        loadBannerAd();

        backgroundView = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        backgroundView.setImageResource(AppImages.backgroundBlurDrawable);

        //set request code, image loader and GFLibrary Functionality
        requestCode = 1000;
        themeConfig = new ThemeConfig.Builder().a(getApplicationContext().getResources().getDrawable(R.drawable.background_image)).b(getApplicationContext().getResources().getDrawable(R.drawable.background_image))
                .a(R.color.transpent).d(R.color.transpent).b(R.color.transpent).a(R.color.white).g(R.color.transpent).c(Color.BLACK).build();
        imageLoader = new GlideImageLoader();
        scrollListener = new ScrollPauseListener(false, true);
        functionConfig = new FunctionConfig.Builder().d(true).a(true).b(true).c(true).h(true).f(false).e(false).g(false).build();
        selectedPhotos = new ArrayList<PhotoInfo>();

        GridView gridView = (GridView) findViewById(R.id.art_grid_view);
        gridView.setAdapter(new ImageGridAdapter(getApplicationContext(), thumbnailIds));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Stored because the picker answers later through resultListener, which sends it
                // as "Position"; for example, tapping the last of the eight thumbnails sends 7.
                selectedPosition = i;
                coreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .setFunctionConfig(functionConfig).setPauseOnScrollListener(new ScrollPauseListener(false, true)).build();
                // init runs again on every tap with a fresh CoreConfig, so the picker opened next
                // uses this screen's loader, theme and options.
                GalleryFinal.init(coreConfig);
                GalleryFinal.openGalleryMuti(requestCode, 6, resultListener);

            }
        });
    }

    private OnHanlderResultCallback resultListener = new OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // A null list starts nothing and leaves the user on the grid.
            if (resultList != null) {
                selectedPhotos.clear();
                selectedPhotos.addAll(resultList);
                // The array length follows resultList, not the six slots; for example, four picked
                // photos give paths at indexes 0 to 3.
                String imagesPath[] = new String[selectedPhotos.size()];
                for (int i = 0; i < imagesPath.length; i++) {
                    imagesPath[i] = selectedPhotos.get(i).getPhotoPath();
                }

                Intent captureImage = new Intent(getApplicationContext(), SixCollageFrame.class);
                captureImage.putExtra("Position", selectedPosition);
                captureImage.putExtra("Path", imagesPath);
                startActivity(captureImage);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Only a short toast with the library's message; the grid stays open.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Nothing is inflated, so the toolbar shows just the title and the up arrow.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) // app icon in action bar clicked; goto parent activity.
        {
            countSaveAndShowAd();
            finish();
        }

        // Every item, including home, still reaches super.
        return super.onOptionsItemSelected(item);
    }


}
