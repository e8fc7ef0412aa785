/*
 * Draws an emoji through the g_2 object handed in and, when EmojiCompat has the span indicator
 * turned on, first fills the span's box with the indicator color.
 */
package app.emoji.span;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.g_2;

public final class EmojiIndicatorSpan extends EmojiSpan {

    /**
     * Shared by every instance and built on first use; its color is read only then, so a later
     * change to the indicator color is not picked up.
     */
    private static Paint indicatorPaint;

    public EmojiIndicatorSpan(g_2 metadata) {
        super(metadata);
    }

    @Override
    public void draw(Canvas canvas, @SuppressLint("UnknownNullness") CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (EmojiCompat.get().isEmojiSpanIndicatorEnabled()) {
            // The width comes from the last getSize call, so getSize must run before draw; until
            // then it is -1.
            canvas.drawRect(x, top, x + this.getWidth(), bottom, EmojiIndicatorSpan.getIndicatorPaint());
        }
        this.getMetadata().draw(canvas, x, y, paint);
    }

    private static Paint getIndicatorPaint() {
        if (EmojiIndicatorSpan.indicatorPaint == null) {
            TextPaint textPaint = new TextPaint();
            EmojiIndicatorSpan.indicatorPaint = textPaint;
            textPaint.setColor(EmojiCompat.get().getEmojiSpanIndicatorColor());
            EmojiIndicatorSpan.indicatorPaint.setStyle(Paint.Style.FILL);
        }
        return indicatorPaint;
    }
}
