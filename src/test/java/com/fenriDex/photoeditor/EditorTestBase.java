/*
 * Runs each editor through Robolectric as a user would. Before every test it writes seven
 * single-colour photos and the save folder, starts MainActivity, taps the subclass's launcher
 * button, and opens its layout with the first photos() pictures, so each test begins with a filled
 * editor in `editor`. Subclasses name the screens, the photo count and the layout, and may
 * override slot ids, tabs and menu options. Helpers click views or send touches, and they run the
 * main looper between steps. Tests judge results by centre colours within a tolerance, by started
 * intents and by saved files.
 */
package com.fenriDex.photoeditor;

import static com.fenriDex.photoeditor.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.PickerActivity;

import com.fenriDex.photoeditor.edit.FilterActivity;
import com.fenriDex.photoeditor.sticker.StickerView;
import com.fenriDex.photoeditor.sticker.TextStickerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import id.selfieCamera.b613.photoFrame.free.terbaru.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The jobs every editor offers, driven from the launcher through the grid, the picker and the
 * editor as a user would. Each editor's test names its screens, how many photos it takes and
 * which layout it opens.
 */
public abstract class EditorTestBase {

    /** Colours of the photos p1.jpg, p2.jpg, ... that the picker lists in that order. */
    protected static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.WHITE};

    /**
     * Set by openLayout, and replaced whenever a test opens another layout.
     */
    protected Activity editor;

    /** The launcher's button that opens this editor's grid. */
    protected abstract int launcherButton();

    protected abstract Class<? extends Activity> gridClass();

    protected abstract Class<? extends Activity> editorClass();

    /** How many photos the editor's layouts take. */
    protected abstract int photos();

    /** The layout opened, one with a blurred background. */
    protected abstract int layoutPosition();

    /** The id of photo slot i (0-based) and of the sign shown in it when it has no photo. */
    protected int slotId(int i) {
        // Slot ids count from 1 while the argument counts from 0: slot 0 is img_main1.
        return id("img_main" + (i + 1));
    }

    protected int slotSignId(int i) {
        return id("img_main_select" + (i + 1));
    }

    /** Whether the slot menu offers Delete (PIP's does not). */
    protected boolean slotCanBeDeleted() {
        return true;
    }

    /** The extra that carries the chosen layout. */
    protected String positionExtra() {
        return "Position";
    }

    /** The tab cards: background, overlay, sticker, text. */
    protected int[] tabs() {
        return new int[]{R.id.card_view_unselect1, R.id.card_view_unselect2, R.id.card_view_unselect3, R.id.card_view_unselect4};
    }

    /**
     * Builds ids from names at run time so slot ids can be computed. A name with no R.id field
     * fails the test with that name as the message.
     */
    protected static int id(String name) {
        try {
            return R.id.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(name, e);
        }
    }

    @Before
    public void openEditor() throws Exception {
        // Writes p1.jpg to p7.jpg at 300×200, each one filled with COLOURS[i]. Photo n is
        // therefore picker position n − 1.
        for (int i = 0; i < COLOURS.length; i++) {
            photo("p" + (i + 1) + ".jpg", COLOURS[i], 300, 200);
        }
        // This is the folder that savedAndShared expects the saves in, and that
        // bothSavesMakeTheMissingFolder deletes.
        new File(Environment.getExternalStorageDirectory(), "PIPCollage").mkdirs();
        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        launcher.findViewById(launcherButton()).performClick();
        // The grid is the activity the launcher's click started. Photos are taken from position 0.
        openLayout(next(gridClass()), layoutPosition(), 0, photos());
    }

    /** Taps the layout in the grid, picks count photos from the first'th on and waits for the editor. */
    protected void openLayout(Activity grid, int layout, int first, int count) throws Exception {
        tapItem((GridView) grid.findViewById(R.id.art_grid_view), layout);
        pick(first, count);
        editor = next(editorClass());
        // Tests touch the slots only once processLout has gone.
        settle(() -> editor.findViewById(R.id.processLout).getVisibility() == View.GONE);
    }

    /** Chooses count photos in the picker, from the first'th on. */
    protected void pick(int first, int count) {
        PickerActivity picker = next(PickerActivity.class);
        GridView photoGrid = first(picker.getWindow().getDecorView(), GridView.class);
        // Taps positions first through first + count − 1; pick(6, 1) taps only p7.jpg, the white
        // one.
        for (int i = first; i < first + count; i++) {
            tapItem(photoGrid, i);
        }
        Button done = first(picker.getWindow().getDecorView(), Button.class);
        // When the picker has no button, the taps alone must end the pick. Either way the picker
        // has to be finishing.
        if (done != null) {
            done.performClick();
        }
        assertTrue(picker.isFinishing());
    }

    protected void idle() {
        // Runs the main-looper tasks that are due now without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The colour at the centre of what the view draws. */
    protected static int centre(View view) {
        Bitmap drawn = draw(view);
        return drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
    }

    protected static void assertColour(int expected, int actual) {
        // Each channel must differ by less than 40, so JPEG drift passes but another colour does
        // not. For example, expected FF0000 against FA0805 passes. The message prints RGB without
        // alpha.
        assertTrue(String.format("expected #%06X, got #%06X", expected & 0xFFFFFF, actual & 0xFFFFFF),
                Math.abs(Color.red(expected) - Color.red(actual)) < 40
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }

    /** Shows photo slot i's menu with a long press and chooses the item with that label. */
    protected void slotMenu(int slot, String label) {
        View view = editor.findViewById(slotId(slot));
        long now = SystemClock.uptimeMillis();
        // A long press: finger down at the centre, one second of looper time so the long-press
        // callback fires, then up at the same point.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        ListView items = menu.getListView();
        // Lets the menu's list lay out its rows before getChildAt reads them.
        idle();
        for (int i = 0; i < items.getCount(); i++) {
            // Rows are matched by equality with their list item, so the label must be exact.
            if (label.equals(items.getItemAtPosition(i))) {
                items.performItemClick(items.getChildAt(i), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + label);
    }

    /** Opens tab t and taps category c; returns the item strip. */
    protected ViewGroup category(int tab, int category) {
        editor.findViewById(tabs()[tab]).performClick();
        idle();
        // The first child of each grid view is taken as the strip of cells. Category and cell
        // indices count from 0, as in AppImages.
        ViewGroup categories = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.gridviewForBOSTCatagory)).getChildAt(0);
        categories.getChildAt(category).performClick();
        idle();
        return (ViewGroup) ((ViewGroup) editor.findViewById(R.id.gridviewForBOSTItem)).getChildAt(0);
    }

    /** Taps the middle of the view with a finger. */
    protected void tap(View view) {
        // Moves the clock 100 ms first. Down and up then come 50 ms apart at the same point, so
        // BaseStickerView sees no drag and takes it as a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    protected void settleSlot(int slot, int colour) throws Exception {
        final View view = editor.findViewById(slotId(slot));
        // Waits until the slot is visible and its centre is within the same 40-per-channel
        // tolerance as assertColour.
        settle(() -> view.getVisibility() == View.VISIBLE
                && Math.abs(Color.red(centre(view)) - Color.red(colour)) < 40
                && Math.abs(Color.green(centre(view)) - Color.green(colour)) < 40
                && Math.abs(Color.blue(centre(view)) - Color.blue(colour)) < 40);
    }

    @Test
    public void gridSendsTheChosenLayoutAndPhotosToTheEditor() throws Exception {
        png(editor, editorClass().getSimpleName());
        // The default of −1 makes a missing extra fail the check.
        assertEquals(layoutPosition(), editor.getIntent().getIntExtra(positionExtra(), -1));
        for (int i = 0; i < photos(); i++) {
            // Slot i must show photo i, in picker order.
            assertColour(COLOURS[i], centre(editor.findViewById(slotId(i))));
        }
    }

    @Test
    public void changeRotateDeleteAndPickAgain() throws Exception {
        int last = photos() - 1;
        slotMenu(last, "Change");
        pick(6, 1);
        settleSlot(last, COLOURS[6]);

        View slot = editor.findViewById(slotId(last));
        // A single-colour photo keeps its centre colour when rotated, so the check compares whole
        // drawings instead.
        Bitmap before = draw(slot);
        slotMenu(last, "Rotate");
        settle(() -> !draw(slot).sameAs(before));
        // Editors whose slot menu has no Delete stop here.
        if (!slotCanBeDeleted()) {
            return;
        }

        slotMenu(last, "Delete");
        // Delete hides the slot and shows its sign. Tapping the sign opens the picker again, and
        // p2.jpg must then show green.
        assertEquals(View.GONE, slot.getVisibility());
        View sign = editor.findViewById(slotSignId(last));
        assertEquals(View.VISIBLE, sign.getVisibility());
        sign.performClick();
        pick(1, 1);
        settleSlot(last, COLOURS[1]);
    }

    @Test
    public void editThroughTheFilterScreen() throws Exception {
        invertInTheFilterScreen(0, COLOURS[0]);
    }

    /** Edits slot's photo (of that colour) with the filter screen's invert and waits for it to show. */
    protected void invertInTheFilterScreen(int slot, int colour) throws Exception {
        slotMenu(slot, "Edit");
        // Edit starts the filter screen for a result. The test builds that activity itself from
        // the sent intent and hands its result back with receiveResult.
        Intent sent = shadowOf(editor).getNextStartedActivityForResult().intent;
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, sent).setup().get();
        filter.findViewById(R.id.filter_invert).performClick();
        filter.findViewById(R.id.filter_done).performClick();
        assertTrue(filter.isFinishing());
        shadowOf(editor).receiveResult(sent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Inversion flips every bit, alpha included, so the alpha is set again. Red FFFF0000
        // becomes 0000FFFF, then FF00FFFF, which is cyan.
        settleSlot(slot, ~colour | 0xFF000000);
    }

    /** Every slot's own menu and sign act on that slot: edit, change, delete and pick again. */
    protected void everySlotEditsChangesAndRefillsItsOwnPhoto() throws Exception {
        // Not a test itself; subclasses call it. Each slot is inverted, changed to white, deleted
        // and refilled with yellow, and its sign must be hidden again at the end.
        for (int i = 0; i < photos(); i++) {
            invertInTheFilterScreen(i, COLOURS[i]);
            slotMenu(i, "Change");
            pick(6, 1);
            settleSlot(i, COLOURS[6]);
            slotMenu(i, "Delete");
            editor.findViewById(slotSignId(i)).performClick();
            pick(3, 1);
            settleSlot(i, COLOURS[3]);
            assertEquals(View.GONE, editor.findViewById(slotSignId(i)).getVisibility());
        }
    }

    /** A file that does not decode: the editor it ends a grid's pick for still settles, and a slot turns it away. */
    @Test
    public void aPhotoThatCannotBeReadIsTurnedAway() throws Exception {
        File unreadable = new File(Environment.getExternalStorageDirectory(), "DCIM/p8.jpg");
        // Three bytes that do not decode as an image, placed after p1 to p7 in the picker as
        // position 7.
        Files.write(unreadable.toPath(), new byte[]{1, 2, 3});
        // Starting at 8 − photos() makes the unreadable file the last photo picked. With 2 photos,
        // positions 6 and 7 are taken. The editor must still settle.
        openLayout(Robolectric.buildActivity(gridClass()).setup().get(), layoutPosition(), 8 - photos(), photos());
        View slot = editor.findViewById(slotId(0));
        Bitmap before = draw(slot);
        slotMenu(0, "Change");
        pick(7, 1);
        // Changing a slot to the unreadable file must give this toast and leave the slot's drawing
        // as it was.
        assertEquals("Cannot open " + unreadable.getPath(), ShadowToast.getTextOfLatestToast());
        assertTrue(draw(slot).sameAs(before));
    }

    @Test
    public void setAsBlurBackground() throws Exception {
        ImageView blur = (ImageView) editor.findViewById(R.id.img_blur);
        // Cleared so the check sees the drawable that the menu item sets, not one that was already
        // there.
        blur.setImageDrawable(null);
        slotMenu(0, "Set as blur background");
        Bitmap blurred = ((BitmapDrawable) blur.getDrawable()).getBitmap();
        assertColour(COLOURS[0], blurred.getPixel(blurred.getWidth() / 2, blurred.getHeight() / 2));
        // A width under the photo's 300 px shows the blurred bitmap was scaled down.
        assertTrue(blurred.getWidth() < 300);
    }

    @Test
    public void addStickerAndToggleItsControls() throws Exception {
        // Sticker tab, set 2, first cell: one sticker joins the layer, with its controls hidden.
        category(2, 1).getChildAt(0).performClick();
        FrameLayout layer = (FrameLayout) editor.findViewById(R.id.StickerLayout);
        assertEquals(1, layer.getChildCount());
        StickerView sticker = (StickerView) layer.getChildAt(0);
        assertFalse(sticker.isControlItemsVisible());
        tap(sticker);
        assertTrue(sticker.isControlItemsVisible());
        // Each tap flips the controls, so a second tap hides them again.
        tap(sticker);
        assertFalse(sticker.isControlItemsVisible());
    }

    @Test
    public void addText() throws Exception {
        editor.findViewById(tabs()[3]).performClick();
        // The format screen's start is read only after two seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent sent = shadowOf(editor).getNextStartedActivityForResult().intent;
        TextFormatActivity format = Robolectric.buildActivity(TextFormatActivity.class, sent).setup().get();
        ((TextView) format.findViewById(R.id.text_input)).setText("Hello");
        format.findViewById(R.id.color_red).performClick();
        format.findViewById(R.id.font_serif).performClick();
        format.findViewById(R.id.text_done).performClick();
        shadowOf(editor).receiveResult(sent, shadowOf(format).getResultCode(), shadowOf(format).getResultIntent());
        FrameLayout layer = (FrameLayout) editor.findViewById(R.id.TextLayout);
        // The newest sticker is the layer's last child. setContent puts the text at index 0, ahead
        // of the two handle TextViews, so first finds the text.
        TextStickerView sticker = (TextStickerView) layer.getChildAt(layer.getChildCount() - 1);
        TextView text = first(sticker, TextView.class);
        assertEquals("Hello", text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
    }

    /** The saved JPEG in PIPCollage; the share screen was opened with it. */
    protected File savedAndShared() {
        // The share screen is started through the application. Its ImagePath extra gives the saved
        // file.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShareActivitySingle.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("ImagePath"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "PIPCollage"), saved.getParentFile());
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        View area = editor.findViewById(R.id.rlout_full_img);
        // The saved image has the width of the editor's picture area, and its centre must match
        // that area's centre colour.
        assertEquals(area.getWidth(), image.getWidth());
        assertColour(centre(area), image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
        return saved;
    }

    @Test
    public void saveFromTheMenuOpensTheShareScreen() throws Exception {
        shadowOf(editor).clickMenuItem(R.id.save);
        savedAndShared();
        assertTrue(editor.isFinishing());
    }

    /** The launcher made the folder for saved collages; a save makes it again when it is gone. */
    @Test
    public void bothSavesMakeTheMissingFolder() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "PIPCollage");
        // delete succeeds only on an existing, empty folder, so this also checks that the setup
        // left it empty.
        assertTrue(folder.delete());
        saveThroughTheBackDialogAndShare();
        for (File saved : folder.listFiles()) {
            assertTrue(saved.delete());
        }
        assertTrue(folder.delete());
        saveFromTheMenuOpensTheShareScreen();
    }

    @Test
    public void saveThroughTheBackDialogAndShare() throws Exception {
        editor.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm button of the same dialog is pressed twice, each press followed by idle. The
        // save and share are checked only after the second.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
        savedAndShared();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void exitThroughTheBackDialog() throws Exception {
        editor.onBackPressed();
        // Cancel in the back dialog finishes the editor.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertTrue(editor.isFinishing());
    }
}
