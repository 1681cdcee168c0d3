/*
 * Shows a settings screen that chooses whether the app opens its main screen or one folder from
 * the TNOTE_GRP table. onCreate reads stored values through Util.getRegistry, sets the radio
 * buttons and fills the folder spinner. The spinner listener keeps GRPID and GROUP_NAME up to
 * date. Save then looks up that folder's password flag and category, writes everything back with
 * Util.saveRegistry, opens the chosen screen and finishes. The back key opens the same kind of
 * screen, based on the stored mode instead of the radio buttons.
 */
package com.jaltelin.incrediblenote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.jaltelin.incrediblenote.common.DataAccess;
import com.jaltelin.incrediblenote.common.RecycleUtils;
import com.jaltelin.incrediblenote.common.Util;
import com.jaltelin.incrediblenote.common.mySpinAdapter3;
import com.jaltelin.incrediblenote.common.mySpinner_Item;

import java.util.List;

public class home_setting  extends Activity {

	LinearLayout lyTopLine;
	Button btnTitle;
	LinearLayout lyTitleBar;
	LinearLayout lyBackground;
	TextView  tvlbl1;

	List<String> lstGRPitems = null;
	Spinner cmbFolder;
	RadioGroup rdoHome;
	RadioButton rdoAll;
	RadioButton rdoFolder;
	LinearLayout lyFolder;
	
	Button btnSave;
	String defaultListType = "";
	String subHomeType = "0";
	String HomeRadio = "0";
	String subHomeGROUP = "";
	String subHomeGROUP_NAME = "";
	/**
	 * GRPID and GROUP_NAME start from the stored folder and are overwritten by spinner selections;
	 * Save and the back key persist and route with these two fields.
	 */
	String GRPID = "";
	String GROUP_NAME = "";
	/**
	 * Filled from the folder's PASSWORD column by SearchGRPPassword; the value "1" sends
	 * Show_memolist to grp_password instead of the list screens.
	 */
	String PASSWORD = "0";
	String subHomeCATE_TYP = "";
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_setting);
		
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		
		// The display width and this activity are handed to Util and DataAccess before any
		// registry read or query below.
		int iWidth = wm.getDefaultDisplay().getWidth();
		Util.mainActivity = this;
		Util.SetDeviceSize(iWidth);
		
		DataAccess.mainActivity = this;
		DataAccess.initDB();
		
		lyTopLine = (LinearLayout)findViewById(R.id.lyTopLine);
		btnTitle = (Button)findViewById(R.id.btnTitle);
		lyTitleBar = (LinearLayout)findViewById(R.id.lyTitleBar);
		lyBackground = (LinearLayout)findViewById(R.id.lyBackground);
		
		tvlbl1 = (TextView)findViewById(R.id.tvlbl1);
		
		lyFolder = (LinearLayout)findViewById(R.id.lyFolder);
		btnSave = (Button)findViewById(R.id.btnSave);
		
		cmbFolder = (Spinner)findViewById(R.id.cmbFolder);
		rdoHome = (RadioGroup)findViewById(R.id.rdoHome);
		rdoAll = (RadioButton)findViewById(R.id.rdoAll);
		rdoFolder = (RadioButton)findViewById(R.id.rdoFolder);

		
		try {
			defaultListType = Util.getRegistry("defaultListType");
			// An empty stored value falls back to "ICON", just as an empty category falls back to
			// "NOTE" below.
			if ( defaultListType.equals("")) defaultListType = "ICON";
			
			subHomeCATE_TYP = Util.getRegistry("subHomeCATE_TYP"); 
			if ( subHomeCATE_TYP.equals("")) subHomeCATE_TYP = "NOTE";
			

			subHomeType = Util.getRegistry("subHomeType");
			subHomeGROUP = Util.getRegistry("subHomeGROUP");
			subHomeGROUP_NAME = Util.getRegistry("subHomeGROUP_NAME");
			GRPID = subHomeGROUP ;
			GROUP_NAME = subHomeGROUP_NAME ;
			
			// Any stored mode other than empty or "0" counts as folder mode; for example "1"
			// checks rdoFolder and shows lyFolder, while empty is normalised to "0".
			if ( !subHomeType.equals("") && !subHomeType.equals("0") ) {
				rdoFolder.setChecked(true);
				lyFolder.setVisibility(LinearLayout.VISIBLE);
			} else {
				subHomeType = "0" ;
				rdoAll.setChecked(true);
				lyFolder.setVisibility(LinearLayout.GONE);
			}
			
			// An empty stored folder falls back to id "1", so the Integer.parseInt(GRPID) in
			// Additem_cmbGroupList gets a number.
			if ( subHomeGROUP.equals("")) {
				GRPID = "1";
				subHomeGROUP = "1";
			}
		} catch ( Exception e ){
			subHomeGROUP = "1";
		}
		
		
		// Runs after GRPID is settled, because the spinner's starting row is looked up from GRPID.
		Additem_cmbGroupList() ;

		btnSave.setOnClickListener(new View.OnClickListener()
				{
			@Override
			public void onClick(View v) {
				Save() ;
			}
				});
		
		// The radio buttons only toggle the folder panel; Save reads rdoAll.isChecked() to decide
		// the mode.
		rdoAll.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				lyFolder.setVisibility(LinearLayout.GONE);
			}
		});

		
		rdoFolder.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				lyFolder.setVisibility(LinearLayout.VISIBLE);
			}
		});
		
		set_skin() ;
		
	}
	
	
	/**
	 * Tints the title bar with Util.iBACKCOLOR and derives the top line and background colors from
	 * it with offsets 20 and 10. If a background is not a GradientDrawable, the cast throws and
	 * the exception is swallowed, leaving the layout colors.
	 */
	private void set_skin() {
		try {
			
			((GradientDrawable)lyTitleBar.getBackground()).setColor(Util.iBACKCOLOR);
			lyTopLine.setBackgroundColor(Util.GetColorToRGB_Border_Plus(Util.iBACKCOLOR, 20));
			((GradientDrawable)lyBackground.getBackground()).setColor(Util.GetColorToRGB_Border_Plus(Util.iBACKCOLOR, 10));
			
		}catch (Exception e) {
			}
	}
	
	
	/**
	 * Reads the first row for the given _id. Column 0 goes to PASSWORD and column 3 to
	 * subHomeCATE_TYP; columns 1 and 2 are read and discarded.
	 */
	private void SearchGRPPassword(String grpID) {
		String strQuery;

		strQuery  = "SELECT A.PASSWORD, A.GRPNAME, A._id, A.CATE_TYP FROM TNOTE_GRP A ";
		strQuery += "WHERE A._id = " + grpID ;
		

		Cursor cursor0 = DataAccess.queryData( strQuery );
		if(cursor0 != null){
			cursor0.getCount();
			cursor0.moveToNext();	    		
	    	PASSWORD = cursor0.getString(0);   
	    	cursor0.getString(1);   
	    	cursor0.getString(2);   
	    	String cateType = cursor0.getString(3);   
	    	subHomeCATE_TYP = cateType;
		}
		cursor0.close();
	}
	
	
	
	/**
	 * The lookup runs first so that the password flag and category saved below belong to the
	 * folder now selected.
	 */
	private void Save() {
		SearchGRPPassword(GRPID) ;
		
 		Util.saveRegistry("subHomeGROUP", GRPID);
 		Util.saveRegistry("subHomeGROUP_NAME", GROUP_NAME);
 		Util.saveRegistry("subHomeGROUP_PASSWORD", PASSWORD);
 		Util.saveRegistry("subHomeCATE_TYP", subHomeCATE_TYP); 
 		
		// All mode returns to MainActivity. Folder mode opens that folder's screen through
		// Show_memolist. Either way this activity finishes.
		if ( rdoAll.isChecked()) {
			subHomeType = "0";
	 		Util.saveRegistry("subHomeType", "0");
	 		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(intent);
			finish();
		} else {
			subHomeType = "1";
	 		Util.saveRegistry("subHomeType", "1");
			Show_memolist(GRPID, GROUP_NAME, PASSWORD, subHomeCATE_TYP);
			finish();
		}
		
		
	}
	

	
	
	private void Show_memolist(String pGRPID, String pGroup, String pPASSWORD, String pCategory) {
		if (pPASSWORD.equals("1")) {
			Intent intent = new Intent(getApplicationContext(), grp_password.class);
			intent.putExtra("CATE_TYP", pCategory);   
			intent.putExtra("grpname", pGroup);   
			intent.putExtra("grpID", pGRPID);
			intent.putExtra("PASSWORD", pPASSWORD);
			startActivity(intent);
		} else {
			if (pCategory.equals("NOTE")) {		
				Intent intent = new Intent(getApplicationContext(), memolist2.class);
				intent.putExtra("grpname", pGroup);
				intent.putExtra("grpID", pGRPID);
				intent.putExtra("PASSWORD", pPASSWORD);
				startActivity(intent);
			} else if (pCategory.equals("TODO")) {
				Intent intent = new Intent(getApplicationContext(), todolist.class);
				intent.putExtra("grpname", pGroup);   
				intent.putExtra("grpID", pGRPID);
				intent.putExtra("PASSWORD", pPASSWORD);
				startActivity(intent);
			}			
		}
	}
	
	
	/**
	 * Builds one spinner item per folder, ordered by REGDATE, with the numeric _id as item id and
	 * the name prefixed by a space.
	 */
	private void Additem_cmbGroupList() {
		String strQuery;
		int 	_ID = 1;
		
		strQuery  = "SELECT A._id, A.GRPNAME FROM TNOTE_GRP A ";
		strQuery += "ORDER BY A.REGDATE";
		
		Cursor cursor0 = DataAccess.queryData( strQuery );
		if(cursor0 != null){
			int recordCount0 = cursor0.getCount();
			mySpinner_Item data[] = new mySpinner_Item[recordCount0];
			for (int i = 0; i < recordCount0; i++) {
				cursor0.moveToNext();	    		
		    	_ID = Integer.parseInt(cursor0.getString(0));  
		    	String strGRPName = cursor0.getString(1);
		    	
		    	data[i] = new mySpinner_Item();
				data[i].setId(_ID);
				data[i].setText(" " + strGRPName);
			}
			
			final mySpinAdapter3 m_mySpinAdapter = new mySpinAdapter3(
					this, android.R.layout.simple_spinner_item, data);
			
			// View* settings style the closed spinner and Show* settings style the dropdown rows,
			// as applied inside mySpinAdapter3.
			m_mySpinAdapter.SetPrefixText = " ";
			m_mySpinAdapter.SetSuffixText = " ";
			m_mySpinAdapter.SetViewFontSize = 14;
			m_mySpinAdapter.SetViewFontColor = 0xFFC1A76C;
			m_mySpinAdapter.SetViewBackColor = Color.TRANSPARENT;
			m_mySpinAdapter.SetViewFontType = Typeface.MONOSPACE;
			m_mySpinAdapter.SetShowFontSize = 14;		
			m_mySpinAdapter.SetShowFontColor = 0xFF383838;
			m_mySpinAdapter.SetShowBackColor1 = 0xFFF9A600;
			m_mySpinAdapter.SetShowBackColor2 = 0xFFE49200;
			m_mySpinAdapter.SetShowFontType = Typeface.SANS_SERIF;

			
			cmbFolder = (Spinner) findViewById(R.id.cmbFolder);
			cmbFolder.setAdapter(m_mySpinAdapter);
			cmbFolder.setPrompt("");
			// A press clears bComboLoad on the adapter, and the next selection sets it back.
			// Returning false lets the spinner still open its dropdown.
			cmbFolder.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent ev) {
	
				if (ev.getAction() == MotionEvent.ACTION_DOWN) {
					m_mySpinAdapter.bComboLoad = false;
				}
				
				return false;
			}
			});
			
			cmbFolder.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos,
						long id) {
					try {
					
					mySpinner_Item item = m_mySpinAdapter.getItem(pos);	
					// The item id becomes GRPID in string form, e.g. id 3 gives "3", ready for
					// SearchGRPPassword's query.
					GRPID = Integer.toString(item.getId());
					GROUP_NAME = item.getText();
	
					m_mySpinAdapter.bComboLoad = true;
					}catch (Exception e) {
						// Errors during selection are swallowed, leaving the previous GRPID and
						// GROUP_NAME in place.
						String ef = e.toString();
					}
				}
	
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			
			// getRow maps the stored folder id to its adapter position, so the spinner opens on
			// the saved folder.
			int cmbIndex = m_mySpinAdapter.getRow(Integer.parseInt(GRPID));
			cmbFolder.setSelection(cmbIndex);
			
			cursor0.close();
		}

	
	}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The mode comes from subHomeType as loaded in onCreate, not from the radio buttons.
		// Passing "0" as the password skips grp_password. Returning false after finish() leaves
		// the key unhandled by the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			if ( subHomeType.equals("0") ) {
				subHomeType = "0";
		 		Util.saveRegistry("subHomeType","0");
		 		Intent intent0 = new Intent(getApplicationContext(), MainActivity.class);
				startActivity(intent0);
				finish();
			} else {
				subHomeType = "1";
		 		Util.saveRegistry("subHomeType", "1");
				Show_memolist(GRPID, GROUP_NAME, "0", subHomeCATE_TYP);
				finish();
			}
			
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		// Releases resources in the whole view tree through RecycleUtils before the activity is
		// torn down.
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		System.gc();
	    super.onDestroy();
	}


	
	
}
