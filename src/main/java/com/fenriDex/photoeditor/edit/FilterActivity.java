package com.fenriDex.photoeditor.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenriDex.photoeditor.AdActivity;

import id.selfieCamera.b613.photoFrame.free.terbaru.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the photo passed as "image" with a colour-matrix filter. Done writes the filtered photo to a
 * new JPEG in the same folder and returns its file:// URI as "ImageUri".
 */
public class FilterActivity extends AdActivity {

    ImageView preview;
    Bitmap photo;
    File source;
    ColorMatrix selectedMatrix = new ColorMatrix();

    //Filter buttons and their matrices, in the same order: Original, Grey, Sepia, Invert, Bright
    int[] filterButtonIds = {R.id.filter_original, R.id.filter_grey, R.id.filter_sepia, R.id.filter_invert, R.id.filter_bright};
    float[][] filterMatrices = {
            {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0},
            {0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0, 0, 0, 1, 0},
            {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0},
            {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0},
            {1, 0, 0, 0, 40, 0, 1, 0, 0, 40, 0, 0, 1, 0, 40, 0, 0, 0, 1, 0}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        source = new File(getIntent().getStringExtra("image"));
        // Sampled down to at most 2048 px a side, so a camera photo fits in memory.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        photo = BitmapFactory.decodeFile(source.getPath(), options);

        preview = (ImageView) findViewById(R.id.filter_preview);
        preview.setImageBitmap(photo);

        for (int i = 0; i < filterButtonIds.length; i++) {
            final float[] matrix = filterMatrices[i];
            findViewById(filterButtonIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedMatrix = new ColorMatrix(matrix);
                    preview.setColorFilter(new ColorMatrixColorFilter(selectedMatrix));
                }
            });
        }

        findViewById(R.id.filter_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAndReturn();
            }
        });
    }

    /**
     * Draws the photo through the chosen matrix onto a new bitmap, writes it beside the input file
     * and returns its URI.
     */
    private void saveAndReturn() {
        Bitmap filtered = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(selectedMatrix));
        new Canvas(filtered).drawBitmap(photo, 0, 0, paint);

        File output = new File(source.getParentFile(), "FILTER_" + System.currentTimeMillis() + ".jpeg");
        try {
            FileOutputStream out = new FileOutputStream(output);
            filtered.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Could not save the filtered photo", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent result = new Intent();
        result.putExtra("ImageUri", Uri.fromFile(output).toString());
        setResult(RESULT_OK, result);
        finish();
    }
}
