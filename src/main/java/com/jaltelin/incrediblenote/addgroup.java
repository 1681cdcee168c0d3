/*
 * Presents a screen for adding or editing a note folder. onCreate reads the mode, id, name,
 * privacy flag and icon name from the launching intent, fills the form, and builds two rows of
 * tappable tiles: icons read from TICON_LIST and background colours. Tapping a tile updates the
 * shared fields ICONIMAGE or iBACKCOLOR and the preview, and the save button writes those fields
 * with the trimmed name through dacMemo. Deleting asks for confirmation, removes the image files
 * of the folder's notes, deletes the folder and returns to MainActivity. DataAccess must be
 * initialised in onCreate before any query here runs.
 */
package com.jaltelin.incrediblenote;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltelin.incrediblenote.common.DataAccess;
import com.jaltelin.incrediblenote.common.RecycleUtils;
import com.jaltelin.incrediblenote.common.Util;
import com.jaltelin.incrediblenote.complus.dacMemo;

import java.io.File;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

public class addgroup extends Activity {
	
	LinearLayout lyTopLine;
	Button btnTitle;
	Button btnDelete;
	
	LinearLayout lyTitleBar;
	LinearLayout lyGrpitemRect;
	
	LinearLayout lyMainBackground;
	LinearLayout lyBackground;
	
    TextView tvlbl1;
    TextView tvlbl2;
    TextView tvlbl3;
    TextView tvlbl4;
    TextView tvlbl5;
    TextView tvlbl6;
    
    EditText txtgroup;
    String BACKIMAGE = "";
    /**
     * Folder colour saved with the group; it starts as an opaque dark grey, is replaced by the
     * stored colour when editing, and changes when a colour tile or the picker is confirmed.
     */
    int iBACKCOLOR = 0xFF3D3C3C;
    LinearLayout lyBackColor2;
    LinearLayout lyFovoriteitem;
    LinearLayout lySettingPassword;
    /**
     * Mode from the intent: "NEW" creates a folder and "UPDATE" edits the one identified by _id;
     * for any other value the save button only closes the screen.
     */
    String ISNEW = "";
    String _id = "";
    String GRPNAME = "";
    /**
     * Privacy flag as text, "0" for public and "1" for private, rewritten from the radio buttons
     * on save.
     */
    String PASSWORD = "0"; 
    /**
     * Base name of the chosen icon; the drawable actually shown is this name plus "_2".
     */
    String ICONIMAGE = "icon_1";
    
    Button btnSave;
    Button btnSettingPassword;
    
    String regPASSWORD = "";
    RadioButton rdoPublic;
    RadioButton rdoPrivate;
    
    LinearLayout lyCATE_TYP;
    LinearLayout lyCATE_TYP_DESC;
    RadioButton rdoNOTE;
    RadioButton rdoTODO;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);  //Remove Title 
			this.setContentView(R.layout.addgroup);

		 	// 기기 화면 사이즈
    		Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    	    int width = display.getWidth();
			// Both helpers hold this activity statically, so they must be set before
			// DataAccess.initDB and before the queries below and in CreateScroll_ICon.
			Util.mainActivity = this;
			Util.SetDeviceSize(width);
			
			DataAccess.mainActivity = this;
			DataAccess.initDB();
			
		    lyTopLine = (LinearLayout)findViewById(R.id.lyTopLine);
			btnTitle = (Button)findViewById(R.id.btnTitle);
			
			lyTitleBar = (LinearLayout)findViewById(R.id.lyTitleBar);
			lyGrpitemRect = (LinearLayout)findViewById(R.id.lyGrpitemRect); //ICON
			lyMainBackground = (LinearLayout)findViewById(R.id.lyMainBackground);
			lyBackground = (LinearLayout)findViewById(R.id.lyBackground);
			

		    tvlbl1 = (TextView)findViewById(R.id.tvlbl1);
		    tvlbl2 = (TextView)findViewById(R.id.tvlbl2);
		    tvlbl3 = (TextView)findViewById(R.id.tvlbl3);
		    tvlbl4 = (TextView)findViewById(R.id.tvlbl4);
		    tvlbl5 = (TextView)findViewById(R.id.tvlbl5);
		    tvlbl6 = (TextView)findViewById(R.id.tvlbl6);
		    
			lyFovoriteitem = (LinearLayout)findViewById(R.id.lyFovoriteitem);
			lySettingPassword= (LinearLayout)findViewById(R.id.lySettingPassword);
			
			regPASSWORD = Util.getRegistry("regPASSWORD");
			
			btnSave = (Button)findViewById(R.id.btnSave);
			btnSettingPassword = (Button)findViewById(R.id.btnSettingPassword);
			
			txtgroup = (EditText)findViewById(R.id.txtgroup);
			
		    rdoPublic = (RadioButton)findViewById(R.id.rdoPublic);
		    rdoPrivate = (RadioButton)findViewById(R.id.rdoPrivate);
		    
		    lyCATE_TYP = (LinearLayout)findViewById(R.id.lyCATE_TYP);
		    lyCATE_TYP_DESC = (LinearLayout)findViewById(R.id.lyCATE_TYP_DESC);
		    
		    rdoNOTE = (RadioButton)findViewById(R.id.rdoNOTE);
		    rdoTODO = (RadioButton)findViewById(R.id.rdoTODO);
		    
		    
		    // Only a private folder shows the password-setting row.
		    rdoPublic.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					lySettingPassword.setVisibility(View.GONE);
				}        	
			});
		    
		    rdoPrivate.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					lySettingPassword.setVisibility(View.VISIBLE);
				}        	
			});
		    
		    
		    rdoNOTE.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
				}        	
			});
		    
		    rdoTODO.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
				}        	
			});
		    
			// The mode is trimmed so that padded values still match "NEW" and "UPDATE" below.
			ISNEW = getIntent().getStringExtra("ISNEW").trim();
			_id = getIntent().getStringExtra("_id");
			GRPNAME = getIntent().getStringExtra("GRPNAME");
			PASSWORD = getIntent().getStringExtra("PASSWORD");
			ICONIMAGE = getIntent().getStringExtra("ICONIMAGE");
			// A missing or empty icon name falls back to icon_1, whose preview drawable is
			// icon_1_2.
			if("".equalsIgnoreCase(ICONIMAGE) || ICONIMAGE == null){
				ICONIMAGE = "icon_1";
			}
			
			
			if(ISNEW.equals("NEW")){
				lyCATE_TYP.setVisibility(View.VISIBLE);
				lyCATE_TYP_DESC.setVisibility(View.VISIBLE);
				String stitle = getString(R.string.Add_Folder);
				btnTitle.setText(stitle);
			}
			else{
				String stitle = getString(R.string.Edit_Folder);
				btnTitle.setText(stitle);			
				// The folder keeps its stored colour unless a tile is picked.
				Cursor cc = DataAccess.db.rawQuery("SELECT BACKCOLOR FROM TNOTE_GRP WHERE _id = ?", new String[] { _id });
				if (cc.moveToFirst()) iBACKCOLOR = cc.getInt(0);
				cc.close();
			}
			
			
			// Values other than "0" and "1" leave both radio buttons and the password row as the
			// layout sets them.
			if(PASSWORD.equals("0")){
				lySettingPassword.setVisibility(View.GONE);
				rdoPublic.setChecked(true);
			}
			else if(PASSWORD.equals("1")){
				rdoPrivate.setChecked(true);
				lySettingPassword.setVisibility(View.VISIBLE);
			}
			
		    
			btnSettingPassword.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					
					// The password screen is started without a result, so nothing is read back
					// into this form.
					Intent nextIntent = new Intent(getApplicationContext(), set_password.class);
					startActivity(nextIntent);
	        	}        	
			});
			
			txtgroup.setText(GRPNAME);

			//Save
		    btnSave = (Button)findViewById(R.id.btnSave);
		    btnSave.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Util.VibratorStart();
					
					// Line breaks flattened; dacMemo doubles the quotes for the SQL literal
					String sgrp = txtgroup.getText().toString();
					// Inner line breaks become spaces, so "Tom's\nlist " is stored as "Tom's list".
					// Trim already removes leading and trailing line breaks.
					sgrp = sgrp.trim();
					sgrp = sgrp.replace("\n", " ");
					
					
					// Stays empty if neither category button is checked.
					String CATE_TYP = "";
					if(rdoNOTE.isChecked()){
						CATE_TYP = "NOTE";
					}
					else if(rdoTODO.isChecked()){
						CATE_TYP = "TODO";
					}
					
					
					// An empty or whitespace-only name is rejected with a dialog and the screen
					// stays open.
					if(sgrp.equals("")){
						AlertConfirm("Input Folder Name");
					}
					else {
						if(rdoPrivate.isChecked() == true){
							PASSWORD = "1";
						}
						else{
							PASSWORD = "0";
						}
						
						// The last folder colour is remembered in the registry on both the add and
						// the edit path.
						Util.saveRegistryINT("iFOLDER_BACKCOLOR", iBACKCOLOR);
						
						if(ISNEW.equals("NEW") == true) {
							new dacMemo().SaveGroup(sgrp, PASSWORD, CATE_TYP, iBACKCOLOR , ICONIMAGE);
							
							Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
							toast.setText("Folder Added");
							toast.show();
						}
						else if(ISNEW.equals("UPDATE") == true) {
							new dacMemo().UpdateGroup(_id, sgrp, PASSWORD, iBACKCOLOR , ICONIMAGE);
							Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
							toast.setText("Edited");
							toast.show();
						}
						
						// Reached whenever the name is valid, even if ISNEW matched neither mode.
						finish();
					}
				}        	
			});            
		    

			//Delete
			btnDelete = (Button)findViewById(R.id.btnDelete);
			
		    // A folder being added has nothing to delete yet, so the button is hidden.
		    if(ISNEW.equals("NEW") == true) {
		    	btnDelete.setVisibility(View.GONE);
		    }
		    
			btnDelete.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Util.VibratorStart();
					
					//폴더존재시 그 안에 포함 메모잘 모두 삭제
					
					String smsg = getString(R.string.msg_delete_folder);
					AlertGRPDelete(smsg);
				}        	
			});            
		    
		    
		    txtgroup.setFocusable(true);
		    txtgroup.requestFocus();
			

		    // Theme colours are applied first, then the tile rows are built, and SetIcon puts the
		    // intent's icon in the preview box.
		    set_skin();
		    
			CreateScroll_ICon();
			CreateScrollBackImage();
		    SetIcon(ICONIMAGE);
    }

    /**
     * Records the icon name and shows its "_2" drawable, looked up by name at run time, as the
     * preview box background; for example "icon_3" loads drawable icon_3_2.
     */
    private void SetIcon(String IMAGENAME){
        ICONIMAGE = IMAGENAME;
    	Drawable dr = this.getResources().getDrawable(R.drawable.box0);
		String resourcesnm = ICONIMAGE + "_2";
		int imageResource = getResources().getIdentifier(resourcesnm, "drawable", getPackageName());
		Drawable drImage = getResources().getDrawable(imageResource);
		lyGrpitemRect.setBackgroundDrawable(drImage);
    }

    //ICON 갤러리 만들기
	private void CreateScroll_ICon() {
		// The sort by type, category and sequence decides the left-to-right order of the icon
		// tiles.
		String Sql = "select _id, ICONIMAGE from TICON_LIST ORDER BY ICON_TYPE ASC, CATE1 ASC, ORDER_SEQ ASC";
		Cursor c2 =  DataAccess.queryData(Sql);
		
		if (c2 != null && c2.getCount()>0) {
			CreateScrollIconImage(c2);
		}
		
		c2.close();
		
	}
	/**
	 * Builds one tile sized by Util.PXtoDP(res, 44) per cursor row, showing that row's icon
	 * drawable and calling SetIcon with the row's name when tapped. The name is copied into a
	 * final local so each listener keeps its own value.
	 */
	private void CreateScrollIconImage(Cursor cursor_Icon) {

		int counts = cursor_Icon.getCount();

	   	Resources res = getResources();
	   	
		Drawable dr = this.getResources().getDrawable(R.drawable.box0);
		
		for (int i = 0; i < counts; i++) {
	     	// The cursor starts before the first row, so calling moveToNext once per pass visits
	     	// rows 0 to counts-1 in order.
	     	cursor_Icon.moveToNext();
	    	String _id = cursor_Icon.getString(0);
	    	String resourcesnm = cursor_Icon.getString(1) + "_2";
	    	final String ICONIMAGE_Temp_Save = cursor_Icon.getString(1);
	    	
	        LinearLayout ly1 = new LinearLayout(this);
	        ly1.setOrientation(LinearLayout.VERTICAL);
	        LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams (Util.PXtoDP(res, 46), Util.PXtoDP(res, 46));
	        Params.setMargins(8, 0, 0, 5);
	        ly1.setLayoutParams(Params);
	    	
	    	
	    	
	    	//International_ICON
	        LinearLayout lyInternational_ICON = new LinearLayout(this);
	        lyInternational_ICON.setOrientation(LinearLayout.VERTICAL);
	        LinearLayout.LayoutParams ParamsInternational_ICON = new LinearLayout.LayoutParams (Util.PXtoDP(res, 44), Util.PXtoDP(res, 44));
	        ParamsInternational_ICON.setMargins(Util.PXtoDP(res, 1), Util.PXtoDP(res, 1), 0, 0);
	        lyInternational_ICON.setLayoutParams(ParamsInternational_ICON);
	    	int imageResource = getResources().getIdentifier(resourcesnm, "drawable", getPackageName());
	    	Drawable drImage = getResources().getDrawable(imageResource);
	      	lyInternational_ICON.setBackgroundDrawable(drImage);
	    	
	      	lyInternational_ICON.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Util.VibratorStart();
					SetIcon(ICONIMAGE_Temp_Save);
				}
			});
			

	      	lyFovoriteitem.addView(lyInternational_ICON);
	        
		}
	}
	
    /**
     * Shows a message that must be dismissed with Yes, which does nothing further.
     */
    private void AlertConfirm(String smsg){
    	
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
    	alert.setMessage(smsg);
    	alert.setCancelable(false);
    	alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
    	public void onClick(DialogInterface dialog, int which) {
    		}
    	});
  	
    	alert.show();
    }	
	
    
	/**
	 * Styles the frame with the app-wide Util.iBACKCOLOR rather than the folder's colour: a
	 * lighter top line (offset 20), the title bar and both system bars. Any exception, such as a
	 * background that is not a GradientDrawable, ends the styling at that step without failing
	 * onCreate.
	 */
	private void set_skin() {
		try{

			lyTopLine.setBackgroundColor(Util.GetColorToRGB_Border_Plus(Util.iBACKCOLOR,20));
			
			((GradientDrawable)lyBackground.getBackground()).setColor(0xFF181818);
			
			lyTitleBar.setBackgroundColor(Util.iBACKCOLOR);
			
			SetColor_Top(Util.iBACKCOLOR);
			SetColor_Bottom(Util.iBACKCOLOR);		
			
			
		}catch(Exception e){
		}
	}
    
    
    /**
     * Only Yes triggers deletion; setCancelable(false) stops back presses and outside taps from
     * dismissing the dialog.
     */
    private void AlertGRPDelete(String smsg){
    	
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
    	alert.setMessage(smsg);
    	alert.setCancelable(false);
    	alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
    	public void onClick(DialogInterface dialog, int which) {
    		 DelteGRPMemoAndImage();
    		}
    	});
  	
    	alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
    		}
    	});    	
    	alert.show();
	}
	
    
	/**
	 * Looks up every image attached to notes of this folder and deletes both the file and its
	 * thumbnail under Util.sImagePathName before the folder itself is deleted through dacMemo; for
	 * example, image a.jpg removes a.jpg and thumb_a.jpg.
	 */
	private void DelteGRPMemoAndImage(){
		// Single quotes in the id are doubled, so an id of 3' becomes '3''' in the literal.
		String sql = String.format("SELECT IMAGE_NAME FROM TNOTE_LIST_IMAGE WHERE NOTEID IN(SELECT _id FROM TNOTE_LIST WHERE GRPID IN (SELECT _id FROM TNOTE_GRP WHERE _id = '%s'))", String.valueOf(_id).replace("'", "''"));
		
		Cursor c2 =  DataAccess.queryData(sql);
		if (c2 != null) {
		    int counts = c2.getCount();
		    
		    for (int i = 0; i < counts; i++) {
		    	c2.moveToNext();
		    	String imagename = c2.getString(0);
		    	
		    	String savethumimagename = "thumb_" + imagename;
		    	
		    	String srcImageFile = Util.sImagePathName + imagename;
		    	File fSrc = new File(srcImageFile);
		    	// Missing files are skipped, so an original without its thumbnail, or the reverse,
		    	// does not stop the loop.
		    	if(fSrc.exists() == true)
		    	{
		    		// Delete
		    		fSrc.delete();
		    	}
		    	
		    	String srcImageFile2 = Util.sImagePathName + savethumimagename;
		    	File fSrc2 = new File(srcImageFile2);
		    	if(fSrc2.exists() == true)
		    	{
		    		// Delete
		    		fSrc2.delete();
		    	}
		    	
		    }
		}
		
		// Runs after the file loop, once every image name has been read from the cursor.
		new dacMemo().DeletGroup(_id);
		
		c2.close();

		String smsg2 = getString(R.string.Deleted);
		Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
		toast.setText(smsg2);
		toast.show();
		
		//Home
		setinit_Home();

	}
    
	
	/**
	 * Resets subHomeType to "0" and opens MainActivity, finishing this screen so that back does
	 * not return to the deleted folder.
	 */
	private void setinit_Home() {
		Util.saveRegistry("subHomeType", "0");
    	Intent nextIntent = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(nextIntent);
		finish();
	}	
	
	
	
	
    //BACK COLOR Select
	private void CreateScrollBackImage() {
		// Builds Util.GetColorLen tiles named box0, box1 and so on. Tile 0 shows the box0 drawable
		// and opens the colour picker; the others fill with Util.GetColor of their name and apply
		// that colour at once.
		lyBackColor2 = (LinearLayout)findViewById(R.id.lyBackColor2);
		
		int icount = Util.GetColorLen();
		
	    final TextView[] tvBack = new TextView[icount];
	    
	   	Resources res = getResources();
	   	
		Drawable dr = this.getResources().getDrawable(R.drawable.box0);

	    for (int i = 0; i < icount; i++) {
	    	
	    	final String sBox = "box" + i;

	    	tvBack[i] = new TextView(this);
	    	
	        if(i == 0 ){
	        	int imageResource = getResources().getIdentifier(sBox, "drawable", getPackageName());
	        	Drawable drImage = getResources().getDrawable(imageResource);
	        	tvBack[i].setBackgroundDrawable(drImage);
	        	
	        }
	        else{
	        	tvBack[i].setBackgroundColor(Util.GetColor(sBox));
	        }
	    
	    	tvBack[i].setText("");
	    	tvBack[i].setTag(i);
	    	tvBack[i].setSingleLine(true);
	    	tvBack[i].setTextSize(18f);
	    	tvBack[i].setGravity(Gravity.CENTER_HORIZONTAL);
	    	tvBack[i].setTextColor(Color.WHITE);
	    	tvBack[i].setSingleLine(true);
	    	
	    	// Converts 50 dp to pixels; for example, this gives 100 px on a screen with density
	    	// 2.0.
	    	float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, res.getDisplayMetrics());
        	float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, res.getDisplayMetrics());

	    	LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams ((int)width, (int)height);
	    	
	    	Params.setMargins(0, 0, 0, 0);
	    	tvBack[i].setLayoutParams(Params);
	    	
	    	tvBack[i].setOnClickListener(new OnClickListener() {
	    		public void onClick(View v) {
	    			BACKIMAGE = sBox;
	    			
	    			if(sBox.equals("box0") == true){
	    				PickColor(iBACKCOLOR);
	            
	    			}
	    			else{
	    				iBACKCOLOR = Util.GetColor(sBox);
	    				
	    				// The outer background uses a shade of the colour shifted by iBackBorder,
	    				// while the inner rounded panel gets the colour itself.
	    				int iMainBackgroundColor = Util.GetColorToRGB_Border_Minus(iBACKCOLOR, iBackBorder);
	    				lyMainBackground.setBackgroundColor(iMainBackgroundColor);
	    				((GradientDrawable)lyBackground.getBackground()).setColor(iBACKCOLOR);
	    			}
	    			
	    		 }
		     });
	    	
		    	
	    	lyBackColor2.addView(tvBack[i]);
	    }	    
	    
	    
	}
	
	
	/**
	 * Amount passed to Util.GetColorToRGB_Border_Minus to derive the outer background shade.
	 */
	int iBackBorder = 30;
	
	/**
	 * Opens a colour picker seeded with the current colour. Only OK changes iBACKCOLOR and the
	 * preview, in the same way a colour tile does; cancel leaves both as they were.
	 */
	private void PickColor(int iColor){
		
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(addgroup.this, iColor, new OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                    
                    iBACKCOLOR = color;
                    int iMainBackgroundColor = Util.GetColorToRGB_Border_Minus(iBACKCOLOR, iBackBorder);
                    lyMainBackground.setBackgroundColor(iMainBackgroundColor);
                    ((GradientDrawable)lyBackground.getBackground()).setColor(iBACKCOLOR);
                    
                    }
                            
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                    	
                    }
                });
        dialog.show();
		
	}
	
	
	/**
	 * Colours the status bar on API 21 and up. From API 23 it also sets the light-status-bar flag,
	 * which asks for dark icons and replaces any other system UI flags on the decor view. Below
	 * API 21 nothing changes.
	 */
	public void SetColor_Top(int iSTATUS_BACKGROUND_COLOR){
		Window window = getWindow();
		View decor = window.getDecorView();

		//API Level 23
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (decor != null)
			{
				decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				getWindow().setStatusBarColor(iSTATUS_BACKGROUND_COLOR);
			}
		}
		//API Level 21
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(iSTATUS_BACKGROUND_COLOR);
		}
	}
	
	/**
	 * Colours the navigation bar on API 21 and up; the API 23 branch only adds a check on the
	 * decor view, and older versions are left unchanged.
	 */
	public void SetColor_Bottom(int iNAVIGATION_BACKGROUND_COLOR){
		Window window = getWindow();
		View decor = window.getDecorView();

		//API Level 23
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (decor != null)
			{
				getWindow().setNavigationBarColor(iNAVIGATION_BACKGROUND_COLOR);				
			}
		}
		//API Level 21
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setNavigationBarColor(iNAVIGATION_BACKGROUND_COLOR);
		}
	}
	
	@Override
	protected void onDestroy() 
	{
		// The view tree is recycled before super.onDestroy, and System.gc only requests a
		// collection.
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		System.gc();
		super.onDestroy();
	}	
	
}
