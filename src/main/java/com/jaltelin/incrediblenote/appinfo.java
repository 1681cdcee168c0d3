/*
 * Shows the installed version and the edition, free or Pro, drawn in the skin colour held in
 * Util.iBACKCOLOR. The close button vibrates and then finishes the screen.
 */
package com.jaltelin.incrediblenote;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltelin.incrediblenote.common.RecycleUtils;
import com.jaltelin.incrediblenote.common.Util;

/**
 * App information: the app's name, its version and whether this copy is the free or the Pro one.
 */
public class appinfo extends Activity {

	LinearLayout lyTitleBar, lyBackground;
	Button btnClose;
	TextView txtVersion, txtEdition;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.appinfo);

		lyTitleBar = (LinearLayout) findViewById(R.id.lyTitleBar);
		lyBackground = (LinearLayout) findViewById(R.id.lyBackground);
		txtVersion = (TextView) findViewById(R.id.txtVersion);
		txtEdition = (TextView) findViewById(R.id.txtEdition);
		btnClose = (Button) findViewById(R.id.btnClose);

		// Looks up the app's own package and shows "Version <name> (<code>)". If the lookup fails,
		// the version text stays as the layout has it.
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			txtVersion.setText("Version " + packageInfo.versionName + " (" + packageInfo.versionCode + ")");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Only the exact string "Y" counts as Pro. Any other value shows the free label.
		txtEdition.setText(Util.PRO_INSTALLED.equals("Y") ? "Incredible Note Pro" : getString(R.string.appinfo_free));

		btnClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Util.VibratorStart();
				finish();
			}
		});

		set_skin();
	}

	private void set_skin() {
		try {
			// The background is set before the cast. If the title bar's background is not a
			// GradientDrawable, the exception is swallowed, the rest of the skin is skipped, and
			// this colour still stays.
			lyBackground.setBackgroundColor(Util.GetColorToRGB_Border_Plus(Util.iBACKCOLOR, 10));
			((GradientDrawable) lyTitleBar.getBackground()).setColor(Util.iBACKCOLOR);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		// The drawables of the whole window are released before super.onDestroy runs.
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		super.onDestroy();
	}
}
