/*
 * An App Inventor non-visible extension that shows a modal dialog around a ColorPickerView and
 * re-raises the view's color callbacks and the dialog's OK and Cancel buttons as component events.
 * Title and InitialColor are only read inside Show, so they must be set before Show to take
 * effect. Each Show call builds a new view and dialog and stores them in fields, which Cancel then
 * uses. Cancel therefore needs Show to have run first, since both fields start null.
 */
package cn.brisaria.ColorPicker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Display;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;

/**
 * Shows a ColorPicker dialog
 *
 */
@DesignerComponent(version = 1,
    description = "",
    category = ComponentCategory.EXTENSION,
    nonVisible = true,
    iconName = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAwZJREFUeNqkk09oFFccx79v/mYmu7MxbpJtks1moyQHJaBS8KAHKQHRgoKIEBALwZNXDwqiXoR6LRREiajtwUtLqNhLEQ9KoRUaa6tgVBI2mt3ZxuzO7vx7s/Pm9W0WVzz74DuHH9/fh9/7zu8Rzjk+5yjtz/z8fLdw2LpuMTe4zL3gK+7RnaS2C4RY/8q874FM+i//sn2s8cE7NzfXAYRhuFk4mr95iDq1G+n81LCZHYNmZUGiGUQVd9p/VZp2/1g5caheO/3zTuPXTyYIggDHp388BVm51V/YCxMSkndPwZ4FkP4rQzFG0ZfbDfVAcdj9c+3+kcfSN3f3vL/d7iXtDJZ/3z1InfXlkW37TL25CjRCEDYs1AdpYwqoEfBVVdhHQXMFVO4t+T2pbHF44XB1cwKPhZf685OmSmwkagg5OwmCcZC4H9BHhQiIL4G/UKC/T2AVJ03ndf2SaD3TyYBHM1pKRQs2ZC0PSR6HRIoCIDJQBCRRwdMqiCkgKwp6MzrWm8HMxwyEm6RSiNgGVGVAALKQJNHMtgIsI65gAbLecXuAaqmI6fpIF+BzLfKJonC1B7rSg0RIkTXIkgrt5Q5wl4O3EiQsAeNMJCemTjTSBTRjo1KLlAloIrQE0JL2cknw4xTWCj4Ggh5YImyFcci9Io8kRF1rlbuAjdB8WKq3JjK5cTgxE4YEsai7LRmO38I7aEgLQK/QYIGgaddR1enDLmDx7/BqTXJnx4yi4Ru9qFIOyhg8GsNvUhBPgckUjA8IqNfAWuNtUIr+ujqLA2JOca6df/LmbVW+8LzkorJhImQ5vPIkPHUonjkhVloRYpFn2azjn2YZJal64bvFs2+6i5TL5WDbtnHs+9lZPvDFFXNwakhOT4ArI4iDFGKbIV52ES5VbM0uX1z46eQPQ0NDQaVS6QAymczmXjcaDb1w8Mv8yLGvz3l8y37aSk8yakD19SWjwR9Vf7vz7eriwqplWbTtdxynA9B1vfsaoyhq/56UULuofSgLtZtcTdO6759Siv8FGADYrFZYy22BfgAAAABJRU5ErkJggg==")
@SimpleObject(external = true)
public class ColorPickerDialog extends AndroidNonvisibleComponent {
    /**
     * An empty string here makes Show leave the dialog without a title.
     */
    String title = "ColorPicker";
    ColorPickerView colorPickerView = null;
    /**
     * Handed to the view when Show constructs it, so changing it only affects the next Show; it
     * matches the designer default of &H00000000.
     */
    int initColor = 0x00000000;
    /**
     * Replaced on every Show, so Cancel acts on the most recently shown dialog only.
     */
    AlertDialog alertDialog = null;

    
    public ColorPickerDialog(ComponentContainer container) {
        super(container.$form());
    }

    @SimpleEvent(description = "")
    public void OnRectColorChanged(int color, float x, float y) {
        // Forwards the view's rectangle callback unchanged, including the touch coordinates.
        EventDispatcher.dispatchEvent(this, "OnRectColorChanged", color, x, y);
    }

    @SimpleEvent(description = "")
    public void OnCircleColorChanged(int color, float x, float y) {
        EventDispatcher.dispatchEvent(this, "OnCircleColorChanged", color, x, y);
    }

    @SimpleEvent(description = "")
    public void OnCenterCircleClick(int color) {
        EventDispatcher.dispatchEvent(this, "OnCenterCircleClick", color);
    }

    @SimpleEvent(description = "")
    public void OnOkClick(int color) {
        EventDispatcher.dispatchEvent(this, "OnOkClick", color);
    }

    @SimpleEvent(description = "")
    public void OnCancelClick(int color) {
        EventDispatcher.dispatchEvent(this, "OnCancelClick", color);
    }

    @SimpleFunction(description = "")
    public void Show() {
        Display currentDisplay = form.getWindow().getWindowManager().getDefaultDisplay();
        // The dialog content takes half the display height and 70% of its width, for example 1920
        // by 1080 gives 960 and 756; the cast truncates any fraction.
        int dialogHeight = (int)(currentDisplay.getHeight() * 0.5f);
        int dialogWidth = (int)(currentDisplay.getWidth() * 0.7f);
        // The constructor takes height before width; the listener relays each view callback to the
        // matching component event.
        colorPickerView = new ColorPickerView(form, dialogHeight, dialogWidth, initColor,
                new ColorPickerView.OnColorChangedListener() {
                    @Override
                    public void onRectColorChanged(int color, float x, float y) {
                        OnRectColorChanged(color, x, y);
                    }

                    @Override
                    public void onCircleColorChanged(int color, float x, float y) {
                        OnCircleColorChanged(color, x, y);
                    }

                    @Override
                    public void onCenterCircleClick(int color) {
                        OnCenterCircleClick(color);
                    }
                });
        AlertDialog.Builder builder = new AlertDialog.Builder(form);
        builder.setView(colorPickerView);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Reports the color the view holds at click time, not initColor.
                OnOkClick(colorPickerView.getColor());
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                OnCancelClick(colorPickerView.getColor());
            }
        });

        // The dialog stays open on a back press or an outside tap, so only OK, the Cancel button,
        // or Cancel() close it, and each of these raises OnOkClick or OnCancelClick.
        builder.setCancelable(false);


        // Any non-empty title is set; equals is called on title itself, so a null title would
        // throw here.
        if (!title.equals("")) {
            builder.setTitle(title);
        }
        alertDialog = builder.create();
        alertDialog.show();
    }

    @SimpleFunction(description = "")
    public void Cancel() {
        // Raises the event before closing so handlers still see the current color, then cancels
        // the dialog stored by the last Show.
        OnCancelClick(colorPickerView.getColor());
        alertDialog.cancel();
    }

    @SimpleProperty
    public String Title() {
        return title;
    }

    @DesignerProperty(defaultValue = "ColorPicker",
        editorType = "string")
    @SimpleProperty
    public void Title(String title) {
        // Stored only; the open dialog keeps its old title until the next Show.
        this.title = title;
    }

    @SimpleProperty
    public int InitialColor() {
        return initColor;
    }

    @DesignerProperty(defaultValue = "&H00000000", editorType = "color")
    @SimpleProperty
    public void InitialColor(int initColor) {
        // An ARGB int from the designer color editor, used when the next Show builds its view.
        this.initColor = initColor;
    }
    

}
