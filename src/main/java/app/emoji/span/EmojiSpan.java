/*
 * Sizes an emoji to the text around it: getSize scales the g_2 object's width and height so its
 * height matches the paint's ascent-to-descent distance, caches the scaled sizes, and reports the
 * paint's own metrics back as the line metrics. Subclass draw code reads the cached width, so
 * getSize has to be called first.
 */
package app.emoji.span;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.emoji2.text.g_2;

import j0.Preconditions;

public abstract class EmojiSpan extends ReplacementSpan {
    private final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    /**
     * Both sizes stay -1 until getSize runs; they are stored as short, so a scaled size above
     * 32767 wraps.
     */
    private short width = -1;
    private short height = -1;
    private float scale = 1.0F;
    private final g_2 metadata;

    public final int getHeight() {
        return this.height;
    }

    public final g_2 getMetadata() {
        return this.metadata;
    }

    @Override
    public int getSize(Paint paint, @SuppressLint("UnknownNullness") CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        paint.getFontMetricsInt(this.fontMetrics);
        Paint.FontMetricsInt metrics = this.fontMetrics;
        // Example: ascent -28 and descent 7 give 35; with a g_2 height of 70 the scale is 0.5. A
        // g_2 height of 0 gives an infinite or NaN scale.
        this.scale = (Math.abs(metrics.descent - metrics.ascent) * 1.0F) / (float) this.metadata.getHeight();
        this.height = (short) (int) (this.metadata.getHeight() * this.scale);
        // With scale 0.5, a g_2 width of 80 becomes 40; the cast truncates toward zero.
        this.width = (short) (int) (this.metadata.getWidth() * this.scale);
        // Copying the paint's own metrics keeps the line height the same as plain text.
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt sourceMetrics = this.fontMetrics;
            fontMetricsInt.ascent = sourceMetrics.ascent;
            fontMetricsInt.descent = sourceMetrics.descent;
            fontMetricsInt.top = sourceMetrics.top;
            fontMetricsInt.bottom = sourceMetrics.bottom;
        }
        return this.width;
    }

    /**
     * Returns the id of this metadata.
     */
    public final int getId() {
        return getMetadata().getId();
    }

    final int getWidth() {
        return this.width;
    }

    EmojiSpan(g_2 object) {
        Preconditions.checkNotNull(object, "metadata cannot be null");
        this.metadata = object;
    }
}
