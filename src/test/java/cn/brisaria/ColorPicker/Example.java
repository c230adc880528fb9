/*
 * A Form that builds the picker dialog and shows it in onCreate. Every event dispatched to it is
 * logged in events as a name followed by its arguments, for the tests to read and clear.
 * openScreen1 only prints whether the dialog is showing.
 */
package cn.brisaria.ColorPicker;

import android.os.Bundle;

import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Form;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: opens Screen1. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /** An app's screen: it shows the picker on opening and logs its events. */
    public static class Screen1 extends Form {
        final List<Object> events = new ArrayList<>();
        ColorPickerDialog colorPickerDialog1;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            colorPickerDialog1 = new ColorPickerDialog(this);
            colorPickerDialog1.Show();
        }

        @Override
        public boolean dispatchEvent(AndroidNonvisibleComponent component, String eventName, Object... args) {
            System.out.println(eventName + " " + Arrays.toString(args));
            events.add(eventName);
            // addAll reports whether the list changed, so this returns true only when the event
            // carried arguments.
            return events.addAll(Arrays.asList(args));
        }
    }

    @Test
    public void openScreen1() {
        // setup() runs create, start and resume, so onCreate has already shown the dialog.
        ColorPickerDialog picker = Robolectric.buildActivity(Screen1.class).setup().get().colorPickerDialog1;
        System.out.println("Screen1 shows the picker: " + picker.alertDialog.isShowing());
    }
}
