/*
 * Checks two grid-screen rules under Robolectric: a tapped layout opens the photo picker, whose
 * failures end in a toast, and leaving a grid raises an exit counter in AdsPreferences until the
 * next grid shows an interstitial. Screens.next takes the picker from the started-activity queue
 * and fails unless the picker was the screen started last.
 */
package com.fenriDex.photoeditor;

import static com.fenriDex.photoeditor.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;

import cn.finalteam.galleryfinal.PickerActivity;

import com.fenriDex.photoeditor.ads.AdsPreferences;
import com.fenriDex.photoeditor.collage.FourCollageGrid;
import com.fenriDex.photoeditor.collage.OneCollageGrid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import id.selfieCamera.b613.photoFrame.free.terbaru.R;

import placeholder.ads.Interstitial;

/**
 * The grids' rules: the picker's failures come back as a toast, and leaving a grid counts towards
 * the next interstitial, which the next screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GridTest {

    /**
     * Opens the grid through onResume and taps layout position 2; tapItem idles the main loop
     * first so the grid's item views exist before the click.
     */
    private static <T extends Activity> T tapLayout(Class<T> grid) {
        T screen = Robolectric.buildActivity(grid).setup().get();
        tapItem((GridView) screen.findViewById(R.id.art_grid_view), 2);
        return screen;
    }

    @Test
    public void pickerFailuresAreShownAsAToast() throws Exception {
        tapLayout(OneCollageGrid.class);
        // No photo is on storage yet, so the picker finishes itself at once.
        assertTrue(next(PickerActivity.class).isFinishing());
        assertEquals("No photos found", ShadowToast.getTextOfLatestToast());

        photo("p1.jpg", Color.RED, 40, 30);
        tapLayout(FourCollageGrid.class);
        PickerActivity picker = next(PickerActivity.class);
        first(picker.getWindow().getDecorView(), Button.class).performClick();
        assertEquals("No photo chosen", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingAGridThreeTimesShowsAnAdWhenTheNextGridOpens() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        for (int i = 1; i <= 3; i++) {
            Robolectric.buildActivity(OneCollageGrid.class).setup().get().onBackPressed();
            // Back is followed by an idle main loop so posted work runs; the counter then reads 1,
            // 2 and 3 on the three passes.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, AdsPreferences.getAdsNav(context));
        }
        assertNull(ShadowDialog.getLatestDialog());
        // Opening a grid after three exits shows the interstitial, resets the exit counter to 0
        // and brings the getAdsStartapp count to 1.
        Robolectric.buildActivity(FourCollageGrid.class).setup();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof Interstitial && shown.isShowing());
        assertEquals(0, AdsPreferences.getAdsNav(context));
        assertEquals(1, AdsPreferences.getAdsStartapp(context));
    }
}
