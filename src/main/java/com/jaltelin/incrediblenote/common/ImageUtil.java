package com.jaltelin.incrediblenote.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Bitmaps drawn from text.
 */
public class ImageUtil {

	/**
	 * One bitmap of iWidth x iHeight per character of sText, the character drawn centred in the
	 * given font family, colour and size (bold when bBold). "" gives an empty array.
	 */
	public static Bitmap[] StringToBitmap(String sText, String sFont, int iColor, int iTextSize, int iWidth, int iHeight, boolean bBold) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(Typeface.create(sFont.toLowerCase(), bBold ? Typeface.BOLD : Typeface.NORMAL));
		paint.setColor(iColor);
		paint.setTextSize(iTextSize);
		paint.setTextAlign(Paint.Align.CENTER);

		// The baseline that puts the glyphs' middle at the bitmap's middle.
		float y = iHeight / 2f - (paint.descent() + paint.ascent()) / 2f;

		Bitmap[] bmp = new Bitmap[sText.length()];
		for (int i = 0; i < bmp.length; i++) {
			bmp[i] = Bitmap.createBitmap(iWidth, iHeight, Bitmap.Config.ARGB_8888);
			new Canvas(bmp[i]).drawText(sText, i, i + 1, iWidth / 2f, y, paint);
		}
		return bmp;
	}
}
