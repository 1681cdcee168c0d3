/*
 * Lets the user choose whether the browser starts at a home page or at the previous page, and edit
 * the home URL. onCreate reads START_URL_TYP, HOME_URL and PREV_URL from Util's registry, filling
 * in defaults for empty values, then sets the radio buttons and the text field. Save writes back
 * only the start type and the home URL after Util.CheckHTTP, then closes the screen.
 */
package com.jaltelin.incrediblenote;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jaltelin.incrediblenote.common.DataAccess;
import com.jaltelin.incrediblenote.common.RecycleUtils;
import com.jaltelin.incrediblenote.common.Util;

public class internet_setting extends Activity {

	String START_URL_TYP = "";
	String HOME_URL = "";
	String PREV_URL = "";
	String START_URL = "";

	RadioButton rdoHomeHome, rdoHomePrev;
	EditText etHomeURL;

	Button btnSave;
	TextView tvlbl1, tvlbl2;

	LinearLayout lyTitleBar, lyBackground, lyTopLine;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE); // Remove Title bar
		setContentView(R.layout.internet_setting);

		// Get Device Size
		int Devicewidth = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		Util.mainActivity = internet_setting.this;
		Util.SetDeviceSize(Devicewidth);
		
		DataAccess.mainActivity = internet_setting.this;
		DataAccess.initDB();
		

		btnSave = (Button) findViewById(R.id.btnSave);

		lyTitleBar = (LinearLayout) findViewById(R.id.lyTitleBar);
		lyBackground = (LinearLayout) findViewById(R.id.lyBackground);
		lyTopLine = (LinearLayout) findViewById(R.id.lyTopLine);

		tvlbl1 = (TextView) findViewById(R.id.tvlbl1);
		tvlbl2 = (TextView) findViewById(R.id.tvlbl2);

		
		rdoHomeHome = (RadioButton) findViewById(R.id.rdoHomeHome);
		rdoHomePrev = (RadioButton) findViewById(R.id.rdoHomePrev);
		
		etHomeURL = (EditText) findViewById(R.id.etHomeURL);

		// Empty stored values fall back as follows: the type to "HOME", the home URL to Google's
		// address, and the previous URL to the home URL.
		START_URL_TYP = Util.getRegistry("START_URL_TYP");
		if (START_URL_TYP.equals(""))
			START_URL_TYP = "HOME";

		HOME_URL = Util.getRegistry("HOME_URL");
		if (HOME_URL.equals(""))
			HOME_URL = "http://www.google.com";

		PREV_URL = Util.getRegistry("PREV_URL");
		if (PREV_URL.equals(""))
			PREV_URL = HOME_URL;


		// A stored type other than "HOME" or "PREV" leaves both radio buttons unchecked.
		if (START_URL_TYP.equals("HOME")) {
			rdoHomeHome.setChecked(true);

		} else if(START_URL_TYP.equals("PREV")) {
			rdoHomePrev.setChecked(true);

		}
		
		etHomeURL.setText(HOME_URL);

		btnSave.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// If neither button is checked, the type loaded at start is saved unchanged.
				if(rdoHomeHome.isChecked() == true){
					START_URL_TYP = "HOME";
				}else if(rdoHomePrev.isChecked() == true){
					START_URL_TYP = "PREV";
				}
				
				HOME_URL = etHomeURL.getText().toString();
				
				HOME_URL = Util.CheckHTTP(HOME_URL);
				
				// PREV_URL is never written here, only read.
				Util.saveRegistry("START_URL_TYP", START_URL_TYP);
				Util.saveRegistry("HOME_URL", HOME_URL);

				finish();
			}
		});

		set_skin();

	}

	/**
	 * Both backgrounds are cast to GradientDrawable; any failure, such as a different drawable
	 * type, is swallowed and leaves the layout colors as they are.
	 */
	private void set_skin() {
		try {
			((GradientDrawable)lyBackground.getBackground()).setColor(Util.GetColorToRGB_Border_Plus(Util.iBACKCOLOR, 10));
			((GradientDrawable)lyTitleBar.getBackground()).setColor(Util.iBACKCOLOR);
			lyTopLine.setBackgroundColor(Util.GetColorToRGB_Border_Plus(Util.iBACKCOLOR, 20));

		} catch (Exception err) {
		}
	}
	
	@Override
	public void onDestroy() {
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		System.gc();

		super.onDestroy();
	}
}
