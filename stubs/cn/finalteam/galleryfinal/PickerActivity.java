// Stand-in for the GalleryFinal photo picker screen (GalleryFinal's own picker activity).
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.widget.GFImageView;

/**
 * Lists the jpg/jpeg/png files under external storage (hidden folders left out) in a grid.
 * A one-photo request returns on the first tap; a many-photo request toggles photos up to its
 * maximum and returns on Done. Answers through the callback held by {@link GalleryFinal}.
 */
public class PickerActivity extends Activity {

    static final String EXTRA_REQUEST_CODE = "requestCode";
    static final String EXTRA_MAX_SIZE = "maxSize";

    private static final int COLUMNS = 3;
    private static final int SELECTED_COLOR = 0xFF2196F3;

    private CoreConfig config;
    private int requestCode;
    private int maxSize;
    private final List<String> paths = new ArrayList<>();
    private final List<String> chosen = new ArrayList<>();
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = GalleryFinal.config;
        requestCode = getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0);
        maxSize = getIntent().getIntExtra(EXTRA_MAX_SIZE, 1);

        // This stub finds photos by walking the files under external storage, sorted by name,
        // skipping hidden folders. GalleryFinal itself reads its photo list from Android's
        // MediaStore image table instead.
        findImages(Environment.getExternalStorageDirectory(), paths);
        if (paths.isEmpty()) {
            GalleryFinal.callback.onHanlderFailure(requestCode, "No photos found");
            finish();
            return;
        }

        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new ThumbnailAdapter(getResources().getDisplayMetrics().widthPixels / COLUMNS));
        if (config.scrollListener != null) {
            config.scrollListener.setActivity(this);
            grid.setOnScrollListener(config.scrollListener);
        }
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                if (maxSize == 1) {
                    chosen.add(path);
                    returnChosen();
                    return;
                }
                if (chosen.contains(path)) {
                    chosen.remove(path);
                } else if (chosen.size() < maxSize) {
                    chosen.add(path);
                } else {
                    Toast.makeText(PickerActivity.this, "At most " + maxSize + " photos", Toast.LENGTH_SHORT).show();
                }
                showSelection(view, chosen.contains(path));
                updateDoneButton();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (maxSize > 1) {
            doneButton = new Button(this);
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chosen.isEmpty()) {
                        GalleryFinal.callback.onHanlderFailure(requestCode, "No photo chosen");
                    } else {
                        returnChosen();
                    }
                }
            });
            updateDoneButton();
            root.addView(doneButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (config != null) {
            config.imageLoader.clearMemoryCache();
        }
    }

    /**
     * Adds the image files under dir, in name order, to found; hidden folders are skipped.
     */
    private static void findImages(File dir, List<String> found) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.US);
            if (file.isDirectory()) {
                if (!name.startsWith(".")) {
                    findImages(file, found);
                }
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                found.add(file.getAbsolutePath());
            }
        }
    }

    /**
     * Frames a chosen thumbnail in colour.
     */
    private static void showSelection(View view, boolean selected) {
        int frame = selected ? view.getLayoutParams().width / 16 : 0;
        view.setPadding(frame, frame, frame, frame);
        view.setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
    }

    private void updateDoneButton() {
        if (doneButton != null) {
            doneButton.setText("Done (" + chosen.size() + "/" + maxSize + ")");
        }
    }

    private void returnChosen() {
        List<PhotoInfo> photos = new ArrayList<>();
        for (String path : chosen) {
            photos.add(new PhotoInfo(path));
        }
        GalleryFinal.callback.onHanlderSuccess(requestCode, photos);
        finish();
    }

    /**
     * One square thumbnail per file, loaded through the configured loader; chosen ones are framed.
     */
    private class ThumbnailAdapter extends BaseAdapter {

        private final int cellSize;

        ThumbnailAdapter(int cellSize) {
            this.cellSize = cellSize;
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GFImageView view = (GFImageView) convertView;
            if (view == null) {
                view = new GFImageView(PickerActivity.this);
                view.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            String path = paths.get(position);
            showSelection(view, chosen.contains(path));
            config.imageLoader.displayImage(PickerActivity.this, path, view, config.themeConfig.drawableA, cellSize, cellSize);
            return view;
        }
    }
}
