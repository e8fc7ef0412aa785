/*
 * Draws a filled dot followed by one line of text, both centred vertically in the view. The text,
 * dot color, text color and text size can come from XML attributes, with the field defaults used
 * when an attribute is absent. Sizes are given in dp and converted with the display density.
 * onMeasure asks for the padding plus the dot diameter, gap and text width, and for the taller of
 * the dot and the text height.
 */
package com.quavovel.baidumap.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.res.StyleableIds;

public class StatusIndicatorView extends View {

    private String text = "移动中";

    /**
     * Field initializers run after the super constructor returns, so getResources is usable here.
     */
    private float dotRadius = dpToPx(4.0f);
    private float textGap = dpToPx(4.0f);

    private int dotColor = Color.parseColor("#00C853");
    private int textColor = Color.parseColor("#607D8B");
    private float textSize = dpToPx(14.0f);

    private Paint dotPaint;
    private Paint textPaint;

    public StatusIndicatorView(Context context) {
        this(context, null);
    }

    public StatusIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(
                    attrs,
                    StyleableIds.statusIndicatorView,
                    defStyleAttr,
                    0
            );
            try {
                // getString returns null when the attribute is not set, hence the fallback.
                text = a.getString(StyleableIds.statusIndicatorViewText);
                if (text == null) {
                    text = "移动中";
                }
                dotColor = a.getColor(StyleableIds.statusIndicatorViewDotColor, dotColor);
                textColor = a.getColor(StyleableIds.statusIndicatorViewTextColor, textColor);
                textSize = a.getDimension(StyleableIds.statusIndicatorViewTextSize, textSize);
            } finally {
                // Recycled in finally so the TypedArray is released even if reading an attribute
                // throws.
                a.recycle();
            }
        }

        // 画点
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(dotColor);

        // 画文字
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 点
        float cx = getPaddingLeft() + dotRadius;
        // Uses the full height, so top and bottom padding do not move the dot.
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, dotRadius, dotPaint);

        // 文字
        float textX = getPaddingLeft() + dotRadius * 2 + textGap;
        // Centres the glyph box on the midline: height 40, ascent -15 and descent 5 give 20 - (-10
        // / 2) = 25 as the baseline.
        float textY = getHeight() / 2f
                - (textPaint.descent() + textPaint.ascent()) / 2f;

        canvas.drawText(text, textX, textY, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = textPaint.measureText(text);
        float textHeight = textPaint.descent() - textPaint.ascent();

        // The cast truncates the fractional pixels.
        int desiredWidth = (int) (
                getPaddingLeft()
                        + dotRadius * 2
                        + textGap
                        + textWidth
                        + getPaddingRight()
        );

        int desiredHeight = (int) (
                getPaddingTop()
                        + Math.max(dotRadius * 2, textHeight)
                        + getPaddingBottom()
        );

        // resolveSize caps the wanted size under AT_MOST and takes the given size under EXACTLY.
        setMeasuredDimension(
                resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec)
        );
    }

    /**
     * For example, 4 dp at density 2.0 gives 8 px.
     */
    private float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    public void setText(String text) {
        this.text = text;
        // The width depends on the text, so layout is requested before the redraw.
        requestLayout();
        invalidate();
    }

    /**
     * The size does not depend on the color, so a redraw is enough.
     */
    public void setDotColor(int color) {
        this.dotColor = color;
        dotPaint.setColor(color);
        invalidate();
    }
}
