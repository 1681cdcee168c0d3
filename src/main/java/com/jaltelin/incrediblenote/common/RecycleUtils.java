package com.jaltelin.incrediblenote.common;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Releases the drawables of a view tree when its screen is destroyed. Safe to call twice on the
 * same tree, and never throws.
 */
public class RecycleUtils {

	public static void recursiveRecycle(View root) {
		if (root == null) {
			return;
		}
		try {
			Drawable background = root.getBackground();
			if (background != null) {
				background.setCallback(null);
				root.setBackgroundDrawable(null);
			}
			if (root instanceof ImageView) {
				((ImageView) root).setImageDrawable(null);
			}
			if (root instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) root;
				for (int i = 0; i < group.getChildCount(); i++) {
					recursiveRecycle(group.getChildAt(i));
				}
				// An AdapterView's children belong to its adapter and cannot be removed here.
				if (!(root instanceof AdapterView)) {
					group.removeAllViews();
				}
			}
		} catch (Exception e) {
		}
	}
}
