/*
 * Span that draws its text at a fixed size given in sp and centres it vertically in the line box,
 * whatever the surrounding font size is. Measuring and drawing both use the same resized paint, so
 * the reported width matches the drawn text.
 */
package com.talvolix.lifes.override.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import com.talvolix.lifes.override.helper.SystemHelper;

public class VerticalCenterSpan extends ReplacementSpan {

    private int mFontSizeSp;

    public VerticalCenterSpan(int fontSizeSp) {
        mFontSizeSp = fontSizeSp;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fontMetricsInt) {

        TextPaint textPaint = getCustomTextPaint(paint);
        // fontMetricsInt is left untouched, so the line height follows the surrounding text.
        return (int) textPaint.measureText(text.subSequence(start,end).toString());//實際占據的距離
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {

        TextPaint textPaint = getCustomTextPaint(paint);
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // Moves the baseline so the text's middle (y plus half of ascent plus descent) meets the
        // line's middle: top 0, bottom 60, y 45, ascent -20 and descent 5 give a text middle of
        // 37.5, a line middle of 30 and a baseline of 37.5.
        canvas.drawText(text.subSequence(start,end).toString(), x, y-((y + fm.descent + y + fm.ascent) / 2.0F - (bottom + top) / 2.0F),textPaint);
    }

    private TextPaint getCustomTextPaint(@NonNull Paint srcPaint) {
        // The copy keeps the caller's colour and typeface, and the shared paint keeps its own
        // size.
        TextPaint textPaint = new TextPaint(srcPaint);
        textPaint.setTextSize(SystemHelper.sp2px(mFontSizeSp));
        return textPaint;
    }

}
