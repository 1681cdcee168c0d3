package com.jaltelin.incrediblenote.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that draws a ruled line under each text line, down to the bottom of the view, in the
 * colour given to SetBackLineColor.
 */
public class LinedTextView extends TextView {

	private final Paint mPaint = new Paint();
	private final Rect mRect = new Rect();

	public LinedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.TRANSPARENT);
	}

	public void SetBackLineColor(int color) {
		mPaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int lineHeight = getLineHeight();
		int baseline = getLineBounds(0, mRect);
		int bottom = getHeight() - getPaddingBottom();
		for (int y = baseline + 1; lineHeight > 0 && y < bottom; y += lineHeight) {
			canvas.drawLine(mRect.left, y, mRect.right, y, mPaint);
		}
		super.onDraw(canvas);
	}
}
