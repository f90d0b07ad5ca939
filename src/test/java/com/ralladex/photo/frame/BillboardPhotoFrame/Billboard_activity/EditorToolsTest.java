/*
 * Robolectric tests of the editor's photo tools and of the text sticker screen. pickPhoto drives
 * the full gallery and crop flow with a 60x60 gradient photo, so later checks can compare real
 * pixels. Brightness is checked channel by channel against a clamped offset, and every effect must
 * differ both from the photo and from the previous effect. Dragging and pinching are checked by
 * where the image matrix maps the picture's top-left corner. The text tests check that picks build
 * a sticker the editor draws, and that picks made before any text is entered are refused.
 */
package com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralladex.photo.frame.BillboardPhotoFrame.Billboard_other.Billboard_HorizontalListView;
import com.ralladex.photo.frame.BillboardPhotoFrame.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;
import unnamed.FrameConfig;

/** The editor's photo tools (brightness, effects, drag) and the text sticker screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class EditorToolsTest {
    Billboard_EditActivity editor;

    @Before
    public void openEditor() {
        Backend.start();
        FrameConfig.selectedCategoryId = "1";
        editor = Robolectric.buildActivity(Billboard_EditActivity.class).setup().get();
        // Runs the work the editor queued during setup before any test step.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void swipe(View view, float x, float y, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, (x + toX) / 2, (y + toY) / 2);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
        idle();
    }

    /** Gallery button, "Choose from Library", the picker's answer and the crop screen's Crop button. */
    void pickPhoto() throws Exception {
        Bitmap photo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        // Each pixel differs in all three channels, so brightness and effects change something
        // everywhere; for example, (10,20) is rgb(40,80,190).
        for (int x = 0; x < 60; x++) for (int y = 0; y < 60; y++) photo.setPixel(x, y, Color.rgb(x * 4, y * 4, 220 - x * 3));
        File file = new File(editor.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor.findViewById(R.id.gallary).performClick();
        // Item 0 of the source dialog is the library choice, which must start an ACTION_PICK.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        ViewGroup root = cropper.findViewById(android.R.id.content);
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();
    }

    @Test
    public void brightnessShiftsEveryChannelOfThePhoto() throws Exception {
        pickPhoto();
        editor.findViewById(R.id.iv_brightness).performClick();
        assertEquals(View.VISIBLE, editor.brightnessLayout.getVisibility());
        for (int progress : new int[]{145, 5}) {
            editor.brightnessSeek.setProgress(progress);
            // Both progress values are compared with the same editor.old, so each setting must
            // apply to the unbrightened bitmap and not on top of the previous one.
            Bitmap before = editor.old, after = shown(editor.mainImage);
            for (int i = 0; i < before.getWidth() * before.getHeight(); i += 97) {
                int x = i % before.getWidth(), y = i / before.getWidth(), b = before.getPixel(x, y), a = after.getPixel(x, y);
                // The expected offset is progress minus 105, so 145 brightens by 40 and 5 darkens
                // by 100. For example, red 236 at 145 clamps to 255, and blue 43 at 5 clamps to 0.
                int off = progress - 105;
                assertEquals(Math.max(0, Math.min(255, Color.red(b) + off)), Color.red(a), 2);
                assertEquals(Math.max(0, Math.min(255, Color.green(b) + off)), Color.green(a), 2);
                assertEquals(Math.max(0, Math.min(255, Color.blue(b) + off)), Color.blue(a), 2);
            }
        }
    }

    @Test
    public void eachEffectShowsItsOwnPicture() throws Exception {
        pickPhoto();
        editor.findViewById(R.id.iv_filter).performClick();
        idle();
        Billboard_HorizontalListView list = editor.effectList;
        assertEquals(18, list.getChildCount());
        Bitmap previous = editor.editBitmap;
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // An item cut off at the right edge is first scrolled into view by swiping left
            // exactly by its overhang. For example, a right edge of 520 in a list 480 wide swipes
            // from x 200 to 160.
            if (item.getRight() > list.getWidth()) swipe(list, 200, 10, 200 - (item.getRight() - list.getWidth()), 10);
            assertTrue(item.getRight() <= list.getWidth());
            touch(list, MotionEvent.ACTION_DOWN, item.getLeft() + 5, 10);
            touch(list, MotionEvent.ACTION_UP, item.getLeft() + 5, 10);
            Bitmap effect = shown(editor.mainImage);
            assertFalse("effect " + i + " left the photo as it was", effect.sameAs(editor.editBitmap));
            assertFalse("effect " + i + " equals the one before", effect.sameAs(previous));
            previous = effect;
        }
    }

    /**
     * Maps the bitmap's (0,0) through the image matrix to find where the picture's top-left corner
     * is drawn in the view.
     */
    static float[] mapped(ImageView view) {
        float[] corner = {0, 0};
        view.getImageMatrix().mapPoints(corner);
        return corner;
    }

    static MotionEvent twoFingers(int action, float x0, float x1) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = x0;
        at[1].x = x1;
        at[0].y = at[1].y = 100;
        // Builds two pointers with ids 0 and 1 at y 100 and the given x values, so their distance
        // is x1 minus x0 and their midpoint's x is the average.
        return MotionEvent.obtain(0, 0, action, 2, props, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void dragMovesAndPinchZoomsThePhoto() throws Exception {
        pickPhoto();
        float[] start = mapped(editor.mainImage);
        // The swipe goes to frameMain but moves mainImage, so touches on the frame container must
        // reach the photo.
        swipe(editor.frameMain, 100, 100, 180, 120);
        float[] moved = mapped(editor.mainImage);
        assertEquals(start[0] + 80, moved[0], 0.5f);
        assertEquals(start[1] + 20, moved[1], 0.5f);
        Bitmap frame = Bitmap.createBitmap(editor.frameMain.getWidth(), editor.frameMain.getHeight(), Bitmap.Config.ARGB_8888);
        editor.frameMain.draw(new Canvas(frame));
        assertEquals(Color.WHITE, frame.getPixel(60, 150));

        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // The zoom is measured from the dragged position, moved, not from start.
        touch(editor.mainImage, MotionEvent.ACTION_DOWN, 100, 100);
        editor.mainImage.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | second, 100, 140));
        editor.mainImage.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 80, 160));
        editor.mainImage.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP | second, 80, 160));
        float[] zoomed = mapped(editor.mainImage);
        // The fingers start 40 apart, at 100 and 140, with midpoint (120,100), and move to 80
        // apart, so the scale is 2 about that point. A corner at x 200 maps to 120 + 2 * (200 -
        // 120) = 280.
        assertEquals(120 + 2 * (moved[0] - 120), zoomed[0], 0.5f);
        assertEquals(100 + 2 * (moved[1] - 100), zoomed[1], 0.5f);
    }

    @Test
    public void textScreenBuildsTheStickerTheEditorAdds() {
        editor.findViewById(R.id.iv_text).performClick();
        IntentForResult next = shadowOf(editor).getNextStartedActivityForResult();
        Billboard_TextStickerActivity text = Robolectric.buildActivity(Billboard_TextStickerActivity.class, next.intent).setup().get();
        idle();
        text.editText.setText("Hi");
        text.fontList.getChildAt(2).performClick();
        text.colorList.getChildAt(3).performClick(); // pure red
        text.bgList.getChildAt(1).performClick(); // the yellow background
        assertTrue(text.typeface != null);
        text.findViewById(R.id.action_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());

        // No data intent is delivered, so the editor builds the sticker from state outside the
        // intent, which the test then reads through pendingSticker.
        shadowOf(editor).receiveResult(next.intent, Activity.RESULT_OK, null);
        idle();
        Bitmap board = Billboard_EditActivity.captureView(Billboard_EditActivity.stickerView);
        RectF bound = Billboard_EditActivity.pendingSticker.getMappedBound();
        // Samples the yellow of background entry 1 at 2 pixels inside the sticker's top-left
        // corner.
        assertTrue("no yellow background", EditorJobsTest.near(0xFFFFF59D, board.getPixel((int) bound.left + 2, (int) bound.top + 2)));
        boolean red = false;
        for (int x = (int) bound.left; x < bound.right; x++)
            for (int y = (int) bound.top; y < bound.bottom; y++) {
                int c = board.getPixel(x, y);
                // A pixel inside the sticker bounds counts as red text when red is above 200 and
                // green and blue are below 60, which allows for anti-aliasing.
                red |= Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60;
            }
        assertTrue("no red text on the sticker", red);
    }

    @Test
    public void picksWithoutTextAskForTextAndAreNotKept() {
        Billboard_TextStickerActivity text = Robolectric.buildActivity(Billboard_TextStickerActivity.class).setup().get();
        idle();
        text.fontList.getChildAt(1).performClick();
        text.colorList.getChildAt(3).performClick();
        text.bgList.getChildAt(2).performClick();
        // Each pick shows a toast and none is stored: typeface stays null, and the colour and
        // background index stay 0.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        assertNull(text.typeface);
        assertEquals(0, text.textColor);
        assertEquals(0, text.bgIndex);
    }
}
