/*
 * Checks the launcher: building it makes the PIPCollage folder on external storage, and each of
 * its seven buttons starts the matching grid screen, in order.
 */
package com.fenriDex.photoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;

import com.fenriDex.photoeditor.collage.FiveCollageGrid;
import com.fenriDex.photoeditor.collage.FourCollageGrid;
import com.fenriDex.photoeditor.collage.OneCollageGrid;
import com.fenriDex.photoeditor.collage.SixCollageGrid;
import com.fenriDex.photoeditor.collage.ThreeCollageGrid;
import com.fenriDex.photoeditor.collage.TwoCollageGrid;
import com.fenriDex.photoeditor.pip.PIPGrid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import id.selfieCamera.b613.photoFrame.free.terbaru.R;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherTest {

    @Test
    public void createsTheSaveFolderAndOpensEachGrid() throws Exception {
        // setup runs the launcher through onResume, and the folder must already exist at that
        // point.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "PIPCollage").isDirectory());

        int[] buttons = {R.id.btn_one_collage, R.id.btn_two_collage, R.id.btn_three_collage, R.id.btn_four_collage,
                R.id.btn_five_collage, R.id.btn_six_collage, R.id.btn_pip};
        Class<?>[] grids = {OneCollageGrid.class, TwoCollageGrid.class, ThreeCollageGrid.class, FourCollageGrid.class,
                FiveCollageGrid.class, SixCollageGrid.class, PIPGrid.class};
        // buttons and grids pair by index; each click queues one start, and Screens.next builds
        // that grid or fails if another class was started.
        for (int i = 0; i < buttons.length; i++) {
            launcher.findViewById(buttons[i]).performClick();
            Activity grid = Screens.next(grids[i].asSubclass(Activity.class));
            // The six collage grids list 8 layouts and PIP lists 10: i runs 0 to 5 for the
            // collages, so only i = 6 expects 10.
            assertEquals(i < 6 ? 8 : 10, ((android.widget.GridView) grid.findViewById(R.id.art_grid_view)).getCount());
        }
        // No further start may remain on the launcher once the loop ends.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
