/*
 * Shows a saved image given by path in the intent, with a name label, a downsampled preview and a
 * button that sends the file through a system chooser as a JPEG stream. The file is read twice:
 * first for its size, then for the scaled bitmap. The share handler reuses the imageFile field set
 * in onCreate.
 */
package com.fenriDex.photoeditor;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import id.selfieCamera.b613.photoFrame.free.terbaru.R;

import java.io.File;

/**
 * Shows a saved collage ("ImagePath") with its name ("FileName" when given, else the file's name) and
 * shares it through a chooser.
 */
public class ShareActivitySingle extends AdActivity {

    File imageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // "ImagePath" must be present, because new File with a null path throws.
        imageFile = new File(getIntent().getStringExtra("ImagePath"));
        String fileName = getIntent().getStringExtra("FileName");
        if (fileName == null) {
            fileName = imageFile.getName();
        }
        ((TextView) findViewById(R.id.share_file_name)).setText(fileName);

        // Sampled down to at most 1024 px a side; the preview needs no more.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getPath(), options);
        options.inSampleSize = 1;
        // Doubles until the longer side fits under integer division. For a 3000 x 2000 image: 3000
        // > 1024 gives 2, 1500 > 1024 gives 4, and 750 stops the loop.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1024) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(BitmapFactory.decodeFile(imageFile.getPath(), options));

        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
                startActivity(Intent.createChooser(share, "Share image"));
            }
        });
    }
}
