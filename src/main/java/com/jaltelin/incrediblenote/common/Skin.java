package com.jaltelin.incrediblenote.common;

import android.content.Context;

/**
 * Sets up the current skin for a screen: the skin colour that the screens' set_skin read from
 * Util.iBACKCOLOR is loaded from the app's "pref" file.
 */
public class Skin {

	public static void initSkin(Context context) {
		Util.iBACKCOLOR = context.getSharedPreferences("pref", Context.MODE_PRIVATE).getInt("iBACKCOLOR", 0xff24385B);
	}
}
