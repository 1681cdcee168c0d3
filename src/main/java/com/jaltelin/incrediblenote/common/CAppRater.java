/*
 * Counts app launches in the private preferences file "apprater" and asks the user to rate the app
 * once at least 7 launches and 3 days have passed. app_launched bumps the count, stores the
 * first-launch time once, and passes its open editor to showRateDialog before committing. The
 * dialog's "No, thanks" button writes a flag through that editor, after which app_launched returns
 * at once.
 */
package com.jaltelin.incrediblenote.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CAppRater {
	private final static String APP_TITLE = "IncredibleNote";
	private final static String APP_PNAME = "com.jaltelin.incrediblenote";
	
	private final static int DAYS_UNTIL_PROMPT = 3;
	private final static int LAUNCHES_UNTIL_PROMPT = 7;
	
	public static void app_launched(Context mContext) {
	    SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
	    if (prefs.getBoolean("dontshowagain", false)) { return ; }
	     
	    SharedPreferences.Editor editor = prefs.edit();
	     
	    // Increment launch counter
	    long launch_count = prefs.getLong("launch_count", 0) + 1;
	    editor.putLong("launch_count", launch_count);
	     
	    // Get date of first launch
	    Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
	    // A missing key reads as 0, so only the first launch stores the current time; later
	    // launches keep it.
	    if (date_firstLaunch == 0) {
	        date_firstLaunch = System.currentTimeMillis();
	        editor.putLong("date_firstlaunch", date_firstLaunch);
	    }
	     
	    // Wait until enough time has passed since the first launch
	    if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
	        // The int product is 1000*60*60*24*3 = 259,200,000 ms, which is 3 days and fits in
	        // an int. The counter is never reset, so every launch after this point prompts again.
	        if (System.currentTimeMillis() >= date_firstLaunch + (1000 * 60 * 60 * 24 * DAYS_UNTIL_PROMPT)) {
	            // For example, the 7th launch 5 days after the first shows the dialog. The 7th
	            // launch after 2 days does not, but an 8th launch two days later does.
	            showRateDialog(mContext, editor);
	        }
	    }
	     
	    // Dialog.show does not wait for a button press, so this commits the count and the
	    // first-launch time right away.
	    editor.commit();
	}

	public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
	    final Dialog dialog = new Dialog(mContext);
	    dialog.setTitle("Rate " + APP_TITLE);
	     
	    LinearLayout ll = new LinearLayout(mContext);
	    ll.setOrientation(LinearLayout.VERTICAL);
	     
	    TextView tv = new TextView(mContext);
	    tv.setText("If you enjoy using " + APP_TITLE + ", please take a moment to rate it. Thanks for your support!");
	    tv.setWidth(240);
	    tv.setPadding(4, 0, 4, 10);
	    ll.addView(tv);
	     
	    Button b1 = new Button(mContext);
	    b1.setText("Rate " + APP_TITLE);
	    b1.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
	            dialog.dismiss();
	        }
	    });
	    ll.addView(b1);
	 
	    Button b2 = new Button(mContext);
	    b2.setText("Remind me later");
	    b2.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            dialog.dismiss();
	        }
	    });
	    ll.addView(b2);    
	 
	    Button b3 = new Button(mContext);
	    b3.setText("No, thanks");
	    b3.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            // With a null editor, the choice is not saved and later prompts continue.
	            if (editor != null) {
	                editor.putBoolean("dontshowagain", true);
	                editor.commit();
	            }
	            dialog.dismiss();
	        }
	    });
	    ll.addView(b3);
	
	    dialog.setContentView(ll);        
	    dialog.show();        
	}
	
}
