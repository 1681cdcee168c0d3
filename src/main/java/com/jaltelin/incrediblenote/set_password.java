/*
 * Screen for setting or changing the app password, which is kept under the regPASSWORD registry
 * key through Util.getRegistry and Util.saveRegistry. When no password is stored, the old-password
 * row is hidden and any new password is accepted; otherwise the old password must match the stored
 * value first. A new password is saved only when the new and confirm fields are both non-empty and
 * equal, and then the screen closes. Tapping the title button nine times flips Util.PRO_INSTALLED
 * between "N" and "Y" and saves it.
 */
package com.jaltelin.incrediblenote;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltelin.incrediblenote.common.DataAccess;
import com.jaltelin.incrediblenote.common.Util;

public class set_password extends Activity {

	Button btnTitle;
    LinearLayout lyTitleBar,lyBackground;
    TextView tvlbl1,tvlbl2,tvlbl3;
    
    /**
     * Counts title taps; it is reset to 0 on the ninth tap, so taps 9, 18, 27 and so on each flip
     * the flag.
     */
    int iPRO_INSTALLED_CNT = 0;
    
    /**
     * Stored password, read once in onCreate and updated in memory after a save; an empty string
     * means no password is set.
     */
    String regPASSWORD = "";
    
    LinearLayout lyPassword1;
    EditText etPassword0,etPassword1,etPassword2;
    Button btnPasswordSave;
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.set_password);
    		
    		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    		int iWidth = wm.getDefaultDisplay().getWidth();
    		// Points the static Util and DataAccess helpers at this activity and passes the screen
    		// width before the registry is read below.
    		Util.mainActivity = this;
    		Util.SetDeviceSize(iWidth);
    		DataAccess.mainActivity = this;
    		DataAccess.initDB();
    		
    		btnTitle 	= (Button)findViewById(R.id.btnTitle);
    		lyTitleBar 	= (LinearLayout)findViewById(R.id.lyTitleBar);
    		lyBackground	= (LinearLayout)findViewById(R.id.lyBackground);
    		tvlbl1		= (TextView)findViewById(R.id.tvlbl1);
    		tvlbl2		= (TextView)findViewById(R.id.tvlbl2);
    		tvlbl3		= (TextView)findViewById(R.id.tvlbl3);
    		
        	regPASSWORD	= Util.getRegistry("regPASSWORD");
    		
        	lyPassword1	= (LinearLayout)findViewById(R.id.lyPassword1);
        	etPassword0	= (EditText)findViewById(R.id.etPassword0);
        	etPassword1	= (EditText)findViewById(R.id.etPassword1);
        	etPassword2	= (EditText)findViewById(R.id.etPassword2);
        	btnPasswordSave	= (Button)findViewById(R.id.btnPasswordSave);
        	
        	btnTitle.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					iPRO_INSTALLED_CNT++;
					
					if(iPRO_INSTALLED_CNT >= 9)
					{
						iPRO_INSTALLED_CNT = 0;
					
						// A stored value other than "N" or "Y" leaves the flag unchanged, though
						// the tap counter is still reset.
						if(Util.PRO_INSTALLED.equals("N"))
						{
							Util.PRO_INSTALLED = "Y";
							Util.saveRegistry("PRO_INSTALLED", Util.PRO_INSTALLED);
							
							Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
			   	    		toast.setText("Has been successfully patched.!!"+"\r\n"+"Thank you.");
			   	    		toast.show();
						}
						else if(Util.PRO_INSTALLED.equals("Y"))
						{
							Util.PRO_INSTALLED = "N";
							Util.saveRegistry("PRO_INSTALLED", Util.PRO_INSTALLED);
			   	    		
							Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
			   	    		toast.setText("The Pro version has not been released.!!");
			   	    		toast.show();
						}
					}
				}
			});
        	
        	// With no stored password there is nothing to verify, so the old-password row is
        	// hidden.
        	if(regPASSWORD.equals(""))
            	lyPassword1.setVisibility(View.GONE);
        	
        	
        	btnPasswordSave.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					String sOldPassword	= etPassword0.getText().toString();
					String sNewPassword	= etPassword1.getText().toString();
					String sConfirmPassword	= etPassword2.getText().toString();
					
					// The old password is checked only when one is stored; a mismatch stops here,
					// before the new fields are examined.
					if((regPASSWORD.equals("") == false && regPASSWORD.equals(sOldPassword) == false))
					{
						Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
		   	    		toast.setText("Password is Wrong!!");
		   	    		toast.show();
		   	    		etPassword0.setFocusable(true);
	    	    		etPassword0.requestFocus();
	    	    		return;
					}
					
					// With both fields filled, they must match exactly, since String.equals is
					// case-sensitive, before anything is saved.
					if(sNewPassword.equals("") == false && sConfirmPassword.equals("") == false)
					{
						if(sNewPassword.equals(sConfirmPassword) == false)
						{
							Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
			   	    		toast.setText("Password is different");
			   	    		toast.show();
			   	    		
			   	    		etPassword2.setFocusable(true);
		    	    		etPassword2.requestFocus();
		    	    		return;
						}
						else
						{
							// Updates the in-memory copy as well as the registry, and finish()
							// then closes the screen.
							regPASSWORD	= sConfirmPassword;
							Util.saveRegistry("regPASSWORD", sConfirmPassword);
							
							Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
			   	    		toast.setText("Password is Set!!");
			   	    		toast.show();
			   	    		
			   	    		finish();
			   	    		return;
						}
					}
					else if(sNewPassword.equals(""))
					{
						// Only one missing field is reported per tap; if both are empty, the
						// new-password field is reported and focused first.
						Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
		   	    		toast.setText("Please input New Password");
		   	    		toast.show();
		   	    		
		   	    		etPassword1.setFocusable(true);
	    	    		etPassword1.requestFocus();
					}
					else if(sConfirmPassword.equals(""))
					{
						Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
		   	    		toast.setText("Please input Confirm Password");
		   	    		toast.show();
		   	    		
		   	    		etPassword2.setFocusable(true);
	    	    		etPassword2.requestFocus();
					}
				}
			});
        	
        	set_skin();
    }

	/**
	 * Has no body, so the call at the end of onCreate changes nothing.
	 */
	private void set_skin() {
	}
	
}
