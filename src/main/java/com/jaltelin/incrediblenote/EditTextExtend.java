package com.jaltelin.incrediblenote;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.jaltelin.incrediblenote.common.Util;

/**
 * The note body: an EditText that draws ruled lines in the colour given by SetBackLineColor while
 * the ruled-lines setting is on, down to the bottom of the view (its min lines), and hands the
 * Back key, before the IME, to the note screen that holds it.
 */
public class EditTextExtend extends EditText {

	private final Paint mPaint = new Paint();

	public EditTextExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setStyle(Paint.Style.STROKE);
	}

	public void SetBackLineColor(int iColor) {
		mPaint.setColor(iColor);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (Util.getNoetBackLine()) {
			int lineHeight = getLineHeight();
			int lines = Math.max(getLineCount(), getHeight() / lineHeight);
			int baseline = getLineBounds(0, null);
			int left = getPaddingLeft();
			int right = getWidth() - getPaddingRight();
			for (int i = 0; i < lines; i++) {
				canvas.drawLine(left, baseline + 1, right, baseline + 1, mPaint);
				baseline += lineHeight;
			}
		}
		super.onDraw(canvas);
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && getContext() instanceof viewmemo) {
			return ((viewmemo) getContext()).onKeyPreIme(keyCode, event);
		}
		return super.onKeyPreIme(keyCode, event);
	}
}
