/* Stand-in for the HighLight guide library (not served): a (rounded) rectangle cut around the target. */
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class RectLightShape implements HighLight.LightShape {
    private final float dx;
    private final float dy;
    private final float radius;

    /** dx, dy: inset of the target's bounds (negative widens); radius: corner radius, in px. */
    public RectLightShape(float dx, float dy, float radius) {
        this.dx = dx;
        this.dy = dy;
        this.radius = radius;
    }

    @Override
    public void shape(Canvas canvas, RectF target, Paint paint) {
        RectF rect = new RectF(target);
        rect.inset(dx, dy);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
