/*
 * Paints a green stroked square sized and centred from the view's current size in onDraw.
 * drawViewfinder only invalidates, so the square is repainted on the next draw pass.
 */
package app.mobile.browser.scanner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the camera preview: a square frame in the middle where the code is to be held.
 */
public final class ViewfinderView extends View {

    private final Paint paint;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width scales with density, so 4 dp is 12 px at density 3.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Takes five eighths of the shorter side; a 1080 by 1920 view gives 675.
        int side = Math.min(getWidth(), getHeight()) * 5 / 8;
        // Centres the square with integer division: (1080 - 675) / 2 = 202.
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        canvas.drawRect(left, top, left + side, top + side, paint);
    }
}
