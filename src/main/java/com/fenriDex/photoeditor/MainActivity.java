package com.fenriDex.photoeditor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.fenriDex.photoeditor.collage.FiveCollageGrid;
import com.fenriDex.photoeditor.collage.FourCollageGrid;
import com.fenriDex.photoeditor.collage.OneCollageGrid;
import com.fenriDex.photoeditor.collage.SixCollageGrid;
import com.fenriDex.photoeditor.collage.ThreeCollageGrid;
import com.fenriDex.photoeditor.collage.TwoCollageGrid;
import com.fenriDex.photoeditor.pip.PIPGrid;

import id.selfieCamera.b613.photoFrame.free.terbaru.R;

import java.io.File;

/**
 * The launcher. One button per grid; it also creates the PIPCollage folder every editor saves into.
 */
public class MainActivity extends AdActivity {

    //Buttons and the grids they open, in the same order
    int[] buttonIds = {R.id.btn_one_collage, R.id.btn_two_collage, R.id.btn_three_collage, R.id.btn_four_collage,
            R.id.btn_five_collage, R.id.btn_six_collage, R.id.btn_pip};
    Class<?>[] grids = {OneCollageGrid.class, TwoCollageGrid.class, ThreeCollageGrid.class, FourCollageGrid.class,
            FiveCollageGrid.class, SixCollageGrid.class, PIPGrid.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The editors save into this folder and fail when it is missing.
        new File(Environment.getExternalStorageDirectory() + File.separator + "PIPCollage").mkdirs();

        for (int i = 0; i < buttonIds.length; i++) {
            final Class<?> grid = grids[i];
            findViewById(buttonIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(MainActivity.this, grid));
                }
            });
        }
    }
}
