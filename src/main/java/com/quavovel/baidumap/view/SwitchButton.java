/*
 * Draws an on/off switch as a rounded track with a white circular knob and flips its state on each
 * click. The state starts on. setmSwitchOn stores the new state and requests a redraw. onDraw
 * picks the track colour from the state and places the knob at the right end when on and the left
 * end when off.
 */
package com.quavovel.baidumap.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮: 点击切换开/关
 */
public class SwitchButton extends View implements View.OnClickListener {
	private boolean mSwitchOn = true;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();

	public SwitchButton(Context context) {
		this(context, null);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The view is its own click listener, so setting another listener replaces the toggle.
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		setmSwitchOn(!mSwitchOn);
	}

	public boolean getmSwitchon() {
		return mSwitchOn;
	}

	public void setmSwitchOn(boolean on) {
		mSwitchOn = on;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// The default size is 52×28 dp, scaled by screen density. resolveSize lets an exact or
		// smaller size from the parent take precedence.
		setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
				resolveSize((int) (28 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight();
		track.set(0, 0, getWidth(), h);
		paint.setColor(mSwitchOn ? Color.parseColor("#4CAF50") : Color.parseColor("#BDBDBD"));
		// Corner radius of half the height makes both track ends fully round.
		canvas.drawRoundRect(track, h / 2, h / 2, paint);
		paint.setColor(Color.WHITE);
		// The knob radius is half the height minus 2 px, with its centre h/2 from one end. At 28
		// px high it sits at x=14 or at width-14.
		canvas.drawCircle(mSwitchOn ? getWidth() - h / 2 : h / 2, h / 2, h / 2 - 2, paint);
	}
}
