/*
 * Serves as the home screen: it shows either the folder list or the favorite notes in one
 * RecyclerView, chosen by iTab (0 folders, 1 favorites, 2 hands off to an all-notes search
 * screen). A background color picked from a skin palette is stored in Util.iBACKCOLOR and the
 * registry, and set_skin applies it and then refreshes the current tab. Each resume re-reads
 * preferences, reapplies the skin and reloads lists and counts. When the free flag is "N", it also
 * fetches an XML ad description and shows or hides the ad rows. It can bind to backservice, which
 * calls SaveMemo to store clipboard text as a note; backserviceYN and bServiceBound guard the
 * unbind.
 */
package com.jaltelin.incrediblenote;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.text.Editable;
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
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltelin.incrediblenote.common.CAppRater;
import com.jaltelin.incrediblenote.common.DataAccess;
import com.jaltelin.incrediblenote.common.DatabaseHelper;
import com.jaltelin.incrediblenote.common.ImageUtil;
import com.jaltelin.incrediblenote.common.RecycleUtils;
import com.jaltelin.incrediblenote.common.Util;
import com.jaltelin.incrediblenote.common.XML_GetServerAdd;
import com.jaltelin.incrediblenote.common.XML_GetServerVersion;
import com.jaltelin.incrediblenote.common.XML_My_getAd_Common;
import com.jaltelin.incrediblenote.common.mySpinAdapter3;
import com.jaltelin.incrediblenote.common.mySpinner_Item;
import com.jaltelin.incrediblenote.complus.CItem_getAd_Common;
import com.jaltelin.incrediblenote.complus.CItem_getAdd;
import com.jaltelin.incrediblenote.complus.CItem_getVersion;
import com.jaltelin.incrediblenote.complus.CItem_main;
import com.jaltelin.incrediblenote.complus.CItem_memolist2;
import com.jaltelin.incrediblenote.complus.dacMemo;
import com.plattysoft.leonids.ParticleSystem;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

public class MainActivity extends Activity 
{

	/**
	 * Shared by the folder and favorite tabs; SearchGRP and SearchFavoriteMemo each build a new
	 * adapter and swap it in.
	 */
	RecyclerView detaillist;
	LinearLayoutManager layoutManager_recycler;
	/**
	 * Built by SearchGRP; Show_memolist calls notifyDataSetChanged on it, so a folder list must
	 * have been loaded before Show_memolist runs.
	 */
	MainActivity_adapter_recycler adapter_recycler;
	MainActivity_favorite_adapter adapter_favorite;

	
	RadioButton rdoFOLDER,rdoFAVORITE , rdoALL;
	ImageView iv_blur;
	TextView txtFolderCnt, txtNoteCnt;
	
	EditText txtWord , txtWord_Temp;
	Spinner cmbMenu;
	
	ProgressBar progressBar2;
	LinearLayout lyTopLine, lyTitleBar , lypath2, lySearch, lyVersion, lyAd , lyAd2;
	LinearLayout lyBackground, lyGrpMain, lyGrpList;
	LinearLayout ly_filter_button_blank , lyBottomMenu;
	private Animation anim;
	 
	Button btnTitle;
	Button lblTop , btnAddDelete;
	Button  btnVersion, btnAdGo;
	Button btnMenu;
	Button btnAddGrp;
	Button btnBackSpace;
	
	
	public static final String SENDMSG = "com.jaltelin.incrediblenote"; 
	public static final String MSG_TAG = "message"; 
	
	
	String databaseName;
    DatabaseHelper helper;
    

	/**
	 * Shared by ShowToast and ShowToastBottom and created by whichever runs first, so later calls
	 * from the other method reuse that first toast's gravity and duration.
	 */
	Toast mToast = null;
	
	Button btnMenu1;
	
    /**
     * Reset to "0" in onCreate; Show_memolist plays its slide transition only when this is not
     * "1".
     */
    String subHomeType = "";
    
	
	/**
	 * Toggled by SetSearchMode: true while the keyword box has focus and the soft keyboard was
	 * requested.
	 */
	boolean bSearchMode = false;
    
	private Handler mThread = new Handler(); 
	/**
	 * True while the skin palette rows are filled and visible; ViewSkin flips it, and
	 * onBackPressed and Show_memolist close the palette first when it is set.
	 */
	boolean bColor = false;
	LinearLayout lySkin, lySkinColor1, lySkinColor2, lySkinColor3, lySkinColor4, lySkinColor5; 
	Button btnOrder, btnColor;
	
	/**
	 * Set in onServiceConnected and cleared in Stopbackservice; SaveMemo reads its clipboard text,
	 * so it must be connected before SaveMemo runs.
	 */
	backservice mService;
	/**
	 * True from onServiceConnected until Stopbackservice or onServiceDisconnected; Stopbackservice
	 * unbinds only while it is set.
	 */
	boolean bServiceBound = false;
	/**
	 * Becomes "Y" as soon as a bind is requested, before the connection callback arrives, and goes
	 * back to "N" in Stopbackservice.
	 */
	String backserviceYN = "N";
	
	String sBACK_GRPNAME = "";
    /**
     * First fully visible row saved by Show_memolist before leaving; SearchGRP and
     * SearchFavoriteMemo scroll back to it after swapping the adapter.
     */
    int iCurrentRowTop = 0;
    int iCurrentRow = -1;
    
    /**
     * Number of folder rows from the last successful SearchGRP; zero makes quick memo, search and
     * scrap setup show AlertFolderWarning instead.
     */
    int iFolderCount = 0;
    int iNoteAllCount = 0;
    
	String defaultQuickGROUP = "";  
	String defaultQuickGROUP2 = "";
	String defaultQuickGROUP2_NAME = "";
	
	boolean bFormLoad = false;
	
    /**
     * 0 folders, 1 favorites, 2 all notes; SetTabColor saves it under "iTab", and Resume maps a
     * saved 2 back to 0.
     */
    int iTab = 0;
    
	/**
	 * Trimmed keyword as it was just before the latest edit, so the DEL key handler can still see
	 * the character that was removed.
	 */
	String sKeyword_Temp = "";
	
    LayoutInflater controlInflater1 = null, controlInflater2 = null , controlInflater3 = null , controlInflater4 = null;
	

	/**
	 * Sent as the gubun query parameter of the ad request in getAd.
	 */
	private String Ad_Log_gubun = "incrediblenote";
	/**
	 * Overwritten from the ad response's logY field in getAd.
	 */
	private String logY = "N";
	/**
	 * Target of btnAdGo; filled by getAd or getAd_back, and SetAd_View treats null or empty as "no
	 * ad".
	 */
	private String AdURI = "";
	/**
	 * Target of btnVersion; set only when Check_Server_Version finds a newer version code on the
	 * server.
	 */
	String VersionURI = "";
	
	/**
	 * Position-keyed map ("0", "1", ...) rebuilt by each list query and passed to the adapter
	 * being created.
	 */
	public HashMap <String, Object> mList;
	

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// Window features must be requested before any content is added, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_main_top);
	    
		
		// A permit-all thread policy lets the blocking URL reads in Check_Server_Version and getAd
		// run on the main thread; StrictMode rejects network access there from Honeycomb on.
		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
		     StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		     StrictMode.setThreadPolicy(policy);
		 }

		// Each inflated layout is added at full size over the previous ones, so the button bar,
		// skin palette and blur overlay draw above the main list in that order.
		ViewGroup.LayoutParams paramlinear1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		
        //레이아웃 XML 파일을 읽어서 객체화 해줌
		controlInflater1 = LayoutInflater.from(getBaseContext());
        View viewControl = controlInflater1.inflate(R.layout.activity_main, null);
        addContentView(viewControl, paramlinear1);
 
        controlInflater2 = LayoutInflater.from(getBaseContext());
        View viewControl2 = controlInflater2.inflate(R.layout.activity_main_button, null);
        addContentView(viewControl2, paramlinear1);
 
        controlInflater3 = LayoutInflater.from(getBaseContext());
        View viewControl3 = controlInflater3.inflate(R.layout.activity_main_skin, null);
        addContentView(viewControl3, paramlinear1);
        
        controlInflater4 = LayoutInflater.from(getBaseContext());
        View viewControl4 = controlInflater4.inflate(R.layout.act_effect_blur, null);
        addContentView(viewControl4, paramlinear1);
 

		// Screen width in pixels goes to Util.SetDeviceSize; Util.mainActivity and the language
		// code are stored statically for other helpers.
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		Util.mainActivity = this;
		Util.SetDeviceSize(width);		
		Util.sLanguage = this.getResources().getConfiguration().locale.getLanguage();
		
		// Set before dacMemo is created, so any DataAccess query made from initGrp or later in
		// this class sees this activity.
		DataAccess.mainActivity = this;   
		dacMemo dac = new dacMemo();
		dac.initGrp();
		// Shows a dialog only when Util.dbUpdateError holds text.
		AlertDBUpdateErrorYesNo();
		

		rdoFOLDER = (RadioButton) findViewById(R.id.rdoFOLDER);
		rdoFAVORITE = (RadioButton) findViewById(R.id.rdoFAVORITE);
		rdoALL = (RadioButton) findViewById(R.id.rdoALL);

		progressBar2 = (ProgressBar)findViewById(R.id.progressBar2);		
		detaillist = (RecyclerView) findViewById(R.id.detaillist);
		ly_filter_button_blank = (LinearLayout) findViewById(R.id.ly_filter_button_blank);
		lyBottomMenu = (LinearLayout) findViewById(R.id.lyBottomMenu);

		lyBackground = (LinearLayout) findViewById(R.id.lyBackground);
		lyGrpMain = (LinearLayout) findViewById(R.id.lyGrpMain);
		btnTitle = (Button) findViewById(R.id.btnTitle);
		lyTitleBar = (LinearLayout) findViewById(R.id.lyTitleBar); 		
		lyTopLine = (LinearLayout) findViewById(R.id.lyTopLine); 		
		lypath2 = (LinearLayout)findViewById(R.id.lypath2); 
		lySearch = (LinearLayout) findViewById(R.id.lySearch);
		lyVersion = (LinearLayout) findViewById(R.id.lyVersion);
		lyAd = (LinearLayout) findViewById(R.id.lyAd);  
		lyAd2 = (LinearLayout) findViewById(R.id.lyAd2);
		
		
		txtFolderCnt = (TextView) findViewById(R.id.txtFolderCnt);    		
		txtNoteCnt = (TextView) findViewById(R.id.txtNoteCnt);    		
		lblTop = (Button) findViewById(R.id.lblTop); 
		
		lySkinColor1 = (LinearLayout)findViewById(R.id.lySkinColor1);
		lySkinColor2 = (LinearLayout)findViewById(R.id.lySkinColor2);
		lySkinColor3 = (LinearLayout)findViewById(R.id.lySkinColor3);
		lySkinColor4 = (LinearLayout)findViewById(R.id.lySkinColor4);
		lySkinColor5 = (LinearLayout)findViewById(R.id.lySkinColor5);
		lySkin = (LinearLayout)findViewById(R.id.lySkin);
		
		btnOrder = (Button) findViewById(R.id.btnOrder);

		
		btnColor = (Button) findViewById(R.id.btnColor);

		
		iv_blur = (ImageView) findViewById(R.id.iv_blur);

		btnBackSpace = (Button) findViewById(R.id.btnBackSpace);
		btnVersion = (Button) findViewById(R.id.btnVersion);		
		btnAdGo = (Button) findViewById(R.id.btnAdGo);		
		btnAddDelete = (Button) findViewById(R.id.btnAddDelete);
	
		// One layout manager serves both adapters, so scrollToPosition and
		// findFirstCompletelyVisibleItemPosition always refer to whichever list is attached.
		layoutManager_recycler = new LinearLayoutManager(this); 
		detaillist.setLayoutManager(layoutManager_recycler);
		

	    progressBar2.getIndeterminateDrawable().setColorFilter(0xFF03A9F4, PorterDuff.Mode.SRC_IN);
		
		// Registry fallbacks: an empty category becomes "NOTE", an empty group "1", an empty
		// password flag "0", and an empty VIEW_TRANS "A".
		String subHomeCATE_TYP  = Util.getRegistry("subHomeCATE_TYP");
		subHomeType = Util.getRegistry("subHomeType");

		// The stored home type is overwritten with "0" and saved back on every launch.
		subHomeType = "0";
		Util.saveRegistry("subHomeType", "0");

		String subHomeGROUP = Util.getRegistry("subHomeGROUP");
		
		if (subHomeCATE_TYP.equals("")){
			subHomeCATE_TYP = "NOTE"; 
		}
		if (subHomeGROUP.equals("")) {
			subHomeGROUP = "1";
		}
		
		String subHomeGROUP_NAME = Util.getRegistry("subHomeGROUP_NAME");
		String subHomeGROUP_PASSWORD = Util.getRegistry("subHomeGROUP_PASSWORD");
		if (subHomeGROUP_PASSWORD.equals("")){
			subHomeGROUP_PASSWORD = "0"; 
		}

		String VIEW_TRANS = Util.getRegistry("VIEW_TRANS");
		Util.VIEW_TRANS = (VIEW_TRANS.equals(""))?"A":VIEW_TRANS;
		


		if (subHomeType.equals("1")) {

			finish();
			Show_memolist(subHomeGROUP,subHomeGROUP_NAME,subHomeGROUP_PASSWORD,subHomeCATE_TYP);			

		}
		
		
		// Quick memo opens viewmemo in "QUICKNEW" mode with note id and group "0"; it needs at
		// least one folder.
		Button btnAddQuickMemo = (Button) findViewById(R.id.btnAddQuickMemo);  
		btnAddQuickMemo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {    
				Util.VibratorStart();				
		       
				if (iFolderCount == 0) {
					AlertFolderWarning();
				} else {
					Intent intent = new Intent(getApplicationContext(), viewmemo.class);
					intent.putExtra("ISNEW", "QUICKNEW");
					intent.putExtra("_id", "0");
					intent.putExtra("GRPID", "0");
					intent.putExtra("FAVORITE", "0");
					startActivity(intent);
					overridePendingTransition(R.anim.resize_start, R.anim.resize_end);
				}

				
			}
		});  		     
		   		     
		
		
		
		// Add folder opens addgroup in "NEW" mode with an empty id and name and password flag "0".
		btnAddGrp = (Button) findViewById(R.id.btnAddGrp);  
		btnAddGrp.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
		btnAddGrp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {    
				Util.VibratorStart();				
					// 다른 인텐트 불러오기
					Intent intent = new Intent(getApplicationContext(),addgroup.class);
					intent.putExtra("ISNEW", "NEW");
					intent.putExtra("_id", "");
					intent.putExtra("GRPNAME", "");
					intent.putExtra("PASSWORD", "0");

					startActivity(intent);
			}
		});    
		
		
		Button btnSearch = (Button) findViewById(R.id.btnSearch);  
		btnSearch.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
		btnSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {    
				Util.VibratorStart();				

				// Search mode is only offered when at least one folder exists.
				if (iFolderCount == 0) {
					AlertFolderWarning();
				} else {
					SetSearchMode();
				}
				
			}
		});    

		
		rdoFOLDER.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {     
				Util.VibratorStart();				
				 
				// SetTabColor reloads the folder list for tab 0.
				iTab = 0;
				SetTabColor();

			}
		});
		
		rdoFAVORITE.setOnClickListener(new OnClickListener() {
			public void onClick(View v) { 	
				Util.VibratorStart();				
				 
				// SetTabColor loads the favorite notes for tab 1.
				iTab = 1;
				SetTabColor();

			}
		});
		
		rdoALL.setOnClickListener(new OnClickListener() {
			public void onClick(View v) { 	
				Util.VibratorStart();				
				Util.VibratorStart();				
				 
				// SetTabColor loads nothing for tab 2 and only saves it; SearchGo("") then opens
				// memolist2 with an empty keyword across all groups (grpID "-1").
				iTab = 2;
				SetTabColor();

				SearchGo("");

			}
		});
		
		
		
	

		btnMenu = (Button) findViewById(R.id.btnMenu);   
		btnMenu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {  
				Util.VibratorStart();				
				// The hamburger button simply opens the cmbMenu spinner's dropdown.
				cmbMenu.performClick();
			}
		});            
		
		
		btnMenu1 = (Button) findViewById(R.id.btnMenu1);     
		btnMenu1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {  
				Util.VibratorStart();				
				
				Intent intent = new Intent(getApplicationContext(),appinfo.class);
				startActivity(intent);
				
				// On the device whose id matches Util.getDeviceId_Admin, clearing AD_CLICK_DATE
				// makes getAdCall fetch the ad again even if it was hidden today.
				if ( Util.getDeviceId.equalsIgnoreCase(Util.getDeviceId_Admin) ) {
					Util.saveRegistry("AD_CLICK_DATE", "");
					getAdCall();
				}
			}
		});            

		
		
		

		txtWord = (EditText) findViewById(R.id.txtWord);   
		txtWord_Temp = (EditText) findViewById(R.id.txtWord_Temp);
	    
		txtWord.addTextChangedListener(new TextWatcher() {
			 
			public void afterTextChanged(Editable s) {
			}
			 
			// Runs before the text changes, so sKeyword_Temp still holds the old text when the
			// key-up of DEL arrives.
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				sKeyword_Temp = txtWord.getText().toString().trim();
			}
			 
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			   
			}
		});    
		
		txtWord.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
		 
				// Only key-up events are handled; returning false for the rest lets the EditText
				// process them normally.
				if(event.getAction() != KeyEvent.ACTION_UP) {
					return false;
				}
		 
				// The last character of the pre-edit text bursts as particles over txtWord_Temp,
				// then the saved text is resynced. For "memo", iLen is 3 and lastword is "o"; for
				// an empty keyword iLen is -1 and nothing happens.
				if(keyCode == KeyEvent.KEYCODE_DEL) {
						try {
	
						String s = sKeyword_Temp;
						int iLen = s.length()-1;
						if (iLen >= 0) {
							String lastword = s.substring(iLen,s.length());
							Particle_TEXT(txtWord_Temp,lastword,35);
							sKeyword_Temp = txtWord.getText().toString().trim();
						}
						} catch(Exception e) {
						}
			    } else if(keyCode == KeyEvent.KEYCODE_ENTER){
					// The search runs 300 ms later on a Handler of this thread, so the progress
					// bar is shown before SearchGo starts the next activity; returning true
					// consumes the ENTER key.
					progressStart();
					
					Handler h = new Handler();
					h.postDelayed(new Runnable() {
					    public void run() {
					    	
					    	String sWord = txtWord.getText().toString();
					    	SearchGo(sWord);
					    	
					    	progressStop();
					    }
					}, 300);
			    	
			    	
			    	return true;
			    }
		 
				 return false;
			}
		});
		

		
		btnBackSpace = (Button) findViewById(R.id.btnBackSpace);   
		btnBackSpace.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {   
				Util.VibratorStart();				

				// The whole trimmed keyword bursts as particles, then the box is cleared and
				// refocused for a new word.
				String s = txtWord.getText().toString().trim();				
				Particle_TEXT(txtWord_Temp,s,30);

				txtWord.setText("");
				txtWord.setFocusable(true);
				txtWord.requestFocus();

				
			}
		});            

		
		
		btnVersion = (Button) findViewById(R.id.btnVersion);   
		btnVersion.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {   
				Util.VibratorStart();

				// VersionURI is filled only when Check_Server_Version made lyVersion visible.
				Uri u = Uri.parse(VersionURI);
				Intent i = new Intent(Intent.ACTION_VIEW, u);
				startActivity(i);
			}
		});            

		
		
		btnAddDelete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {   
				Util.VibratorStart();

				// Shows the upgrade prompt only for the free flag "N"; otherwise the click does
				// nothing beyond vibrating.
				if (Util.PRO_INSTALLED.equals("N")) AlertFreeInfo();

			}
		});            
		
		

		btnAdGo = (Button) findViewById(R.id.btnAdGo);   
		btnAdGo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {   
				Util.VibratorStart();

				// AdURI comes from the last ad response.
				Uri u = Uri.parse(AdURI);
				Intent i = new Intent(Intent.ACTION_VIEW, u);
				startActivity(i);
			}
		});            
		

        

		btnOrder.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Util.VibratorStart();

				// Tab 0 opens the group sort screen, tab 1 the favorite sort screen; tab 2 has no
				// sort screen.
				if (iTab == 0) {
					Intent intent = new Intent(getApplicationContext(), activity_sort.class);
					intent.putExtra("GUBUN", "GRP");
					startActivity(intent);

				} else if (iTab == 1) {
					Intent intent = new Intent(getApplicationContext(), activity_sort.class);
					intent.putExtra("GUBUN", "FAVORITE");
					startActivity(intent);
						
				}

			}

		});
		
		
		btnColor.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Util.VibratorStart();
				ViewSkin();
				
			}
			
			
		});

		
	
		
	    CAppRater.app_launched( this );
		
		// Called from the UI thread, runOnUiThread runs the version check at once, so onCreate
		// waits for it, bounded by Util.iTimeout and Util.iReadTimeout.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Check_Server_Version();
			}
		});
		

		Additem_cmbMenu();

		// Starts with a translucent overlay that is removed after 100 ms.
		BlurStartTab_Call(100);
		
	}
	
	/**
	 * Shows iv_blur as a translucent white layer, then after delay milliseconds hands it to
	 * BlurStartTab to be hidden.
	 */
	public void BlurStartTab_Call(int delay) {
		iv_blur.setBackgroundColor(0x33ffffff);
   		iv_blur.setVisibility(View.VISIBLE);

        Handler dialog_Dely = new Handler();
        dialog_Dely.postDelayed(new Runnable() {
			@Override
           public void run() {
				BlurStartTab(iv_blur);
           }
		}, delay);
	}
	
	/**
	 * Hides the view first and then attaches the hide animation; the listener callbacks are empty,
	 * so nothing runs when the animation ends.
	 */
	public void BlurStartTab(View v) {

	       
   		v.setVisibility(View.GONE);
	       
		anim = AnimationUtils.loadAnimation(this, R.anim.abc_load_hide);
		
        anim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationEnd(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationStart(Animation arg0) {
			}
        });
       
        v.setAnimation(anim);
	}

		
	/**
	 * Opens a color picker seeded with iColor; OK stores the chosen color in Util.iBACKCOLOR and
	 * the "iBACKCOLOR" registry entry, then repaints and reloads the tab. Cancel changes nothing.
	 */
	private void PickColor(int iColor) {
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, iColor, new OnAmbilWarnaListener() {
			@Override
			public void onOk(AmbilWarnaDialog dialog, int color) {
		  
				Util.VibratorStart();	 
				Util.iBACKCOLOR = color;
				Util.saveRegistryINT("iBACKCOLOR", Util.iBACKCOLOR);
				set_skin();
				SetTabColor(); 
			}
			@Override
			public void onCancel(AmbilWarnaDialog dialog) {
		     
			}
		});
		dialog.show();
	}

	
	/**
	 * Removes index 0 as many times as the row had children; the count is taken before the loop
	 * because getChildCount shrinks with each removal.
	 */
	private void RemoveScrollSkinColor() {
		
		int i; 
		int iChildCount1 = lySkinColor1.getChildCount();
		for (i = 0 ; i < iChildCount1;i++) {			
			lySkinColor1.removeViewAt(0);
		}

		
		int iChildCount2 = lySkinColor2.getChildCount();
		for (i = 0 ; i < iChildCount2;i++) {			
			lySkinColor2.removeViewAt(0);
		}
		
		int iChildCount3 = lySkinColor3.getChildCount();
		for (i = 0 ; i < iChildCount3;i++) {			
			lySkinColor3.removeViewAt(0);
		}
		
		
		int iChildCount4 = lySkinColor4.getChildCount();
		for (i = 0 ; i < iChildCount4;i++) {			
			lySkinColor4.removeViewAt(0);
		}
		
		
		int iChildCount5 = lySkinColor5.getChildCount();
		for (i = 0 ; i < iChildCount5;i++) {			
			lySkinColor5.removeViewAt(0);
		}
		
	}

	
	
	/**
	 * Fills the first palette row with Util.GetColorLen2() swatches named "box0", "box1", and so
	 * on, colored from Util.GetColor2. Swatch 0 uses the "box0" drawable and opens the free-form
	 * picker; it needs the paid flag. Swatches 1 to 5 apply at once for everyone, and the rest
	 * need the paid flag.
	 */
	private void CreateScrollSkinColor1() {
		
		int iColorCount = Util.GetColorLen2();
		
		TextView[] tv = new TextView[iColorCount]; 
		
        Resources r = getResources();
		
        Drawable drawBack = r.getDrawable(R.drawable.box0);    
		
		for (int i = 0; i < iColorCount; i++) {
			final String sBox = "box"+i;
			
			tv[i] = new TextView(this);  
			
			if (i == 0) {
				// Resolves the "box0" drawable by name; getIdentifier returns 0 when no such
				// resource exists.
				int resId = getResources().getIdentifier(sBox, "drawable",getPackageName());
				
				Drawable drawable_Back = getResources().getDrawable(resId);
				tv[i].setBackgroundDrawable(drawable_Back);
			} else {
				tv[i].setBackgroundColor(Util.GetColor2(sBox));		
			}
    
			tv[i].setText("");
			tv[i].setTag(i);
			tv[i].setSingleLine(true);
			tv[i].setTextSize(18);

			tv[i].setGravity(Gravity.CENTER_HORIZONTAL);
			tv[i].setTextColor(Color.WHITE);
			tv[i].setSingleLine(true);

	        // 40 dp is converted to pixels with the screen density; at density 2.0 each swatch
	        // becomes 80 by 80 px.
	        float dpWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, r.getDisplayMetrics());
	        float dpHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, r.getDisplayMetrics());

			LayoutParams params = new LayoutParams((int)dpWidth,(int)dpHeight);
			params.setMargins(0, 0, 0, 0);
			tv[i].setLayoutParams(params);
			
			tv[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Util.VibratorStart();
					
					if (sBox.equals("box0")) {
						// The free-form picker is reserved for the paid flag; free users get the
						// upgrade prompt.
						if (Util.PRO_INSTALLED.equals("N")) {
							AlertFreeInfo();
						} else {

							PickColor(Util.iBACKCOLOR);
        				}
					} else if (sBox.equals("box1") ||sBox.equals("box2") || sBox.equals("box3") || sBox.equals("box4") || sBox.equals("box5")) {
							Util.iBACKCOLOR = Util.GetColor2(sBox);
							Util.saveRegistryINT("iBACKCOLOR", Util.iBACKCOLOR);
							set_skin();
							SetTabColor();
					} else {
						// Swatches beyond box5 need the paid flag; the early return leaves the
						// current color untouched.
						if (Util.PRO_INSTALLED.equals("N")) {
							AlertFreeInfo();
							return;
						}   
							
						Util.iBACKCOLOR = Util.GetColor2(sBox);
						Util.saveRegistryINT("iBACKCOLOR", Util.iBACKCOLOR);
						set_skin();
						SetTabColor();
							
					}
					
				}
			});
				
 			
			lySkinColor1.addView(tv[i]);
			
		}
		
	}		
	
	
	/**
	 * Fills oLyColor with one swatch per palette index from iStart inclusive to iEnd exclusive,
	 * colored by Util.GetColor, and every swatch needs the paid flag. For (lySkinColor2, 0, 59)
	 * that is 59 swatches, "box0" to "box58".
	 */
	private void CreateScrollSkinColor_Common(LinearLayout oLyColor, int iStart, int iEnd) { 
		int iColorCount = iEnd - iStart;
		
		TextView[] tv = new TextView[iColorCount]; 
		
        Resources r = getResources();
		
		for (int i = 0; i < iColorCount; i++) {
			// Post-increment: the name uses the current index and iStart then advances; the tag
			// stays the row-local position i, not the palette index.
			final String sBox = "box"+iStart++;
			
			tv[i] = new TextView(this);  
			
			tv[i].setBackgroundColor(Util.GetColor(sBox));		

			tv[i].setText("");
			tv[i].setTag(i);
			tv[i].setSingleLine(true);
			tv[i].setTextSize(18);

			tv[i].setGravity(Gravity.CENTER_HORIZONTAL);
			tv[i].setTextColor(Color.WHITE);
			tv[i].setSingleLine(true);

	        float dpWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, r.getDisplayMetrics());
	        float dpHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, r.getDisplayMetrics());

			LayoutParams params = new LayoutParams((int)dpWidth,(int)dpHeight);
			params.setMargins(0, 0, 0, 0);
			tv[i].setLayoutParams(params);
			
			tv[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Util.VibratorStart();
						if (Util.PRO_INSTALLED.equals("N")) {
							AlertFreeInfo();
							return;
						}   
							
						Util.iBACKCOLOR = Util.GetColor(sBox);
						Util.saveRegistryINT("iBACKCOLOR", Util.iBACKCOLOR);
						set_skin();
						SetTabColor();
				}
			});
				
 			
			oLyColor.addView(tv[i]);
			
		}
		
	}		
	
	

	/**
	 * Builds a five-entry menu spinner whose first entry is a blank title. Ids are 0, 1, 3, 4, 5
	 * at positions 0 to 4, so the handler switches on the item id, not the position. Position 2,
	 * for example, carries id 3 and opens setting.
	 */
	private void Additem_cmbMenu() {
		
		mySpinner_Item myItem[] = new mySpinner_Item[5];
		
		myItem[0] = new mySpinner_Item();
		myItem[0].setId(    0); //title
		myItem[0].setText("" ); 

		myItem[1] = new mySpinner_Item();
		myItem[1].setId(    1);
		myItem[1].setText(getString(R.string.appinfo)); 

		myItem[2] = new mySpinner_Item();
		myItem[2].setId(    3);
		myItem[2].setText( getString(R.string.Setting)); 
		
		myItem[3] = new mySpinner_Item();
		myItem[3].setId(    4);
		myItem[3].setText(getString(R.string.setskin)); 
		
		myItem[4] = new mySpinner_Item();
		myItem[4].setId(    5);
		myItem[4].setText(getString(R.string.SettingPassword)); 
		

		
		final mySpinAdapter3 m_mySpinAdapter = new mySpinAdapter3(this, android.R.layout.simple_spinner_item, myItem);
		m_mySpinAdapter.SetPrefixText = "";
		// Adapter display settings: the closed spinner gets a " ▽" suffix, and both states use
		// 14-sized monospace text.
		m_mySpinAdapter.SetSuffixText = " ▽";
		m_mySpinAdapter.SetViewFontSize= 14;
		m_mySpinAdapter.SetViewFontColor= Color.BLACK;
		m_mySpinAdapter.SetViewFontType= Typeface.MONOSPACE;
		
		m_mySpinAdapter.SetShowFontSize= 14;
		m_mySpinAdapter.SetShowFontColor= 0xFF282828;
		m_mySpinAdapter.SetShowBackColor1= 0xFFf9a600;
		m_mySpinAdapter.SetShowBackColor2=  0xFFe49200;   
		m_mySpinAdapter.SetShowFontType= Typeface.MONOSPACE;
	    
		cmbMenu = (Spinner) findViewById(R.id.cmbMenu);
		cmbMenu.setAdapter(m_mySpinAdapter);
		cmbMenu.setPrompt("");
		// Vibrates on touch-down and returns false so the spinner still opens normally.
		cmbMenu.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {	
					Util.VibratorStart();
				}
				return false;
			}
		});
		
		cmbMenu.setOnItemSelectedListener(new OnItemSelectedListener() { 
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				
				try {         
				
					// The first selection event while bComboLoad is set is consumed and clears the
					// flag, so the spinner's selection on attach opens nothing.
					if (m_mySpinAdapter.bComboLoad) {
						m_mySpinAdapter.bComboLoad = false;
						return;
					} else {
						
						Util.VibratorStart();						
						
						int itemid = m_mySpinAdapter.getItem(position).getId();
				
						if (itemid == 0) {
							
						} else if (itemid == 1) {
							Intent intent = new Intent(getApplicationContext(),appinfo.class);
							startActivity(intent);
						
						} else if (itemid == 3) {
							
							Intent intent = new Intent(getApplicationContext(),setting.class);
							startActivity(intent);
							
							
						} else if (itemid == 4) {
							
							ViewSkin();
							
						} else if (itemid == 5) {
	
							Intent intent = new Intent(getApplicationContext(),set_password.class);
							startActivity(intent);
						}
					}
					
					// Jumping back to the blank title lets the same entry be chosen again, since a
					// spinner does not report reselecting its current item.
					cmbMenu.setSelection(0);
				
				} catch(Exception ex) {
					ex.toString();
				}
			}
			public void onNothingSelected(AdapterView<?> parent) {		
			}
		});	

		
	}	

	
	/**
	 * Toggles the skin palette. Opening fills row 1 from GetColor2 and rows 2 to 5 from GetColor
	 * ranges 0-59, 59-142, 142-217 and 217 to GetColorLen(); closing empties every row. Any
	 * exception is swallowed, leaving bColor unchanged.
	 */
	private void ViewSkin() {
		try {
			if (bColor) {
				RemoveScrollSkinColor();
				lySkin.setVisibility(View.GONE);
				bColor = false;
			} else {
				CreateScrollSkinColor1();
				CreateScrollSkinColor_Common(lySkinColor2,0,59);
				CreateScrollSkinColor_Common(lySkinColor3,59,142);
				CreateScrollSkinColor_Common(lySkinColor4,142,217);
				CreateScrollSkinColor_Common(lySkinColor5,217,Util.GetColorLen());

				lySkin.setVisibility(View.VISIBLE);
				bColor = true;
			}
		} catch (Exception ex) {
			
		}
	}
	
	
	/**
	 * Fetches the server version XML, parses it with a SAX handler into dataXML.xmlList, and reads
	 * the entry keyed "0". If the installed versionCode is below the server value, btnVersion gets
	 * the new-version text and the download URL, and lyVersion is shown. For example, installed 12
	 * and server "13" shows the row. A non-numeric version or any network or parse failure lands
	 * in the outer catch, leaving the row hidden.
	 */
	public void Check_Server_Version() {
		try {
			
			XML_GetServerVersion dataXML = new XML_GetServerVersion();
				
			SAXParserFactory spf = SAXParserFactory.newInstance();
		    SAXParser sp = spf.newSAXParser();
		    XMLReader xr = sp.getXMLReader();
		    xr.setContentHandler(dataXML);

		    String strURL = Util.AppRootURL+"IncredibleNote/getServerVersion.php"; 
			URL url = new URL(strURL);            
			URLConnection conn = url.openConnection();    
			conn.setConnectTimeout(Util.iTimeout);
			conn.setReadTimeout(Util.iReadTimeout);
            InputStream is = conn.getInputStream();      

            InputSource inSource = new InputSource(is); 
		    // The stream is closed in finally whether parsing succeeds or throws.
		    try { xr.parse(inSource); } finally { is.close(); }

	        if ( dataXML.xmlList.size() > 0 ) {

		        
		    	CItem_getVersion data  = (CItem_getVersion) dataXML.xmlList.get(Integer.toString(0));
		    	String subject = data.subject;     
		    	
		    	String url1 =  data.url;   
		    	int iVersion = Integer.parseInt(data.version);
		    	
				//버전 
		        try {
			        PackageInfo packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
			        String version = packageInfo.versionName;
			        int iCode = packageInfo.versionCode;
			        
			        //버전 바뀐 업데이트 내용이 있으면,
			        if(iCode<iVersion) {
			 			subject = getString(R.string.newVersion);		        	 
			 	
			 			VersionURI = url1;
			        	
			            btnVersion.setText(subject);   
			 			lyVersion.setVisibility(View.VISIBLE); 
			        }				
		    				
		        } catch (PackageManager.NameNotFoundException e) {
		            e.printStackTrace();
		        }			
	        }  
		} catch (Exception ex) {
			ex.printStackTrace();
		}		
	}
	
	
	/**
	 * Same fetch-and-parse pattern as Check_Server_Version against the add endpoint; any entry
	 * always shows lyAd with the entry's subject and sets AdURI.
	 */
	public void getAd_back() {
		try {
			
			XML_GetServerAdd dataXML = new XML_GetServerAdd();
				
			SAXParserFactory spf = SAXParserFactory.newInstance();
		    SAXParser sp = spf.newSAXParser();
		    XMLReader xr = sp.getXMLReader();
		    xr.setContentHandler(dataXML);

		    String strURL = Util.AppRootURL + "IncredibleNote/getServerAdd.php";
			URL url = new URL(strURL);            
			URLConnection conn = url.openConnection();    
			conn.setConnectTimeout(Util.iTimeout);
			conn.setReadTimeout(Util.iReadTimeout);
            InputStream is = conn.getInputStream();      

            InputSource inSource = new InputSource(is); 
		    xr.parse(inSource);            

	        if ( dataXML.xmlList.size() > 0 ) {

		    	CItem_getAdd data  = (CItem_getAdd) dataXML.xmlList.get(Integer.toString(0));
		    	String subject = data.subject;     
		    	String subject_kr = data.subject_kr;     
		    	String url1 =  data.url;   
		    	
				//버전 
		        try {
			        @SuppressWarnings("unused")
					PackageInfo packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);       
			        
			        try {
				        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

				        // When the network country code is "kr", the Korean subject replaces the
				        // default; a missing telephony service or any error keeps the default.
				        String simCountry = tm.getNetworkCountryIso();
				        if ( simCountry.equalsIgnoreCase("kr") ) { 
				        	subject = subject_kr;
				        }
			        } catch(Exception e) {
			        }
			        
			        btnAdGo.setText(subject);     
			        AdURI = url1;
			        lyAd.setVisibility(View.VISIBLE);		        	
				    				
		        } catch (PackageManager.NameNotFoundException e) {
		            e.printStackTrace();
		        }
			            
	        } 
		} catch (Exception ex) {
			ex.printStackTrace();
		}		
	}
	

	
	/**
	 * Zips the database folder Util.sDBPathName into IncredibleNote_DB.zip under Util.sFilePath
	 * with normal deflate. Errors are swallowed and the toast is shown either way.
	 */
	private void dbCloud_Backup() {
    	try { 
		    ZipFile zipFile = new ZipFile(Util.sFilePath + "IncredibleNote_DB.zip");
		    ZipParameters parameters = new ZipParameters();  
		    parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
		    parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL); 

		    // With run-in-thread set, zip4j compresses on its own thread, so addFolder returns and
		    // the toast appears before the archive is finished.
		    zipFile.setRunInThread(true);
			zipFile.addFolder(Util.sDBPathName, parameters);
			
    	} catch (Exception e) {
    	}
    	ShowToast("db backup");
	}
	
	
	/**
	 * Extracts the backup archive under the external-storage IncredibleNote folder, closes the
	 * database connection, and then Resume re-runs every list and count query. Extraction errors
	 * are swallowed, so the toast and reload happen either way.
	 */
	private void dbCloud_Restore() {
	    try{
			ZipFile zipFile = new ZipFile(Util.sFilePath + "IncredibleNote_DB.zip");
			zipFile.extractAll(Environment.getExternalStorageDirectory().getAbsolutePath()+"/IncredibleNote/");
	    } catch(Exception e) {
				
	    }
	    
	    DataAccess.dbClose();
	    
		ShowToast("db restore");
		
		Resume();
	}
	
	

	/**
	 * Toggles search mode: leaving it drops focus and hides the keyboard, while entering it clears
	 * the box, focuses it and forces the keyboard open.
	 */
	private void SetSearchMode() {

		if (bSearchMode) {
			txtWord.clearFocus(); 
	    	((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(txtWord.getWindowToken(),0);	  

	    	bSearchMode = false;
		}else {
			txtWord.setText("");

			bSearchMode = true;

			txtWord.setFocusable(true);
			txtWord.requestFocus();
			InputMethodManager imm= (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			imm.showSoftInput(txtWord, InputMethodManager.SHOW_FORCED);
		}

	}
	
	/**
	 * Opens memolist2 fixed in search mode with the trimmed keyword, grpID "-1" and password flag
	 * "0"; an empty keyword is passed as is.
	 */
	private void SearchGo(String sWord) {
		sWord = sWord.trim();

		Intent intent = new Intent(getApplicationContext(), memolist2.class);
		intent.putExtra("bSearchModeFixed", true);
		intent.putExtra("KeyWord", sWord);
		intent.putExtra("grpID", "-1");
		intent.putExtra("PASSWORD", "0");						
		
		startActivity(intent);

		if (Util.bAnimation) {
			overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
		}

	}
   
	/**
	 * Shows a non-cancelable message with a single Yes button that only dismisses it.
	 */
	private void AlertPropatched(String message) { 
		AlertDialog.Builder alert_confirm = new AlertDialog.Builder(this);
		alert_confirm.setMessage(message).setCancelable(false).setPositiveButton("Yes",
          new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {  
				}
			});
		alert_confirm.show();
	}
	
	
	
	/**
	 * Paints the background, status bar and navigation bar with the stored color, and the search
	 * box and lblTop with a border shade from Util.GetColorToRGB_Border_Minus(color, 25). It then
	 * reloads the current tab. Any failure, including a search box background that is not a
	 * GradientDrawable, is shown as a toast.
	 */
	private void set_skin() {
		try {
			lyBackground.setBackgroundColor(Util.iBACKCOLOR);
			
			SetColor_Top(Util.iBACKCOLOR);			
			SetColor_Bottom(Util.iBACKCOLOR);			
			
			int iBorderColor = Util.GetColorToRGB_Border_Minus(Util.iBACKCOLOR,25);
			((GradientDrawable) lySearch.getBackground()).setColor(iBorderColor);	
			lblTop.setBackgroundColor(iBorderColor);
			

			SetTabColor();
			
		} catch (Exception e) {
			ShowToast(e.getMessage());
		}
	}

	
	/**
	 * Despite the name it sets no colors: tab 0 reloads folders, tab 1 reloads favorites, tab 2
	 * loads nothing, and the tab is then persisted.
	 */
	private void SetTabColor() {
		
    
		if (iTab == 0) {
			iTab = 0;
			SearchGRP();
		} else if (iTab == 1) {
			iTab = 1;
			SearchFavoriteMemo(); 
		} else if (iTab == 2) {
			iTab = 2;
			
		}

		Util.saveRegistryINT("iTab", iTab);

		
	}

	private void AlertFolderWarning() {
		String message = getString(R.string.FolderIsNone);
		
		AlertDialog.Builder alert_confirm = new AlertDialog.Builder(this);
		alert_confirm.setMessage(message).setCancelable(false).setPositiveButton("Yes",
          new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {  
				}
			});
		alert_confirm.show();
	}
	
	
	
	/**
	 * Opens viewmemo to edit note value in group grpid, passing the favorite flag "1".
	 */
	public void Show_ViewQuickMemo(String value, String grpid) {
		
		Intent intent = new Intent(getApplicationContext(), viewmemo.class);
		intent.putExtra("ISNEW", "UPDATE");
		intent.putExtra("_id", value);
		intent.putExtra("GRPID", grpid);
		intent.putExtra("FAVORITE", "1");
		startActivity(intent);		

		if (Util.bAnimation) {
			overridePendingTransition(R.anim.resize_start, R.anim.resize_end);
		}
		
	}
	
	
		 

	 //그룹 읽기
 	private void SearchGRP() {
 		
 		// For each group, CNT counts its notes when CATE_TYP is 'NOTE', otherwise its unfinished
 		// to-dos (DONE_YN = 'N'). The date falls back from EDITDATE to REGDATE, and rows follow
 		// SORT_ORDER.
 		String selectQuery_08 = "SELECT A._id, A.GRPNAME, A.PASSWORD, (CASE WHEN CATE_TYP='NOTE' THEN (SELECT COUNT(*) FROM TNOTE_LIST WHERE GRPID=A._id) ELSE  (SELECT COUNT(*) FROM TTODO_LIST WHERE GRPID=A._id AND DONE_YN ='N') END) CNT , IFNULL(A.EDITDATE,A.REGDATE) REGDATE ,A.CATE_TYP, A.BACKCOLOR, A.ICONIMAGE  FROM TNOTE_GRP A ORDER BY A.SORT_ORDER";
 		
		Cursor cs = DataAccess.queryData(selectQuery_08);
		
		mList = new HashMap<String, Object>();
		
		CItem_main cItem; 
	       
		// A null cursor leaves iFolderCount and the attached adapter as they were, though the
		// counter label below is still rewritten.
		if (cs != null) {
			iFolderCount = cs.getCount();
	        for (int i = 0; i < iFolderCount ; i++) {
	        	cs.moveToPosition(i);	        	 
				
				// Columns are passed in select order: id, name, password flag, count, date,
				// category, back color, icon.
				cItem = new CItem_main(cs.getString(0), cs.getString(1), cs.getString(2), cs.getString(3), cs.getString(4), cs.getString(5), cs.getString(6), cs.getString(7));
				mList.put(Integer.toString(i), cItem);
		    }
	        
	        
	        adapter_recycler = new MainActivity_adapter_recycler(this,mList);
	        
			detaillist.setAdapter(adapter_recycler); 
			layoutManager_recycler.scrollToPosition(iCurrentRowTop); 
	        
			cs.close(); 
	    }    

		txtFolderCnt.setText(Integer.toString(iFolderCount));
		

	}

	

	
	 //즐겨찾기 읽기
		private void SearchFavoriteMemo() {
		
					
			// Selects favorite notes only, joined to their group for its password flag. The memo
			// is cut to a leading slice of at most 500 characters, and each note gets the name of
			// its newest image (by REGDATE) or an empty string. DELETE_YN is the constant 'N', and
			// rows follow SORT_ORDER, then FAVORITE_DATE.
			String selectQuery = "SELECT A._id,  A.GRPID , A.SUBJECT AS SUBJECT";
			
			selectQuery += ", SUBSTR(A.MEMO,0,500) MEMO, A.BACKIMAGE, A.FAVORITE, A.TEXTCOLOR, A.EDITDATE, A.BACKCOLOR, A.TEXTSIZE, 'N' DELETE_YN, A.EDITDATE UPDATEDATE ";
			
			selectQuery += " ,(select IFNULL(C.IMAGE_NAME,'') from TNOTE_LIST_IMAGE C WHERE C.NOTEID <> 0 AND C.NOTEID = A._id ORDER BY C.REGDATE DESC limit 1) IMAGE_NAME";			
			
			selectQuery += " , B.PASSWORD ";

			selectQuery += " FROM TNOTE_LIST A INNER JOIN TNOTE_GRP B ON A.GRPID=B._id ";

			selectQuery += " WHERE ";

			selectQuery += " A.FAVORITE = 1"; 

			selectQuery += " ORDER BY A.SORT_ORDER ASC,"+" A.FAVORITE_DATE ASC  ";

			Cursor cs = DataAccess.queryData(selectQuery);
			
			int count = 0;
			  
			// A null cursor keeps the previous mList and adapter.
			if (cs != null) { 

				count = cs.getCount();
				
				mList = new HashMap<String, Object>();
				
		        for (int i = 0; i < count; i++) {
		        	cs.moveToPosition(i);

					// Columns 6, 8, 9 and 13 (text color, back color, text size, group password)
					// are read as ints; the rest as strings, in select order.
					mList.put(Integer.toString(i), new CItem_memolist2(cs.getString(0), 
							cs.getString(1), 
							cs.getString(2), 
							cs.getString(3), 
							cs.getString(4), 
							cs.getString(5),  
							cs.getInt(6), 
							cs.getString(7),
							cs.getInt(8),
							cs.getInt(9),
							cs.getString(10),
							cs.getString(11),
							cs.getString(12),
							cs.getInt(13)
							));
		        }
		        adapter_favorite = new MainActivity_favorite_adapter(this,mList);
		        
				detaillist.setAdapter(adapter_favorite); 
				layoutManager_recycler.scrollToPosition(iCurrentRowTop); 
				cs.close();
			}   
		    

			
		}
		  
		 
		

		/**
		 * Counts notes that belong to 'NOTE' groups and shows the total in txtNoteCnt. The query
		 * yields one row, so the loop stores that single value.
		 */
		private void SearchNoteCnt() {
				
				Cursor cs = DataAccess.queryData("SELECT COUNT(*) cnt FROM TNOTE_LIST A INNER JOIN TNOTE_GRP B ON A.GRPID=B._id WHERE B.CATE_TYP='NOTE'");

				// With no cursor (a failed query), the count stays as it is.
				if (cs == null) return;

				 for (int i = 0; i < cs.getCount(); i++) {
					cs.moveToPosition(i);
					iNoteAllCount = cs.getInt(0); 
				}
				 
				 txtNoteCnt.setText(Integer.toString(iNoteAllCount));
				 
				cs.close();
		}

		public void Show_memolist(String GRPID, String GRPNAME, String PASSWORD, String CATE_TYP) { 
			
			if (bColor)  ViewSkin();
			
			adapter_recycler.notifyDataSetChanged();
			
			iCurrentRowTop = layoutManager_recycler.findFirstCompletelyVisibleItemPosition();
			
			if (PASSWORD.equals("1")) {   
				
				Intent intent = new Intent(getApplicationContext(), grp_password.class);
				intent.putExtra("CATE_TYP", CATE_TYP);
				intent.putExtra("grpname", GRPNAME);
				intent.putExtra("grpID", GRPID);
				intent.putExtra("PASSWORD", PASSWORD);
					
				startActivity(intent);
	
				if (Util.bAnimation && !subHomeType.equals("1") ) {
					overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
				}
			
			} else if (CATE_TYP.equals("NOTE")) {   
				
				Intent intent = new Intent(getApplicationContext(), memolist2.class);
				intent.putExtra("grpname", GRPNAME);
				intent.putExtra("grpID", GRPID);
				intent.putExtra("PASSWORD", PASSWORD);						
				
				startActivity(intent);
	
				if (Util.bAnimation && !subHomeType.equals("1")) {
					overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
				}
	
			} else if (CATE_TYP.equals("TODO")) {
				Intent intent = new Intent(getApplicationContext(), todolist.class);
				intent.putExtra("grpname", GRPNAME);
				intent.putExtra("grpID", GRPID);
				intent.putExtra("PASSWORD", PASSWORD);
				
				startActivity(intent);
	
				if (Util.bAnimation && !subHomeType.equals("1")) {
					overridePendingTransition(R.anim.slide_right, R.anim.slide_left);
				}
				
			}
			 
		}
		
		

		
		 

			
		/**
		 * Renders sMsg into bitmaps and emits them once from txtTitle as particles. They live 1000
		 * ms, shrink from 0.8 to 0, spin, drift with acceleration at 190 degrees, and fade during
		 * their last 200 ms. iSize passes through Util.PXtoDP before use as both font and bitmap
		 * size.
		 */
		private void Particle_TEXT(TextView txtTitle, String sMsg, int iSize) {
				
			Bitmap[] bmp = ImageUtil.StringToBitmap(sMsg, "SERIF", 0xCCffffff, Util.PXtoDP(getResources(), iSize), Util.PXtoDP(getResources(), iSize), Util.PXtoDP(getResources(), iSize), true);
			
			ParticleSystem ps = new ParticleSystem(this, bmp.length, bmp, 1000);
			ps.setScaleRange(0.8f, 0.0f);
			ps.setSpeedRange(0.1f, 0.25f);
			ps.setAcceleration(0.0001f, 190);
			ps.setRotationSpeedRange(170,580);
			ps.setFadeOut(200, new AccelerateInterpolator());
			ps.oneShot(txtTitle, 100);
			
			
	    }
		     
		   
	    
	    /**
	     * Looks up a drawable id by name in the given context's package; returns 0 when none
	     * matches.
	     */
	    public int getDrawable(Context context, String name)
	    {
	        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	    }
	    

	    

	    /**
	     * On Yes, binds backservice with BIND_AUTO_CREATE and marks backserviceYN "Y" right away;
	     * bServiceBound turns true only when onServiceConnected runs later. No leaves everything
	     * unchanged.
	     */
	    public void AlertBackgroundService() {    
		
		
    		AlertDialog.Builder alert_confirm = new AlertDialog.Builder(this);
    		alert_confirm.setMessage("백그라운드 스크랩기능을 활성화 하시겠습니까?\n\n홈버튼을 누른후 저장하고 싶으신 텍스트내용을 클립보드에 복사하시면 설정에서 QuickMemo Folder로  자동추가됩니다.").setCancelable(false).setPositiveButton("Yes",
              new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialog, int which) {  
					
					Toast.makeText(getApplicationContext(), "Background Service Start", Toast.LENGTH_SHORT).show();
				      
					Intent sendIntent = new Intent(getApplicationContext(),backservice.class);
					bindService(sendIntent, mConnection, Context.BIND_AUTO_CREATE); 
					backserviceYN = "Y";
				}
			}).setNegativeButton("No",
              new DialogInterface.OnClickListener() {
              	public void onClick(DialogInterface dialog, int which) { 
              	}
			});

    		alert_confirm.show();
		
	    }
	    
	    
		/**
		 * On Yes, binds again and then calls Stopbackservice, which clears backserviceYN and
		 * unbinds only if a connection has already set bServiceBound.
		 */
		private void AlertBackgroundServiceStop() {
			String message = getString(R.string.BackGroundServiceStopMSG);
			
			AlertDialog.Builder alert_confirm = new AlertDialog.Builder(this);
			alert_confirm.setMessage(message).setCancelable(false).setPositiveButton("Yes",
              new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {  
						Intent sendIntent = new Intent(getApplicationContext(),backservice.class);
						bindService(sendIntent, mConnection, Context.BIND_AUTO_CREATE); 

						Stopbackservice();
					}
				}).setNegativeButton("No",
	              new DialogInterface.OnClickListener() {
	              	public void onClick(DialogInterface dialog, int which) {
	              	}
				});
			alert_confirm.show();
		}
		
	    
	    
	    /**
	     * Saves the service's latest clipboard text as a new note in the quick group ("1" when
	     * unset). Back color, text color and size come from the registry, falling back to black,
	     * white and 15 when a value is empty or not a number. The subject is the first 34
	     * characters with newlines turned into spaces. A 50-character clip gives a 34-character
	     * subject; a 10-character clip is used whole. The back image is always "box0" and the note
	     * is not a favorite.
	     */
	    public void SaveMemo() {
	    	defaultQuickGROUP2 = Util.getRegistry("QuickGROUP2");  
			if (defaultQuickGROUP2.equals("")) defaultQuickGROUP2 = "1";
			defaultQuickGROUP2_NAME = Util.getRegistry("QuickGROUP2_NAME");  
			if (defaultQuickGROUP2_NAME.equals("")) defaultQuickGROUP2_NAME = "";
			
			try {
				Util.getRegistry("default_BACKIMAGE").equals("");
			} catch(Exception e) {
			}
			
			
			int iBACKCOLOR = Color.BLACK;
			try {
			String sTmp = Util.getRegistry("default_BACKCOLOR");
			if (sTmp.equals("") == false) iBACKCOLOR = Integer.parseInt(sTmp);
			} catch(Exception e) {
			}
			
			int iTEXTCOLOR = Color.WHITE;
			try {
				String sTmp = Util.getRegistry("default_TEXTCOLOR");
				if (sTmp.equals("") == false) iTEXTCOLOR = Integer.parseInt(sTmp);
			} catch(Exception e){
			}
			
			
			int iFontSize = 15;
			try {
				String sTmp = Util.getRegistry("default_TEXTSIZE");
				if (sTmp.equals("") == false) iFontSize = Integer.parseInt(sTmp);
			} catch(Exception e) {
			}
			
			String strClicp = mService.strClicpNew;
			String strTemp = strClicp.substring(0,(strClicp.length()<34)?strClicp.length():34);
			strTemp = strTemp.replace("\n"," ");
			String sGRPID = defaultQuickGROUP2;
			String sBACKIMAGE = "box0";
			String sMemo = strClicp;
			String sSubject = strTemp;
			String sFavorite = "0";
			dacMemo dac = new dacMemo();
			dac.SaveMemo(sGRPID, sSubject,sMemo,sBACKIMAGE,iBACKCOLOR,iTEXTCOLOR,sFavorite, iFontSize);
			
			Toast.makeText(this,"Incredible Note" + "\n" + "Saved Memo" +" in [" + defaultQuickGROUP2_NAME+"]",Toast.LENGTH_SHORT).show();

	    }
	    
	    /**
	     * The binder is cast to backservice.LocalBinder, so this only works with that in-process
	     * service. On connect, the service receives this activity as pfrm, BindingYN "Y" and a
	     * Test call. On disconnect only the bound flag is cleared.
	     */
	    private ServiceConnection mConnection = new ServiceConnection() {

			public void onServiceConnected(ComponentName className, 
					IBinder service) {
				backservice.LocalBinder binder = (backservice.LocalBinder) service;
				mService = binder.getService();
				mService.pfrm = MainActivity.this;

	    		mService.BindingYN = "Y";

				mService.Test();
				bServiceBound = true;
			} 

			public void onServiceDisconnected(ComponentName arg0) { 
				bServiceBound = false; 
			}
	    };

	    
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			if (requestCode == 1) {
				if (resultCode == RESULT_OK) { 
					Stopbackservice();

					Intent sendIntent = new Intent(getApplicationContext(),backservice.class);
					bindService(sendIntent, mConnection, Context.BIND_AUTO_CREATE); 
					backserviceYN = "Y";
					
					Toast.makeText(getApplicationContext(), "Background Service Start", Toast.LENGTH_SHORT).show();
				}
				if (resultCode == RESULT_CANCELED) {
					Toast.makeText(getApplicationContext(), "Cancel", Toast.LENGTH_SHORT).show();
				}
			}
		}

		/**
		 * Acts only when a bind was requested. BindingYN is set to "N" while mService is still
		 * reachable, then the service is unbound and the reference dropped.
		 */
		private void Stopbackservice() {
			
			if (backserviceYN.equals("Y")) {
				backserviceYN = "N";
				
				if (bServiceBound) {
		    		mService.BindingYN = "N";
		    		unbindService(mConnection);
		    		bServiceBound = false;
		    		mService = null;
				
		    		Toast.makeText(getApplicationContext(), "Background Service Stop", Toast.LENGTH_SHORT).show();
				}	
			}
		}
	    
	    

		@Override
		protected void onPause() {  

			super.onPause();
				
			// Util.bAppListPageShow is true only between onResume and onPause of this screen.
			Util.bAppListPageShow = false;
			
		}

		

		@Override
		protected void onResume() {
			super.onResume();
			Resume();
			
			Util.bAppListPageShow = true;
		}
		
		/**
		 * Refreshes everything after returning to the screen. A stored "Y" sets Util.PRO_INSTALLED
		 * to "Y", and other stored values leave it as it is. It then repaints, reloads favorites,
		 * restores the tab (a saved 2 becomes folders) and updates the note count.
		 */
		private void Resume() {
			String PRO_INSTALLED = Util.getRegistry("PRO_INSTALLED");  
			if (!PRO_INSTALLED.equals("")) {
				if (!PRO_INSTALLED.equals("N")) { 
					if (PRO_INSTALLED.equals("Y")) {
						Util.PRO_INSTALLED = "Y";
					}
				}
			}
			
			String PRO_INSTALLED_CHECK_DATE = Util.getRegistry("PRO_INSTALLED_CHECK_DATE");
			
			SimpleDateFormat currentDateFormat = new SimpleDateFormat("dd");
			String s = currentDateFormat.format(new java.util.Date());
 
			set_skin();    
			SearchFavoriteMemo();
			
			iTab = Util.getRegistryINT("iTab");
			
			if (iTab == 2) {
				rdoFOLDER.setChecked(true);
				iTab = 0;
				SetTabColor();
			} else {
				SetTabColor();
			}
			
			SearchNoteCnt();
			
	        // Called on the UI thread, this runs at once. With the flag "N", getAdCall may set
	        // Util.PRO_INSTALLED to "Y" for the rest of the day if the ad was hidden today.
	        runOnUiThread(new Runnable() {
				@Override
	        	public void run() {
	            	// UI에서 작업한다.
	            	if (Util.PRO_INSTALLED.equals("N")) {
	            		getAdCall();
	            	}
				}
			});
			
			if (Util.PRO_INSTALLED.equals("Y")) {
				btnTitle.setText("Incredible Note Pro");
			}
			
		
			
		}
		   
		 

		/**
		 * Shows the free-version limit with Util.FREE_USE_COUNT; Yes opens the store page of the
		 * add-on via setupApp.
		 */
		private void AlertFreeInfo() { 
			String serverMSG = getString(R.string.msgProversionRestrict);
			String message = "Max Limit ("+Integer.toString(Util.FREE_USE_COUNT)+")"+"\r\n" + serverMSG;
 
			AlertDialog.Builder alert_confirm = new AlertDialog.Builder(this);
			alert_confirm.setMessage(message).setCancelable(false).setPositiveButton("Yes",
              new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {  
						setupApp();
					}
				}).setNegativeButton("No",
	              new DialogInterface.OnClickListener() {
	              	public void onClick(DialogInterface dialog, int which) { 
	              	}
				});
			
			alert_confirm.show();
		}
		 

		void setupApp() {
			String addonApp = "";
			
			//PRO
			addonApp = "com.jaltelin.incrediblenotepro.add_on"; 
				
		    // Opens the store listing for the add-on package through a market: URI and
		    // ACTION_VIEW.
		    final Uri uri = Uri.parse("market://details?id=" + addonApp);
		    final Intent rateApp = new Intent(Intent.ACTION_VIEW, uri); 
		    startActivity(rateApp);		        			
		}  
		
		
	    /**
	     * Reuses a single toast so a new message replaces the one on screen instead of queueing
	     * behind it.
	     */
	    protected void ShowToast(String msg) { 
			if (mToast == null) {
				mToast= Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
				mToast.setGravity(Gravity.CENTER, 0, 0); 
			} 

			mToast.setText(msg); 
	    	mToast.show();
	    }
	    
	    protected void ShowToastBottom(String msg) { 
			if (mToast == null) {
				mToast= Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
				mToast.setGravity(Gravity.BOTTOM|Gravity.CENTER, 0, 0); 
			} 

			mToast.setText(msg); 
	    	mToast.show();
	    }

		@Override
	    public boolean onKeyDown(int kcode, KeyEvent event) { 
	       
	        switch (kcode) {
	        case KeyEvent.KEYCODE_BACK:
	        	// While the background service is marked running, Back sends the whole task to the
	        	// background instead of finishing, so the binding stays alive.
	        	if (backserviceYN == "Y") {
	        		
	        		Toast.makeText(getApplicationContext(), "Background Service Running...", Toast.LENGTH_SHORT).show();
	        		Thread.interrupted();
	                moveTaskToBack(true);
	                return false;
	        		
	        	}

	            break;
	             
	        case KeyEvent.KEYCODE_MENU:
	        	// The hardware menu key opens the same spinner as btnMenu.
	        	cmbMenu.performClick();

	            break;
	        } 
	         
	        return super.onKeyDown(kcode, event);
	    }
	
	
		private long backPressedTime = 0; 
		private final long FINSH_INTERVAL_TIME = 2000; 
		/**
		 * An open palette is closed first. Otherwise exiting takes two presses within 2000 ms: a
		 * first press at 10000 ms shows the hint, and a second at 11500 ms (interval 1500) exits.
		 * A second at 13000 ms (interval 3000) shows the hint again and restarts the window. The 0
		 * <= check treats a clock that moved backwards as a first press.
		 */
		@Override 
		public void onBackPressed() {
			
			if(bColor) {
				ViewSkin();
			} else { 

				long tempTime= System.currentTimeMillis(); 
				long intervalTime = tempTime - backPressedTime; 
			  
				if(0 <= intervalTime && FINSH_INTERVAL_TIME >= intervalTime) { 
					super.onBackPressed();
				} else {
					backPressedTime = tempTime; 
					ShowToastBottom(getString(R.string.main_finish_double_click)); 
				} 
			} 
		}
	
		 //메뉴
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {

			int id = item.getItemId();
			if (id == R.id.item1) {   
				startActivity(new Intent(getApplicationContext(), set_password.class)); 
			} else if (id == R.id.item2) {
				startActivity(new Intent(getApplicationContext(), home_setting.class));
				// This activity finishes after opening the home setting screen.
				finish(); 
			} else if (id == R.id.item3) {  
				startActivity(new Intent(getApplicationContext(), skin.class));
			} else if (id == R.id.item4) {  
				startActivity(new Intent(getApplicationContext(), appinfo.class));
			} else if (id == R.id.item5) { 
				SelectSortOption();    
			} else if (id == R.id.item6) {
				startActivity(new Intent(getApplicationContext(), setting.class));
			} else if (id == R.id.item7) {   
				// Scrap setup needs a folder; a running service offers to stop it, otherwise
				// scrap_setting opens with request code 1 for onActivityResult.
				if (iFolderCount == 0) {
					AlertFolderWarning();
				} else {
					if (backserviceYN.equals("Y")) {
						AlertBackgroundServiceStop();
					} else {
						startActivityForResult(new Intent(getApplicationContext(), scrap_setting.class),1);
					}
				}
			}

			return true;
		}

     

		@Override
		protected void onDestroy() {	
			
			// Tear-down order: close the database, drop the service binding, recycle the view
			// tree's drawables, request collection, then let the superclass finish.
			DataAccess.dbClose();

			Stopbackservice();
			 
			RecycleUtils.recursiveRecycle(getWindow().getDecorView());
			
			System.gc();
			
			super.onDestroy();
		}

	     

		/**
		 * Exports every note, ordered by _id, through Util.generateCsvFile.
		 */
		private void CallBackup() { 

			Cursor cs = DataAccess.queryData("select A._id, A.GRPID, A.SUBJECT , A.MEMO, A.BACKIMAGE, A.FAVORITE, A.TEXTCOLOR, A.EDITDATE, A.REGDATE from TNOTE_LIST A ORDER BY A._id");
			if (cs != null) {
				Util.generateCsvFile(cs);
			}
			
			cs.close();
			 
		}
		

		  
		/**
		 * Returns at once when no database upgrade error was recorded. Otherwise it shows a dialog
		 * whose Yes opens an email chooser. The message body holds the app's version code and name
		 * followed by the error text.
		 */
		private void AlertDBUpdateErrorYesNo() { 
			
				
			if (Util.dbUpdateError.equals("")) return;
			
			
			String versionName = ""; 
			try{
				PackageInfo packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);        
			
				versionName = "VersionCode = " + packageInfo.versionCode;  
				versionName += "\n" + "VersionName = " + packageInfo.versionName; 
			} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
			}
			
			
			final String ErrorMsg = versionName + "\r\n" + Util.dbUpdateError;
			String message = getString(R.string.DBUpdateError);
			
			AlertDialog.Builder alert_confirm = new AlertDialog.Builder(this);
			alert_confirm.setMessage(message).setCancelable(false).setPositiveButton("Yes",
	          new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {  
						
						Intent it = new Intent(Intent.ACTION_SEND);
						it.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@mail.example" });
						it.putExtra(Intent.EXTRA_SUBJECT, "DataBase Update Error");
						it.putExtra(Intent.EXTRA_TEXT, ErrorMsg);
						// The message/rfc822 type limits the chooser to apps that handle email.
						it.setType("message/rfc822");
						startActivity(Intent.createChooser(it, "Choose Email Client"));

					}
				}).setNegativeButton("No",
	              new DialogInterface.OnClickListener() { 
	              	public void onClick(DialogInterface dialog, int which) {
	              	}
				});

			alert_confirm.show();
		}
		
		
		/**
		 * Fetches the shared ad XML for Ad_Log_gubun and reads the entry keyed "0", using the
		 * Korean subject when the network country is "kr". When useY is "Y", the button gets the
		 * subject and AdURI the link, and SetAd_View picks the layout by kind. Otherwise, or with
		 * an empty response, lyAd is hidden. Failures are printed and leave the views unchanged.
		 */
		public void getAd() {
			try {
				
				XML_My_getAd_Common dataXML = new XML_My_getAd_Common();
					
				SAXParserFactory spf = SAXParserFactory.newInstance();
			    SAXParser sp = spf.newSAXParser();
			    XMLReader xr = sp.getXMLReader();
			    xr.setContentHandler(dataXML);

			    String strURL = Util.AppRootURL + "ad_common/ad_get_set_common.php?gubun=" + Ad_Log_gubun;
				URL url = new URL(strURL);            
				URLConnection conn = url.openConnection();    
				conn.setConnectTimeout(Util.iTimeout);
				conn.setReadTimeout(Util.iReadTimeout);
	            InputStream is = conn.getInputStream();      

	            InputSource inSource = new InputSource(is); 
			    try { xr.parse(inSource); } finally { is.close(); }

		        if ( dataXML.xmlList.size() > 0 ) {

			    	CItem_getAd_Common data  = (CItem_getAd_Common) dataXML.xmlList.get(Integer.toString(0));
			    	String subject = data.subject;     
			    	String subject_kr = data.subject_kr;     
			    	String url1 =  data.url;   
			    	String kind =  data.kind;   
			    	String useY =  data.useY;
			    	logY =  data.logY;
			    	
			        try {
				        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

				        String simCountry = tm.getNetworkCountryIso();
				        if ( simCountry.equalsIgnoreCase("kr") ) { 
				        	subject = subject_kr;
				        }
			        } catch(Exception e) {
			        }
			        
			        if (useY.equals("Y")) {
			            btnAdGo.setText(subject);     
			    		AdURI = url1;
			    		
			    		SetAd_View(kind);
			    		
			        } else { 
			        	lyAd.setVisibility(View.GONE);
			        } 
			            
		        } else {
		        	lyAd.setVisibility(View.GONE);
		        }
		        	
			} catch (Exception ex) {
				ex.printStackTrace();
			}	
		}



		/**
		 * Chooses which ad row shows. Kind "0" shows none; "1" shows lyAd only when AdURI is set;
		 * "2" always shows lyAd2; any other kind behaves like "1" but also hides lyAd2.
		 * ly_filter_button_blank is visible exactly when an ad row is, and lyBottomMenu exactly
		 * when none is.
		 */
		private void SetAd_View(String kind) {
			
			if (kind.equals("0")) {
				lyAd.setVisibility(View.GONE);
				lyAd2.setVisibility(View.GONE);
				ly_filter_button_blank.setVisibility(View.GONE);			
				lyBottomMenu.setVisibility(View.VISIBLE);
			} else if (kind.equals("1")) {
				
				if (AdURI == null || "".equals(AdURI)) {
					lyAd.setVisibility(View.GONE);  
					ly_filter_button_blank.setVisibility(View.GONE);
					lyBottomMenu.setVisibility(View.VISIBLE);										
				} else {
					lyAd.setVisibility(View.VISIBLE);
					ly_filter_button_blank.setVisibility(View.VISIBLE);
					lyBottomMenu.setVisibility(View.GONE);
				}
					
				
				lyAd2.setVisibility(View.GONE); 
				
			} else if (kind.equals("2")) {
				lyAd.setVisibility(View.GONE);
				lyAd2.setVisibility(View.VISIBLE);
				ly_filter_button_blank.setVisibility(View.VISIBLE);
				lyBottomMenu.setVisibility(View.GONE);
				
			} else { 
				
				if (AdURI == null || "".equals(AdURI)) {
					lyAd.setVisibility(View.GONE);
					lyAd2.setVisibility(View.GONE);
					ly_filter_button_blank.setVisibility(View.GONE);
					lyBottomMenu.setVisibility(View.VISIBLE);			
				} else {
					lyAd.setVisibility(View.VISIBLE);
					lyAd2.setVisibility(View.GONE);
					ly_filter_button_blank.setVisibility(View.VISIBLE);
					lyBottomMenu.setVisibility(View.GONE);
				}
				 
				
			}
				
		}
		

		/**
		 * Stores today's two-digit day of month (for example "07") as AD_CLICK_DATE. getAdCall
		 * then hides the ad and grants the paid flag for the rest of the day, followed by a
		 * notice.
		 */
		public void HideAd() {
			try {
				SimpleDateFormat currentDateFormat = new SimpleDateFormat("dd");
				String s = currentDateFormat.format(new java.util.Date());
				
				Util.saveRegistry("AD_CLICK_DATE", s);
				
				getAdCall();
    		
				AlertOk(getString(R.string.ad_will_not_show));
    		
			} catch(Exception e) {
			
			}
			
		}
		
		private void AlertOk(String message) { 
			AlertDialog.Builder alert_confirm = new AlertDialog.Builder(this);
			alert_confirm.setMessage(message).setCancelable(false).setPositiveButton("Ok",
	          new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {  
					}
				});
			alert_confirm.show();
		}

		/**
		 * Compares today's day of month with AD_CLICK_DATE: a match hides all ads and sets the
		 * paid flag to "Y"; anything else sets it to "N" and fetches the ad.
		 */
		public void getAdCall() {
			
    		SimpleDateFormat currentDateFormat = new SimpleDateFormat("dd");
    		String s = currentDateFormat.format(new java.util.Date());
			String value = Util.getRegistry_default("AD_CLICK_DATE","");
			
			if ( s.equalsIgnoreCase(value) ) {
				SetAd_View("0");
				SetProInstalledOneday("Y");
			} else {
				SetProInstalledOneday("N");
				getAd();
			}	
			
		}
		
		/**
		 * Changes only the in-memory flag; the registry copy read by Resume is not touched.
		 */
		private void SetProInstalledOneday(String s) {
			Util.PRO_INSTALLED = s; 
		}


		private void SelectSortOption() { 
			
			String title = getString(R.string.SortOption);
			String[] names = {  getString(R.string.sort_favorite),
						                  getString(R.string.sort_grp)};
					
	  		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
	  		
	  		builder.setTitle(title);
	  		// Neither option is preselected (-1); choosing one opens the matching sort screen and
	  		// closes the dialog.
	  		builder.setSingleChoiceItems(names, -1, new DialogInterface.OnClickListener() {
	  			public void onClick(DialogInterface dialog, int which) { 
	  				SortOption(which);
	  					                     
	  				dialog.cancel();
	  			} 
	  		});
	          	
	  		builder.show();  		
	  		
	 	}
	    
	    
	     
	    /**
	     * Index 0 sorts favorites and index 1 sorts groups; other values do nothing.
	     */
	    private void SortOption(int index) {
	    	//index=0  -> 즐겨찾기  
	    	//index=1  -> 묶음보기  
	    	if (index == 0) {
				Intent intent = new Intent(getApplicationContext(), activity_sort.class);
				intent.putExtra("GUBUN", "FAVORITE");
				startActivity(intent);
	    	} else if (index == 1) {
				Intent intent = new Intent(getApplicationContext(), activity_sort.class);
				intent.putExtra("GUBUN", "GRP");
				startActivity(intent);
	    	}
	    }
	    
	    
		 public void progressStart() {
			progressBar2.setVisibility(View.VISIBLE);
		 }
		 private void progressStop() {
			progressBar2.setVisibility(View.GONE);
		 }

		  

			
			/**
			 * From API 23, the light-status-bar flag requests dark status icons and replaces the
			 * view's other system UI flags. API 21 and 22 only set the color, and older versions
			 * change nothing.
			 */
			public void SetColor_Top(int iColor) {
				
				View view = this.getWindow().getDecorView();

				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (view != null) {
						view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

				        getWindow().setStatusBarColor(iColor);
					}
				} else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			        getWindow().setStatusBarColor(iColor);
				}
			}

			

			/**
			 * Navigation bar coloring needs API 21; older versions keep the system color.
			 */
			public void SetColor_Bottom(int iColor) {
				View view = this.getWindow().getDecorView();

				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

					if (view != null) {
						getWindow().setNavigationBarColor(iColor);
					}

				} else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					getWindow().setNavigationBarColor(iColor);
				}
			}


 
		@Override  
		protected void onStop() {
		    super.onStop();
		}


		 

			 

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflates the options menu whose items are handled in onOptionsItemSelected.
			getMenuInflater().inflate(R.menu.menu_main, menu);
			return true;
		}
 

}
