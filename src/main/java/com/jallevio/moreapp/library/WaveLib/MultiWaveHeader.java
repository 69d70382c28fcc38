/*
 * Each draw builds one closed path: down the left edge to three quarters of the height, an
 * S-shaped cubic curve across to the right edge at that height, then back along the top. The path
 * is filled with a top-to-bottom gradient between the two colours, which the setters change before
 * triggering a redraw.
 */
package com.jallevio.moreapp.library.WaveLib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Header band whose lower edge is a wave, filled with a vertical gradient from the start colour
 * (top) to the close colour (bottom).
 */
public class MultiWaveHeader extends View {

    private int startColor = 0xFF86C5FE;
    private int closeColor = 0xFFDCF0FE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public MultiWaveHeader(Context context) {
        super(context);
    }

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public void setCloseColor(int color) {
        closeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // Skips drawing until layout has given the view a size.
        if (w == 0 || h == 0) return;
        // For h = 200, crest is 150 and amp is 30, so the control points sit at y 90 and 210 and
        // the curve rises above the crest line, then dips below it.
        float crest = h * 0.75f, amp = h * 0.15f;
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(0, crest);
        path.cubicTo(w / 3f, crest - 2 * amp, w * 2 / 3f, crest + 2 * amp, w, crest);
        path.lineTo(w, 0);
        path.close();
        paint.setShader(new LinearGradient(0, 0, 0, h, startColor, closeColor, Shader.TileMode.CLAMP));
        canvas.drawPath(path, paint);
    }
}
