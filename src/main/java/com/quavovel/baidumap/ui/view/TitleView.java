package com.quavovel.baidumap.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavovel.baidumap.R;

/**
 * The title bar of a screen, built in code: a back button on the left, a centre text (with a
 * two-mode switch beside it once a switch listener is set), and on the right up to two texts and
 * an image button. The right texts and image stay hidden until they are given something to show.
 */
public class TitleView extends RelativeLayout {

    /**
     * The listener types callers implement with onClickListener(View). Each is also a plain
     * View.OnClickListener, so the setters below accept them, lambdas and View.OnClickListeners
     * alike.
     */
    public interface OnClickListener extends View.OnClickListener {
        void onClickListener(View view);

        @Override
        default void onClick(View view) {
            onClickListener(view);
        }
    }

    public interface LeftClickListener extends OnClickListener {
    }

    public interface OnLeftClickListener extends OnClickListener {
    }

    public interface RightClickListener extends OnClickListener {
    }

    public interface OnRightClickListener extends OnClickListener {
    }

    public interface OnRightSecondClickListener extends OnClickListener {
    }

    /**
     * Called with the new mode, 0 or 1, and the switch that was tapped.
     */
    public interface OnCenterSwitchListener {
        void onSwitch(int mode, View view);
    }

    private static final int TEXT_COLOR = Color.parseColor("#333333");

    private BackButton leftButton;
    private TextView centerText;
    private CenterSwitch centerSwitch;
    private LinearLayout rightLayout;
    private TextView rightText;
    private TextView rightTextTwo;
    private ImageView rightImage;
    private OnCenterSwitchListener centerSwitchListener;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        // A layout names its screen with android:text on the title bar.
        if (attrs != null) {
            int textRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
            if (textRes != 0) {
                centerText.setText(textRes);
            } else {
                centerText.setText(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
            }
        }
    }

    private void initViews(Context context) {
        int barHeight = dp(48);
        setBackgroundColor(Color.WHITE);

        leftButton = new BackButton(context);
        // The older screens find the parts by these ids: back, set_fence (first right text), title_right_button (right image).
        leftButton.setId(R.id.back);
        LayoutParams leftParams = new LayoutParams(barHeight, barHeight);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftButton, leftParams);

        LinearLayout centerLayout = new LinearLayout(context);
        centerLayout.setGravity(Gravity.CENTER_VERTICAL);
        centerText = new TextView(context);
        centerText.setTextColor(TEXT_COLOR);
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        centerText.setSingleLine(true);
        centerLayout.addView(centerText);
        centerSwitch = new CenterSwitch(context);
        centerSwitch.setVisibility(GONE);
        LinearLayout.LayoutParams switchParams = new LinearLayout.LayoutParams(dp(52), dp(28));
        switchParams.leftMargin = dp(8);
        centerLayout.addView(centerSwitch, switchParams);
        centerSwitch.setOnClickListener(view -> {
            centerSwitch.mode = 1 - centerSwitch.mode;
            centerSwitch.invalidate();
            if (centerSwitchListener != null) {
                centerSwitchListener.onSwitch(centerSwitch.mode, view);
            }
        });
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(centerLayout, centerParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightText = newRightText(context);
        rightTextTwo = newRightText(context);
        rightText.setId(R.id.set_fence);
        rightImage = new ImageView(context);
        rightImage.setId(R.id.title_right_button);
        rightImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightImage.setPadding(dp(12), dp(12), dp(12), dp(12));
        rightImage.setVisibility(GONE);
        rightLayout.addView(rightText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, barHeight));
        rightLayout.addView(rightTextTwo, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, barHeight));
        rightLayout.addView(rightImage, new LinearLayout.LayoutParams(barHeight, barHeight));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightLayout, rightParams);
    }

    private TextView newRightText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(TEXT_COLOR);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setGravity(Gravity.CENTER);
        text.setPadding(dp(10), 0, dp(10), 0);
        text.setVisibility(GONE);
        return text;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setLeftbtnClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    /**
     * The right image and the first right text share this listener.
     */
    public void setRightBtnClickListener(View.OnClickListener listener) {
        rightImage.setOnClickListener(listener);
        rightText.setOnClickListener(listener);
    }

    public void setRightSecondClickListener(View.OnClickListener listener) {
        rightTextTwo.setOnClickListener(listener);
    }

    public void setCenterText(CharSequence text) {
        centerText.setText(text);
    }

    /**
     * Sets and shows the first right text.
     */
    public void setRightText(CharSequence text) {
        rightText.setText(text);
        showRightText();
    }

    public void showRightText() {
        rightLayout.setVisibility(VISIBLE);
        rightText.setVisibility(VISIBLE);
    }

    /**
     * Shows two right texts, first then second; their clicks go to the right button listener and
     * the right second listener.
     */
    public void showRigthTextTwo(CharSequence first, CharSequence second) {
        rightText.setText(first);
        rightTextTwo.setText(second);
        rightTextTwo.setVisibility(VISIBLE);
        showRightText();
    }

    public void setRightImage(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
        rightLayout.setVisibility(VISIBLE);
    }

    /**
     * Shows the centre switch, starting in mode 0; each tap flips the mode and calls the listener.
     */
    public void setCenterSwitchBtnListener(OnCenterSwitchListener listener) {
        centerSwitchListener = listener;
        centerSwitch.setVisibility(VISIBLE);
    }

    /** The remove methods take the part out of the layout; the hidden ones keep its space. */
    public void removeRight() {
        rightLayout.setVisibility(GONE);
    }

    public void hiddenRight() {
        rightLayout.setVisibility(INVISIBLE);
    }

    public void hiddenRightText() {
        rightText.setVisibility(INVISIBLE);
    }

    public void removeRightText() {
        rightText.setVisibility(GONE);
    }

    /** Shows the image on the left button in place of the back chevron. */
    public void setLeftImage(int resId) {
        leftButton.setImageResource(resId);
    }

    public void removeLeft() {
        leftButton.setVisibility(GONE);
    }

    public void hiddenLeft() {
        leftButton.setVisibility(INVISIBLE);
    }

    /** A left-pointing chevron, or the image it is given. */
    private static final class BackButton extends ImageButton {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        BackButton(Context context) {
            super(context);
            setBackground(null);
            paint.setColor(TEXT_COLOR);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (getDrawable() != null) {
                super.onDraw(canvas);
                return;
            }
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float half = Math.min(getWidth(), getHeight()) / 6f;
            path.reset();
            path.moveTo(cx + half / 2, cy - half);
            path.lineTo(cx - half / 2, cy);
            path.lineTo(cx + half / 2, cy + half);
            canvas.drawPath(path, paint);
        }
    }

    /** A rounded track with a knob at the left for mode 0 and at the right for mode 1. */
    private static final class CenterSwitch extends View {
        int mode;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF track = new RectF();

        CenterSwitch(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float h = getHeight();
            track.set(0, 0, getWidth(), h);
            paint.setColor(mode == 1 ? Color.parseColor("#2196F3") : Color.parseColor("#BDBDBD"));
            canvas.drawRoundRect(track, h / 2, h / 2, paint);
            paint.setColor(Color.WHITE);
            float radius = h / 2 - 2;
            float cx = mode == 1 ? getWidth() - h / 2 : h / 2;
            canvas.drawCircle(cx, h / 2, radius, paint);
        }
    }
}
