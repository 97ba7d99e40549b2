/*
 * Checks what three screens return or send: the filter screen writes a filtered copy and returns
 * its file Uri, the text screen refuses empty text and returns the typed text with colour and font
 * unset, and the share screen shows the saved JPEG and sends it through a chooser.
 */
package com.fenriDex.photoeditor;

import static com.fenriDex.photoeditor.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import com.fenriDex.photoeditor.edit.FilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import id.selfieCamera.b613.photoFrame.free.terbaru.R;

import java.io.File;

/**
 * What the filter, text and share screens hand back or send.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenResultsTest {

    @Test
    public void filterWritesANewFilteredFileBesideTheWorkingOne() throws Exception {
        // A 60 by 40 photo whose red is well above its blue: 200 against 40.
        File working = photo("IMG1.jpeg", Color.rgb(200, 40, 40), 60, 40);
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class,
                new Intent().putExtra("image", working.getPath())).setup().get();
        filter.findViewById(R.id.filter_grey).performClick();
        filter.findViewById(R.id.filter_done).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        Uri uri = Uri.parse(shadowOf(filter).getResultIntent().getStringExtra("ImageUri"));
        assertEquals("file", uri.getScheme());
        File filtered = new File(uri.getPath());
        // Same folder but a different file, so the working photo is left as it was.
        assertEquals(working.getParentFile(), filtered.getParentFile());
        assertNotEquals(working, filtered);
        // (30, 20) is the middle of the 60 by 40 image; grey brings red and blue within 10 of each
        // other, where the source differed by 160.
        int pixel = BitmapFactory.decodeFile(filtered.getPath()).getPixel(30, 20);
        assertTrue(Math.abs(Color.red(pixel) - Color.blue(pixel)) < 10);
        // The working file still decodes as red, with room for JPEG loss from 200.
        assertTrue(Color.red(BitmapFactory.decodeFile(working.getPath()).getPixel(30, 20)) > 150);
    }

    @Test
    public void textNeedsTextAndLeavesColourAndFontUnsetUnlessChosen() {
        TextFormatActivity format = Robolectric.buildActivity(TextFormatActivity.class).setup().get();
        format.findViewById(R.id.text_done).performClick();
        // Done with an empty field keeps the screen open and only shows the toast.
        assertFalse(format.isFinishing());
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());

        ((TextView) format.findViewById(R.id.text_input)).setText("Hi");
        format.findViewById(R.id.text_done).performClick();
        Intent result = shadowOf(format).getResultIntent();
        assertEquals("Hi", result.getStringExtra("Text"));
        // 0 rather than the default -1 shows that the screen put a Color extra of 0 when no colour
        // was picked.
        assertEquals(0, result.getIntExtra("Color", -1));
        assertNull(result.getStringExtra("Font"));
    }

    @Test
    public void shareSendsTheSavedJpeg() throws Exception {
        File saved = photo("2026-12-18_10-00-00.jpeg", Color.BLUE, 60, 40);
        ShareActivitySingle share = Robolectric.buildActivity(ShareActivitySingle.class,
                new Intent().putExtra("ImagePath", saved.getPath()).putExtra("FileName", "PIP collage")).setup().get();
        assertEquals("PIP collage", ((TextView) share.findViewById(R.id.share_file_name)).getText().toString());
        // The image view is drawn as it shows now; a blue middle pixel shows the saved file was
        // loaded into it.
        Bitmap shown = draw(share.findViewById(R.id.share_image));
        int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue(Color.blue(middle) > 200 && Color.red(middle) < 50);

        share.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, and that inner intent
        // must carry the JPEG type and the saved file's own Uri.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
