/*
 * Robolectric tests that drive the picker Screen1 opens on setup. They dispatch touches at fixed
 * points and press the dialog's buttons, then check the log Screen1 keeps: each event's name
 * followed by its arguments. touch and close clear the log first, so each assertion sees only its
 * own step's events.
 */
package cn.brisaria.ColorPicker;

import static android.app.AlertDialog.*;
import static android.graphics.Color.*;
import static android.view.MotionEvent.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.brisaria.ColorPicker.Example.Screen1;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// On the 320x470 display the picker is 224x235, centred at (112, 94): ring 59 to 85 out,
// rectangle below y 188.
@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogTest {
    Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
    ColorPickerDialog picker = screen.colorPickerDialog1;

    /**
     * Every action is sent at the same point, in the given order, with zero times and meta state.
     */
    List<Object> touch(float x, float y, int... actions) {
        screen.events.clear();
        for (int action : actions) {
            picker.colorPickerView.dispatchTouchEvent(obtain(0, 0, action, x, y, 0));
        }
        return screen.events;
    }

    List<Object> close(int button) {
        screen.events.clear();
        picker.alertDialog.getButton(button).performClick();
        // Runs the work the click queued on the main looper, so the dismissal and its events
        // happen before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.alertDialog.isShowing());
        return screen.events;
    }

    @Test
    public void showOpensThePickerAsTitleAndInitialColorSaySizedFromTheDisplay() {
        assertEquals(224, picker.colorPickerView.getWidth());
        assertEquals(235, picker.colorPickerView.getHeight());
        assertEquals("ColorPicker", shadowOf(picker.alertDialog).getTitle());
        picker.alertDialog.onBackPressed();
        assertTrue(picker.alertDialog.isShowing());
        picker.Title("");
        picker.InitialColor(BLUE);
        picker.Show();
        assertEquals("", shadowOf(picker.alertDialog).getTitle());
        assertEquals(asList("OnOkClick", BLUE), close(BUTTON_POSITIVE));
    }

    @Test
    public void ringAndRectanglePickTheColorThereTheCentreReportsIt() {
        // (40, 94) lies 72 left of the centre, inside the ring's band and at 180 degrees, which is
        // cyan.
        assertEquals(asList("OnCircleColorChanged", CYAN, 40f, 94f), touch(40, 94, ACTION_DOWN));
        assertEquals(asList("OnRectColorChanged", rgb(143, 191, 191), 56f, 199.75f), // s .25, v .75
                touch(56, 199.75f, ACTION_DOWN));
        // Here dx is -42 and dy is -56: distance 70, angle about 233 degrees, so green is (240 -
        // 233) / 60 of 255, about 29.
        assertEquals(asList("OnCircleColorChanged", rgb(0, 29, 255), 70f, 38f), touch(70, 38, ACTION_MOVE));
        // The DOWN at the centre matches nothing, and only the UP reports the color.
        assertEquals(asList("OnCenterCircleClick", rgb(0, 29, 255)), touch(112, 94, ACTION_DOWN, ACTION_UP));
    }

    @Test
    public void okCancelAndCancelReportThePickedColorAndClose() {
        touch(40, 94, ACTION_DOWN);
        assertEquals(asList("OnOkClick", CYAN), close(BUTTON_POSITIVE));
        picker.Show();
        touch(70, 38, ACTION_DOWN);
        assertEquals(asList("OnCancelClick", rgb(0, 29, 255)), close(BUTTON_NEGATIVE));
        picker.Show();
        // touch returns the log itself, so clearing it drops the touch's event and leaves only
        // Cancel's.
        touch(40, 94, ACTION_DOWN).clear();
        picker.Cancel();
        assertFalse(picker.alertDialog.isShowing());
        assertEquals(asList("OnCancelClick", CYAN), screen.events);
    }

    @Test
    public void touchesOffTheRingRectangleAndCentreChangeNothing() {
        assertEquals(asList(), touch(0, 0, ACTION_DOWN, ACTION_UP));
        // 50 from the centre is past the centre circle's 42.3 but short of the ring's 59.2, and y
        // 94 is above the rectangle.
        assertEquals(asList(), touch(162, 94, ACTION_DOWN, ACTION_MOVE, ACTION_UP));
        assertEquals(0, picker.colorPickerView.getColor());
    }
}
