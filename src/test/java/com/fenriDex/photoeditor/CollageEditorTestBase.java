/*
 * Tests the Background and Overlay tabs that only the collage editors have. They use the editor
 * that EditorTestBase opens before each test and its category, pick and centre helpers, and they
 * check results through pixel colours or the resource id that Robolectric's shadow records for a
 * drawable.
 */
package com.fenriDex.photoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.fenriDex.photoeditor.resources.AppImages;

import org.junit.Test;

import id.selfieCamera.b613.photoFrame.free.terbaru.R;

/**
 * The collage editors' jobs beyond those of every editor: the Background and Overlay tabs.
 */
public abstract class CollageEditorTestBase extends EditorTestBase {

    @Test
    public void backgroundFromGalleryColourAndPreset() throws Exception {
        ImageView blur = (ImageView) editor.findViewById(R.id.img_blur);
        // Category 0 of the Background tab goes to the picker, and pick(5, 1) chooses p6.jpg, so
        // magenta, COLOURS[5], must reach the blur view's centre.
        category(0, 0);
        pick(5, 1);
        assertColour(COLOURS[5], centre(blur));

        category(0, 1);
        // The colour picker is found by its fragment tag "d". idle lets it build its dialog before
        // getDialog is read.
        DialogFragment picker = (DialogFragment) editor.getFragmentManager().findFragmentByTag("d");
        idle();
        Dialog colours = picker.getDialog();
        Button ok = Screens.first(colours.getWindow().getDecorView(), Button.class);
        ok.performClick();
        idle();
        // Confirming without a choice is expected to clear the image and leave a solid black
        // background.
        assertNull(blur.getDrawable());
        assertEquals(Color.BLACK, ((ColorDrawable) blur.getBackground()).getColor());

        ViewGroup presets = category(0, 2);
        presets.getChildAt(0).performClick();
        // The first preset cell of set 1 must apply backgroundImages1[0], matched by resource id.
        assertEquals(AppImages.backgroundImages1[0], shadowOf(blur.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void overlayAndNone() throws Exception {
        ImageView overlay = (ImageView) editor.findViewById(R.id.Overlay);
        // Overlay set 1, cell 1 applies overlayImages1[1]. Category 0, "none", then puts
        // R.drawable.none in its place.
        category(1, 1).getChildAt(1).performClick();
        assertEquals(AppImages.overlayImages1[1], shadowOf(overlay.getDrawable()).getCreatedFromResId());
        category(1, 0);
        assertEquals(R.drawable.none, shadowOf(overlay.getDrawable()).getCreatedFromResId());
    }
}
