/*
 * Shows the to-do items of one folder in a RecyclerView and lets the user add, edit, complete and
 * delete them. The folder id, name and password arrive as intent extras. On each resume the
 * activity reads the saved sort, rebuilds the done-filter spinner, loads the folder's colour and
 * icon, and recolours the bars. SearchTodoList then builds an SQL query from the folder id, the
 * DONE_YN filter, the keyword and SORT, and replaces both mList and the adapter. Public methods
 * such as setSubjectEdit, setCheckBox and setDeleteCheckBox set bEditMode and sEditMode, and
 * SetViewButton and SetViewButton2 show the buttons that match. The bulk complete and delete
 * actions read the DELETE_YN flags held in mList.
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
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltelin.incrediblenote.common.DataAccess;
import com.jaltelin.incrediblenote.common.RecycleUtils;
import com.jaltelin.incrediblenote.common.Util;
import com.jaltelin.incrediblenote.common.mySpinAdapter3;
import com.jaltelin.incrediblenote.common.mySpinner_Item;
import com.jaltelin.incrediblenote.complus.CItem_todolist;
import com.jaltelin.incrediblenote.complus.dacMemo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Every handler shares its screen state through the fields below, so an action that reloads the
 * list replaces mList and the adapter for every later handler.
 */
public class todolist extends Activity {

	/**
	 * Menu item ids are offset from Menu.FIRST, and onMenuItemSelected switches on them.
	 */
	private static final int              MENU_ID_EDIT_FOLDER = Menu.FIRST + 1;
	private static final int              MENU_ID_HOME = Menu.FIRST + 2;
	private static final int              MENU_ID_TEST3 = Menu.FIRST + 3;
	public static final String            SENDMSG        = "com.jaltelin.incrediblenote";
	public static final String            MSG_TAG        = "message";	

	/**
	 * Set while the keyword bar is open. onBackPressed closes the search before it handles edit
	 * mode or leaves the screen.
	 */
	public boolean bSearchMode = false;
	RecyclerView detaillist; 
	Toast mToast = null;	
	boolean bEditMode = false;
	String sEditMode = "";
	/**
	 * The item id that SaveSubject passes to UpdateTODO_LIST. SetViewButton2 resets it to empty
	 * whenever edit mode is off.
	 */
	String _id = "";
	int iCurrentRow = -1;	
	/**
	 * The list scrolls back to this position after each reload, because every reload installs a
	 * fresh adapter.
	 */
	int iCurrentRowTop = 0;
	Button btnGroupName, btnMenu,  btnTextClear, btnAddMemo, btnCancel, btnCompleted, btnDelteAll,btnDelteAllLine1,btnDelteAllLine2;
	LinearLayout lyBackground, lyBottomMenu, lyLabel, lyGrpMain, lySearch;	
	/**
	 * Keys are the row indexes as strings ("0", "1", ...) and values are CItem_todolist.
	 * CheckDeleteItem and AlertDeleteAll walk it by building those keys, so the keys must stay
	 * dense from 0.
	 */
	HashMap<String, Object> mList;	
	EditText  txtKeyword;
	ImageView iv_blur;	
	Spinner cmbCate;	

	/**
	 * Holds the folder's BACKCOLOR column. SearchGRP copies it into Util.iGRP_BACKCOLOR, which
	 * set_skin reads.
	 */
	public int iGRP_BACKCOLOR = 0;
	TextView tvFindCnt;		    
	private Animation        anim;	
	Button btnSearchDown, btnSORT_SUBJECT, btnSORT_DATE, btnSearchView;
	LinearLayout  lyTitleBar, lySearchBar, lySubject, lyCalendar;
	/**
	 * "A" lists every item. Any other value limits the query to rows whose DONE_YN equals the
	 * DONE_YN field. The spinner sets both fields together.
	 */
	String ViewType = "N";	
	String GRPID = "";
	String SUBJECT = "";
	/**
	 * The filter value: "N" for uncompleted, "Y" for completed, "A" for all. Save also uses it as
	 * the done flag of a new item unless ViewType is "A".
	 */
	String DONE_YN = "N";
	/**
	 * Inserted verbatim after ORDER BY. Resume overwrites it with the saved "SORT" registry value,
	 * or with "A.REGDATE DESC" when nothing is saved.
	 */
	String SORT = "A.REGDATE ASC";
	String pGrpID  = "";
	String pGrpName = "";
	String pPASSWORD = "";	
	String ICONIMAGE;
	/**
	 * Filter values kept at the same positions as the spinner labels in Additem_cmbCate_back.
	 */
	List<String> lstGRPitems = null;   
	/**
	 * The registry value, or "0" when unset. "1" adds the Home menu item and skips the closing
	 * transition in onBackPressed.
	 */
	String subHomeType = "";
	EditText txtSubject;
	CheckBox chkSINGLE_LINE;
	public LinearLayoutManager layoutManager_recycler;
	todolist_adapter_recycler adapter_recycler;
	LinearLayout lyTopLine;
	LayoutInflater controlInflater2 = null; 	
	LinearLayout lyTextColor, lyTextColor2;
	/**
	 * The colour applied to txtSubject and stored with each item that is saved or updated.
	 */
	int iTEXTCOLOR = Color.WHITE;
	CountDownTimer timerBlinkRequired;
	/**
	 * The tick interval in ms for BlinkRequired. Over its 450 ms run (50 * 9), ticks come about
	 * every 40 ms, roughly eleven times, and each tick flips the background.
	 */
	int  isplit_Required =40;
	/**
	 * Records which of the two backgrounds the blink last set, so the next tick sets the other
	 * one.
	 */
	boolean bBlinkRequired = false;	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen width in pixels, passed to Util.SetDeviceSize.
		int width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();
		Util.mainActivity = this;
		Util.SetDeviceSize(width);
		// DataAccess is given this activity and opened here, before the first query that Resume
		// runs.
		DataAccess.mainActivity = this;
		DataAccess.initDB();
		subHomeType = Util.getRegistry("subHomeType");
		// An unset registry value comes back as an empty string and is treated as "0".
		if (subHomeType.equals("")) {
			subHomeType = "0";
		}

		// Android requires window features to be requested before setContentView. A later call
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.todolist);  				

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		controlInflater2 = LayoutInflater.from(getBaseContext());
		View viewControl2 = controlInflater2.inflate(R.layout.act_effect_blur, null);
		// A second content view is laid over the main layout at full size. It holds the
		// translucent overlay that the blur methods show and hide.
		addContentView(viewControl2, params);

		chkSINGLE_LINE = (CheckBox) findViewById(R.id.chkSINGLE_LINE); 	  
		detaillist = (RecyclerView) findViewById(R.id.detaillist);
		btnGroupName = (Button) findViewById(R.id.btnGroupName);
		lyBackground = (LinearLayout) findViewById(R.id.lyBackground);
		lyTitleBar = (LinearLayout) findViewById(R.id.lyTitleBar);
		lyLabel = (LinearLayout) findViewById(R.id.lyLabel);
		txtSubject = (EditText) findViewById(R.id.txtSubject);	
		lyTopLine = (LinearLayout) findViewById(R.id.lyTopLine);
		lyBottomMenu = (LinearLayout) findViewById(R.id.lyBottomMenu);
		lyGrpMain  = (LinearLayout) findViewById(R.id.lyGrpMain);	
		lySearch   = (LinearLayout) findViewById(R.id.lySearch);
		lyCalendar = (LinearLayout) findViewById(R.id.lyCalendar);
		lySubject  = (LinearLayout) findViewById(R.id.lySubject);
		btnTextClear = (Button) findViewById(R.id.btnTextClear);
		iv_blur = (ImageView) findViewById(R.id.iv_blur);

		// Search View
		btnSearchView  =  (Button) findViewById(R.id.btnSearchView);
		lySearchBar    =  (LinearLayout) findViewById(R.id.lySearchBar);
		tvFindCnt      =  (TextView) findViewById(R.id.tvFindCnt);		
		txtKeyword     =  (EditText) findViewById(R.id.txtKeyword);
		btnSearchDown  =  (Button) findViewById(R.id.btnSearchDown);		
		btnSORT_SUBJECT =  (Button) findViewById(R.id.btnSORT_SUBJECT);
		btnSORT_DATE  =  (Button) findViewById(R.id.btnSORT_DATE);
		lyTextColor = (LinearLayout) findViewById(R.id.lyTextColor);  

		layoutManager_recycler = new LinearLayoutManager(this);
		detaillist.setLayoutManager(layoutManager_recycler);

		pGrpName = getIntent().getStringExtra("grpname");
		// pGrpID is dereferenced below without a null check, so the launching intent must carry a
		// "grpID" extra.
		pGrpID = getIntent().getStringExtra("grpID");
		pPASSWORD = getIntent().getStringExtra("PASSWORD");

		btnGroupName.setText(pGrpName); 

		btnMenu =  (Button) findViewById(R.id.btnMenu);
		// Opens addgroup in UPDATE mode with this folder's fields and closes this screen.
		// ICONIMAGE has already been filled by SearchGRP in Resume, which runs before the user can
		// tap.
		btnMenu.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Util.VibratorStart();
				Intent anIntent1 =new Intent(getApplicationContext(), addgroup.class);
				anIntent1.putExtra("ISNEW", "UPDATE");
				anIntent1.putExtra("_id", pGrpID);
				anIntent1.putExtra("GRPNAME", pGrpName);
				anIntent1.putExtra("PASSWORD", pPASSWORD);
				anIntent1.putExtra("ICONIMAGE", ICONIMAGE);
				startActivity(anIntent1); 
				finish();
			} 
		});   

		txtSubject.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			@Override  
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				if (chkSINGLE_LINE.isChecked() && str.indexOf("\n") > -1){
					// Text that is only whitespace or newlines is ignored, and the newline stays
					// in the field.
					if   ("".equalsIgnoreCase(txtSubject.getText().toString().trim())){
						return;
					}
					Util.VibratorStart();
					if (txtSubject.getText().toString().equals("")) {      
						String msgInputTodolisthere = getString(R.string.inputTodolisthere);
						ShowToast(msgInputTodolisthere);
					} else {
						// Save and SaveSubject both remove newlines when single-line mode is
						// checked.
						if (bEditMode && sEditMode.equals("SUBJECT")){
							SaveSubject();    
						}else{
							Save();   
						}
					}   
				}
			}
		});
		
		txtSubject.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // The colour strip is shown only while the subject field holds focus.
                if(txtSubject.hasFocus()) {
                	Util.VibratorStart();
        			lyTextColor.setVisibility(View.VISIBLE); 
                } else {
                	lyTextColor.setVisibility(View.GONE); 
                } 
            }
        }); 
		


		btnAddMemo =  (Button) findViewById(R.id.btnAddMemo);
		btnAddMemo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Util.VibratorStart();				
				// Only a completely empty field is refused. Whitespace-only text is saved as it
				// is.
				if (txtSubject.getText().toString().equals("")) {      
					String msgInputTodolisthere = getString(R.string.inputTodolisthere);
					ShowToast(msgInputTodolisthere);
				} else {
					Save();  
				}
			} 
		}); 

		// The "SEARCH" folder id hides the add button when the screen is created.
		if(pGrpID.equals("SEARCH")){
			btnAddMemo.setVisibility(View.GONE);
		}
		

		   
		btnTextClear.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Util.VibratorStart(); 
				txtSubject.setText(""); 
			} 
		}); 
		
		 // Calendar(달력)		 
		 lyCalendar.setOnClickListener(new OnClickListener() {
				// The trimmed subject becomes both the title and the description of a new calendar
				// event. An empty subject shows a warning instead.
				public void onClick(View v) {
					Util.VibratorStart();
					String sText = txtSubject.getText().toString().trim();
					if(sText!=null && !"".equals(sText)){
				        setCalendar(sText, sText);
					}else{
						String msgWarnCalendar= getString(R.string.todo_calendar_warn);
				        AlertWarning(msgWarnCalendar);
					}	
				} 
			});	 

		btnCancel =  (Button) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new OnClickListener() {
			// Resume reloads from the database. Every row then comes back with DELETE_YN 'N', so
			// any checkbox selections are dropped along with edit mode.
			public void onClick(View v) {
				Util.VibratorStart();
				bEditMode = false;
				SetViewButton();  			
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(txtSubject.getWindowToken(), 0);	
				txtSubject.setText(""); 
				String msgCanceled = "Canceled";
				ShowToast(msgCanceled);
				Resume();
			} 
		});   

		btnCompleted =  (Button) findViewById(R.id.btnCompleted);
		btnCompleted.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Util.VibratorStart();
				bEditMode = false;
				if(sEditMode.equals("TODO")){
					AlertComplete();
				}else{
					SaveSubject();
				}
			} 
		});   

		btnDelteAllLine1 =  (Button) findViewById(R.id.btnDelteAllLine1);
		btnDelteAllLine2 =  (Button) findViewById(R.id.btnDelteAllLine2);
		btnDelteAll =  (Button) findViewById(R.id.btnDelteAll);
		btnDelteAll.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Util.VibratorStart();

				// Delete needs at least one row flagged in mList. With none flagged, a warning is
				// shown.
				if (!CheckDeleteItem()) {
					String msgFirstSelect = getString(R.string.msgFirstSelect);
					AlertWarning(msgFirstSelect);
					return;
				}
				bEditMode = false;
				AlertDeleteAll();
			} 
		});   

		txtKeyword.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only ACTION_DOWN of Enter runs the search. Returning true consumes the key, so
				// no newline reaches the keyword field.
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {	            	
					SearchTodoList(SORT);
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(txtKeyword.getWindowToken(), 0);	 
					return true;
				}
				return false;
			} 
		});

		btnSearchDown.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Util.VibratorStart();
				SearchTodoList(SORT);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(txtKeyword.getWindowToken(), 0);	               
			} 
		}); 

		btnSearchView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Util.VibratorStart();
				SetSearchMode();
			} 
		}); 

		btnSORT_SUBJECT.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Util.VibratorStart();
				// Any other current sort starts at ascending. For example, "A.REGDATE DESC"
				// becomes "A.SUBJECT ASC" on the first tap and "A.SUBJECT DESC" on the second.
				// SetSORT then saves and reloads.
				if("A.SUBJECT ASC".equalsIgnoreCase(SORT)){
					SORT = "A.SUBJECT DESC";  	
				}else{
					SORT = "A.SUBJECT ASC";
				}
				SetSORT();
			} 
		});  

		btnSORT_DATE.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Util.VibratorStart();
				// The same toggle for edit date: a non-EDITDATE sort starts at "A.EDITDATE ASC".
				if("A.EDITDATE ASC".equalsIgnoreCase(SORT)){
					 SORT = "A.EDITDATE DESC";   
				}else{
					SORT = "A.EDITDATE ASC";
				}
				SetSORT();
			} 
		});  

		// The overlay appears as translucent black and begins fading out after 100 ms.
		BlurStartTab_Call(100);
		CreateScrollTextColor();	
		
	}
	
	/**
	 * Builds one 40dp square per colour returned by Util.GetTextColor1. Square 0 gets the drawable
	 * named "box0" and opens the colour picker. The others show their colour and apply it when
	 * tapped. Each square's tag holds its index, so one listener serves all of them.
	 */
	private void CreateScrollTextColor(){		
	    lyTextColor2  =  (LinearLayout) findViewById(R.id.lyTextColor2);			    
	    int[]  colors = Util.GetTextColor1();
	    TextView[] textView = new TextView[colors.length]; 
		Resources r = getResources();
		Drawable dBackground = r.getDrawable(R.drawable.box);
		for(int i=0; i<colors.length;i++){
			
		    String name = "box" + String.valueOf(i);   
			textView[i] = new TextView(this);  
			if(i==0){
				// getIdentifier returns 0 when no drawable has that name, so a drawable named
				// "box0" must exist for getDrawable to succeed.
				int idx = getResources().getIdentifier(name, "drawable", getPackageName());
				Drawable dBackground2 = getResources().getDrawable(idx);
				textView[i].setBackgroundDrawable(dBackground2);
			}else{
			    textView[i].setBackgroundColor(colors[i]);
			}    
			
			textView[i].setText("");
			textView[i].setTag(i); 
			textView[i].setSingleLine(true);
			textView[i].setTextSize(18);
			textView[i].setGravity(Gravity.CENTER_HORIZONTAL);  
			textView[i].setTextColor( Color.WHITE);
			textView[i].setSingleLine(true);			
			// Converts 40 dp to pixels for the current density. For example, at density 2.0 each
			// square is 80 px.
			float swatchWidth  = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, r.getDisplayMetrics());
			float swatchHeight  = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, r.getDisplayMetrics());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int)swatchWidth, (int)swatchHeight); 	 			
			lp.setMargins(0,0,0,0);    
			textView[i].setLayoutParams(lp);	
			// Set click listeners for each TextView
				textView[i].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The tag was stored as an autoboxed Integer, and the cast unboxes it back
						// to the index.
						int idx = (int) v.getTag();						
						if(idx==0){							
							PickColor(iTEXTCOLOR);							
						}else{
							int[] colors = Util.GetTextColor1();							
							iTEXTCOLOR = colors[idx];
					        SetTextColor(iTEXTCOLOR); 
						}  
					}
				});	 			
			lyTextColor2.addView(textView[i]);
		}	
	}
	
	/**
	 * Only recolours the input field. The colour reaches the database through iTEXTCOLOR when Save
	 * or SaveSubject runs.
	 */
	public void SetTextColor(int iTEXTCOLOR){
		txtSubject.setTextColor(iTEXTCOLOR);
	}   
	
	/**
	 * The picker opens at the current colour. OK stores the chosen colour and applies it; Cancel
	 * leaves iTEXTCOLOR unchanged.
	 */
	private void PickColor(int color) {			        
				AmbilWarnaDialog dialog = new AmbilWarnaDialog(todolist.this, color, new AmbilWarnaDialog.OnAmbilWarnaListener() {
					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {												
						iTEXTCOLOR = color;
						SetTextColor(iTEXTCOLOR);
					}
					@Override
					public void onCancel(AmbilWarnaDialog dialog) {
					}
				});
				dialog.show();	

	}

	/**
	 * Resets both labels, then puts an arrow on the active one. REGDATE sorts leave both labels
	 * plain. Reassigning SORT normalises its case, so "a.subject desc" becomes "A.SUBJECT DESC".
	 * The sort is then saved to the "SORT" registry key and the list is reloaded.
	 */
	private void SetSORT(){
		btnSORT_DATE.setText("Date");
		btnSORT_SUBJECT.setText("Memo");  

		if("A.SUBJECT ASC".equalsIgnoreCase(SORT)){
			SORT = "A.SUBJECT ASC";   
			btnSORT_SUBJECT.setText("Memo ▲");   
		}else if("A.SUBJECT DESC".equalsIgnoreCase(SORT)){
			SORT = "A.SUBJECT DESC"; 
			btnSORT_SUBJECT.setText("Memo ▼");   
		}else if("A.EDITDATE ASC".equalsIgnoreCase(SORT)){
			SORT = "A.EDITDATE ASC";  
			btnSORT_DATE.setText("Date ▲"); 
		}else if("A.EDITDATE DESC".equalsIgnoreCase(SORT)){
			SORT = "A.EDITDATE DESC";  
			btnSORT_DATE.setText("Date ▼"); 
		} 
		Util.saveRegistry("SORT", SORT);
		SearchTodoList(SORT);	
	}

	/**
	 * Shows the overlay at once and, after the given delay, hides it with the load-hide animation.
	 * A Handler created here posts to the main thread, so the view is touched on the UI thread.
	 */
	public void  BlurStartTab_Call(int millisecond) {
		iv_blur.setBackgroundColor(0x33000000);
		iv_blur.setVisibility(View.VISIBLE);  

		Handler h = new Handler();
		h.postDelayed(new Runnable(){
			public void run() {
				BlurStartTab(iv_blur);	        	  	
			}
		}, millisecond ); 
	}

	/**
	 * Hides the view and attaches the abc_load_hide animation. The listener's callbacks do
	 * nothing.
	 */
	public void BlurStartTab(View v) {
		v.setVisibility(View.GONE);    	
		anim = AnimationUtils.loadAnimation(this, R.anim.abc_load_hide);
		anim.setAnimationListener(new Animation.AnimationListener() {	    	    	 
			public void  onAnimationEnd (Animation animation) {
			}
			public void  onAnimationRepeat (Animation animation) {
			}
			public void  onAnimationStart (Animation animation) {
			}
		});
		v.setAnimation(anim);    
	}  

	/**
	 * Toggles the keyword bar. Closing it clears the keyword and reloads, so the list is
	 * unfiltered again. Opening it focuses the field and forces the keyboard up.
	 */
	private void SetSearchMode(){

		if(bSearchMode){
			bSearchMode =false;    		
			lySearchBar.setVisibility(View.GONE);
			txtKeyword.setText("");
			SearchTodoList(SORT);			
		}else{
			bSearchMode =true;       		
			lySearchBar.setVisibility(View.VISIBLE);    		
			txtKeyword.requestFocus();   		
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(txtKeyword, InputMethodManager.SHOW_FORCED);    		
		}
	}

	private void SearchGRP(){
		String sCode = "";
		// Single quotes in the id are doubled so they stay inside the SQL literal. Column 5 is
		// BACKCOLOR, by its place in the SELECT list.
		sCode += String.format("SELECT  _id, GRPNAME, PASSWORD, REGDATE ,CATE_TYP, BACKCOLOR FROM TNOTE_GRP WHERE _id='%s' ORDER BY REGDATE", pGrpID.replace("'", "''"));
		Cursor c = DataAccess.queryData(sCode);
		if (c != null) {
			// moveToNext on a fresh cursor moves to the first row.
			c.moveToNext(); 
			iGRP_BACKCOLOR  = c.getInt(5);		    	
			Util.iGRP_BACKCOLOR = iGRP_BACKCOLOR;   
		}
		c.close();		
		// The folder's icon, passed on to addgroup when the folder is edited.
		Cursor ci = DataAccess.db.rawQuery("SELECT ICONIMAGE FROM TNOTE_GRP WHERE _id = ?", new String[] { pGrpID });
		if (ci.moveToFirst()) ICONIMAGE = ci.getString(0);
		ci.close();
	}

	/**
	 * Colours the title bar, label, search bar, system bars and bottom menu with the folder
	 * colour. Any exception, such as a bottom-menu background that is not a GradientDrawable, is
	 * caught and leaves the remaining steps undone.
	 */
	private void set_skin() {
		try {			
			lyTopLine.setBackgroundColor(Util.GetColorToRGB_Border_Plus(Util.iBACKCOLOR,20)); 
			lyTitleBar.setBackgroundColor(Util.iGRP_BACKCOLOR);
			lyLabel.setBackgroundColor(Util.iGRP_BACKCOLOR);		

			lySearchBar.setBackgroundColor(Util.iGRP_BACKCOLOR);			 
			SetColor_Top(Util.iGRP_BACKCOLOR);
			SetColor_Bottom(Util.iGRP_BACKCOLOR);

			GradientDrawable shape = (GradientDrawable) lyBottomMenu.getBackground();
			shape.setColor(Util.iGRP_BACKCOLOR);  
		} catch (Exception ex) {
			ex.getMessage();
		}
	}  

	/**
	 * Rebuilt on every Resume with three items whose values are "N", "Y" and "A". bComboLoad gates
	 * the selection listener. A touch-down clears it, so only a selection that follows a touch
	 * changes the filter.
	 */
	private void Additem_cmbCate() {
		//////////////////////////////////////////////////////////////////////////////////////////		
		String msgUncompletedlist = getString(R.string.Uncompletedlist);
		String msgCompletedlist = getString(R.string.completedlist);
		String msgViewAll  = getString(R.string.ViewAll);

		mySpinner_Item nmSpinItem[] = new mySpinner_Item[3]; // 보여지는 글자와 값(Value)을 동시에 가진다
		nmSpinItem[0] = new mySpinner_Item(); 
		nmSpinItem[0].setId(0);   
		nmSpinItem[0].setText(msgUncompletedlist); 
		nmSpinItem[0].value = "N";    		

		nmSpinItem[1] = new mySpinner_Item();
		nmSpinItem[1].setId(1); 
		nmSpinItem[1].setText(msgCompletedlist); 
		nmSpinItem[1].value = "Y";  

		nmSpinItem[2] = new mySpinner_Item();
		nmSpinItem[2].setId(2); 
		nmSpinItem[2].setText(msgViewAll); 
		nmSpinItem[2].value = "A";  

		final mySpinAdapter3 m_mySpinAdapter = new mySpinAdapter3(this, R.layout.spinner_item, nmSpinItem);

		m_mySpinAdapter.SetPrefixText  = "  ";  // VIEW 시 아이템 앞쪽에 붙일 글자
		m_mySpinAdapter.SetSuffixText =  "  "; // VIEW 시 아이템 뒷쪽에 붙혈 글자
		m_mySpinAdapter.SetViewFontSize =  14 ; // VIEW 시 폰트크기
		m_mySpinAdapter.SetViewFontColor  = Color.WHITE; //  VIEW 시 폰트색상
		m_mySpinAdapter.SetViewFontType=  Typeface.SANS_SERIF; // VIEW 시 폰트 타입

		m_mySpinAdapter.SetShowFontSize = 14;   // 드랍리스트 폰트사이즈
		m_mySpinAdapter.SetShowFontColor =  0xFFB0B0B0;  // 드랍리스트 폰트색상
		m_mySpinAdapter.SetShowFontColor_Selected = Color.BLACK;  
		m_mySpinAdapter.SetShowBackColor1 = 0xFFF9A600; // 드랍리스트 상위영역 1 백그라운드 색상 
		m_mySpinAdapter.SetShowBackColor2 =  0xFFE49200;  // 드랍리스트 상위영역 2 백그라운드 색상
		m_mySpinAdapter.SetShowFontType =  Typeface.SANS_SERIF; //드랍리스트 폰트 타입
		cmbCate = (Spinner) findViewById(R.id.cmbCate);      
		cmbCate.setAdapter(m_mySpinAdapter);      
		// The new adapter starts on its first item: show the current filter again. bComboLoad is
		// still set, so this fires no new selection.
		for (mySpinner_Item item : nmSpinItem)
			if (item.value.equals(DONE_YN)) cmbCate.setSelection(item.getId(), false);
		cmbCate.setPrompt("");           
		cmbCate.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) { 
					m_mySpinAdapter.bComboLoad = false;		
				}
				return false;
			}
		});		 

		cmbCate.setOnItemSelectedListener(new OnItemSelectedListener()  {   
			public void onItemSelected(AdapterView<?> adapterView, View jview, int position, long id){ 		 				 
				try{   

					// Selections not preceded by a touch, such as those made while the adapter is
					// being set, are ignored.
					if(m_mySpinAdapter.bComboLoad) return;


					mySpinner_Item nItem  = m_mySpinAdapter.getItem(position);  	    			  	    			

					// DONE_YN and ViewType are set together, so Save and SearchTodoList read the
					// same filter.
					DONE_YN = nItem.value;  
					ViewType = DONE_YN;

					bEditMode = false;
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(txtSubject.getWindowToken(), 0);	 
					SetViewButton(); 
					Resume();  
					m_mySpinAdapter.bComboLoad = true;						


				}catch(Exception e){
					String str = e.toString();
				}
			}
			public void onNothingSelected(AdapterView<?> adapterView) {    		 

			}
		}); 	
	} 

	/**
	 * Another spinner setup using a plain ArrayAdapter: labels in items, filter values at the same
	 * positions in lstGRPitems. With no touch guard, its listener also runs for the selection the
	 * Spinner reports after layout.
	 */
	private void Additem_cmbCate_back() {
		//////////////////////////////////////////////////////////////////////////////////////////		
		String msgUncompletedlist = getString(R.string.Uncompletedlist);
		String msgCompletedlist = getString(R.string.completedlist);
		String msgViewAll  = getString(R.string.ViewAll);

		List<String> items = new ArrayList<String>(); 


		lstGRPitems = new ArrayList<String>();
		lstGRPitems.add("N");
		items.add(msgUncompletedlist); 

		lstGRPitems.add("Y");
		items.add(msgCompletedlist); 

		lstGRPitems.add("A");
		items.add(msgViewAll);  

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cmbCate.setAdapter(adapter);
		cmbCate.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				DONE_YN = lstGRPitems.get(cmbCate.getSelectedItemPosition());  
				ViewType = DONE_YN;

				bEditMode = false;
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(txtSubject.getWindowToken(), 0);	 
				SetViewButton(); 
				Resume();    			    			
			}
			public void onNothingSelected(AdapterView<?> parent) { }
		}); 

	} 

	/**
	 * Adds a new item with the current colour. In the "A" view the item starts as "N". Otherwise
	 * it takes the current filter, so an item added while viewing completed items is saved as
	 * completed.
	 */
	private void Save() {
		String sSubject = txtSubject.getText().toString();   
		if(chkSINGLE_LINE.isChecked()){
			sSubject = sSubject.replaceAll("\n","" );
		}

		dacMemo dac = new dacMemo();
		if(ViewType.equals("A")){
			dac.SaveTODO_LIST(pGrpID, sSubject, iTEXTCOLOR, "N");
		}else{
			dac.SaveTODO_LIST(pGrpID, sSubject, iTEXTCOLOR, DONE_YN);
		}
		txtSubject.setText("");    		
		SearchTodoList(SORT);
		// Under EDITDATE DESC and REGDATE DESC the new row is first; under the other sorts it is
		// scrolled to the end. mList comes from the query just above.
		if(SORT.equals("A.EDITDATE DESC") || SORT.equals("A.REGDATE DESC")){
			layoutManager_recycler.scrollToPosition(0);
		}else{
			int iCnt = mList.size();
			detaillist.scrollToPosition(iCnt-1);
		}
		bEditMode = false;
		SetViewButton();  
	}
	
	/**
	 * Leaves edit mode, reloads, and restores the saved scroll position.
	 */
	public void setReset() {
		bEditMode = false;
		SetViewButton(); 
		SearchTodoList(SORT);
		layoutManager_recycler.scrollToPosition(iCurrentRowTop);
	}
	
	/**
	 * Enters SUBJECT mode. It redraws the rows, lets SetViewButton2 swap the add button for the
	 * complete button and blink the subject box, puts the cursor at the end, and forces the
	 * keyboard up.
	 */
	public void setSubjectEdit(String idx) {
		bEditMode = true;
		sEditMode = "SUBJECT";
		adapter_recycler.notifyDataSetChanged();
		SetViewButton2(); 
		txtSubject.setFocusable(true);  
		txtSubject.requestFocus();	    

		Selection.setSelection(txtSubject.getText(), txtSubject.length());   
		InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
		mgr.showSoftInput(txtSubject, InputMethodManager.SHOW_FORCED);

		String msg = "Edit";
		ShowToast(msg);    		
	}
	
	public void setCheckBox(String idx) {
		bEditMode = false;
		SetViewButton2();
		bEditMode = true;
		sEditMode = "TODO";    		    		
		SetViewButton();   		
		txtSubject.setFocusable(true);  
		txtSubject.requestFocus();	    
	}
	
   /**
    * Opens an event editor that starts now and ends one hour later (60*60*1000 = 3,600,000 ms),
    * with an alarm. Any exception, such as no app handling the intent, is swallowed.
    */
   public void setCalendar(String sSubject, String sMemo) {
   	  Util.VibratorStart();	     	  
    	try{
			Calendar cal = Calendar.getInstance();
			Intent intent = new Intent(Intent.ACTION_EDIT);
			intent.setType("vnd.android.cursor.item/event");
			intent.putExtra("beginTime", cal.getTimeInMillis());
			intent.putExtra("endTime", cal.getTimeInMillis()+60*60*1000);
			intent.putExtra("allDay", false);   		
			intent.putExtra("title", sSubject);   
			intent.putExtra("description", sMemo);   
			intent.putExtra("hasAlarm", true);   

			startActivity(intent);   
    	}catch(Exception e){
    		
    	}
    }  
   
   public void setDeleteCheckBox(String idx, String NameValue) {
   	if (CheckDeleteItem()) {
   		bEditMode = true;
     	sEditMode = "TODO"; 
   		SetViewButton();   				
   	} else {  
   		bEditMode = false;
   		SetViewButton(); 			 			
   	}    		
   }  

	/**
	 * Handles the visuals of subject editing. Turning it off also clears _id and the field and
	 * restores the plain subject box.
	 */
	private void SetViewButton2(){    	    		
		if(bEditMode){
			btnCompleted.setVisibility(View.VISIBLE); 			
			btnAddMemo.setVisibility(View.GONE);
			BlinkRequired(lySubject);    	
		}else{			
			_id = "";
			txtSubject.setText("");
			btnCompleted.setVisibility(View.GONE); 
			btnAddMemo.setVisibility(View.VISIBLE);    	
			lyCalendar.setVisibility(View.GONE);
	    	Drawable dBackground2 = getResources().getDrawable(R.drawable.corner_searchbox);
			lySubject.setBackgroundDrawable(dBackground2);    	               
		}
	}    

	/**
	 * Cancels any running blink first, so two timers never alternate the same background. onFinish
	 * always leaves the focus box showing.
	 */
	private void BlinkRequired(final View v) {
		if (timerBlinkRequired != null) {
			timerBlinkRequired.cancel();
		    timerBlinkRequired = null;
		}
		timerBlinkRequired = new CountDownTimer(50 * 9, isplit_Required) {
			@Override
			public void onTick(long millisUntilFinished) {
				if (v != null) {
					if (!bBlinkRequired) {
						Drawable dBackground2 = getResources().getDrawable(R.drawable.corner_eidt_focus_box);
						v.setBackgroundDrawable(dBackground2);  
						bBlinkRequired = true;
					} else {
						Drawable dBackground2 = getResources().getDrawable(R.drawable.corner_searchbox);
						v.setBackgroundDrawable(dBackground2); 
						bBlinkRequired = false;
					}
				}
			}
			@Override
			public void onFinish() {
				if (v != null) {
				Drawable dBackground2 = getResources().getDrawable(R.drawable.corner_eidt_focus_box);
				v.setBackgroundDrawable(dBackground2);  
				bBlinkRequired = false;
				}
				timerBlinkRequired.cancel();
				timerBlinkRequired = null;
			}
		};
		timerBlinkRequired.start();
	}
	
	/**
	 * Swaps between the bulk-action bar (cancel, delete, complete) and the entry row. The calendar
	 * row is hidden in both branches.
	 */
	private void SetViewButton(){    	
		if(bEditMode){
			btnCancel.setVisibility(View.VISIBLE); 
			btnDelteAll.setVisibility(View.VISIBLE);  
			btnDelteAllLine1.setVisibility(View.VISIBLE); 
	    	btnDelteAllLine2.setVisibility(View.VISIBLE);
			btnCompleted.setVisibility(View.VISIBLE);   
			lySubject.setVisibility(View.GONE);
			btnAddMemo.setVisibility(View.GONE);
			lyCalendar.setVisibility(View.GONE);			
		}else{			
			btnCancel.setVisibility(View.GONE);    	
			btnCompleted.setVisibility(View.GONE);    	    	
			btnDelteAll.setVisibility(View.GONE);  
			btnDelteAllLine1.setVisibility(View.GONE); 
	    	btnDelteAllLine2.setVisibility(View.GONE);    	    			    
			lySubject.setVisibility(View.VISIBLE);
			btnAddMemo.setVisibility(View.VISIBLE);
			lyCalendar.setVisibility(View.GONE);
		}
	}

	/**
	 * Maps a sort to an index: REGDATE ASC 0, REGDATE DESC 1, SUBJECT ASC 2, SUBJECT DESC 3.
	 * EDITDATE sorts and any other string also give 0.
	 */
	private int getIdxSort(String s){
		if(s.equals("A.REGDATE ASC"))
			return 0;
		else if(s.equals("A.REGDATE DESC"))
			return 1;
		else if(s.equals("A.SUBJECT ASC"))
			return 2;
		else if(s.equals("A.SUBJECT DESC"))
			return 3;
		else 
			return 0;
	} 
 
	@Override
	protected void onPause() {
		super.onPause();
		// Resume sets this back to true, so it is true only while this screen is in front.
		Util.bAppListPageShow = false;
	}

	@Override
	protected void onResume() {
		super.onResume(); 	 
		Resume();
	}

	/**
	 * SORT is read first, because SetSORT and SearchTodoList use it. SearchGRP must run before
	 * set_skin, which reads the Util.iGRP_BACKCOLOR that SearchGRP sets. SetSORT already reloads
	 * the list, and the call after it reloads once more.
	 */
	private void Resume() { 
		SORT = Util.getRegistry("SORT");	
		if(SORT.equals("")) SORT = "A.REGDATE DESC";

		Additem_cmbCate();    
		SearchGRP();
		set_skin();    
		SetSORT();	
		SearchTodoList(SORT);
		layoutManager_recycler.scrollToPosition(iCurrentRowTop);
		Util.bAppListPageShow = true;
	}	

	/**
	 * Builds one of four query shapes: with or without the DONE_YN filter, and with EDITDATE or
	 * REGDATE as the sixth column. For example, folder "7", filter "N", keyword "milk" and sort
	 * "A.REGDATE DESC" give WHERE A.GRPID = '7' AND DONE_YN = 'N' AND A.SUBJECT LIKE '%milk%'
	 * ORDER BY A.REGDATE DESC.
	 */
	private void SearchTodoList(String sSORT) {
		String sCode = "";
		// Quotes are doubled so the keyword stays inside the SQL string literal
		String sKeyword = txtKeyword.getText().toString().trim().replace("'", "''"); 
		String sGrpID = pGrpID.replace("'", "''");
		 
		if(ViewType.equals("A")){

			if(sSORT.equals("A.EDITDATE ASC") || sSORT.equals("A.EDITDATE DESC")){
				sCode += String.format("SELECT A._id, A.GRPID, A.SUBJECT , A.TEXTCOLOR, A.DONE_YN, A.EDITDATE, 'N' DELETE_YN, A.EDITDATE EDITDATE from TTODO_LIST A WHERE A.GRPID = '%s' ", sGrpID);
				if (!"".equalsIgnoreCase(sKeyword)) {
					// In the format string, %% yields a literal %, so the keyword is matched
					// anywhere in SUBJECT.
					sCode += String.format("       AND A.SUBJECT LIKE '%%%s%%'  ", sKeyword);
				}
				sCode += String.format(" ORDER BY %s", sSORT);		
			}else{
				sCode += String.format("SELECT A._id, A.GRPID, A.SUBJECT , A.TEXTCOLOR, A.DONE_YN, A.REGDATE, 'N' DELETE_YN, A.EDITDATE EDITDATE from TTODO_LIST A WHERE A.GRPID = '%s' ", sGrpID);
				if (!"".equalsIgnoreCase(sKeyword)) {
					sCode += String.format("       AND A.SUBJECT LIKE '%%%s%%'  ", sKeyword);
				}
				sCode += String.format(" ORDER BY %s", sSORT);  
			}
		}else{  
			
			if(sSORT.equals("A.EDITDATE ASC") || sSORT.equals("A.EDITDATE DESC")){
				sCode += String.format("SELECT A._id, A.GRPID, A.SUBJECT , A.TEXTCOLOR, A.DONE_YN, A.EDITDATE, 'N' DELETE_YN, A.EDITDATE EDITDATE from TTODO_LIST A WHERE A.GRPID = '%s' AND DONE_YN = '%s' ", sGrpID, DONE_YN);
				if (!"".equalsIgnoreCase(sKeyword)) {
					sCode += String.format("       AND A.SUBJECT LIKE '%%%s%%'  ", sKeyword);
				} 
				sCode += String.format(" ORDER BY %s", sSORT);		
			}else{
				sCode += String.format("SELECT A._id, A.GRPID, A.SUBJECT , A.TEXTCOLOR, A.DONE_YN, A.REGDATE, 'N' DELETE_YN, A.EDITDATE EDITDATE from TTODO_LIST A WHERE A.GRPID = '%s' AND DONE_YN = '%s' ", sGrpID, DONE_YN);
				if (!"".equalsIgnoreCase(sKeyword)) {
					sCode += String.format("       AND A.SUBJECT LIKE '%%%s%%'  ", sKeyword);
				}  
				sCode += String.format(" ORDER BY %s", sSORT);
			}
		}   
		// When the cursor is null, mList and the adapter keep their previous contents.
		Cursor c = DataAccess.queryData(sCode);
		if (c != null) {
			int iCnt = c.getCount();    		 
			mList = new HashMap<String, Object>(); 

			for (int i = 0; i < iCnt; i++) {
				c.moveToPosition(i); 
				String  _idx          = c.getString(c.getColumnIndex("_id"));
				String  _GRPID        = c.getString(c.getColumnIndex("GRPID"));
				String  _SUBJECT      = c.getString(c.getColumnIndex("SUBJECT"));
				int     _TEXTCOLOR    = c.getInt(c.getColumnIndex("TEXTCOLOR"));
				String  _DONE_YN      = c.getString(c.getColumnIndex("DONE_YN"));
				String  _DELETE_YN    = c.getString(c.getColumnIndex("DELETE_YN"));
				// Both date fields of the item are read from the EDITDATE alias, whichever column
				// the SELECT put sixth.
				String  _REGDATE      = c.getString(c.getColumnIndex("EDITDATE"));  				
				String  _EDITDATE     = c.getString(c.getColumnIndex("EDITDATE")); 
				mList.put(Integer.toString(i),new CItem_todolist(_idx,_GRPID,_SUBJECT,_TEXTCOLOR,_DONE_YN,_REGDATE,_DELETE_YN,_EDITDATE));
			}  
			// A fresh adapter resets the scroll position, which is why callers scroll after
			// reloading.
			adapter_recycler = new todolist_adapter_recycler(this,mList);  	
			detaillist.setAdapter(adapter_recycler);	
			
			if(c.getCount() == 0 ){
				Toast.makeText(getApplicationContext(), "No record", Toast.LENGTH_SHORT).show();
			}       		
			c.close();
		}
	}

	
	public void Todo_delete(String idx) {    	
		AlertDelete(idx);  
	}    
	
	/**
	 * The dialog cannot be dismissed without a choice. Yes deletes the one item, reloads and
	 * restores the scroll; No does nothing.
	 */
	private void AlertDelete(final String p_idx) {     	
		String confirmDelete = getString(R.string.deleteConfirm);    	   
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);	
		alt_bld.setMessage(confirmDelete);
		alt_bld.setCancelable(false);
		alt_bld.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				new dacMemo().DeletTODO_LIST(p_idx);
				SearchTodoList(SORT);    
				layoutManager_recycler.scrollToPosition(iCurrentRowTop);    				
			}
		});
		alt_bld.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

			}
		});
		AlertDialog alert = alt_bld.show();	
	}   

	/**
	 * Unlike Save, this trims first and then strips newlines in single-line mode. For example, "
	 * milk \n" becomes "milk". It writes to the item in _id, reloads, leaves edit mode and hides
	 * the keyboard.
	 */
	private void SaveSubject() {
		dacMemo dac = new dacMemo();   
		String sSubject = txtSubject.getText().toString().trim();
		if(chkSINGLE_LINE.isChecked()){
			sSubject = sSubject.replaceAll("\n","" );	    	    		
		}
		dac.UpdateTODO_LIST(_id, sSubject, iTEXTCOLOR);
		txtSubject.setText("");   		
		SearchTodoList(SORT);
		layoutManager_recycler.scrollToPosition(iCurrentRowTop); 

		bEditMode = false;
		SetViewButton2(); 
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(txtSubject.getWindowToken(), 0);
	}

	/**
	 * Yes passes the whole mList to UpdateTODO_LIST_DONE_YN_Fast. Both answers leave edit mode and
	 * call Resume, which reloads and drops the selections.
	 */
	private void AlertComplete() {
		String confirmDelete = getString(R.string.aeryoucomplete);
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(confirmDelete);
		alt_bld.setCancelable(false);
		alt_bld.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				new dacMemo().UpdateTODO_LIST_DONE_YN_Fast(mList);	
				bEditMode = false; 
				SetViewButton();  
				Resume();
			}
		});
		alt_bld.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) { 
				bEditMode = false;
				SetViewButton();  
				Resume();
			}
		});
		AlertDialog alert = alt_bld.show();
	}

	private void AlertWarning(String sMessage) {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(sMessage);
		alt_bld.setCancelable(false);
		alt_bld.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

			}
		});
		alt_bld.show();		
	}

	/**
	 * Checks keys "0" to size-1 and returns true if any item's DELETE_YN is "Y". It returns false
	 * for an empty list.
	 */
	private boolean  CheckDeleteItem() {
		boolean bReturn = false;
		for(int i=0; i < mList.size(); i++){			
			CItem_todolist item = (CItem_todolist)mList.get(Integer.toString(i));
			if (item.DELETE_YN.equals("Y")){
				bReturn = true;   
			}				
		}
		return bReturn;
	}   


	/**
	 * Yes deletes each flagged row by its id, shows a toast and reloads. No only leaves edit mode
	 * and reloads, which clears the flags.
	 */
	private void AlertDeleteAll() {
		String confirmDelete = getString(R.string.deleteConfirm);
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(confirmDelete);
		alt_bld.setCancelable(false);
		alt_bld.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Action for 'Yes' Button'
				for(int i=0; i < mList.size(); i++){			
					CItem_todolist item = (CItem_todolist)mList.get(Integer.toString(i));
					String _idx = item._idx;
					if (item.DELETE_YN.equals("Y")){
						DelteMemoAndImage(_idx);
					}				
				}  

				String sMsg = getString(R.string.Deleted);
				Toast toast = Toast.makeText(getApplicationContext(),"", Toast.LENGTH_SHORT);
				toast.setText(sMsg);
				toast.show();

				bEditMode = false;
				SetViewButton();  
				Resume();
			}
		});
		alt_bld.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {    				 
				bEditMode = false;
				SetViewButton();  
				Resume();    				
			}
		});
		AlertDialog alert = alt_bld.show();

	}    

	private void DelteMemoAndImage(String _idx) { 
		dacMemo dac = new dacMemo();
		dac.DeletTODO_LIST(_idx);
	}



	/**
	 * "Edit folder" is always added. Home is added only when subHomeType is "1".
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		String msgEdit_Folder = getString(R.string.Edit_Folder);
		String msgHome = getString(R.string.settingHome);
		String msgSort = getString(R.string.Sort);

		menu.add(Menu.NONE, MENU_ID_EDIT_FOLDER, Menu.NONE, msgEdit_Folder).setIcon(R.drawable.ic_menu_edit);
		if (subHomeType.equals("1")) {
			menu.add(Menu.NONE, MENU_ID_HOME, Menu.NONE, msgHome).setIcon(R.drawable.ic_menu_home);
		}
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		// Builds the same addgroup UPDATE intent as btnMenu.
		case MENU_ID_EDIT_FOLDER: {
			Intent anIntent =new Intent(getApplicationContext(), addgroup.class);
			anIntent.putExtra("ISNEW", "UPDATE");
			anIntent.putExtra("_id", pGrpID);
			anIntent.putExtra("GRPNAME", pGrpName);
			anIntent.putExtra("PASSWORD", pPASSWORD);
			anIntent.putExtra("ICONIMAGE", ICONIMAGE);
			startActivity(anIntent);
			finish();
		}
		break;
		case MENU_ID_HOME: {
			Intent anIntent =new Intent(getApplicationContext(), home_setting.class);
			startActivity(anIntent);  
			finish();
		}
		break;
		case MENU_ID_TEST3: {
		}
		break;
		default:

			// Ids not handled here go to the framework.
			return super.onMenuItemSelected(featureId, item);
		}

		return true;
	}

	/**
	 * A dialog with a single Yes button that takes no action.
	 */
	private void AlertConfirm(String sMessage) {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);

		alt_bld.setMessage(sMessage);
		alt_bld.setCancelable(false);
		alt_bld.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

			}
		});
		alt_bld.show();
	}

	/**
	 * One toast is reused, so each new message replaces the text on screen instead of queueing
	 * behind the last.
	 */
	protected void ShowToast(String sMsg) {
		if (mToast == null) {
			mToast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
			mToast.setGravity(Gravity.CENTER, 0, 0);
		}
		mToast.setText(sMsg);
		mToast.show();
	} 



	/**
	 * API 23 and up set the light status-bar flag and the colour. setSystemUiVisibility replaces
	 * the decor view's other visibility flags with this one. API 21 and 22 set only the colour;
	 * older versions change nothing.
	 */
	public void SetColor_Top(int iBackColor) {
		View decorView = getWindow().getDecorView();   
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (decorView != null) {  
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);  
				getWindow().setStatusBarColor(iBackColor);  
			}
		}else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(iBackColor);  
		}

	}   

	/**
	 * Sets the navigation bar colour on API 21 and up; older versions are left unchanged.
	 */
	public void SetColor_Bottom(int iBackColor) {
		View decorView = getWindow().getDecorView();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (decorView != null) {  
				getWindow().setNavigationBarColor(iBackColor);
			}
		}else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setNavigationBarColor(iBackColor); 
		}
	}

	@Override
	public void onBackPressed() {	
		// Back first closes the search bar, then leaves edit mode and reloads, and only then
		// closes the screen.
		if(bSearchMode) {
			SetSearchMode();    		
			return;
		}
		if(bEditMode) {			
			bEditMode = false;
			SetViewButton(); 
			SetViewButton2();
			Resume();
		} else {    	
			BlurRemoveTab(0);
			super.onBackPressed();   
			// The resize transition plays only when animations are on and the screen is not the
			// home screen (subHomeType "1").
			if (Util.bAnimation && !subHomeType.equals("1")) {
				overridePendingTransition(R.anim.resize_start, R.anim.resize_end);
			}
		}   	
	}     

	/**
	 * Even with a delay of 0, the hide is posted and runs after the current call returns.
	 */
	public void  BlurRemoveTab(int millisecond) {
		iv_blur.setBackgroundColor(0x33000000);
		iv_blur.setVisibility(View.VISIBLE);   

		Handler h = new Handler();
		h.postDelayed(new Runnable(){
			public void run() {     
				BlurHideAni(iv_blur);    	        	 
			}
		}, millisecond ); 
	}

	/**
	 * Hides the view and attaches the abc_blur_tab_hide animation. The listener's callbacks do
	 * nothing.
	 */
	public void BlurHideAni(View v) {
		v.setVisibility(View.GONE);
		anim = AnimationUtils.loadAnimation(this, R.anim.abc_blur_tab_hide);
		anim.setAnimationListener(new Animation.AnimationListener() {	    	    	 
			public void  onAnimationEnd (Animation animation) {	        		 	        		 
			}
			public void  onAnimationRepeat (Animation animation) {				
			}
			public void  onAnimationStart (Animation animation) {
			}
		});
		v.setAnimation(anim);    
	} 
	 
	@Override
	protected void onDestroy() {
		// The view tree is recycled before super.onDestroy, while the window and its decor view
		// are still reachable.
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	    System.gc();
	    super.onDestroy();
    }
}
