/*
 * Draws a color picker and turns touches on it into HSV colors. The constructor fixes the geometry
 * from the given size: the ring and centre circle sit in the top 0.8 of the height, and the shade
 * rectangle fills the rest. A ring touch sets the hue at full saturation and value. A rectangle
 * touch keeps that hue and sets saturation and value. Both update hsv and color, tell the listener
 * and redraw.
 */
package cn.brisaria.ColorPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

/** A hue ring around the current color, above a rectangle of the hue's shades. */
public class ColorPickerView extends View {
    public interface OnColorChangedListener {
        void onRectColorChanged(int color, float x, float y);
        void onCircleColorChanged(int color, float x, float y);
        void onCenterCircleClick(int color);
    }

    /**
     * With null positions the seven stops are spread 60 degrees apart, matching HSV hue, so the
     * angle worked out in onTouchEvent lands on the hue drawn there.
     */
    static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.RED};

    final OnColorChangedListener listener;
    final float centerX;
    final float centerY;
    /** The ring's outer radius: 0.7 of it is the inner, 0.5 the centre circle's. */
    final float radius;
    final RectF rect;
    final Shader ring, shade;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Ring touches write all three parts, rectangle touches only saturation and value, so the
     * rectangle keeps the last ring hue.
     */
    final float[] hsv = new float[3];
    int color;

    public ColorPickerView(Context context, int height, int width, int initColor,
            OnColorChangedListener listener) {
        super(context);
        this.listener = listener;
        color = initColor;
        // Seeds hsv so a rectangle touch before any ring touch keeps the initial color's hue.
        Color.colorToHSV(initColor, hsv);
        centerX = width / 2f;
        centerY = height * 0.4f;
        // Example: width 224 and height 235 give a centre of (112, 94), a radius of 84.6, an inner
        // edge of 59.2 and a rectangle top of 188.
        radius = Math.min(width, height * 0.8f) * 0.45f;
        rect = new RectF(0, height * 0.8f, width, height);
        ring = new SweepGradient(centerX, centerY, HUES, null);
        // Runs from transparent at the top to black, laid over the white-to-hue fill so that value
        // falls with y.
        shade = new LinearGradient(0, rect.top, 0, rect.bottom, 0, Color.BLACK, Shader.TileMode.CLAMP);
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) rect.right, (int) rect.bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);
        paint.setColor(color);
        canvas.drawCircle(centerX, centerY, radius * 0.5f, paint);
        // setColor may have left a low alpha from color, so alpha is reset to keep the gradients
        // opaque.
        paint.setAlpha(255);
        paint.setShader(new LinearGradient(0, 0, rect.right, 0, Color.WHITE,
                Color.HSVToColor(new float[] {hsv[0], 1f, 1f}), Shader.TileMode.CLAMP));
        canvas.drawRect(rect, paint);
        paint.setShader(shade);
        canvas.drawRect(rect, paint);
        paint.setStyle(Paint.Style.STROKE);
        // A stroke 0.3 radius wide centred at 0.85 spans 0.7 to 1.0 of the radius, the band that
        // onTouchEvent accepts.
        paint.setStrokeWidth(radius * 0.3f);
        paint.setShader(ring);
        canvas.drawCircle(centerX, centerY, radius * 0.85f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        double distance = Math.hypot(x - centerX, y - centerY);
        int action = event.getActionMasked();
        // A DOWN on the centre circle matches no branch below and only redraws.
        if (action == MotionEvent.ACTION_UP && distance < radius * 0.5f) {
            listener.onCenterCircleClick(color);
        } else if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return true;
        } else if (distance >= radius * 0.7f && distance <= radius) {
            // atan2 gives -180 to 180, so adding 360 and taking the result mod 360 maps it into 0
            // to 360. Example: (40, 94) with centre (112, 94) gives 180, which is cyan.
            hsv[0] = (float) (Math.toDegrees(Math.atan2(y - centerY, x - centerX)) + 360) % 360;
            hsv[1] = hsv[2] = 1f;
            color = Color.HSVToColor(hsv);
            listener.onCircleColorChanged(color, x, y);
        } else if (rect.contains(x, y)) {
            // Example: x 56 over 224 gives 0.25; y 199.75 is 11.75 into a rectangle 47 high,
            // giving a value of 0.75.
            hsv[1] = x / rect.right;
            hsv[2] = 1f - (y - rect.top) / rect.height();
            color = Color.HSVToColor(hsv);
            listener.onRectColorChanged(color, x, y);
        }
        invalidate();
        return true;
    }
}
