/*
 * Settings screen with six toggles; each one loads its saved state through Util and writes any
 * change back as soon as it flips. Vibration is stored as a "Y"/"N" string and mirrored in
 * Util.VIBRATOR. Animation and the two scroll options are stored booleans that are also mirrored
 * in Util's static fields. Auto-save and note back lines go through Util's own getter and setter
 * pairs. Each toggle's setChecked runs before its listener is attached, so loading the saved state
 * does not trigger a write; the close button only finishes, and the skin is applied last.
 */
package com.jaltelin.incrediblenote;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.jaltelin.incrediblenote.common.DataAccess;
import com.jaltelin.incrediblenote.common.Skin;
import com.jaltelin.incrediblenote.common.Util;

public class setting extends Activity {
	
	Button btnTitle;
    LinearLayout lyTitleBar,lyBackground;
	
	ToggleButton btnVibrator,btnAnimationMainList,btnButtonScroll,btnFavoriteScroll,btnAutoSave,btnNoteBackLine;
	/**
	 * Vibration setting as read from the registry; an empty value is replaced by "N" before use.
	 */
	String VIBRATOR	= "";
	Button btnClose;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    		super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
    		setContentView(R.layout.setting);

    		btnTitle 	= (Button)findViewById(R.id.btnTitle);
    		
    		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    		int iWidth = wm.getDefaultDisplay().getWidth();
    		// Registers this activity with the static Util and DataAccess helpers and passes the
    		// screen width before any registry access below.
    		Util.mainActivity = this;
    		Util.SetDeviceSize(iWidth);
    		DataAccess.mainActivity = this;
    		DataAccess.initDB();
    		
    		lyBackground	= (LinearLayout)findViewById(R.id.lyBackground);
    		lyTitleBar 	= (LinearLayout)findViewById(R.id.lyTitleBar);
    		btnVibrator	= (ToggleButton)findViewById(R.id.btnVibrator);
    		btnAnimationMainList	= (ToggleButton)findViewById(R.id.btnAnimationMainList);
    		btnButtonScroll			= (ToggleButton)findViewById(R.id.btnButtonScroll);
    		btnFavoriteScroll		= (ToggleButton)findViewById(R.id.btnFavoriteScroll);
    		btnAutoSave	= (ToggleButton)findViewById(R.id.btnAutoSave);
    		btnNoteBackLine	= (ToggleButton)findViewById(R.id.btnNoteBackLine);
    		btnClose		= (Button)findViewById(R.id.btnClose);
    		
    		// VIBRATOR
	        VIBRATOR = Util.getRegistry("VIBRATOR");
	        // A missing VIBRATOR entry is treated as off and stored as "N", so later reads find an
	        // explicit value.
	        if(VIBRATOR.equals("")) { VIBRATOR = "N"; Util.saveRegistry("VIBRATOR", "N"); }
	        // Syncs the shared flag with the stored value even when the user changes nothing on
	        // this screen.
	        Util.VIBRATOR	= VIBRATOR;
	        // Only "Y" counts as on; any other stored value shows the toggle off.
	        if(VIBRATOR.equals("Y"))
	        	btnVibrator.setChecked(true);
	        else
	        	btnVibrator.setChecked(false);
	        
	        // Writes the registry and Util.VIBRATOR together, so code reading the static field
	        // sees the change without rereading the registry.
	        btnVibrator.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
	            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	            	if(isChecked) {
	            		Util.saveRegistry("VIBRATOR", "Y");
	            		Util.VIBRATOR	= "Y";
	            	}
	            	else{ 
	            		Util.saveRegistry("VIBRATOR", "N");
	            		Util.VIBRATOR	= "N";
	            	}
	            }
	        });
	        
	        
	        // btnAnimationMainList
	        boolean bAnimation	= Util.getRegistry_boolean_default_true("bAnimation");
	        // The saved flag only sets the toggle here; Util.bAnimation itself is assigned only
	        // when the user flips the toggle.
	        btnAnimationMainList.setChecked(bAnimation);
	        
	        btnAnimationMainList.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
	            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	            	if(isChecked) {
	            		Util.saveRegistry_boolean("bAnimation", true);
	            		Util.bAnimation = true;
	            	}
	            	else{
	            		Util.saveRegistry_boolean("bAnimation", false);
	            		Util.bAnimation = false;
	            	}
	            }
	        });
	        
	        
	        
	        // bButtonScroll
	        boolean bButtonScrollShow	= Util.getRegistry_boolean_default_true("bButtonScrollShow");
	        // As with animation, Util.bButtonScrollShow changes only in the listener, not when the
	        // saved value is loaded.
	        btnButtonScroll.setChecked(bButtonScrollShow);
	        
	        btnButtonScroll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
	            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	            	if(isChecked) {
	            		Util.saveRegistry_boolean("bButtonScrollShow", true);
	            		Util.bButtonScrollShow = true;
	            	}
	            	else{
	            		Util.saveRegistry_boolean("bButtonScrollShow", false);
	            		Util.bButtonScrollShow = false;
	            	}
	            }
	        });
	        
	        
	        // bFavoriteScrollShow
	        boolean bFavoriteScrollShow	= Util.getRegistry_boolean_default_true("bFavoriteScrollShow");
	        // Util.bFavoriteScrollShow is likewise assigned only when the toggle is flipped.
	        btnFavoriteScroll.setChecked(bFavoriteScrollShow);
	        
	        btnFavoriteScroll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
	            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	            	if(isChecked)
	            	{
	            		Util.saveRegistry_boolean("bFavoriteScrollShow", true);
	            		Util.bFavoriteScrollShow = true;
	            	}
	            	else
	            	{
	            		Util.saveRegistry_boolean("bFavoriteScrollShow", false);
	            		Util.bFavoriteScrollShow = false;
	            	}
	            }
	        });
	        
	        
	        
	        // auto save
	        boolean bAutoSave		= Util.getAutoSave();
	        // Auto-save is read and written only through Util.getAutoSave and Util.setAutoSave,
	        // unlike the flags above, which call the registry helpers directly.
	        btnAutoSave.setChecked(bAutoSave);
	        
	        btnAutoSave.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
	            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	            {
	            	Util.setAutoSave(isChecked);
	            }
	        });
	        
	        
	        
	        
	        // note back line
	        boolean bNoteBackLine	= Util.getNoetBackLine();
	        // Note back lines also go through Util's own getter and setter, and the flipped state
	        // is passed straight through.
	        btnNoteBackLine.setChecked(bNoteBackLine);
	        
	        btnNoteBackLine.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
	            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	            {
	            	Util.setNoetBackLine(isChecked);
	            }
	        });
	        
	        
	        
	        // Closing only finishes the activity; each setting has already been saved when its
	        // toggle changed.
	        btnClose.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					setting.this.finish();
				}
			});
	        
	        set_skin();
    }
        
    /**
     * Any exception from Skin.initSkin is caught and ignored, so a skin failure never stops the
     * settings screen from opening.
     */
    private void set_skin() {
		try {
			Skin.initSkin(getApplicationContext());
		} catch (Exception e) {
		}
	}
}
