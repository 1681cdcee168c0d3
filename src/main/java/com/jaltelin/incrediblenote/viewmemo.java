/*
 * Edits a single note. It loads an existing note row or starts a new one, and lets the user change
 * the subject, body, group, colors and text size. It can also attach photos from the camera or
 * gallery and search the body, and it saves through dacMemo and DataAccess. onCreate reads
 * defaults from Util's registry and takes a path based on the ISNEW extra (QUICKNEW, NEW or
 * UPDATE). The first save of a new note switches ISNEW to UPDATE and puts the new row id in _id.
 * The MEMO field holds the last saved body, and Back, onPause and Resume compare it with the
 * editor to detect unsaved edits. Image rows go into mList_history and a horizontal RecyclerView,
 * and UI work that must wait for the current callback is queued through mHandler and other
 * Handlers.
 */
package com.jaltelin.incrediblenote;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltelin.incrediblenote.common.CustomGallery;
import com.jaltelin.incrediblenote.common.DataAccess;
import com.jaltelin.incrediblenote.common.GalleryAdapter;
import com.jaltelin.incrediblenote.common.RecycleUtils;
import com.jaltelin.incrediblenote.common.UndoRedoHelper;
import com.jaltelin.incrediblenote.common.Util;
import com.jaltelin.incrediblenote.common.mySpinAdapter3;
import com.jaltelin.incrediblenote.common.mySpinner_Item;
import com.jaltelin.incrediblenote.complus.Citem_viewmemo_image_item;
import com.jaltelin.incrediblenote.complus.dacMemo;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import yuku.ambilwarna.AmbilWarnaDialog;

public class viewmemo extends Activity {
	
	/**
	 * Undo and redo history for the body editor. It is assigned only at the end of onCreate, after
	 * a saved body has been put into tvmemo, and the Undo and Redo buttons use it.
	 */
	UndoRedoHelper undo;
	
	/**
	 * Created by init() on the UI thread when the in-app gallery grid opens. The photo list is
	 * added to the adapter in a Runnable posted through it, so the adapter is filled on the UI
	 * thread.
	 */
	Handler handler;
	
	/**
	 * Set by initImageLoader and handed to GalleryAdapter and PauseOnScrollListener in init().
	 * Because the catch block in initImageLoader is empty, an exception there leaves this
	 * unassigned.
	 */
	private ImageLoader imageLoader;

	LinearLayout lyTopBar, lyTitleBar2;
	LinearLayout lyInternet, lyMap, lyCameraAdd, lyCamera, lyMenu;
	RecyclerView listview_history_recycler;
	LinearLayout lyMainBorder, lyCameraUnderline;
	LinearLayout lySaveBar, lyDelete, lyDelete2;
	LinearLayout lyBackColor, lyBackColor2;
	LinearLayout lyTextColor, lyTextColor2;
	LinearLayout lyTextSize, lyTextSize2;
	LinearLayout lyBackColorSelect, lyTopLine, lyTopLine2, lyFolder, lyComboLine;
	LinearLayout lyBackColorSelect2;
	LinearLayout lyMain, lyCameraImage;
	ScrollView scrollBody, scrollMain;
	HorizontalScrollView hrno1, hrno2;
	Button btnSave, btnDelete, btnCamera, btnMap, btnFavorite, btnUp, btnDown, btnMenu, btnUndo, btnRedo;
	EditText txtsubject;
	EditTextExtend tvmemo;
	LinearLayout lySearchView, lySearchBar;
	TextView tvFindCnt;
	EditText txtKeyword;
	Button btnSearchDown;
	/**
	 * True while the search bar is open. SetSearchMode flips it, and onBackPressed closes the bar
	 * first while it is set.
	 */
	boolean bSearchView=false;
	/**
	 * Offset in the lowercased body where SelectionText starts its next search. Zero means a fresh
	 * search, which also recounts the matches. Both text watchers reset it to zero whenever the
	 * body or the keyword changes.
	 */
	int iStart=0;
	/**
	 * Keyword passed in the intent. When present, onCreate opens the search bar and selects its
	 * first match.
	 */
	String KeyWord="";
	
	/**
	 * A single toast reused by ShowToast and created on first use.
	 */
	Toast mToast = null;
	
	/**
	 * Image rows of the current note, keyed by their zero-based row number as text ("0", "1",
	 * ...). Goto_ImageView looks items up by that same key when a strip item is tapped.
	 */
	HashMap<String, Object> mList_history;
	viewmemo_image_adapter adapter_history;
	/**
	 * Row count of the last image query, set in SearchCreateMemoImage.
	 */
	int iImageCnt = 0;

	Spinner cmbGroupList;

	ImageView iv_blur;	
	private Animation anim;
	
	/**
	 * Set true when VIewColorBoard shows the color, text-color and text-size rows, and false when
	 * it hides them.
	 */
	boolean bColorMode=false;
	/**
	 * True while the note is in edit mode. Only SetEditMode assigns it.
	 */
	boolean bEditMode=false;
	
	private ProgressDialog mDlg;
	/**
	 * Which color the picker result applies to, "BACK" or "TEXT". The swatch handlers set it
	 * before opening the picker, and PickColor clears it after OK.
	 */
	String ColorTarget = "";
	
	//camera
	int iCAMERA_IMAGE_COUNT=0;
	
	// 스레드 사용 담당자
	private Handler mHandler = new Handler();
	private Handler mHandler2 = new Handler();
	
	// Camera
	private int TAKE_CAMERA = 10;
	/**
	 * Request codes matched in onActivityResult: 11 for a single gallery pick and 12 for the
	 * multi-pick branch. Code 1 is used for text import, code 5 for web or map view results, and
	 * image_viewer is started with 6.
	 */
	private int GET_GALLERY = 11;
	private int GET_GALLERY_MULTI = 12;
	/**
	 * Shares the value 10 with TAKE_CAMERA. They arrive at different callbacks,
	 * onRequestPermissionsResult and onActivityResult, so they do not collide.
	 */
	final int PERMISSION_REQUEST_CODE = 10;
	
	public static final String SENDMSG = "com.jaltelin.incrediblenote";
	public static final String MSG_TAG = "message";
	
	GridView gridGallery;
	GalleryAdapter adapter_image;
	ImageView imgNoMedia;

	/**
	 * File name, without directory, of the photo the camera is writing. OpenCamera sets it, and
	 * onActivityResult reads it back when the capture returns.
	 */
	String strImagefileFullName_Temp = "";
	/**
	 * Initial text of the photo-caption prompt in AlertInputSubject.
	 */
	String sComment="";
	String defaultQuickGROUP="";
	String default_BACKIMAGE="";

	List<String> lstGRPitems = null;	
	
	/**
	 * Screen mode taken from the intent: QUICKNEW, NEW or UPDATE. Save and setUpdateVersion switch
	 * a new note to UPDATE after inserting its row, so later saves update the row instead of
	 * inserting again.
	 */
	String ISNEW="";
	/**
	 * Row id of the note in TNOTE_LIST. For a new note, SearchMEMOidx fills it after the first
	 * insert.
	 */
	String _id="";
	/**
	 * Note properties with the values used before the registry and database are read. FAVORITE is
	 * "0" or "1", and IMAGE_SORT is one of the four ORDER BY strings known to getIdxSort. MEMO is
	 * the last saved body that unsaved-edit checks compare against.
	 */
	String GRPID="";	String GRPNAME="";	String SUBJECT="";	String MEMO="";	String BACKIMAGE="";	int iTEXTCOLOR=Color.WHITE;	int iTEXTSIZE=15;	int iBACKCOLOR=Color.BLACK;	String FAVORITE = "0";  String IMAGE_SORT = "A.REGDATE DESC";
	LayoutInflater controlInflater1 = null;
	LayoutInflater controlInflater2 = null;



	/**
	 * Worker thread for one picked image. Set SEND_GUBUN and uri before start(), and run() then
	 * processes the file through SendImage off the UI thread.
	 */
	public class MyThread_SendImage extends Thread {
		public String SEND_GUBUN;
    	public String uri;

    	@Override
    	public void run() {
    		SendImage (SEND_GUBUN, uri);
    	}
	}


	public viewmemo() {
	}
	
	/**
	 * Builds the screen in layers, reads stored defaults and intent extras, and loads or prepares
	 * the note according to ISNEW. It then attaches the click, focus, key and text listeners.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// The note layout is set first, then the forward, button and blur layouts are stacked with
		// addContentView, so the blur overlay added last lies on top.
		setContentView(R.layout.viewmemo);
		//MainForm
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout lyMainForm = (LinearLayout)inflater.inflate(R.layout.viewmemo_forward, null);
		addContentView(lyMainForm, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));		
		
		// 버튼을 위해
        ViewGroup.LayoutParams paramlinear = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		controlInflater1 = LayoutInflater.from(getBaseContext());
		View viewControl1 = controlInflater1.inflate(R.layout.viewmemo_button, null);
		addContentView(viewControl1, paramlinear);
		
		// 전환효과를 위해
		controlInflater2 = LayoutInflater.from(getBaseContext());
		View viewControl2 = controlInflater2.inflate(R.layout.act_effect_blur, null);
		addContentView(viewControl2, paramlinear);

		// The default display width in pixels is passed to Util.SetDeviceSize.
		WindowManager w = (WindowManager)getSystemService(Context.WINDOW_SERVICE); 
		Display d = w.getDefaultDisplay(); 
		int width = d.getWidth(); 
		
        // Util and DataAccess keep this activity in static fields. Both are set, and the database
        // opened, before any registry read or query below.
        Util.mainActivity = this;
        Util.SetDeviceSize(width);
        
        DataAccess.mainActivity = this;
	    DataAccess.initDB();
	    
		lyTopBar = (LinearLayout)this.findViewById(R.id.lyTopBar);
		lyTitleBar2 = (LinearLayout)this.findViewById(R.id.lyTitleBar2);
		lySaveBar = (LinearLayout)this.findViewById(R.id.lySaveBar);
		lyDelete = (LinearLayout)this.findViewById(R.id.lyDelete);
		lyDelete2 = (LinearLayout)this.findViewById(R.id.lyDelete2);
		
		lySearchView = (LinearLayout)this.findViewById(R.id.lySearchView);
		lySearchBar = (LinearLayout)this.findViewById(R.id.lySearchBar);
		tvFindCnt = (TextView)this.findViewById(R.id.tvFindCnt);
		txtKeyword = (EditText)this.findViewById(R.id.txtKeyword);
		btnSearchDown = (Button)this.findViewById(R.id.btnSearchDown);
		
		lyTopLine = (LinearLayout)this.findViewById(R.id.lyTopLine);
		lyTopLine2 = (LinearLayout)this.findViewById(R.id.lyTopLine2);		
		lyCameraAdd = (LinearLayout)this.findViewById(R.id.lyCameraAdd);
		lyInternet = (LinearLayout)this.findViewById(R.id.lyInternet);
		lyMap = (LinearLayout)this.findViewById(R.id.lyMap);
		lyMenu = (LinearLayout)this.findViewById(R.id.lyMenu);
		//iv_blur
		iv_blur = (ImageView)findViewById(R.id.iv_blur);	
		
		// Lookup the recyclerview in activity layout
        listview_history_recycler = (RecyclerView) findViewById(R.id.listview_history_recycler);
        
        // 가로로 스크롤 셋팅
        GridLayoutManager gridLM = new GridLayoutManager(this, 1); // 1은 가로 목록의 수 입니다.
        gridLM.setOrientation(LinearLayoutManager.HORIZONTAL); // 스크롤 방향을 가로로 설정
        listview_history_recycler.setLayoutManager(gridLM); // LayoutManager 등록
		
		// The quick-note group falls back to "1" when the registry entry is empty or the read
		// throws.
		try {
			defaultQuickGROUP = Util.getRegistry("QuickGROUP");
			if (defaultQuickGROUP.equals("")){
		    	defaultQuickGROUP = "1";
			} 
		}catch(Exception e){
			defaultQuickGROUP = "1";
		}
		
		
		try {
			BACKIMAGE = Util.getRegistry("default_BACKIMAGE");
			if (BACKIMAGE.equals("")){
				BACKIMAGE = "box1";
			} 
		}catch(Exception e){
			BACKIMAGE = "box1";
		}
		
		// Colors are stored as the decimal text of the packed int, so Integer.parseInt restores
		// them. An empty or unparsable value gives a black background here and white text below.
		try {
			String colorValue = Util.getRegistry("default_BACKCOLOR");
			if (colorValue.equals("")){
				iBACKCOLOR = Color.BLACK;
			}else{
				iBACKCOLOR = Integer.parseInt(colorValue);
			}
		} catch (Exception e) { iBACKCOLOR = Color.BLACK; }
		
		try {
			String colorValue = Util.getRegistry("default_TEXTCOLOR");
			if (colorValue.equals("")){
				iTEXTCOLOR = Color.WHITE;
			}else{
				iTEXTCOLOR = Integer.parseInt(colorValue);
			}
		} catch (Exception e) { iTEXTCOLOR = Color.WHITE; }    
		
		// A stored size that is not an integer, for example "abc", makes parseInt throw and leaves
		// the size at 15.
		try {
			String fontvalue = Util.getRegistry("default_TEXTSIZE");
			if (fontvalue.equals("")){
				iTEXTSIZE = 15;
			}else{
				iTEXTSIZE = Integer.parseInt(fontvalue);
			}
		} catch (Exception e) { iTEXTSIZE= 15; }        
		
		scrollMain = (ScrollView)this.findViewById(R.id.scrollMain);
		lyMainBorder = (LinearLayout)this.findViewById(R.id.lyMainBorder);
		lyMain = (LinearLayout)this.findViewById(R.id.lyMain);
		hrno1 = (HorizontalScrollView)this.findViewById(R.id.hrno1);
		hrno2 = (HorizontalScrollView)this.findViewById(R.id.hrno2);
		scrollBody = (ScrollView)this.findViewById(R.id.scrollBody);		
		btnSave  = (Button)this.findViewById(R.id.btnSave);		
		btnDelete  = (Button)this.findViewById(R.id.btnDelete);
		btnCamera = (Button)this.findViewById(R.id.btnCamera);
		btnMap = (Button)this.findViewById(R.id.btnMap);  
		btnUndo = (Button)this.findViewById(R.id.btnUndo);
		btnRedo = (Button)this.findViewById(R.id.btnRedo);
		lyBackColorSelect = (LinearLayout)this.findViewById(R.id.lyBackColorSelect);//open
		lyBackColorSelect2 = (LinearLayout)this.findViewById(R.id.lyBackColorSelect2);
		txtsubject = (EditText)this.findViewById(R.id.txtsubject);
		tvmemo = (EditTextExtend)this.findViewById(R.id.tvmemo);
		btnFavorite = (Button)this.findViewById(R.id.btnFavorite);
		btnUp = (Button)this.findViewById(R.id.btnUp);
		btnDown = (Button)this.findViewById(R.id.btnDown);   
		lyBackColor = (LinearLayout)this.findViewById(R.id.lyBackColor);
		lyBackColor2 = (LinearLayout)this.findViewById(R.id.lyBackColor2);
		lyTextColor = (LinearLayout)this.findViewById(R.id.lyTextColor);
		lyTextColor2 = (LinearLayout)this.findViewById(R.id.lyTextColor2);    
		lyTextSize = (LinearLayout)this.findViewById(R.id.lyTextSize);
		lyTextSize2 = (LinearLayout)this.findViewById(R.id.lyTextSize2); 
		lyFolder = (LinearLayout)this.findViewById(R.id.lyFolder);
		lyComboLine = (LinearLayout)this.findViewById(R.id.lyComboLine);
		lyCameraUnderline = (LinearLayout)this.findViewById(R.id.lyCameraUnderline);
		
		// ISNEW is trimmed, so spaces around the extra do not affect the equals checks below.
		ISNEW = getIntent().getStringExtra("ISNEW").trim();

		// These extras are stored as given. FAVORITE goes straight to SetFavorite, and KeyWord may
		// be null, which the search setup further down checks for.
		_id  = getIntent().getStringExtra("_id");
		GRPID = getIntent().getStringExtra("GRPID");
		FAVORITE  = getIntent().getStringExtra("FAVORITE");
		KeyWord  = getIntent().getStringExtra("KeyWord");

		lyCamera = (LinearLayout)this.findViewById(R.id.lyCamera);
		lyCameraImage = (LinearLayout)this.findViewById(R.id.lyCameraImage);
		
	    // 그룹 헤더 Color Setting,  GRPID로 Setting
	    SearchGRP_Color();

  		// Combo 아이템 추가
  		Additem_cmbGroupList();

		// QUICKNEW 메모장 최초 열기
		if (ISNEW.equals("QUICKNEW") ){

			// A quick note takes a group color derived from the default background by
			// Util.GetColorToRGB_Border_Plus with 20. It is stored in Util.iGRP_BACKCOLOR, which
			// SetBackColor reads for the palette rows.
			Util.iGRP_BACKCOLOR = Util.GetColorToRGB_Border_Plus(iBACKCOLOR, 20);
			
			// A new note opens directly in edit mode with the body focused and the delete buttons
			// hidden, because it has no row yet.
			SetEditMode(true);
			
			tvmemo.setFocusable(true);
			tvmemo.requestFocus();
			
			lyFolder.setVisibility(View.VISIBLE);
			lyComboLine.setVisibility(View.VISIBLE);
			
			lyDelete.setVisibility(View.GONE);
			lyDelete2.setVisibility(View.GONE);

			SetBackColor(BACKIMAGE);			// 배경이미지
			tvmemo.setTextColor(iTEXTCOLOR); 	// 글자색
			txtsubject.setTextColor(iTEXTCOLOR); 
			SetFontSize(iTEXTSIZE);     		// 글자크기

			
			// QuickGROUP에 대한 정보가 없으면
			GRPID = Util.getRegistry("QuickGROUP");
			// The quick-note group is read from the registry again and replaces the group that
			// Additem_cmbGroupList selected. An empty entry becomes "1".
			if (GRPID.equals("")){ GRPID = "1";  }
			
			// Checks that this group still exists. If not, it falls back to the first NOTE group
			// and stores that as the quick group.
			SearchGRP_DelCheck();
			
		// 신규 메모장 최초 열기
		}else if (ISNEW.equals("NEW")) { 
			SetEditMode(true);
		
			tvmemo.setFocusable(true);
			tvmemo.requestFocus();
			lyDelete.setVisibility(View.GONE);
			lyDelete2.setVisibility(View.GONE);
			SetBackColor(BACKIMAGE);			// 배경이미지
			tvmemo.setTextColor(iTEXTCOLOR); 	// 글자색
			txtsubject.setTextColor(iTEXTCOLOR); 			
			SetFontSize(iTEXTSIZE);     		// 글자크기

		}else if (ISNEW.equals("UPDATE") ) {
			//db에서 내용을 조회한다.
			SearchMEMO();
			// SearchMEMO has just loaded BACKIMAGE and the colors from the saved row, so this
			// paints the note's stored appearance.
			SetBackColor(BACKIMAGE);			// 배경이미지
		}		

		// The favorite icon follows the FAVORITE extra, and any value other than "0" shows the
		// filled icon.
		SetFavorite(FAVORITE);

		
    	// Toggles the palette rows. While it opens or closes them, VIewColorBoard also switches
    	// night and e-paper modes off.
    	lyBackColorSelect.setOnClickListener(new View.OnClickListener() {
          	public void onClick(View v) {   
          		// 진동을 설정한다
          		Util.VibratorStart();
          		VIewColorBoard();
        	}
    	});


    	// StartProgress_CreateScrollBackColor only posts work, so the swatches are rebuilt after
    	// VIewColorBoard below has already changed the rows' visibility.
    	lyBackColorSelect2.setOnClickListener(new View.OnClickListener() {
          	public void onClick(View v) {   
          		// 진동을 설정한다
          		Util.VibratorStart();
          		StartProgress_CreateScrollBackColor();
          		
          		VIewColorBoard();
        	}
    	});

    	
		// 저장하기
        btnSave.setOnClickListener(new View.OnClickListener() {
          	// Saves the note and leaves edit mode without closing the screen.
          	public void onClick(View v) {   
          		// 진동을 설정한다
          		Util.VibratorStart();
          		Save(false);
        	}
    	});		
        
		// 삭제하기
        lyDelete.setOnClickListener(new View.OnClickListener() {
          	public void onClick(View v) {  
          		// 진동을 설정한다
          		Util.VibratorStart();
          		// Only asks for confirmation here. The row and its image files are removed after
          		// Yes.
          		AlertDelete();
          		return;         		
        	}
    	});
 
        
    	// The web, map and attach buttons first call setUpdateVersion. This gives a new note its
    	// database row, so _id is set before it is passed to another screen or used as NOTEID for
    	// attached images.
    	lyInternet.setOnClickListener(new View.OnClickListener() {
          	public void onClick(View v) {  
          		// 진동을 설정한다
          		Util.VibratorStart();
          		
        		//이미지 로더창 끄기
        		HideImageLoader();          		
        		
          		setUpdateVersion();
          		
          		//항상 수정모드 끄기
          		SetEditMode(false);
          		
				// Opens web_view with an empty URL.
				Show_web_view("");
        	}
    	});

    	lyMap.setOnClickListener(new View.OnClickListener() {
          	public void onClick(View v) {  
          		// 진동을 설정한다
          		Util.VibratorStart();
          		
        		//이미지 로더창 끄기
        		HideImageLoader();          		
        		
          		setUpdateVersion();
          		
          		//항상 수정모드 끄기
          		SetEditMode(false);
          		
				// Opens map_view with empty coordinates and marker data at zoom level 17.
				Show_map_view("","",17,"","","");
        	}
    	});    	
    	
    	
		// map view 시작
        btnMap.setOnClickListener(new View.OnClickListener() {
          	public void onClick(View v) {   
          		// 진동을 설정한다
          		Util.VibratorStart();
          		

        		//이미지 로더창 끄기
        		HideImageLoader();          		
        		
          		setUpdateVersion();
          		
          		//항상 수정모드 끄기
          		SetEditMode(false);          		
          		
				Show_map_view("","",17,"","","");
        	}
    	});

    	lyCameraAdd.setOnClickListener(new View.OnClickListener() {
          	public void onClick(View v) {  
          		// 진동을 설정한다
          		Util.VibratorStart();
          		

        		//이미지 로더창 끄기
        		HideImageLoader();          		
        		
          		setUpdateVersion();
          		
          		//항상 수정모드 끄기
          		SetEditMode(false);
          		
        		SelectCameraOption();
        	}
    	});    	

		// camera start
        btnCamera.setOnClickListener(new View.OnClickListener() {
          	public void onClick(View v) {   
          		// 진동을 설정한다
          		Util.VibratorStart();

          		HideImageLoader();
          		// Scrolls the body back to the top before the attach dialog opens.
          		scrollBody.scrollTo(0, 0);
          		
          		setUpdateVersion();

          		//항상 수정모드 끄기
          		SetEditMode(false);          		
          		
          		SelectCameraOption();
        	}
    	});
    	
    	// 즐겨찾기
        btnFavorite.setOnClickListener(new View.OnClickListener() {
          	public void onClick(View v) {   
          		// 진동을 설정한다
          		Util.VibratorStart();
          		
          		dacMemo memo = new dacMemo();

          		// FAVORITE toggles between "0" and "1", and any value other than "0" becomes "0".
          		if (FAVORITE.equals("0")) { FAVORITE = "1"; }
          		else {FAVORITE = "0"; }
          		
          		SetFavorite(FAVORITE);

          		// Only an existing row is updated immediately. A new note carries FAVORITE into
          		// its first SaveMemo instead.
          		if (ISNEW.equals("UPDATE")){
              		// memo수정
              		memo.UpdateMemoFavorite(_id,FAVORITE);
              		
              		Toast toast; 
              		toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
              		toast.setGravity(Gravity.CENTER, 0, 0);
            		toast.setText("Favorite Changed");
            		toast.show();    		
          		}          		
        	}
    	});    	
    	

        
        btnUp.setOnClickListener(new View.OnClickListener() {
          	public void onClick(View v) {   
          		// 진동을 설정한다
          		Util.VibratorStart();
          		
    			tvmemo.setFocusable(true);
    			tvmemo.requestFocus();
          		// Puts the cursor at offset 0 of the body. The Cursor Down button below puts it at
          		// length() instead.
          		Selection.setSelection(tvmemo.getText(), 0);
          		
          		Toast toast; 
          		toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
          		toast.setGravity(Gravity.CENTER, 0, 0);
        		toast.setText("Cursor Up");
        		toast.show();    		
        	}
    	});

        btnDown.setOnClickListener(new View.OnClickListener() {
          	public void onClick(View v) {   
          		// 진동을 설정한다
          		Util.VibratorStart();
          		
    			tvmemo.setFocusable(true);
    			tvmemo.requestFocus();
          		Selection.setSelection(tvmemo.getText(), tvmemo.length() );

          		Toast toast; 
          		toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
          		toast.setGravity(Gravity.CENTER, 0, 0);
        		toast.setText("Cursor Down");
        		toast.show();    		
        	}
    	});        
       
        txtsubject.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			    public void onFocusChange(View v, boolean hasFocus) {
			    	// Reads hasFocus from the view rather than from the parameter. On gaining
			    	// focus, a saved note shows its delete button, edit mode opens, and the cursor
			    	// goes to the end of the subject.
			    	if (txtsubject.hasFocus()) {
          		// 진동을 설정한다
          		Util.VibratorStart();
			           
          		if (ISNEW.equals("UPDATE")){
		   			 lyDelete.setVisibility(View.VISIBLE);
          		}
		   		
          		SetEditMode(true);
			      	
			      	Selection.setSelection(txtsubject.getText(), txtsubject.length());
			    }
			}

			    
		});
        
        // 제목입력 후 엔터키
        txtsubject.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter in the subject moves focus to the end of the body, on both key-down and
                // key-up. Returning false leaves the key for the subject field to handle as well.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {

                	tvmemo.setFocusable(true);
                	tvmemo.requestFocus();
        			Selection.setSelection(tvmemo.getText(), tvmemo.length());
                }
                return false;
            }       
        });  
        

        
		tvmemo.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        	}           		
		});   
        
		tvmemo.setOnKeyListener(new View.OnKeyListener() {
        	
            // Returns false, leaving all key handling to the editor.
            public boolean onKey(View v, int keyCode, KeyEvent event){
            	event.getAction();
				return false;            	  
            }
        	
		});    
        
		tvmemo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			    public void onFocusChange(View v, boolean hasFocus) {
			    	
			    	// When the body gains focus, a saved note shows its delete button, edit mode
			    	// opens, and the gallery grid closes if it is showing.
			    	if (tvmemo.hasFocus()) {
			    		
		          		// 진동을 설정한다
		          		Util.VibratorStart();
		          		
		          		if (ISNEW.equals("UPDATE")){
				   			 lyDelete.setVisibility(View.VISIBLE);
		          		}
          		
		          		SetEditMode(true);
		          		
		        		//이미지 로더창 끄기
		        		HideImageLoader();		          		
			    
			        }
			}			 
		});     
        
        // Any edit of the body restarts the search at offset 0, which also makes the next search
        // recount the matches.
        tvmemo.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            	//글자가 변경되면 초기화 시키기
            	iStart=0;
            } 
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}		 
            public void onTextChanged(CharSequence s, int start, int before, int count) {}         	
        });          

    		
    	// 옵션메뉴 "메뉴" Click Event 
		lyMenu.setOnClickListener(new View.OnClickListener() {
        	// The menu row and the menu button both open the options menu inflated from
        	// R.menu.menu_view.
        	public void onClick(View v) {
          		// 진동을 설정한다
          		Util.VibratorStart();
        		
      			//  Open the option menu with your function
        		openOptionsMenu();
        	}
    	});    

		
		btnMenu = (Button)this.findViewById(R.id.btnMenu);
		btnMenu.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
          		// 진동을 설정한다
          		Util.VibratorStart();
        		
      			//  Open the option menu with your function
        		openOptionsMenu();
        	}
    	});  
		
		
		// search_down
        btnSearchDown.setOnClickListener(new View.OnClickListener() {
          	// Selects the next match of the keyword. Tapping the match counter does the same.
          	public void onClick(View v) {   
          		// 진동을 설정한다
          		Util.VibratorStart();

          		// note에서 선택하기
        		tvmemo.setFocusable(true);
        		tvmemo.requestFocus();        		

          		SelectionText();
        	}
    	});
        
        
		// undo
		btnUndo.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
          		// 진동을 설정한다
          		Util.VibratorStart();
        		
          		ShowToast("Undo");
      			undo.undo();
        	}
    	});        
        
		
		// redo
		btnRedo.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
          		// 진동을 설정한다
          		Util.VibratorStart();
          		
          		ShowToast("Redo");
      			undo.redo();
        	}
    	});
        
		
		//--------------------------------------------------------
		// 검색카운트 처리
		//--------------------------------------------------------
        tvFindCnt.setOnClickListener(new View.OnClickListener() {
          	public void onClick(View v) {   
          		// 진동을 설정한다
          		Util.VibratorStart();

          		// note에서 선택하기
        		tvmemo.setFocusable(true);
        		tvmemo.requestFocus();        		

          		SelectionText();
        	}
    	});
    	
        
    	// search_bar
        lySearchView.setOnClickListener(new View.OnClickListener() {
          	public void onClick(View v) {  
          		// 진동을 설정한다
          		Util.VibratorStart();

          		SetSearchMode();
        	}
    	});
        
        txtKeyword.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on key-down only. Enter moves the cursor to the start of the body and runs
                // the search, and returning true consumes the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    	Selection.setSelection(tvmemo.getText(), 0);
                    	tvmemo.setFocusable(true);
                    	tvmemo.requestFocus();        		
 
                    	SelectionText();
                    	
                        return true;
                    }
                }
                return false;
            }
        });     
          
        
        
        // Changing the keyword restarts the search at offset 0.
        txtKeyword.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            	//글자가 변경되면 초기화 시키기
            	iStart=0;
            } 
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}		 
            public void onTextChanged(CharSequence s, int start, int before, int count) {}         	
        });		
        
		
		// Search Bar 세팅 및 Run
		if (!"".equalsIgnoreCase(KeyWord) ){
			// "".equalsIgnoreCase(null) is false, so a missing extra passes the outer check and is
			// stopped by this one.
			if (KeyWord != null ) {
				txtKeyword.setText(KeyWord);
				lySearchBar.setVisibility(View.VISIBLE);
				tvmemo.setFocusable(true);
				tvmemo.requestFocus();        		
				SelectionText();
			}
		}
		
		
		// Created after an UPDATE note's saved body has been put into tvmemo.
		undo = new UndoRedoHelper(tvmemo);
		
		
		// 애니메이션 숨기기
		BlurStartTab_Call(200);
	}
	
	/**
	 * Shows or hides the three palette rows and the combo line together, choosing by lyBackColor's
	 * current visibility, and sets bColorMode to match. If night or e-paper mode is on, both are
	 * switched off in Util and in the registry. SetNightMode then finds both flags false and
	 * repaints the note's own colors.
	 */
	private void VIewColorBoard ( )
	{
		// 컬러를set한다.
		if (lyBackColor.getVisibility() == View.VISIBLE) {
		    lyBackColor.setVisibility(View.GONE);
        	lyTextColor.setVisibility(View.GONE);	
        	lyTextSize.setVisibility(View.GONE);
		    lyComboLine.setVisibility(View.GONE);
        	bColorMode = false;
		}else {
			lyBackColor.setVisibility(View.VISIBLE);
	        lyTextColor.setVisibility(View.VISIBLE);
	        lyTextSize.setVisibility(View.VISIBLE);
	        lyComboLine.setVisibility(View.VISIBLE);	        
        	bColorMode = true;
		}
		
	    if ( Util.bNightMode || Util.bEpaperMode ) {
	    	//off
			Util.saveRegistry_boolean("bNightMode" ,false);
			Util.saveRegistry_boolean("bEpaperMode" ,false);
			Util.iNightMode=0;
			Util.saveRegistryINT("iNightMode" ,Util.iNightMode);
			Util.iEpaperMode=0;
			Util.saveRegistryINT("iEpaperMode" ,Util.iEpaperMode);
			Util.bNightMode = false;
			Util.bEpaperMode = false;
			
			SetNightMode();
	    }
	    
	}
	
	/**
	 * Toggles the search bar. Opening it focuses the keyword field and forces the soft keyboard
	 * up.
	 */
	private void SetSearchMode() {
		if (bSearchView) {
			bSearchView = false;
			lySearchBar.setVisibility(View.GONE);
		}else {
			bSearchView = true;
			
			txtKeyword.setFocusable(true);
			txtKeyword.requestFocus();
	        InputMethodManager inputMgr=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	        inputMgr.showSoftInput(txtKeyword, InputMethodManager.SHOW_FORCED);		        		
			
			lySearchBar.setVisibility(View.VISIBLE);
		}	
	}
	
	/**
	 * Shows the tinted overlay at once. After iTiming milliseconds on this thread's looper, it
	 * hides the overlay with the load-hide animation; onCreate passes 200.
	 */
	public void BlurStartTab_Call ( int iTiming ) {
		
		iv_blur.setBackgroundColor(0x22FFFFFF);
    	iv_blur.setVisibility(View.VISIBLE);

    	new Handler().postDelayed(new Runnable() {
    		public void run() {
    			BlurStartTab(iv_blur);
    		}
    	}, iTiming);  
    	
	}
	
	// abc_load_hide 애니메이션 처리
	public void BlurStartTab ( View view ) {
		
		// The view is hidden first and then given the animation with setAnimation. The listener's
		// callbacks are empty.
		view.setVisibility(View.GONE);
    	
		anim = AnimationUtils.loadAnimation(this, R.anim.abc_load_hide);
    	anim.setAnimationListener(new Animation.AnimationListener(){
			public void onAnimationStart(Animation animation){
			}
			
			public void onAnimationRepeat(Animation animation){
			}
			
			public void onAnimationEnd(Animation animation){
			}
		});
    	view.setAnimation(anim);    	

	}
	
	/**
	 * Quotes a value as an SQL string literal. A null becomes the text "null" through
	 * String.valueOf, so it is quoted as 'null'.
	 */
	private static String sqlText(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
	/**
	 * Passes integer text through unquoted, so numeric columns compare as numbers: " 42 " becomes
	 * 42. A null becomes the SQL keyword null, and anything that does not parse as a long, such as
	 * "4a", falls back to a quoted literal.
	 */
	private static String sqlNumber(String value) {
		if (value == null) {
			return "null";
		}
		try {
			Long.parseLong(value.trim());
			return value.trim();
		} catch (NumberFormatException e) {
			return sqlText(value);
		}
	}
	
	/**
	 * Looks up the current GRPID. If the group exists, its color goes into Util.iGRP_BACKCOLOR and
	 * the bars are painted. Otherwise GRPID and GRPNAME switch to the first NOTE group by
	 * SORT_ORDER, and that group becomes the stored quick group.
	 */
	private void SearchGRP_DelCheck() {
        String sqlSelect = String.format("SELECT  _id, GRPNAME, BACKCOLOR, ICONIMAGE FROM TNOTE_GRP WHERE _id=%s ORDER BY REGDATE", sqlText(GRPID));	
        
        Cursor cursor = DataAccess.queryData(sqlSelect);
        
        if(cursor != null ){	
            int iCnt  = cursor.getCount();
            
            if (iCnt > 0  ) {             	
               	cursor.moveToNext();

               	// 1. GRPID...
           		Util.iGRP_BACKCOLOR = cursor.getInt(2);
               	// The title, status bar and navigation bar colors are derived from the note's
               	// background iBACKCOLOR. The group's BACKCOLOR only goes into Util.iGRP_BACKCOLOR.
               	int iViewNoteTitleColor = Util.GetViewNoteTitleColor( iBACKCOLOR );
           		lyTopBar.setBackgroundColor(iViewNoteTitleColor);
           		lyTitleBar2.setBackgroundColor(iViewNoteTitleColor);
           		SetColor_Top(iViewNoteTitleColor); 
           		SetColor_Bottom(iViewNoteTitleColor);
           		
            }else{
            	
            	// 2. 첫번째 NOTE 그룹
        		sqlSelect = "SELECT _id, GRPNAME, BACKCOLOR FROM TNOTE_GRP WHERE CATE_TYP='NOTE' ORDER BY SORT_ORDER LIMIT 1";	
        		
        		Cursor cursorFirst = DataAccess.queryData(sqlSelect);
 
                iCnt  = cursorFirst.getCount();
               	if (iCnt > 0  ) {        		
	               	cursorFirst.moveToNext();
	               	
	               	GRPID = cursorFirst.getString(0);
	               	GRPNAME = cursorFirst.getString(1);
	               	int iGrpBackColor = cursorFirst.getInt(2);	               	
	               	
	               	// QuickGROUP is stored whatever ISNEW is, but the group name is stored only
	               	// for quick notes.
	               	Util.saveRegistry("QuickGROUP", GRPID);
	               	if (ISNEW.equals("QUICKNEW") ){
	               		Util.saveRegistry("QuickGROUP_NAME", GRPNAME);
	               	}
	              
	                Util.iGRP_BACKCOLOR = iGrpBackColor;
	           		int iViewNoteTitleColor = Util.GetViewNoteTitleColor( iBACKCOLOR );
               		lyTopBar.setBackgroundColor(iViewNoteTitleColor);
               		lyTitleBar2.setBackgroundColor(iViewNoteTitleColor);
               		SetColor_Top(iViewNoteTitleColor);
               		SetColor_Bottom(iViewNoteTitleColor); 
               	}
               	
               	cursorFirst.close();
            }
            
            cursor.close();
        } 
	}
	
	
	/**
	 * Same lookup as SearchGRP_DelCheck without the fallback, so an unknown GRPID leaves
	 * Util.iGRP_BACKCOLOR and the bars unchanged. It runs at start-up and whenever the group
	 * spinner changes.
	 */
	private void SearchGRP_Color() {
        String sqlSelect = String.format("SELECT  _id, GRPNAME, BACKCOLOR, ICONIMAGE FROM TNOTE_GRP WHERE _id=%s ORDER BY REGDATE", sqlText(GRPID));	
        Cursor cursor = DataAccess.queryData(sqlSelect);
        
        if(cursor != null ){	
            int iCnt  = cursor.getCount();
            if (iCnt > 0  ) {             	
               	cursor.moveToNext();

                Util.iGRP_BACKCOLOR = cursor.getInt(2);
               	int iViewNoteTitleColor = Util.GetViewNoteTitleColor( iBACKCOLOR );
               	
           		lyTopBar.setBackgroundColor(iViewNoteTitleColor);
           		lyTitleBar2.setBackgroundColor(iViewNoteTitleColor);
           		SetColor_Top(iViewNoteTitleColor); 
           		SetColor_Bottom(iViewNoteTitleColor);
            }
            cursor.close();
		 }						
	}
	
	//이미지 로더 닫기
	private void HideImageLoader() {
		// Closes the in-app gallery grid if it is visible.
		if (lyCameraImage.getVisibility() == View.VISIBLE) {
			lyCameraImage.setVisibility(View.GONE);
		}
	}


	/**
	 * Configures the shared ImageLoader used by the gallery grid. It uses a disc cache in a hidden
	 * folder on external storage, a weak memory cache, exact scaling and RGB_565 bitmaps. Any
	 * exception is swallowed.
	 */
	private void initImageLoader() {
		try {

			//-----------------------------------------------------
			//이미지 로더 만들기..
			//-----------------------------------------------------
			String CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp_tmp";
			// The folder is created before StorageUtils resolves it as the cache directory.
			new File(CACHE_DIR).mkdirs();
			
			File cacheDir = StorageUtils.getOwnCacheDirectory(getBaseContext(), CACHE_DIR);
			
			// Loaded images are cached on disc, scaled exactly to the target size, and decoded as
			// RGB_565, which uses two bytes per pixel.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
											        .cacheOnDisc(true)
											        .imageScaleType(ImageScaleType.EXACTLY)
											        .bitmapConfig(Bitmap.Config.RGB_565)
											        .build();
			

			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getBaseContext())
			        .defaultDisplayImageOptions(options)
			        .discCache(new UnlimitedDiscCache(cacheDir))
			        .memoryCache(new WeakMemoryCache())
			        .build();
		   
			// ImageLoader is a singleton, so init applies this configuration to the instance the
			// grid adapter uses.
			imageLoader = ImageLoader.getInstance();
			
		    imageLoader.init(config);		
		
		}catch( Exception E ){
			
		}
	}
	
	// 이미지 로더 Start
	private void init() {

			// Builds the in-app photo grid. initImageLoader must run first, because the adapter
			// and the scroll listener both receive imageLoader.
			handler = new Handler();			
	        gridGallery = (GridView) findViewById(R.id.gridGallery);
	        gridGallery.setFastScrollEnabled(true);
	        
			adapter_image = new GalleryAdapter(getApplicationContext(), imageLoader);
	        
			// Pauses image loading while the grid scrolls and while it flings.
			PauseOnScrollListener listener = new PauseOnScrollListener(imageLoader, true, true);
	        gridGallery.setOnScrollListener(listener);
	        
	        gridGallery.setOnItemClickListener(mItemSingleClickListener);

	        adapter_image.setMultiplePick(true);
	        
	        gridGallery.setAdapter(adapter_image);
	        
	        imgNoMedia = (ImageView) findViewById(R.id.imgNoMedia);

	        new Thread() {

	            @Override
	            public void run() {
	                Looper.prepare();
	                handler.post(new Runnable() {

	                    @Override
	                    public void run() {
	                        // The MediaStore query runs inside this posted Runnable, on the UI
	                        // thread, and the empty-state image is updated right after it.
	                        adapter_image.addAll(getGalleryPhotos());
	                        checkImageStatus();
	                    }
	                });
	                Looper.myLooper().quit();
	                Looper.loop();
	            };
	        }.start();

	    }	// --- end init() ------------------------------------
	
	 /**
	  * Shows the no-media image when the adapter holds no photos, and hides it otherwise.
	  */
	 private void checkImageStatus() {
	        if (adapter_image.isEmpty()) {
	            imgNoMedia.setVisibility(View.VISIBLE);
	        } else {
	            imgNoMedia.setVisibility(View.GONE);
	        }
	    }
	 
	 
	 /**
	  * Returns the paths of the selected grid items to the caller under "all_path", with
	  * RESULT_OK, and closes the activity.
	  */
	 View.OnClickListener mOkClickListener = new View.OnClickListener() {

	        public void onClick(View v) {
	            ArrayList<CustomGallery> selected = adapter_image.getSelected();

	            String[] allPath = new String[selected.size()];
	            for (int i = 0; i < allPath.length; i++) {
	                allPath[i] = selected.get(i).sdcardPath;
	            }

	            Intent data = new Intent().putExtra("all_path", allPath);
	            setResult(RESULT_OK, data);
	            finish();
	        }
	    };

	    /**
	     * Tapping a photo attaches it. After the free-version limit check, a progress dialog opens
	     * and MyThread_SendImage processes the file off the UI thread. The item's selection mark
	     * is then toggled.
	     */
	    AdapterView.OnItemClickListener mItemSingleClickListener = new AdapterView.OnItemClickListener() {

	        @Override
	        public void onItemClick(AdapterView<?> l, View v, int position, long id) {
	        	CustomGallery item = adapter_image.getItem(position);
				
				// 진동을 설정한다
				Util.VibratorStart(); 
				
				String realPath = item.sdcardPath;
		 
				// Without the pro add-on (PRO_INSTALLED "N"), attaching stops once the note has
				// Util.FREE_USE_COUNT images, as counted by Chk_PAID_CAMERA_IMAGE_COUNT. The
				// upgrade dialog is shown instead.
				if (Util.PRO_INSTALLED.equals("N") ) {
					if ( iCAMERA_IMAGE_COUNT >= Util.FREE_USE_COUNT ) {
					
						//버전자증업 설치유도 메세지..
						AlertFreeInfo();		
						return ;
					}
				}				
				
				ProgressStart();
				
				MyThread_SendImage t = new MyThread_SendImage();
				t.SEND_GUBUN	= "IMAGE";
    			t.uri 	= realPath;
				t.start();          
				
	            adapter_image.changeSelection(v, position);
	        }
	    };

		/**
		 * Lists the file path of every video in external MediaStore, in provider order. If an
		 * exception occurs, the paths read so far are returned.
		 */
		private ArrayList<CustomGallery> getGalleryVideo() {
			
			ArrayList<CustomGallery> galleryList = new ArrayList<CustomGallery>();
			
		try {
			    final String[] columns = { MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID };
			    getContentResolver();
			    Cursor imagecursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
			    
				if (imagecursor != null && imagecursor.getCount() > 0) {
	
			        while (imagecursor.moveToNext()) {
			            CustomGallery item = new CustomGallery();
			            
			            int dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Video.Media.DATA);
			            item.sdcardPath = imagecursor.getString(dataColumnIndex);
	
			            galleryList.add(item);
			        }
			    }
	    	} catch (Exception e) {
  				e.printStackTrace();
		    }
		    
		    return galleryList;
		}	
	 
		/**
		 * Looks up a video thumbnail's file path, matching the argument against VIDEO_ID. Returns
		 * "" when no thumbnail row exists.
		 */
		private String getVideoThumbnail(String path) {
            Uri uri = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
            String[] projection = { MediaStore.Video.Thumbnails.DATA };
            String   selection  = MediaStore.Video.Thumbnails.VIDEO_ID +" = ?";
            String[] selectArgs = { path };
            Cursor cursor = getContentResolver().query(uri, projection, selection, selectArgs, null);
            String filePath = "";
            
            if (cursor.getCount() > 0) {
            	cursor.moveToFirst();
            	
            	filePath = cursor.getString(0);
            }

            return filePath;
		}
	 
	    /**
	     * Lists the file path of every external image, newest _ID first. The cursor is closed
	     * after reading, and if an exception occurs the paths collected so far are returned.
	     */
	    private ArrayList<CustomGallery> getGalleryPhotos() {
	        ArrayList<CustomGallery> galleryList = new ArrayList<CustomGallery>();
	        
	        try {
	            final String[] columns = { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };
	            final String orderBy = MediaStore.Images.Media._ID + " DESC";
	            //Stores all the images from the gallery in Cursor
	            Cursor cursor = MediaStore.Images.Media.query(getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
	            													columns, 	// Which columns to return
	                                                                null,  		// Selection (none)
	                                                                null,       // Selection arguments (none)
	                                                                orderBy     // Ordering
	                                                                );
	
	            //Total number of images
	            if (cursor != null && cursor.getCount() > 0) {
		            
		            while (cursor.moveToNext()) {
		                CustomGallery item = new CustomGallery();
		                
		                int dataColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		                item.sdcardPath = cursor.getString(dataColumnIndex);
		                
		                galleryList.add(item);
		            }
		        }
	            if (cursor != null) cursor.close();
            
            } catch (Exception e) {
				e.printStackTrace();
		    }
	            
	        return galleryList;
	    }
	
	 
	/**
	 * Runs on MyThread_SendImage. It decodes the picked file and rotates it upright from its EXIF
	 * orientation. It then writes the full image and a 245x190 thumbnail to Util.sImagePathName
	 * and records the image through ImageSaveOK. It ends by dismissing the progress dialog, even
	 * when a step throws.
	 */
	private void SendImage(String SEND_GUBUN, String realPath) {
		Bitmap bitmap = null;
		int wImage = 245;
		int hImage = 190;		

		String strFullName = realPath;
		
		Uri uri;
		try {
			
			uri = Uri.parse(strFullName);
			File file = new File(uri.toString());
			String fileFullName = GetfileFullName(strFullName);
			
			
			// The stored name is "gallery_", a millisecond timestamp with zone offset, "_" and the
			// original file name. Picking "cat.jpg" gives gallery_<stamp>_cat.jpg, and its
			// thumbnail below becomes thumb_gallery_<stamp>_cat.jpg.
			String SAVE_IMAGE_NAME = "gallery_"+ new SimpleDateFormat("yyyyMMddHHmmssSSSZ", Locale.KOREA).format(new Date())+"_" + fileFullName;
			
			try {
				bitmap = BitmapFactory.decodeFile(strFullName);
				uri = Uri.parse(strFullName);
			    file = new File(uri.toString());
				
			    ExifInterface exif = new ExifInterface(file.getAbsolutePath());
			    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			    
			    int exifDegree = exifOrientationToDegrees(orientation);

				// rotate recycles the decoded bitmap when it makes a rotated copy, so only the
				// returned reference may be used afterwards.
				bitmap = rotate(bitmap, exifDegree);
				
				// Scales the image so the box is covered, then crops from the center. For example,
				// a 1000x2000 portrait becomes 245x490, and the crop takes 245x190 starting at
				// y=150.
				Bitmap bitmapThumb = BitmapimageResize(bitmap, wImage, hImage);
				bitmapThumb = BitmapimageCrop(bitmapThumb, wImage, hImage);
				
				String SAVE_IMAGE_NAME_THUMB = "thumb_" + SAVE_IMAGE_NAME;
				
				// The full image is re-encoded as JPEG at quality 100, so the stored copy is the
				// rotated version.
				Save_to_SD(bitmap, SAVE_IMAGE_NAME  );
				Save_to_SD(bitmapThumb, SAVE_IMAGE_NAME_THUMB  );
				
				ImageSaveOK ( "GET_GALLERY","", SAVE_IMAGE_NAME  );     
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			
			
		} catch (Exception e) {
			
            e.printStackTrace();
		}
		
		ProgressStop();
	}
	
	 
	    /**
	     * Selects the next case-insensitive occurrence of the keyword in the body and wraps to the
	     * start after the end. On a fresh search (iStart 0), it first counts non-overlapping
	     * matches into tvFindCnt. For example, "ab" in "xabyab" counts 2 and selects 1..3, and the
	     * next call selects 4..6. The call after that finds iStart 6 equal to the length, wraps to
	     * 0, recounts, and selects 1..3 again.
	     */
	    private void SelectionText () {
	    	
    		int iStartCount = 0;
    		
    		try {
    		
	    		String strKeyWord = txtKeyword.getText().toString().trim().toLowerCase();
	    		
	    		// A keyword that is blank after trimming only shows a prompt.
	    		if (strKeyWord.length() < 1 ){
	        		ShowToast(getString(R.string.input_contents));
	    			return ; 
	    		}
	    		
	    		
	    		int iKeyWordLen = strKeyWord.length();
	    		String BodyInputText = tvmemo.getText().toString().toLowerCase();
	    		int iBodyInputTextLen = BodyInputText.length();
	    		
				if (iStart == 0) { 
		    		// 전체에서 몇건?
		    		int iSearchFrom = 0;
		    		// Each pass resumes after the previous match, so "aa" in "aaaa" counts 2, not
		    		// 3. The loop bound only limits the number of passes.
		    		for (int i = 0; i < iBodyInputTextLen; i++) {
		    			int iFound = BodyInputText.indexOf( strKeyWord, iSearchFrom);
		    			if (iFound < 0) {
		    				break;
		    			}
		    			iSearchFrom = iFound + iKeyWordLen;
		    			iStartCount++;
		    		}
		    		
		    		tvFindCnt.setText("Cnt : " +  Integer.toString(iStartCount));
				}
				

				
				// A start at or past the end wraps back to the beginning.
				if (iStart >= iBodyInputTextLen ) { iStart = 0; }
				
					
    			// With no match from iStart onward, a toast is shown and iStart is left at -1.
    			// indexOf treats a negative start as 0, so the next call searches from the
    			// beginning without recounting.
    			iStart = BodyInputText.indexOf( strKeyWord, iStart);
			    if (iStart < 0) {
			    	ShowToast(getString(R.string.NoMathing));
		    		return ;
			    }
	    	
	    		// The offsets come from the lowercased copy and are applied to the editor's own
	    		// text.
	    		tvmemo.setSelection(iStart, ( iStart + iKeyWordLen ) );
	    		
	    		// The next search resumes just after this match.
	    		iStart = iStart + iKeyWordLen;
			    
    		} catch (Exception e) {
    		}
	    }
	

	
	/**
	 * Switches between editing and viewing. Opening shows the save bar, folder row and second top
	 * line, hides the second title bar, and forces the keyboard up; if bColorMode is set, it first
	 * toggles the palette through VIewColorBoard. Closing clears focus and hides the save, search,
	 * palette and folder rows and the keyboard. Both branches recolor the top bar from iBACKCOLOR
	 * and end with ShowBackColor.
	 */
	private void SetEditMode(boolean bOpen) {
		//--------------------------------------------------------------
		// 수정 상태로 만들기
		//--------------------------------------------------------------
	
		bEditMode = bOpen;
		
		if (bOpen) {
			
			if (bColorMode == true ){
				VIewColorBoard ( );
			}
			
			lySaveBar.setVisibility(View.VISIBLE);
			lyFolder.setVisibility(View.VISIBLE);
			lyTopLine2.setVisibility(View.VISIBLE);
			lyTitleBar2.setVisibility(View.GONE);	

	        InputMethodManager inputMgr=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);		        
	        inputMgr.showSoftInput(tvmemo, InputMethodManager.SHOW_FORCED);
				
			int iViewNoteTitleColor = Util.GetViewNoteTitleColor( iBACKCOLOR );			
			lyTopBar.setBackgroundColor(iViewNoteTitleColor);			
		}else{
			txtsubject.clearFocus();
			tvmemo.clearFocus();
			
			lySaveBar.setVisibility(View.GONE);
			lySearchBar.setVisibility(View.GONE);
			lyTopLine2.setVisibility(View.GONE);
			
			lyBackColor.setVisibility(View.GONE);
			lyTextColor.setVisibility(View.GONE);	
			lyTextSize.setVisibility(View.GONE);
			lyFolder.setVisibility(View.GONE);
			lyComboLine.setVisibility(View.GONE);
			
			lyTitleBar2.setVisibility(View.VISIBLE);

	        InputMethodManager inputMgr=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);	
	        inputMgr.hideSoftInputFromWindow(tvmemo.getWindowToken(), 0);				
			
			int iViewNoteTitleColor = Util.GetViewNoteTitleColor( iBACKCOLOR );
			
			lyTopBar.setBackgroundColor(iViewNoteTitleColor);
		}
		
		ShowBackColor();

			
	}
	
	
	
	/**
	 * Rebuilds the swatch rows when the palette is visible and removes their children otherwise.
	 * The rebuild is queued through mHandler, so it runs after the caller returns.
	 */
	private void ShowBackColor() {
        // 컬러 선택창을 비동기식으로 표시한다.
        if (lyBackColor.getVisibility() == View.VISIBLE) {
			
     		StartProgress_CreateScrollBackColor();           	
        }else{
        	RemoveScrollBackImage();
        }
		
	}

	/**
	 * Gives a note without a row its database row, before another screen or an attached image
	 * needs _id. UPDATE notes return at once.
	 */
	private void setUpdateVersion() {
		if ( ISNEW.equals("UPDATE")) { return ; } 
		
		String subject = txtsubject.getText().toString();			
		String memo = tvmemo.getText().toString();
		
		String sTitle = getString(R.string.Untitled);

		dacMemo memodb = new dacMemo();

		// An empty note is titled with the Untitled string. A body without a subject takes its
		// first 34 characters, with newlines turned into spaces, so "Buy milk\nand eggs" becomes
		// "Buy milk and eggs".
		if ( subject.equals("") && memo.equals("") ){ 
			txtsubject.setText(sTitle);
		} 
		else if ( subject.equals("") && !memo.equals("") ){ 
			// 제목이 없어서 일부를 보여주도록 설정한다.
			subject = memo.substring(0, memo.length() < 34 ? memo.length() : 34); 			
			subject = subject.replace("\n", " ");
			sTitle = subject;
			
			txtsubject.setText(subject);
		}else{
			sTitle = subject;
		}
		
		// The background is stored as "box0", with the color held in iBACKCOLOR. Next,
		// SearchMEMOidx reads the row with the highest _id in GRPID into _id and resets MEMO and
		// the editors to it, and ISNEW becomes UPDATE, so this insert happens once.
		memodb.SaveMemo(GRPID, sTitle, memo, "box0", iBACKCOLOR, iTEXTCOLOR, FAVORITE, iTEXTSIZE);
		
		// 다시 조회한다.
		SearchMEMOidx(GRPID);

		// 수정상태로 만들기..
		ISNEW ="UPDATE";

       
	}
	
	/**
	 * Lists the note's images in the given order into mList_history and the horizontal strip. The
	 * order string is spliced into ORDER BY as text, so it has to be one of the four orders
	 * SetSorting uses. For a note without a row, sqlNumber(null) produces NOTEID = null, which
	 * matches no row.
	 */
	private void SearchCreateMemoImage ( String IMAGE_SORT) {
		
        String sqlSelect = String.format("select A._id, A.NOTEID, A.SUBJECT" +
        									" , A.IMAGE_NAME, A.IMAGE_URL, A.REGDATE, A.IMAGE_TYPE" +
        									", A.GPSX, A.GPSY, A.MKCOMMENT, A.MKGPSX, A.MKGPSY, ZOOMLEVEL" +
        									" from TNOTE_LIST_IMAGE A" +
        									" WHERE A.NOTEID <> 0" +
        									" AND A.NOTEID = %s" +
        									" ORDER BY %s ", 
        									sqlNumber(_id), IMAGE_SORT);
        
        Cursor cursor = DataAccess.queryData( sqlSelect );
        
        if(cursor != null ){
            iImageCnt = cursor.getCount();
            if (iImageCnt > 0  ) {
            	lyCamera.setVisibility(View.VISIBLE);
            	lyCameraUnderline.setVisibility(View.VISIBLE);
    			
               	// A new map is built for every non-empty result. With no rows, the old map and
               	// adapter stay as they are and only the strip is hidden.
               	mList_history = new HashMap<String, Object>();
            	
                for (int i = 0; i < iImageCnt; i++) {
                	cursor.moveToNext();
                	
                	String h_idx  =  cursor.getString(cursor.getColumnIndex("_id"));                	
	            	// The display subject is numbered from 1, so the third row with SUBJECT "park"
	            	// becomes "3.park". h_subject_sub keeps the plain subject.
	            	String h_subject  =  Integer.toString(i+1) + "." + cursor.getString(cursor.getColumnIndex("SUBJECT"));


		            	String h_subject_sub  =  cursor.getString(cursor.getColumnIndex("SUBJECT"));
		            	String h_image_name  =  cursor.getString(cursor.getColumnIndex("IMAGE_NAME"));
		            	String h_image_url  =  cursor.getString(cursor.getColumnIndex("IMAGE_URL"));
		            	String h_image_type  =  cursor.getString(cursor.getColumnIndex("IMAGE_TYPE"));
		            	
		            	Citem_viewmemo_image_item h_item = new Citem_viewmemo_image_item(h_idx, h_subject, h_subject_sub,   h_image_name, h_image_url, h_image_type );
		            	h_item.GPSX = cursor.getString(cursor.getColumnIndex("GPSX"));
		            	h_item.GPSY = cursor.getString(cursor.getColumnIndex("GPSY"));
		            	h_item.ZOOMLEVEL = cursor.getInt(cursor.getColumnIndex("ZOOMLEVEL"));
		            	h_item.MKCOMMENT = cursor.getString(cursor.getColumnIndex("MKCOMMENT"));
		            	h_item.MKGPSX = cursor.getString(cursor.getColumnIndex("MKGPSX"));
		            	h_item.MKGPSY = cursor.getString(cursor.getColumnIndex("MKGPSY"));
		            	// Keyed by the row number as text, which is the sRow that Goto_ImageView
		            	// later receives back.
		            	mList_history.put(Integer.toString(i), h_item);
		            	
		        }
                // 스레드 사용할 핸들러.
            	Message msg = handler_history_back.obtainMessage();//핸들러 메시지 얻음
            	// The adapter is attached when handler_history_back handles this message, on a
            	// later pass of the UI message loop.
            	handler_history_back.sendMessage(msg);
            	
            }else{            	
            	lyCamera.setVisibility(View.GONE);
            	lyCameraUnderline.setVisibility(View.GONE);
            }
            
        }
        
	     if(cursor != null && !cursor.isClosed()) {
	    	// Cursor 객체를 반납해 주는 부분입니다.
	    	cursor.close();
	     }		
    }
	

	// 스레드 사용할 핸들러.
	final Handler handler_history_back = new Handler() {

        // Builds a new viewmemo_image_adapter over mList_history and attaches it to the strip.
        public void handleMessage(Message msg){
        	// Create adapter passing in the sample user data
        	adapter_history = new viewmemo_image_adapter(viewmemo.this, mList_history);
        	// Attach the adapter to the recyclerview to populate items
        	listview_history_recycler.setAdapter(adapter_history);
        	
        }
	};
	

    /**
     * Web images ask whether to show the saved image or the page, map images whether to show the
     * saved image or the map as it was saved. Camera images open the viewer directly with the
     * note id and sort order, so it can page through the same list.
     */
    public void Goto_ImageView(String SUBJECT, String IMAGE_NAME, String IMAGE_URL, String IMAGE_TYPE, String sRow )  {   	
    	
       	// Image types other than these three do nothing.
       	String START_URL ="";
		
    	//WEB_IMAGE
    	if (IMAGE_TYPE.equalsIgnoreCase("WEB_IMAGE")) {
    		
    		// 진동을 설정한다
    		Util.VibratorStart(); 
    		
    		SelectWebView(sRow, SUBJECT, IMAGE_NAME, IMAGE_URL);
    		
    		
    	}else if (IMAGE_TYPE.equalsIgnoreCase("MAP_IMAGE")) {   
       		
    		// 진동을 설정한다
    		Util.VibratorStart(); 
    		
    		// The map coordinates, zoom level and marker data come from the stored item under the
    		// same row key.
    		Citem_viewmemo_image_item item = (Citem_viewmemo_image_item) mList_history.get(sRow);
    		SelectMapView(sRow, SUBJECT, IMAGE_NAME, item.GPSX, item.GPSY, item.ZOOMLEVEL
    						, item.MKCOMMENT, item.MKGPSX, item.MKGPSY);
			
    	}else if (IMAGE_TYPE.equalsIgnoreCase("CAMERA_IMAGE")) {
    		
    		// 진동을 설정한다
    		Util.VibratorStart();   
    		
    		Intent intent = new Intent(getApplicationContext(), image_viewer.class);
			
			intent.putExtra("_id",  		this._id);   
    		intent.putExtra("IMAGE_SORT", 	this.IMAGE_SORT);
    		
			intent.putExtra("sRow",  		sRow);  
			intent.putExtra("SUBJECT",  	SUBJECT);
			intent.putExtra("IMAGE_NAME",  	IMAGE_NAME);				
			
			// START_URL is the stored image name appended to Util.sImagePathName.
			START_URL = Util.sImagePathName + IMAGE_NAME;
			intent.putExtra("START_URL", 	START_URL);
		 
			// Started with request code 6 and the resize transition.
			startActivityForResult(intent, 6);
			overridePendingTransition(R.anim.resize_start, R.anim.resize_end);
    	}
    }
    
    
    /**
     * Asks for confirmation before DelteImage removes the files and the row.
     */
    public void GotoDeleteImage(String idx, String IMAGE_NAME)  {   
		AlertImageDelete(idx, IMAGE_NAME);
    }
    
    /**
     * Offers two choices for a web image. Index 0 opens the stored capture in image_viewer, and
     * index 1 reopens IMAGE_URL in web_view. CallWeb_View acts on the index, and then the dialog
     * closes.
     */
    private void SelectWebView ( final String sRow, final String SUBJECT
    						, final String IMAGE_NAME, final String IMAGE_URL ) {
    	
    	String sAlert = "";
    	String sWebImage = "";
    	String sHttp = "";
    	
		sAlert = getString(R.string.menuWebViewType);
		sWebImage = getString(R.string.menuWebViewImage);
		sHttp = getString(R.string.menuWebViewHttp);
    	
    	String[] choice = {sWebImage, sHttp};
    	
        AlertDialog.Builder builder = new AlertDialog.Builder(viewmemo.this);
        builder.setTitle(sAlert);
        
        builder.setSingleChoiceItems(choice, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {

               CallWeb_View( sRow, which, SUBJECT, IMAGE_NAME, IMAGE_URL);
               
               // 창 닫기
               dialog.cancel();
            }
        }
        ); 
        builder.show();   	
    }
    
    
    
    /**
     * Offers the same two choices for a map image. Index 0 shows the stored capture, and index 1
     * reopens map_view at the saved coordinates, zoom level and marker.
     */
    private void SelectMapView ( final String sRow
						    ,final String SUBJECT
							,final String IMAGE_NAME, final String gpsX, final String gpsY
							,final int ZOOMLEVEL
							,final String mkComment, final String mkgpsX, final String mkgpsY ) {
    	
    	String sAlert = "";
    	String sWebImage = "";
    	String sMapView = "";    	
    	
		sAlert = getString(R.string.menuWebViewType);
		sWebImage = getString(R.string.menuWebViewImage);
		sMapView = getString(R.string.menuMapViewGoogleMap);

    	String[] choice = {sWebImage, sMapView};
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(viewmemo.this);
        builder.setTitle(sAlert);
        
        builder.setSingleChoiceItems(choice, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {

               CallMap_View( sRow, which, SUBJECT, IMAGE_NAME, gpsX, gpsY, ZOOMLEVEL
            		   					, mkComment, mkgpsX, mkgpsY  );
               
                dialog.cancel();
            }
        }        
        ); 
        
        builder.show();   	
    }        
    
    
    /**
     * Index 0 hides the strip once the viewer has started, and Resume rebuilds it when this screen
     * returns.
     */
    private void CallWeb_View ( String sRow, int index, final String SUBJECT, final String IMAGE_NAME
    							, final String IMAGE_URL) {

    	if (index == 0) { 
			//--------------------------------------------------------
			// 파일을 이미지 뷰어로 띄움
			//--------------------------------------------------------
			Intent intent = new Intent(getApplicationContext(), image_viewer.class);
			
			intent.putExtra("_id",  		this._id);   
    		intent.putExtra("IMAGE_SORT", 	this.IMAGE_SORT);
    		
			intent.putExtra("sRow",  		sRow);  
			intent.putExtra("SUBJECT",  	SUBJECT);
			intent.putExtra("IMAGE_NAME",  	IMAGE_NAME);				
			
    		String START_URL = Util.sImagePathName + IMAGE_NAME;
			intent.putExtra("START_URL", 	START_URL);
		 
			startActivityForResult(intent, 6);
	    	
			StartProgress_RemoveScrollNoteImage();   

    	}else if (index == 1) { 
        	Show_web_view(IMAGE_URL);
    	}
    }     
    
    
    
    private void CallMap_View ( String sRow, int index, final String SUBJECT
							,final String IMAGE_NAME, final String gpsX, final String gpsY
							, final int ZOOMLEVEL
							,final String mkComment, final String mkgpsX, final String mkgpsY ) {

    	if (index == 0) { 
    		
			Intent intent = new Intent(getApplicationContext(), image_viewer.class);
			
			intent.putExtra("_id",  		this._id);   
    		intent.putExtra("IMAGE_SORT", 	this.IMAGE_SORT);
			
			intent.putExtra("sRow",  		sRow);  
			intent.putExtra("SUBJECT",  	SUBJECT);
			intent.putExtra("IMAGE_NAME",  	IMAGE_NAME);				
			
			String START_URL = Util.sImagePathName + IMAGE_NAME;
			intent.putExtra("START_URL", 	START_URL);
		 
			startActivityForResult(intent, 6);
	    	
			StartProgress_RemoveScrollNoteImage();    		    	

    	}else if (index == 1) {    
    		Show_map_view(gpsX, gpsY, ZOOMLEVEL, mkComment, mkgpsX, mkgpsY );
    	}
    }        
    
    
    /**
     * Starts web_view with request code 5. Its result may carry AddMEMO text, which
     * onActivityResult appends to the body. The strip is hidden in the meantime.
     */
    private void Show_web_view( String URL ) {
    	Intent intent = new Intent(getApplicationContext(), web_view.class);
		
		intent.putExtra("URL",  URL);  
		intent.putExtra("_id",  _id);
		
		startActivityForResult(intent, 5);
		
		StartProgress_RemoveScrollNoteImage(); 
    }
    
    /**
     * Starts map_view with request code 5, so its result is handled the same way as the web
     * view's.
     */
    private void Show_map_view(String gpsX, String gpsY, int ZOOMLEVEL, String mkComment, String mkgpsX, String mkgpsY ) {
    	Intent intent = new Intent(getApplicationContext(), map_view.class);
		
		intent.putExtra("_id",  	_id); 

		intent.putExtra("gpsX",  	gpsX);  
		intent.putExtra("gpsY",  	gpsY);
		
		intent.putExtra("ZOOMLEVEL",  ZOOMLEVEL);
		
		intent.putExtra("mkComment",  	mkComment);
		intent.putExtra("mkgpsX",  		mkgpsX);
		intent.putExtra("mkgpsY",  		mkgpsY);
		
		startActivityForResult(intent, 5);
		
		StartProgress_RemoveScrollNoteImage(); 
    }
    
    
    /**
     * The three attach choices map to CallCamera's index: 0 is camera capture, 1 the in-app
     * gallery grid, and 2 the system picker.
     */
    private void SelectCameraOption (){
    	
    	String sAlert = "";
    	String sCameraCapture = "";
    	String sCameraGallary = "";    	
    	
		sAlert = getString(R.string.menuCameraAttach);
		sCameraCapture = getString(R.string.menuCameraCapture);
		sCameraGallary = getString(R.string.menuCameraGallary);
    	
    	String[] choice = {sCameraCapture, sCameraGallary, getString(R.string.menuCameraGallary2) };
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(viewmemo.this);
        builder.setTitle(sAlert);
        
        builder.setSingleChoiceItems(choice, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {

        		CallCamera ( which );
                dialog.cancel();
            }
        }
        ); 
        
        builder.show();   	
    } 
    
    
    private void  AlertFreeInfo ( ) {

    	String sProversionRestrict = getString(R.string.msgProversionRestrict);
    	    	
    	// The first line reads "Max Limit (N)", where N is Util.FREE_USE_COUNT. Yes opens the
    	// add-on's store page, and No just closes the dialog.
    	String sMessage = "Max Limit" + " (" + Integer.toString(Util.FREE_USE_COUNT) + ")\r\n" + sProversionRestrict;
    	
        AlertDialog.Builder builder = new AlertDialog.Builder(viewmemo.this );
        builder.setMessage( sMessage );
        builder.setCancelable(false);
        builder.setPositiveButton("Yes",
    	new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int id) {
        	   setupApp();
           }
       });
        builder.setNegativeButton("No",
	    	   new DialogInterface.OnClickListener() {
	              public void onClick(DialogInterface dialog, int id) {
	                  return;
	              }
	          });           
        
        AlertDialog alert = builder.create();
        alert.show();     	
    }
    
    // 유료 add-on 마켓 페이지 열기
    void setupApp(){
		String sURL = "market://details?id=com.jaltelin.incrediblenotepro.add_on";
		Uri uri = Uri.parse(sURL);
		Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
		startActivity(intent);
    }
    
    /**
     * Counts the note's CAMERA_IMAGE rows into iCAMERA_IMAGE_COUNT for the free-version limit.
     * ImageSaveOK stores every attachment with that type, so gallery imports count as well.
     */
    private void Chk_PAID_CAMERA_IMAGE_COUNT (){    	
		//--------------------------------------------------------------
		// 카메라 이미지 수 체크하기
		// -------------------------------------------------------------
        String sqlSelect = String.format("select _id, NOTEID, IMAGE_TYPE, SUBJECT" +
							        	" , IMAGE_NAME, IMAGE_URL, REGDATE from TNOTE_LIST_IMAGE" +
							        	" WHERE NOTEID <> 0" +
							        	" AND NOTEID = %s" +
							        	" AND IMAGE_TYPE='CAMERA_IMAGE' ORDER BY REGDATE ASC ",
							        	sqlNumber(_id));       
        
        Cursor cursor = DataAccess.queryData( sqlSelect );
    	
        if(cursor != null ){        	
        	// Left unchanged when the query returns no cursor.
        	iCAMERA_IMAGE_COUNT = cursor.getCount();
        }
        
	     if(cursor != null && !cursor.isClosed()) {	    	
		    	// Cursor 객체를 반납해 주는 부분입니다.
		    	cursor.close();
	     }   	
    }
    
	
	// 콤보박스에 그룹명 추가하기
	private void Additem_cmbGroupList() {
		int iCnt;	int iGRPID;	String sGRPNAME;
		
        String sqlSelect = "SELECT A._id, A.GRPNAME FROM TNOTE_GRP A WHERE A.CATE_TYP <> 'TODO' ORDER BY A.SORT_ORDER";	
        Cursor cursor = DataAccess.queryData(sqlSelect);
        
        if(cursor != null ){	
            iCnt  = cursor.getCount();
            mySpinner_Item[] Mitem = new mySpinner_Item[iCnt];
            
            for (int i = 0; i < iCnt; i++) {
               	cursor.moveToNext();
               	// Group ids are parsed as integers, so _id must be numeric text.
               	iGRPID = Integer.parseInt(cursor.getString(0));
               	sGRPNAME = cursor.getString(1);

               	Mitem[i] = new mySpinner_Item();  
            	Mitem[i].setId(iGRPID);
            	// Labels are the upper-cased name after a leading space, so "work" shows as "
            	// WORK".
            	Mitem[i].setText(" " + sGRPNAME.toUpperCase());    
               	
              }		        	
			
			final mySpinAdapter3 m_mySpinAdapter = new mySpinAdapter3 (this,android.R.layout.simple_spinner_item, Mitem);
	        m_mySpinAdapter.SetPrefixText = "";
	        m_mySpinAdapter.SetSuffixText = "";	
	        m_mySpinAdapter.SetViewFontSize = 13;
	        m_mySpinAdapter.SetViewFontColor =  Color.WHITE;	//Choice Back Color
	        m_mySpinAdapter.SetViewFontType = Typeface.MONOSPACE;
	        m_mySpinAdapter.SetShowFontSize = 14;
	        m_mySpinAdapter.SetShowFontColor =  Color.rgb(56, 56, 56);
	        m_mySpinAdapter.SetShowBackColor1 = Color.rgb(249, 166, 0);
	        m_mySpinAdapter.SetShowBackColor2 = Color.rgb(228, 146, 0);
	        m_mySpinAdapter.SetShowFontType = Typeface.SANS_SERIF;
	        
			
			cmbGroupList = (Spinner)findViewById(R.id.cmbGroupList);
			cmbGroupList.setAdapter(m_mySpinAdapter);
			cmbGroupList.setPrompt(""); //콤보설정
        	
			// A touch-down clears bComboLoad, so the selection event that follows the touch is
			// acted on.
			cmbGroupList.setOnTouchListener(new View.OnTouchListener() {
			
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					 if (event.getAction()  == MotionEvent.ACTION_DOWN)
					{						 
						 m_mySpinAdapter.bComboLoad = false;
					}
					return false;
				}
			});	        	
	        
	        cmbGroupList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{
				public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id)
				{
					try{
						// While bComboLoad is set, selection events return here without changing
						// anything.
						if ( m_mySpinAdapter.bComboLoad ) {
							return ;
						}
						
						mySpinner_Item myitem = m_mySpinAdapter.getItem(position);
						// The chosen group replaces GRPID and GRPNAME, and for quick notes it also
						// becomes the stored quick group. The bar colors are then refreshed from
						// the group.
						GRPID   = Integer.toString(myitem.getId());
						GRPNAME = myitem.getText();
						
						// QUICKNEW 메모장 그룹 바뀔때 REG바뀌게 하기
						if ( ISNEW.equals("QUICKNEW") ){
							Util.saveRegistry("QuickGROUP", GRPID);
							Util.saveRegistry("QuickGROUP_NAME", GRPNAME);
						}
						
						SearchGRP_Color();
						
						// Set again so later selection events are ignored until the next touch.
						m_mySpinAdapter.bComboLoad = true;
						
					}catch(Exception e){					
						e.toString();
					}
				}
						
				public void onNothingSelected(AdapterView<?> parent) {									
					
				}
			});				        
		
			// QUICKNEW이면 저장된 QuickGROUP으로 선택
			int iSelect_idx = 0;
			
			// A quick note starts on the stored quick group, and any other note on its own GRPID.
			// Both must be numeric text for parseInt.
			if (ISNEW.equals("QUICKNEW")){ 
				iSelect_idx = Integer.parseInt(defaultQuickGROUP);
			}else{
				iSelect_idx = Integer.parseInt(GRPID);				
			}

			// getRow turns the group id into a spinner position. GRPID and GRPNAME are then read
			// back from that position, and if that fails they keep their values.
			int row_index = m_mySpinAdapter.getRow(iSelect_idx);
			cmbGroupList.setSelection(row_index);
			
			try{
				mySpinner_Item selectitem;
				selectitem = m_mySpinAdapter.getItem(row_index);
				GRPID   = Integer.toString(selectitem.getId());		
				GRPNAME = selectitem.getText();				
			}catch(Exception e){					
			}
			
            cursor.close();
        }
	}	
	

	/**
	 * Empties the three palette rows. Each child count is taken first and index 0 is removed that
	 * many times, because each removal shifts the remaining children down.
	 */
	private void RemoveScrollBackImage () {

		// 배경칼라 이미지
		int iCnt = lyBackColor2.getChildCount();
		for (int i = 0; i < iCnt; i++) {
			lyBackColor2.removeViewAt(0);
		}
		// 글자색 이미지
		iCnt = lyTextColor2.getChildCount();
		for (int i = 0; i < iCnt; i++) {
			lyTextColor2.removeViewAt(0);
		}		
		
		iCnt = lyTextSize2.getChildCount();
		for (int i = 0; i < iCnt; i++) {
			lyTextSize2.removeViewAt(0);
		}
	}

	
	/**
	 * Builds one 40x40 dp swatch per palette color. box0 shows its own drawable and opens the
	 * color picker. Every other boxN is filled with Util.GetColor("boxN") and applies that color
	 * as soon as it is tapped.
	 */
	private void CreateScrollBackImage ( ) {
		
		lyBackColor2 = (LinearLayout)this.findViewById(R.id.lyBackColor2);
		
		int iLen = Util.GetColorLen();
		final TextView[] tvScroll = new TextView[iLen];
		
		Resources res = getResources(); 
		
		Drawable storeDrawable_box = res.getDrawable(R.drawable.box);
     	
     	Drawable storeDrawable;   
     	int resId;  
	    // box0 : 컬러피커 색깔을 담는 컬러
	    for(int i = 0; i < tvScroll.length; i++) {
	    	// Each listener captures its own final sBox, so a tap knows which swatch it came from.
	    	final String sBox = "box" + i;
	    	
	    	tvScroll[i] = new TextView(this); 
	    	tvScroll[i].setText("");
	    	tvScroll[i].setTag(i);
	    	
	    	tvScroll[i].setSingleLine(true);   			
	    	tvScroll[i].setTextSize(18);
	    	tvScroll[i].setGravity(Gravity.CENTER_HORIZONTAL);
     		tvScroll[i].setTextColor(Color.WHITE);
	    	tvScroll[i].setSingleLine(true);  
	    	
	    	if (i  == 0) {
	    		
    			resId = getResources().getIdentifier(sBox , "drawable", getPackageName());
    			storeDrawable = res.getDrawable(resId);
    			tvScroll[i].setBackgroundDrawable(storeDrawable);
    		}else {
    			tvScroll[i].setBackgroundColor(Util.GetColor(sBox));
	    	}
	    	
	    	// 40 dp is converted to pixels for the current density, for example 80 px at density
	    	// 2.0.
	    	float fx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, res.getDisplayMetrics());
	    	float fy = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, res.getDisplayMetrics());	            
	    	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) fx, (int) fy);
	    	lp.setMargins(0, 0, 0, 0); 
	    	
	    	tvScroll[i].setLayoutParams(lp);
	    	
	    	tvScroll[i].setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    			
	    			// BACKIMAGE is set before either branch runs, so box0 marks the note as using
	    			// a custom color.
	    			BACKIMAGE = sBox;
	    			
	    			if ( sBox.equals("box0") ) {
	    				ColorTarget = "BACK";
	    				PickColor ( iBACKCOLOR );
	    			}else{
	    				iBACKCOLOR = Util.GetColor(sBox);
	    				// 적용
	    				SetBackColor(BACKIMAGE);
	    			}             	
	                
	            }
	        }); 

	    	lyBackColor2.addView ( tvScroll[i] );
	    }
	}
	
	/**
	 * Opens the color picker at iStartColor. OK writes the color to the field named by ColorTarget
	 * (BACK or TEXT), repaints, and clears ColorTarget. Cancel does nothing.
	 */
	private void PickColor ( int iStartColor ) {

		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, iStartColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
		        @Override
		        public void onOk(AmbilWarnaDialog dialog, int color) {

		            if (ColorTarget.equals("BACK")){
		            	iBACKCOLOR = color;
		            	// 적용
		            	SetBackColor("box0");
		            }else if (ColorTarget.equals("TEXT")){
		            	iTEXTCOLOR = color;
		            	SetTextColor(iTEXTCOLOR); 
		            }
		            
		            ColorTarget = "";
		        }
		                
		        @Override
		        public void onCancel(AmbilWarnaDialog dialog) {
		        }
		});
		dialog.show();
		
	}
	
	/**
	 * Same swatch row for text color. box0 opens the picker with ColorTarget set to TEXT, and the
	 * other swatches set iTEXTCOLOR to their palette color and apply it.
	 */
	private void CreateScrollTextColor ( ) {
		
		lyTextColor2 = (LinearLayout)this.findViewById(R.id.lyTextColor2);
		
		int iLen = Util.GetColorLen();
		final TextView[] tvScroll = new TextView[iLen];		
		
		Resources res = getResources(); 
		
		Drawable storeDrawable_box = res.getDrawable(R.drawable.box);
     	
     	Drawable storeDrawable;   
     	int resId;  
	    // box0 : 컬러피커 박스
	    for(int i = 0; i < tvScroll.length; i++) {

	    	final String sBox = "box" + i;
	    	tvScroll[i] = new TextView(this); 

	    	
	    	tvScroll[i].setText("");
	    	tvScroll[i].setTag(i);
	    	tvScroll[i].setSingleLine(true);   

	    	tvScroll[i].setTextSize(18);
	    	tvScroll[i].setGravity(Gravity.CENTER_HORIZONTAL);
	    	tvScroll[i].setTextColor(Color.WHITE);
	    	tvScroll[i].setSingleLine(true);  
	    	
	    	if (i  == 0) {
	    		
    			resId = getResources().getIdentifier( sBox , "drawable", getPackageName());
    			storeDrawable = res.getDrawable(resId);
    			tvScroll[i].setBackgroundDrawable(storeDrawable);
    		}else {
    			tvScroll[i].setBackgroundColor(Util.GetColor(sBox));
	    	}	    	

	    	
	    	float fx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, res.getDisplayMetrics());
	    	float fy = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, res.getDisplayMetrics());	            
	    	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) fx, (int) fy);
	    	lp.setMargins(0, 0, 0, 0); 
	    	
	    	tvScroll[i].setLayoutParams(lp);

	    	tvScroll[i].setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	
	        	if ( sBox.equals("box0") ) {
					ColorTarget = "TEXT";
					PickColor (iTEXTCOLOR);
				}else{	            			
	        		iTEXTCOLOR = Util.GetColor(sBox);
	        		SetTextColor(iTEXTCOLOR); 
	    		}        	
				
	        }
	        }); 

	    	lyTextColor2.addView ( tvScroll[i] );
	    }
	}	
	
	private void CreateScrollTextSize ( ) {
		
		lyTextSize2 = (LinearLayout)this.findViewById(R.id.lyTextSize2);
		// Indexes 0 to 6 stay null, because cells are created only for sizes 7 to 50, each
		// labelled like "12 dp". Any loop over this array has to start at 7.
		final TextView[] tvScroll = new TextView[51];
		
		Resources res = getResources(); 
		
		Drawable storeDrawable_box = res.getDrawable(R.drawable.box);
	    for(int i = 7; i < tvScroll.length; i++) {
	    	tvScroll[i] = new TextView(this); 
	    	String sSizeLabel = Integer.toString(i);
	    	sSizeLabel = sSizeLabel+" dp";
	    	
	    	// The current size is drawn in yellow on black.
	    	if ( iTEXTSIZE == i ) {
		    	tvScroll[i].setBackgroundColor(Color.BLACK);
		    	tvScroll[i].setTextColor(Color.YELLOW);
	    	}else{
	    		tvScroll[i].setTextColor(Color.WHITE);
	    	}	    	
	    	
	    	tvScroll[i].setText(sSizeLabel);
	    	tvScroll[i].setTag(i);
	    	tvScroll[i].setSingleLine(true);
	    	
	    	tvScroll[i].setTextSize(12);
	    	tvScroll[i].setGravity(Gravity.CENTER);
	    	tvScroll[i].setSingleLine(true);  
	    	
	    	float fx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, res.getDisplayMetrics());
	    	float fy = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, res.getDisplayMetrics());	            
	    	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) fx, (int) fy);
	    	lp.setMargins(6, 6, 0, 6); 
	    	
	    	tvScroll[i].setLayoutParams(lp);
	    	
	    	// Each cell captures its own size for its click handler.
	    	final int iTextSize = i;
	    	tvScroll[i].setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {	

	        	SetFontSize(tvScroll, (TextView)v,iTextSize); 

            	// After the size is applied, it is also saved with the current colors on the note
            	// row.
            	new dacMemo().SaveNoteColor(_id, "box0", iBACKCOLOR, iTEXTCOLOR, iTEXTSIZE);
	        
	        }
	        });

	    	lyTextSize2.addView ( tvScroll[i] );
	    	
	    }
	}	
	
	private void CreateScrollCameraImage(Cursor cursor) {
	}	
	
	private void set_skin() {
	}
	
	
	/**
	 * Applies a text size and stores it as the default for new notes. The field is set first
	 * because SetFontSize_SetMinLine reads the field.
	 */
	private void SetFontSize ( int iFontSize) {
		
		this.iTEXTSIZE = iFontSize;
    	Util.saveRegistry("default_TEXTSIZE",  Integer.toString(iTEXTSIZE));
    	
    	SetFontSize_SetMinLine(iTEXTSIZE);
	}
	
	/**
	 * Handles a size chosen from the palette. It clears every cell from index 7 up to a
	 * transparent background with white text and gives the tapped cell a black background. It then
	 * applies and stores the size the same way as the overload above.
	 */
	private void SetFontSize ( TextView[] tvScroll, TextView tvFront ,int iFontSize) {
	
		for(int i = 7; i < tvScroll.length; i++) {
			
			tvScroll[i].setBackgroundColor(Color.TRANSPARENT);
			tvScroll[i].setTextColor(Color.WHITE);
	    }
		
		tvFront.setBackgroundColor(Color.BLACK);
		tvFront.setTextColor(Color.WHITE);		
		
		this.iTEXTSIZE = iFontSize;
    	Util.saveRegistry("default_TEXTSIZE",  Integer.toString(iTEXTSIZE));
    	
    	SetFontSize_SetMinLine(iTEXTSIZE);
	}
	
	/**
	 * Gives the body a minimum line count that shrinks as the text size grows, computed as a band
	 * value minus the size. Sizes 15 to 35 use 60, so 15 gives 45 lines. Size 12 gives 90-12=78,
	 * and above 45 the band is 63, so 50 gives 13.
	 */
	private void SetFontSize_SetMinLine(int iFontSize) {
		// 글자 크기에 따라 최소 줄 수를 정한다.
    	int standard;
		if (iFontSize <= 12)  { 		standard = 90; 	}
        else if (iFontSize <= 13) { 	standard = 80; 	}
        else if (iFontSize <= 14) { 	standard = 70; 	}	       
        else if (iFontSize <= 35) { 	standard = 60; 	}
        else if (iFontSize <= 45) { 	standard = 50; 	}	     
        else {
        	standard = 63; 	
        }
		
		standard = standard - iFontSize;
		tvmemo.setMinLines(standard);
		// This applies the field iTEXTSIZE rather than the parameter, so every caller assigns the
		// field first.
		tvmemo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, iTEXTSIZE);
	}		
	
	
	/**
	 * Yes deletes the note and its images and closes the screen, and No does nothing.
	 */
	private void AlertDelete() {
		//--------------------------------------------------------------
		//삭제 물어보기
		//--------------------------------------------------------------
		String sDeleteConfirm = getString(R.string.deleteConfirm);
    	            
    	AlertDialog.Builder builder = new AlertDialog.Builder(viewmemo.this );
		builder.setMessage( sDeleteConfirm );
		builder.setCancelable(false);
        builder.setPositiveButton("Yes",
    	new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int id) {
        	   
        	   DelteMemoAndImage ( );
           }
       });
        builder.setNegativeButton("No",
	    	   new DialogInterface.OnClickListener() {
	              public void onClick(DialogInterface dialog, int id) {
	              }
	          });           
        
        AlertDialog alert = builder.create();
        alert.show();          
	}
	
	
	private void AlertImageDelete(final String idx, final String pImage) {
		//--------------------------------------------------------------
		//삭제 물어보기
		//--------------------------------------------------------------
		String sDeleteConfirm = getString(R.string.deleteImageConfirm);
    	            
    	AlertDialog.Builder builder = new AlertDialog.Builder(viewmemo.this );
		builder.setMessage( sDeleteConfirm );
		builder.setCancelable(false);
        builder.setPositiveButton("Yes",
    	new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int id) {
        	   
        	   DelteImage(idx, pImage);
        	   
           }
       });
        builder.setNegativeButton("No",
	    	   new DialogInterface.OnClickListener() {
	              public void onClick(DialogInterface dialog, int id) {
	                  
	              }
	          });           
        
        AlertDialog alert = builder.create();
        alert.show();
	}
	
	
	/**
	 * Removes each image file of the note, both the full-size file and its thumb_ copy, from
	 * Util.sImagePathName, skipping files that are already gone. It then deletes the note through
	 * dacMemo, shows Deleted, hides the keyboard and finishes.
	 */
	private void DelteMemoAndImage ( ) {
		// 1. 이미지 파일 삭제
		// 2. memo 삭제
		
        String sqlSelect = String.format("select IMAGE_NAME, REGDATE from TNOTE_LIST_IMAGE WHERE NOTEID = %s ORDER BY REGDATE ASC ",
						        			sqlNumber(_id));
        Cursor cursor = DataAccess.queryData( sqlSelect );
        
        // Delete the Image  among the directory files		        
        if(cursor != null ){
            int iCnt = cursor.getCount();
            for (int i = 0; i < iCnt; i++) {
            	cursor.moveToNext();
            	
            	String ImageName = cursor.getString(0);
            	
            	// Thumbnails are stored under the same name with the thumb_ prefix, as SendImage
            	// and onActivityResult write them.
            	String ImageName_thumb = "thumb_" + ImageName;
            	
				String sPathImage =Util.sImagePathName + ImageName;
				File photoFile = new File(sPathImage);
				
				if (photoFile.exists()) {
			        photoFile.delete();	
				}				
				
				sPathImage =Util.sImagePathName + ImageName_thumb;
				photoFile = new File(sPathImage);
				
				if (photoFile.exists()) {
					photoFile.delete();	
				}
            }	        
	        cursor.close();
        }		
		
        dacMemo memodb = new dacMemo();
		
		memodb.DeletMemo(_id);

    	String sDeleted = getString(R.string.Deleted);
    	Toast toast; 
		toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setText(sDeleted);
		toast.show();			
			
		//키보드 내리기
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
        imm.hideSoftInputFromWindow(tvmemo.getWindowToken(), 0);
        
		this.finish();		
		
	}
	
	/**
	 * Deletes one image's full-size and thumb_ files if they exist, then removes its row by idx.
	 * Finally it queues a rebuild of the strip and of the camera-image count.
	 */
	private void DelteImage ( String idx, String pImage_Name ) {
		//--------------------------------------------------------------
		// 이미지 삭제
		//--------------------------------------------------------------

    	String ImageName = pImage_Name;
    	
    	String ImageName_thumb = "thumb_" + ImageName;
    	
		String sPathImage =Util.sImagePathName + ImageName;
		File photoFile = new File(sPathImage);
		
		if (photoFile.exists()) {
	        photoFile.delete();	
		}				
		
		sPathImage =Util.sImagePathName + ImageName_thumb;
		photoFile = new File(sPathImage);
		
		if (photoFile.exists()) {
			photoFile.delete();	
		}   	
		
		dacMemo memodb = new dacMemo();
		
		memodb.DeletMemoImage(idx) ;
		
    	String sDeleted = getString(R.string.Deleted);
    	Toast toast; 
		toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setText(sDeleted);
		toast.show();			
		
		StartProgress_CreateScrollNoteImage( );
	}		
	
	
	/**
	 * "0" shows the empty favorite icon, and any other value shows the filled one.
	 */
	private void SetFavorite(String pFavorite ) {
		
		Resources res = getResources(); 
		Drawable storeDrawable;
		
		if (pFavorite.equals("0")){
			storeDrawable = res.getDrawable(R.drawable.ic_input_get_none);
			btnFavorite.setBackgroundDrawable(storeDrawable);
		}else{
			storeDrawable = res.getDrawable(R.drawable.ic_input_get);
			btnFavorite.setBackgroundDrawable(storeDrawable);
		}
	}
	
	/**
	 * Loads the note by _id, joined to its group, and copies the subject, body, background name,
	 * colors, group name and size into the fields and editors. MEMO becomes the saved body that
	 * later checks compare against. Each returned row overwrites the fields, so the last row would
	 * win.
	 */
	private void SearchMEMO( ) {
		
		String sSQL = "";
		sSQL = "SELECT A._id, A.GRPID, A.SUBJECT ,SUBSTR(A.SUBJECT,0,44) SUBJECT_VIEW, A.MEMO, A.BACKIMAGE, A.TEXTCOLOR, A.REGDATE, B.GRPNAME, A.BACKCOLOR, A.TEXTSIZE";
		sSQL += " FROM TNOTE_LIST A INNER JOIN TNOTE_GRP B ON A.GRPID=B._id ";		
		// Columns are read by position below: 2 subject, 4 memo, 5 background image, 6 text color,
		// 8 group name, 9 background color, 10 text size.
		String strOrderBy = sSQL + " WHERE A._id = " + sqlNumber(_id);
		
		Cursor cursor = DataAccess.queryData( strOrderBy );
		
		if(cursor != null ){
			int iCnt  = cursor.getCount();
			
		    for (int i = 0; i < iCnt; i++) {
		       	cursor.moveToNext();
		       	SUBJECT   =  cursor.getString(2);
		       	String SUBJECT_VIEW   =  cursor.getString(3);
		       	MEMO      =  cursor.getString(4);      
		       	BACKIMAGE     =  cursor.getString(5);//BACKIMAGE
		       	iTEXTCOLOR     =  cursor.getInt(6);	//TEXTCOLOR	       	
		       	GRPNAME = cursor.getString(8);
		       	iBACKCOLOR	=  cursor.getInt(9);
		       	iTEXTSIZE	=  cursor.getInt(10);
		       	
		       	txtsubject.setText(SUBJECT);
		       	tvmemo.setText(MEMO);
		       	tvmemo.setTextColor(iTEXTCOLOR); 
		       	txtsubject.setTextColor(iTEXTCOLOR); 
		       	// iTEXTSIZE is assigned just above, and SetFontSize_SetMinLine depends on that.
		       	SetFontSize_SetMinLine(iTEXTSIZE);
		    }
		}
		
	     if(cursor != null && !cursor.isClosed()) {
	    	// Cursor 객체를 반납해 주는 부분입니다.
	    	cursor.close();
	     }		
	}
	
	/**
	 * Reads the row with the highest _id in group idx and adopts its id, subject, body and
	 * background name, filling both editors.
	 */
	private void SearchMEMOidx(String idx) {
		
		String sSQL = "";
		sSQL = "select _id, GRPID, SUBJECT ,SUBSTR(SUBJECT,0,44) SUBJECT_VIEW, MEMO, BACKIMAGE, REGDATE from TNOTE_LIST";
		String strOrderBy = sSQL + " WHERE GRPID = " + sqlNumber(idx) + " ORDER BY _id DESC LIMIT 1";
				
		
		Cursor cursor = DataAccess.queryData( strOrderBy );
		
		if(cursor != null ){
			int iCnt  = cursor.getCount();
			
		    for (int i = 0; i < iCnt; i++) {
		       	cursor.moveToNext();
		       	
		       	_id  = cursor.getString(0);
		       	SUBJECT   =  cursor.getString(2);
		       	String SUBJECT_VIEW   =  cursor.getString(3);
		       	MEMO      =  cursor.getString(4);      
		       	BACKIMAGE     =  cursor.getString(5);//BACKIMAGE

		       	txtsubject.setText(SUBJECT);
		       	tvmemo.setText(MEMO);
		    }
		}
		
	     if(cursor != null && !cursor.isClosed()) {
	    	// Cursor 객체를 반납해 주는 부분입니다.
	    	cursor.close();
	     }		
	}	
	
	
	/**
	 * Called when the export file already exists. Yes overwrites it through Util.SaveTextFile and
	 * confirms with the full path.
	 */
	private void AlertTextSave(final String pSubject, final String pBody) {
		//--------------------------------------------------------------
		// 같은 파일명일경우 물어보기
		//--------------------------------------------------------------

		final String filename =  Util.sFilePath + pSubject + ".txt";
		
    	String sConfirmOverite = getString(R.string.ConfirmOverite);
    	            
        AlertDialog.Builder builder = new AlertDialog.Builder(viewmemo.this );
        builder.setMessage( sConfirmOverite );

        builder.setCancelable(false);
        builder.setPositiveButton("Yes",
    	new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int id) {
        	   
         	   File file = new File(filename);
         	   
			   Util.SaveTextFile(pSubject, pBody);
			   
			   AlertConfirm( filename  + "\r\nFile Saved");        	   
           }
       });
        builder.setNegativeButton("No",
	    	   new DialogInterface.OnClickListener() {
	              public void onClick(DialogInterface dialog, int id) {
	                  return;
	              }
	          });           
        
        AlertDialog alert = builder.create();
        alert.show();          
	}
	
	private void AlertConfirm( String Message) {
		//--------------------------------------------------------------
		// 컨펌 메세지 경고 처리
		//--------------------------------------------------------------
    	AlertDialog.Builder builder = new AlertDialog.Builder(viewmemo.this );
        builder.setMessage(Message);
        builder.setCancelable(false);
        builder.setPositiveButton("Yes",
    	new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int id) {
        	   
           }
       });        
        
        AlertDialog alert = builder.create();
        alert.show();  
	}	
	
	
	/**
	 * Saves the editors to the database. If both subject and body are empty, it shows Cancel and
	 * finishes instead. A new note is inserted, its row read back into _id, and ISNEW set to
	 * UPDATE, while an existing note is updated in place. Edit mode then closes and MEMO takes the
	 * saved body, and bExit also closes the screen.
	 */
	public void Save(boolean bExit)
	{
        Boolean bSave = false;
        
    	//--------------------------------------------------------------------------
        // 메모 내용 구하기
    	//--------------------------------------------------------------------------
    	String strSubject = txtsubject.getText().toString();
    	String strMemo = tvmemo.getText().toString();        	        	
    			    	
		if ( strSubject.equals("") && strMemo.equals("") ){
			Toast.makeText(getApplicationContext(), "Cancel", Toast.LENGTH_SHORT).show();
			this.finish();
			return;
		}    		
			    	
		dacMemo memodb = new dacMemo();
		
		if ( ISNEW.equals("NEW") || ISNEW.equals("QUICKNEW")) {
			//-----------------------------------------------------------------
			// 신규 메모 저장하기
			//-----------------------------------------------------------------
				
			//제목란에 저장할 데이타가 없으면..
			//Body 첫번째 줄로 저장하기..
	    	if (strSubject.equals("")){
	    		// An empty subject takes the body's first line, so "Shopping\nmilk" gives
	    		// "Shopping". When that line is empty, as in "\nHello", the first 34 characters
	    		// are used with newlines as spaces, giving " Hello".
	    		String[] str = strMemo.split("\n");
	    		
	    		if ( str.length > 0 ) {
	    			strSubject = str[0];
	    		}
	    		
	    		if ( strSubject.equalsIgnoreCase("")) {
	    			strSubject = strMemo.substring(0, strMemo.length() < 34 ? strMemo.length() : 34); // 제목길이를 표시길이에 맞게 셋팅한다.
	    			strSubject = strSubject.replace("\n", " ");
	    		}
	    		
	    		txtsubject.setText(strSubject);
	    	}	    
			

			//메모 저장
			memodb.SaveMemo(GRPID, strSubject, strMemo, "box0", iBACKCOLOR, iTEXTCOLOR, FAVORITE, iTEXTSIZE);
			
			//idx를 조회하여 재정리한다.
			SearchMEMOidx(GRPID);
			
			//수정상태로 변경하자...
			ISNEW ="UPDATE";
			
			// The note now has a row, so it can be deleted.
			lyDelete.setVisibility(View.VISIBLE);

		}else if (ISNEW.equals("UPDATE") ) {

			// An existing note keeps the GRPID chosen in the spinner, and its background is stored
			// as "box0" with iBACKCOLOR.
			memodb.UpdateMemo(_id, GRPID, strSubject, strMemo, "box0", iBACKCOLOR, iTEXTCOLOR, iTEXTSIZE);
			
		}
		
	 	SetEditMode (false); // 수정 끄기	 	
	 	
	 	// MEMO is the baseline that Back, onPause and Resume compare with the editor.
	 	MEMO = tvmemo.getText().toString();	

	 	if (bExit == true) {
	 		this.finish();
		}

	}


	/**
	 * Maps the EXIF orientation tag to a clockwise angle for rotate. Normal, undefined and
	 * mirrored values give 0.
	 */
	public int exifOrientationToDegrees(int exifOrientation)
	{
	    if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_90)
	    {
	        return 90;
	    }
	    else if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_180)
	    {
	        return 180;
	    }
	    else if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_270)
	    {
	        return 270;
	    }
	    return 0;
	}
	
	private void  CallCamera ( int index ) {
		
		// beforeCOMMENT is set to "INIT" before every attach, so a camera capture started here
		// goes to the caption prompt.
		beforeCOMMENT = "INIT";
		
		// 무료 버전이면 카메라 이미지 수 제한
		if (Util.PRO_INSTALLED.equals("N") ) {
			// Free-version limit check, the same as for a tap in the gallery grid.
			if ( iCAMERA_IMAGE_COUNT >= Util.FREE_USE_COUNT ) {
			
				//버전자증업 설치유도 메세지..
				AlertFreeInfo();		
				return ;
			}
		}
		
		if (index == 0) { 
			
			// The camera writes into Util.sImagePathName, and the strip stays hidden until Resume
			// rebuilds it.
			OpenCamera( );
			
			StartProgress_RemoveScrollNoteImage();
			
		}else if (index == 1) { 
			

			// The in-app grid needs the image loader before init builds its adapter. Returning
			// here keeps the grid open as an overlay.
			initImageLoader();
			init();
			
			lyCameraImage.setVisibility(View.VISIBLE);
			
			
			return ;

		}else if (index == 2) {    
			
			showGallery();			
			
		}
		
		
	}	
	

	
	String beforeCOMMENT = "";
	
	/**
	 * Starts the system camera with a FileProvider URI, so the capture is written straight to
	 * camera_<timestamp>.jpg in Util.sImagePathName. Only the file name is kept, in
	 * strImagefileFullName_Temp, for the result.
	 */
	private void OpenCamera( ) {
		
		String sTimeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSSZ", Locale.KOREA).format(new Date());
		String CAMERA_FILE_NAME = "camera_" + sTimeStamp + ".jpg";		
	
		String strUri = "";
		strUri = Util.sImagePathName + CAMERA_FILE_NAME;

		// 캡쳐후 저장될 파일  
		File file = new File(strUri);
        
		// The authority string has to match the provider declared for the app, or getUriForFile
		// throws.
		Uri uriForFile = FileProvider.getUriForFile(getApplicationContext(), "com.jaltelin.incrediblenote.fileprovider", file); 

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile );
        startActivityForResult(intent, TAKE_CAMERA);
        
        strImagefileFullName_Temp = GetfileFullName(strUri);
		
	}

    /**
     * Opens the system picker when write access to external storage is held. Otherwise it requests
     * the permission and continues in onRequestPermissionsResult.
     */
    public void showGallery(){
        // 갤러리 권한 획득
        String[] permission = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if(hasPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
            loadGallery();
        else
            this.requestPermissionsSafely(permission, PERMISSION_REQUEST_CODE);
    }

    private void loadGallery() {
        // 권한이 있으므로 갤러리에 있는 사진파일을 읽음
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, GET_GALLERY);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch(requestCode){
            case PERMISSION_REQUEST_CODE:
                // Only a grant opens the picker, and a denial leaves the screen as it is.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    loadGallery();
                break;
            default:
        }
    }

    /**
     * Below API 23 permissions are granted at install time, so nothing is requested.
     */
    public void requestPermissionsSafely(String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(permissions, requestCode);
        }
    }

    /**
     * Below API 23 every permission counts as held.
     */
    public boolean hasPermission(String permission) {
        return (Build.VERSION.SDK_INT < 23 || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
    }


    /**
     * Rotates about the center and returns the new bitmap, recycling src when a copy was made. A
     * degree of 0 or a null src returns src unchanged, and if memory runs out the unrotated src is
     * returned.
     */
    public Bitmap rotate(Bitmap src, int degree) {
 
		if ( degree != 0 && src != null) {
			Matrix matrix = new Matrix();
			// 회전 각도 셋팅
			matrix.setRotate(degree, (float) src.getWidth() / 2,
					(float) src.getHeight() / 2);
			// Bitmap 객체 생성
			 try {
		            Bitmap converted = Bitmap.createBitmap(src, 0, 0,
		                    src.getWidth(), src.getHeight(), matrix, true);
		            if (src != converted) {
		                src.recycle();
		                src = converted;
		            }
		        } catch (OutOfMemoryError ex) {
		            // 메모리가 부족하여 회전을 시키지 못할 경우 그냥 원본을 반환합니다.
		        }
		}
		
		return src;		
		
	}   
    

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	
	    try {
	    	// Request 1 is the text import. The chosen file is read in the returned charset, and
	    	// the text replaces the body. The file name minus its last four characters becomes the
	    	// subject, so "notes.txt" gives "notes".
	    	if (requestCode == 1) { 
	    		if (resultCode == RESULT_OK){
 					String FILE_NAME = data.getStringExtra("FILE_NAME");
 					String FILE_PATH = data.getStringExtra("FILE_PATH");
 					String CHAR_SET = data.getStringExtra("CHAR_SET");
 					
 					try {
	 			    	//파일을 읽고 화면에 보여줌...
	 					StringBuilder sb = new StringBuilder();
	
			    		//  파일을 읽어서 본문에 채움.
			    		File file = new File(FILE_PATH);
			    		
			    		// With an empty charset nothing is read, so the body is set to empty text.
			    		if(!CHAR_SET.equals("")) {
			    			try {
			    	            InputStreamReader in = new InputStreamReader(new FileInputStream(file), Charset.forName(CHAR_SET));
			    	            try {
			    	            int c;
			    	            // Reads one char at a time through the decoder until read()
			    	            // returns -1 at end of file.
			    	            while((c = in.read()) != -1) { // 파일을 다 읽어서 EOF(End of file)면 -1을 리턴함
			    	            	sb.append((char)c);
			    	            }
			    	            } finally { in.close(); }
			    	            
			    	        }catch (FileNotFoundException e) {
			    	            e.printStackTrace();
			    	        }catch (IOException e) {
			    	            e.printStackTrace();
			    	        }
			    		}else {
			    			System.out.println("Unrecognized charset.");
			    		}
				    	
				    	
				    	//------------------------------------------------------------------------------
				    	// make subject
				    	//------------------------------------------------------------------------------
				    	int idxForEXT = FILE_NAME.length();
				    	
				    	// Names shorter than four characters are kept whole.
				    	if (idxForEXT >= 4) {
				    		FILE_NAME = FILE_NAME.substring(0, idxForEXT-4);
	                    }
				    	
			    		txtsubject.setText(FILE_NAME);
			    	 	tvmemo.setText(sb.toString());
			    	 	
			    	 	// note에서 선택하기
			    	 	tvmemo.setFocusable(true);
			    	 	tvmemo.requestFocus();			    	 	
 					} catch (Exception e) {
 						Toast.makeText(getApplicationContext(), "file read error !!", Toast.LENGTH_SHORT).show();
 					}
	    		}
		    			    	            
	    		if (resultCode == RESULT_CANCELED) {
	            	Toast.makeText(getApplicationContext(), "Cancel", Toast.LENGTH_SHORT).show(); 
	            }
	                
	    	}else if (requestCode == TAKE_CAMERA) { 
	    		// Camera result. The capture in Util.sImagePathName is rotated upright, written
	    		// back under the same name, and given a thumbnail.
	    		if (resultCode == RESULT_OK){
					
					// The camera thumbnail is square at 245x245, while gallery thumbnails are
					// 245x190.
					int wImage2 = 245;
					int hImage2 = 245;
					
					try {

						Bitmap bitmap = BitmapFactory.decodeFile(Util.sImagePathName+strImagefileFullName_Temp);

						String SAVE_IMAGE_NAME_THUMB = "thumb_" + strImagefileFullName_Temp;

						Uri uri = Uri.parse(Util.sImagePathName+strImagefileFullName_Temp);
			    		File file = new File(uri.toString());

					    ExifInterface exif = new ExifInterface(file.getAbsolutePath());
					    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
					    
					    int exifDegree = exifOrientationToDegrees(orientation);
						
						bitmap = rotate(bitmap, exifDegree);					
						
						Bitmap bitmapThumb = BitmapimageResize(bitmap, wImage2, hImage2);
						bitmapThumb = BitmapimageCrop(bitmapThumb, wImage2, hImage2);
						
						Save_to_SD(bitmap, strImagefileFullName_Temp);  
						
						Save_to_SD(bitmapThumb, SAVE_IMAGE_NAME_THUMB  );
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// CallCamera sets beforeCOMMENT to "INIT", so a capture started there goes to
					// the caption prompt. Only an empty beforeCOMMENT saves the image without
					// asking.
					if ( beforeCOMMENT.equalsIgnoreCase("") ) {
						// 저장후 작업..
						ImageSaveOK ( "TAKE_CAMERA", "", strImagefileFullName_Temp);
						
					}else {
						AlertInputSubject ("TAKE_CAMERA", strImagefileFullName_Temp);
					}
					
	            }
	    		
	    	}else if (requestCode == GET_GALLERY) { 
	    		// Single gallery pick. The content URI is resolved to a file path through the DATA
	    		// column and the file is copied into Util.sImagePathName under a gallery_ name.
	    		// The copy is then replaced by a rotated JPEG, and a thumbnail is written.
	    		if (resultCode == RESULT_OK){
	    			
					int wImage = 245;
					int hImage = 190;
					
	    			Uri imageUri = data.getData();
	    			String[] filePathColumn = {MediaStore.Images.Media.DATA};
	    		    // Get the cursor
	    		    Cursor cursor = getContentResolver().query(imageUri,
	    		            filePathColumn, null, null, null);
	    		    // Move to first row
	    		    cursor.moveToFirst();
	    		    
	    		    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
	    		    String imagePath = cursor.getString(columnIndex);
	    		    cursor.close();
	    		    
	    		    String strFullName = imagePath;
	
					String fileFullName = GetfileFullName(strFullName);
					
					
					String SAVE_IMAGE_NAME = "gallery_"+ new SimpleDateFormat("yyyyMMddHHmmssSSSZ", Locale.KOREA).format(new Date())+"_" + fileFullName;
					
	    			// The plain copy is written first. When decoding succeeds, Save_to_SD below
	    			// overwrites it with the rotated image.
	    			filecopy(imagePath, SAVE_IMAGE_NAME);
					
					try {
						
						Bitmap bitmap = BitmapFactory.decodeFile(strFullName);
						Uri uri = Uri.parse(strFullName);
			    		File file = new File(uri.toString());

					    ExifInterface exif = new ExifInterface(file.getAbsolutePath());
					    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
					    
					    int exifDegree = exifOrientationToDegrees(orientation);
						
						bitmap = rotate(bitmap, exifDegree);					
						
						Bitmap bitmapThumb = BitmapimageResize(bitmap, wImage, hImage);
						bitmapThumb = BitmapimageCrop(bitmapThumb, wImage, hImage);
						
						String SAVE_IMAGE_NAME_THUMB = "thumb_" + SAVE_IMAGE_NAME;
						
						Save_to_SD(bitmap, SAVE_IMAGE_NAME );  
						
						Save_to_SD(bitmapThumb, SAVE_IMAGE_NAME_THUMB  );
						
						
					} catch (Exception e) {
						
						Log.d( "MYDEBUG"  , "GET_GALLERY : " + e.toString()  );
					}

					// This runs after the try block, so the image row is recorded even when the
					// rotate or thumbnail step threw.
					ImageSaveOK ( "GET_GALLERY","", SAVE_IMAGE_NAME  );
					
		    			
	    		}
	    		
	    	}else if (requestCode == GET_GALLERY_MULTI) { 
	    		// Multi-pick result. The image is processed the same way as a single gallery pick,
	    		// using the path returned by getRealPathFromURI.
	    		if (resultCode == RESULT_OK){
	    			
					int wImage = 245;
					int hImage = 190;
		            
		            // When a single URI is returned, its path and then every external image path
		            // are read into local variables.
		            if (data.getData() != null) {
		                Uri imageUri = data.getData();
		                String[] FilePathStrings = {MediaStore.Images.Media.DATA};
		                Cursor cursor = getContentResolver().query(imageUri, FilePathStrings, null, null, null);
		                cursor.moveToFirst();
		                String selectedImagePath = cursor.getString(cursor.getColumnIndex(FilePathStrings[0]));
		                cursor.close();
		                
		                Cursor cursor2 = this.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, FilePathStrings, null, null,
		                		null);

		                List<String> img = new ArrayList<String>();
		                int size = img.size();
		                for (int i = 0; i < cursor2.getCount(); i++) {
		                    cursor2.moveToPosition(i);
		                    img.add(cursor2.getString(cursor2.getColumnIndex(MediaStore.Images.Media.DATA)));
		                }
		            }
		            
		            // getRealPathFromURI returns null when the lookup fails.
		            String realPath = getRealPathFromURI(data.getData());
		            String strFullName = realPath;
					String fileFullName = GetfileFullName(realPath);
		            String SAVE_IMAGE_NAME = "gallery_"+ new SimpleDateFormat("yyyyMMddHHmmssSSSZ", Locale.KOREA).format(new Date())+"_" + fileFullName;
					
					try {
						
						Bitmap bitmap = BitmapFactory.decodeFile(strFullName);
						Uri uri = Uri.parse(strFullName);
			    		File file = new File(uri.toString());

					    ExifInterface exif = new ExifInterface(file.getAbsolutePath());
					    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
					    
					    int exifDegree = exifOrientationToDegrees(orientation);
						
						bitmap = rotate(bitmap, exifDegree);
						
						Bitmap bitmapThumb = BitmapimageResize(bitmap, wImage, hImage);
						bitmapThumb = BitmapimageCrop(bitmapThumb, wImage, hImage);
						
						String SAVE_IMAGE_NAME_THUMB = "thumb_" + SAVE_IMAGE_NAME;
						
						Save_to_SD(bitmap, SAVE_IMAGE_NAME );  
						
						Save_to_SD(bitmapThumb, SAVE_IMAGE_NAME_THUMB  );
						
					} catch (Exception e) {
						Log.d( "MYDEBUG"  , "GET_GALLERY : " + e.toString()  );
					}

					ImageSaveOK ( "GET_GALLERY","", SAVE_IMAGE_NAME  );		            
	    		}
	    		
	    	}else if (requestCode == 5) { 
	    		
	    		// Results from web_view and map_view. Non-empty AddMEMO text is appended after a
	    		// CRLF, and the cursor moves to the end.
	    		if (resultCode == RESULT_OK){
					String AddMEMO = data.getStringExtra("AddMEMO");
					
					if (!AddMEMO.equals("") ) {
						tvmemo.setText(tvmemo.getText().toString() + "\r\n" + AddMEMO);
						
    		    	 	tvmemo.setFocusable(true);
    		    	 	tvmemo.requestFocus();
    		    	 	
    		    	 	Selection.setSelection(tvmemo.getText(), tvmemo.length());
					}
	    		}
	    	}
	        
	        
	    } catch (Exception e) {
			// Any exception in the branches above ends up here and is logged.
			Log.d( "MYDEBUG"  , "onActivity : " + e.toString()  );
		}
	}
	
	//기준값보다 클 경우 비율을 유지하며 이미지 사이즈를 줄인다.
	public Bitmap resizeBitmapImageRate(Bitmap src, int maxValue){
		   
		// Scales down so the longer side is at most maxValue, keeping the ratio, so 2000x1000 with
		// 500 gives 500x250. A smaller image is passed to createScaledBitmap at its own size.
		int width = src.getWidth();
		int height = src.getHeight();
		int newWidth = width;
		int newHeight = height;
				
		if (width > height) {
			if(maxValue < width){
				float rate = ((float)maxValue / (float)width);
				newHeight = (int)(height * rate);
				newWidth = maxValue;
			}
		}else{
			if(maxValue < height){
				float rate = ((float)maxValue / (float)height);
				newWidth = (int)(width * rate);
				newHeight = maxValue;
			}
		}
		
		return Bitmap.createScaledBitmap(src, newWidth, newHeight, true); 
	}	
	
	/**
	 * Asks for a photo caption, prefilled with sComment. OK stores the trimmed text as
	 * beforeCOMMENT and records the image with it, and the dialog offers no cancel button.
	 */
	private void AlertInputSubject (final String GUBUN, final String strImagefileFullName ) {

		String tCaption = getString(R.string.Comment2);	// "사진설명"
		
        AlertDialog.Builder builder = new AlertDialog.Builder(viewmemo.this );
		builder.setMessage( tCaption );
		// Use an EditText view to get user input.
		
		final EditText input = new EditText(viewmemo.this);		
		input.setText(sComment);
		input.setWidth(400);
		
		builder.setView(input);
		
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton) {	
	            	
	            	String strComment = input.getText().toString().trim();
	            	
	            	beforeCOMMENT = strComment;
	            	
	            	ImageSaveOK ( GUBUN, strComment, strImagefileFullName );
					
	            	dialog.dismiss();
	            }
		});
		builder.show();		
		
	}
	
	/**
	 * Inserts the image row for the current note with type CAMERA_IMAGE. It then queues a rebuild
	 * of the strip and the count, and posts an "Added" toast through handlerList1.
	 */
	private void ImageSaveOK (final String distination, final String pComment, final String imageName ) {
		try {
			
			dacMemo memo = new dacMemo();   	
	        
			memo.SaveMemoImage(_id, "CAMERA_IMAGE", pComment, imageName, "");

			StartProgress_CreateScrollNoteImage( );
        	
        	// The toast goes through handlerList1, which was created on the UI thread, because
        	// this method is also reached from MyThread_SendImage.
        	Message msg = handlerList1.obtainMessage();//핸들러 메시지 얻음
        	Bundle bundle = new Bundle();
        	bundle.putString("MSG", "Added");
        	msg.setData(bundle);
        	handlerList1.sendMessage(msg);			
			
    	} catch (Exception E) {
    		
			Log.d( "MYDEBUG"  , "ImageSaveOK : " + E.toString()  );
    	}
	}
	
    /**
     * Shows the MSG text of each message as a toast.
     */
    final Handler handlerList1 = new Handler() {
    	@Override
    	public void handleMessage(Message msg){
        
	    	Bundle bundle = msg.getData();
	    	String sMessage = bundle.getString("MSG");
	    	
	    	ShowToast( sMessage );
    	}
    };     
	
	/**
	 * Copies a file into Util.sImagePathName under SAVE_IMAGE_NAME in 1 KB chunks, replacing any
	 * existing file, and returns the target path. An IOException is printed, and the path is still
	 * returned.
	 */
	private String filecopy(String filePath, String SAVE_IMAGE_NAME) {
		File fromFile = new File(filePath);
        String  strToFile =Util.sImagePathName + SAVE_IMAGE_NAME;
		File toFile = new File(strToFile);

	    try (FileInputStream in = new FileInputStream(fromFile);
	        BufferedInputStream bin = new BufferedInputStream(in)) {
            if(toFile.exists()) {
                toFile.delete();
                toFile.createNewFile();
           
            } else {
                toFile.createNewFile();
           
            }
	        try (FileOutputStream out = new FileOutputStream(toFile);
	        BufferedOutputStream bout = new BufferedOutputStream(out)) {
	        byte buf[] = new byte[1024];
	        while(true) {
	            int len = bin.read(buf,0,1024);
	            if(len == -1) break;
	            bout.write(buf,0,len);
	            
	        }
	        bout.flush();
	        }
	        
	    } catch(IOException e) { 
	        e.printStackTrace();
	    }
	    return strToFile;
	}
	
	
	// resize to image Full 
	public Bitmap resizeBitmapImage(Bitmap src, int maxValue){
		   
		// Same longer-side downscale as resizeBitmapImageRate.
		int width = src.getWidth();
		int height = src.getHeight();
		int newWidth = width;
		int newHeight = height;
		
		
		if (width > height) {
			if(maxValue < width){
				float rate = ((float)maxValue / (float)width);
				newHeight = (int)(height * rate);
				newWidth = maxValue;
			}
		}else{
			if(maxValue < height){
				float rate = ((float)maxValue / (float)height);
				newWidth = (int)(width * rate);
				newHeight = maxValue;
			}
		}
		
		return Bitmap.createScaledBitmap(src, newWidth, newHeight, true); 
	}	
	
    /**
     * Writes src as a JPEG at quality 100 into Util.sImagePathName, replacing any file of that
     * name. Errors are printed.
     */
    private void Save_to_SD( Bitmap src, String SAVE_IMAGE_NAME ) {
 
		String savedImagePath =Util.sImagePathName;
		OutputStream fOut = null;
 
		File file = new File(savedImagePath, "/"+ SAVE_IMAGE_NAME); // the File to save to
 
		try {
 
			fOut = new FileOutputStream(file);
			src.compress(Bitmap.CompressFormat.JPEG, 100, fOut); 
			fOut.flush();
			fOut.close(); 
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
 
	}
    
	// 이미지의 파일명을 확인하기 위하여..
	public String GetfileFullName(String origPhoto) {
		// Returns the last path segment, so "/sdcard/DCIM/a.jpg" gives "a.jpg".
		File f = new File(origPhoto);
		
		return f.getName();
	}	
	
	/**
	 * A file: URI gives its last segment, a content: URI the provider's title column, and any
	 * other scheme "".
	 */
	private String getFilename (Uri uri) {
	    String result = "";
	    String scheme = uri.getScheme();
	    if (scheme.equals("file")) {
	        result = uri.getLastPathSegment();
	    }
	    else if (scheme.equals("content")) {
	        String[] proj = { "title" };
	        Cursor cursor = getApplicationContext().getContentResolver().query(uri, proj, null, null, null);
	        
	        if (cursor != null && cursor.getCount() != 0) {
	            int columnIndex = cursor.getColumnIndexOrThrow("title");
	            cursor.moveToFirst();
	            result = cursor.getString(columnIndex);	            
	            cursor.close();
	            
	        }	        
	        
	    }
	    return result; 
	}
	
	

	/**
	 * Resolves a content URI to its file path through the DATA column, and returns null on any
	 * failure.
	 */
	public String getRealPathFromURI(Uri contentUri){
        try {
        	
            String[] proj = { MediaStore.Images.Media.DATA };
            Cursor cursor = managedQuery(contentUri, proj,null, null, null);
            
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            
            String path = cursor.getString(column_index);
            cursor.close();
            return path;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }	

	
	/**
	 * Titles item4 after the share target that last worked, which onOptionsItemSelected stores in
	 * SEND_MSG_APP. With no stored value, the messaging-app title is used.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu){		
		super.onPrepareOptionsMenu(menu);
		
		String sSendMsgApp = Util.getRegistry("SEND_MSG_APP");
		if (sSendMsgApp.equals("") ) {sSendMsgApp = "KAKAOTALK"; }
		
		String sMenuName = "";
		if (sSendMsgApp.equals("KAKAOTALK") ) {
			sMenuName = getString(R.string.kakaoSendText);
		}else{
			sMenuName = getString(R.string.menuSendToSMS);
		}			
		menu.findItem(R.id.item4).setTitle(sMenuName);		
		
		return true;
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_view, menu);
        return true;
    }
    
	/**
	 * Handles the note menu. The trimmed subject, or "untitled" when it is empty, names the export
	 * file Util.sFilePath + subject + ".txt".
	 */
	@Override
	 public boolean onOptionsItemSelected(MenuItem item) {
		 
		String strSUBJECT;
		String strMEMO;
		String strPath;

		strSUBJECT = txtsubject.getText().toString().trim();
		strMEMO = tvmemo.getText().toString().trim();

		strSUBJECT = strSUBJECT.equals("") ? "untitled" : strSUBJECT;
		strPath = Util.sFilePath;
		strPath = strPath + strSUBJECT + ".txt"; 
		
		String sBodyIsNull = getString(R.string.BodyisNull);
	
		final int itemId = item.getItemId();
	  if (itemId == R.id.item1) {

		   Toast.makeText(this, Util.sFilePath, Toast.LENGTH_SHORT).show();
		   // Starts set_charset with request code 1, and onActivityResult loads the chosen file.
		   startActivityForResult(new Intent(getApplicationContext(), set_charset.class), 1);
		     
	  }else if (itemId == R.id.item2) {

		   // Export requires a body, and an existing file of the same name is overwritten only
		   // after confirmation.
		   if (strMEMO.equals(""))
		   {
			   Toast.makeText(this, sBodyIsNull, Toast.LENGTH_SHORT).show();
			   return true;
		   }
		   
		   
		   File f = new File(Util.sFilePath + strSUBJECT + ".txt");
		   if(f.exists()) {
			   // 같은 파일명이 있으면 덮어쓸지 물어본다.
			   AlertTextSave ( strSUBJECT ,strMEMO ) ;
		   } else {
			   Util.SaveTextFile(strSUBJECT, strMEMO);
			   AlertConfirm( strPath  + "\r\nFile Saved");
		   }
		   	
	  }else if (itemId == R.id.item3) {

		   // An empty body only shows a notice, and the mail chooser still opens with the subject
		   // and body.
		   if (strMEMO.equals(""))
		   {
			   Toast.makeText(this, sBodyIsNull, Toast.LENGTH_SHORT).show();
		   }
		   
		      Intent email = new Intent(Intent.ACTION_SEND);
		      email.putExtra(Intent.EXTRA_EMAIL, new String[]{"xxx@gmail.com"});
		      email.putExtra(Intent.EXTRA_SUBJECT, strSUBJECT);
		      email.putExtra(Intent.EXTRA_TEXT, strMEMO);
		      email.setType("message/rfc822"); 
		      startActivity(Intent.createChooser(email, "Choose Email Client"));     
		      
	  }else if ( itemId == R.id.item4) {
		 
		      // item4 first sends the body to a fixed messaging-app package. If startActivity
		      // throws, it falls back to an SMS compose intent. The target that worked is stored
		      // for onPrepareOptionsMenu.
		      if (strMEMO.equals(""))
		      {
		    	  Toast.makeText(this, sBodyIsNull, Toast.LENGTH_SHORT).show();
		      }		      
		      
			try {
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Incredible Note\r\n");
				sendIntent.putExtra(Intent.EXTRA_TEXT, strMEMO);
				
				// Kakao Talk으로 연결
				sendIntent.setPackage("com.kakao.talk");
				
				startActivity(sendIntent);				
				
				Util.saveRegistry("SEND_MSG_APP", "KAKAOTALK");
				
			}catch(Exception e){
				try {
					Intent sendIntent = new Intent(Intent.ACTION_VIEW);
					sendIntent.putExtra("sms_body", strMEMO);
					
					sendIntent.setType("vnd.android-dir/mms-sms");
					startActivity(sendIntent);
					
					Util.saveRegistry("SEND_MSG_APP", "SMS");
				}catch(Exception e2) {
					
				}
			}
	  }else if (itemId == R.id.item5) {

		   SelectImageSort();
		   
	  }else if (itemId == R.id.item6) {

		   // item6 flips the ruled-line setting, then resets the body text in a posted Runnable so
		   // the editor redraws with the new setting.
		   if (Util.getNoetBackLine()) {
			 Util.setNoetBackLine( false );  
		   }
		   else{
			 Util.setNoetBackLine(true ); 
		   }		
		   
			final String strBody = tvmemo.getText().toString();
			tvmemo.invalidate();
			
			tvmemo.post(new Runnable() {
				public void run() {
					tvmemo.setText(strBody);
				}
			});		   
		   
	  }else if (itemId == R.id.item7) {
		 
		  SelectNightMode();
		   
	  }else if (itemId == R.id.item8) {
		 SelectEPaperMode();
		 
	  }
	  
	  return true;
	}
	

	
	
	/**
	 * Repaints the screen for night or e-paper mode. With both off, it restores the note's
	 * background and text colors and returns. Otherwise night mode chooses background, line and
	 * text colors by Util.iNightMode, and e-paper mode overrides them by Util.iEpaperMode. The
	 * chosen set is then applied to the body, bars and palette rows.
	 */
	private void SetNightMode() {

        if ( !Util.bNightMode && !Util.bEpaperMode ) {
        	SetBackColor(BACKIMAGE);			// 배경이미지
        	tvmemo.setTextColor( iTEXTCOLOR ); 	// 글자색
			txtsubject.setTextColor( iTEXTCOLOR ); 
			
        	return;
        }
        
		// These are the e-paper defaults, kept unchanged for e-paper level 2.
		int iForce_BackColor2 	= -3290164;		// background color
		int iForce_TextColor2 	= -12895429;	// text color
		int iForce_LineColor 	= -6448228;		// note line color
		
		// Night level 2 keeps this background and sets only the line and text colors.
		int iNight_BackColor 	= -15263975;
		int iNight_LineColor;
		int iNight_TextColor;
	   
		if ( Util.bNightMode ) {
			ShowToast(getString(R.string.NightModeEnabled));

			if ( Util.iNightMode == 1 ) {
				iNight_BackColor 		= -14211287;
				iNight_LineColor 		= -12566464;
				iNight_TextColor 		= -8947849;
			}else if ( Util.iNightMode == 2 ) {
				iNight_LineColor 		= -13158599;
				iNight_TextColor 		= -12303292;
			}else if ( Util.iNightMode == 3 ) {
				iNight_BackColor 		= -16316663;
				iNight_LineColor 		= -15263975;
				iNight_TextColor 		= -14342875;
			} else if ( Util.iNightMode == 4 ) {
				iNight_BackColor 		= Color.BLACK;
				iNight_LineColor 		= -16448251;
				iNight_TextColor 		= -15395563;
			} else {
				// Night levels outside 1 to 4 use the same set as when night mode is off.
				iNight_BackColor 		= -3290164;
				iNight_LineColor 		= -6448228;
				iNight_TextColor 		= -12895429;
			}
			
		} else {
			iNight_BackColor 		= -3290164;
			iNight_LineColor 		= -6448228;
			iNight_TextColor 		= -12895429;
		}
		
		if ( Util.bEpaperMode ) {
			ShowToast(getString(R.string.EpaperModeEnabled));

			if ( Util.iEpaperMode == 1 ) {
				iForce_BackColor2 		= -6448228;
			}else if ( Util.iEpaperMode == 2 ) {
				// 기본 색상 사용
			}else if ( Util.iEpaperMode == 3 ) {
				iForce_BackColor2 		= -4601913;
				iForce_LineColor        = -7759977;
				iForce_TextColor2       = -12563368;
			} else if ( Util.iEpaperMode == 4 ) {
				iForce_BackColor2 		= -1055553;
				iForce_LineColor        = -4213617;
				iForce_TextColor2       = -6582936;
			} else {
				// Any other e-paper level falls back to the night colors chosen above.
				iForce_LineColor        = iNight_LineColor;
				iForce_BackColor2 		= iNight_BackColor;
				iForce_TextColor2       = iNight_TextColor;
			}
			
		} else {
			iForce_LineColor        = iNight_LineColor;
			iForce_BackColor2 		= iNight_BackColor;
			iForce_TextColor2       = iNight_TextColor;
		}
		
		tvmemo.setTextColor( iForce_TextColor2 ); 	// 글자색
		// The subject uses the body text color shifted by Util.GetColorToRGB_Border_Plus with 5.
		txtsubject.setTextColor( Util.GetColorToRGB_Border_Plus(iForce_TextColor2, 5) ); 	// 글자색
	    	
    	// 공통으로 바꿉니다.
		int iTopLine = Util.GetColorToRGB_Border_Plus(iForce_BackColor2, 5);
		// The bar, line and body shades are all derived from the chosen background by small
		// shifts.
		int iBackLine = Util.GetColorToRGB_Border_Minus(iForce_BackColor2, 0);
		int iBackBody = Util.GetColorToRGB_Border_Minus(iForce_BackColor2, 5);
		
		lyBackColor.setBackgroundColor ( iBackBody );
		lyTextColor.setBackgroundColor ( iBackBody );
		lyTextSize.setBackgroundColor ( iBackBody );
		
		int iSearchBarBack = Util.GetColorToRGB_Border_Plus(iBACKCOLOR, 30);
		lySearchBar.setBackgroundColor(iSearchBarBack);			

		SetColor_Top(iBackLine); 
		SetColor_Bottom(iBackLine);

		lyCamera.setBackgroundColor(iTopLine);
		lyMain.setBackgroundColor( iForce_BackColor2 );
		tvmemo.setBackgroundColor( iForce_BackColor2 );
		tvmemo.SetBackLineColor ( iForce_LineColor );
		
		int iFolderLine = Util.GetColorToRGB_Border_Minus(iForce_BackColor2, 3);
		lyFolder.setBackgroundColor(iFolderLine);
		lyComboLine.setBackgroundColor(iTopLine);
		
		lyMainBorder.setBackgroundColor(iTopLine);
		
		// camera
		lyCameraUnderline.setBackgroundColor(iTopLine);
		
		btnDelete.setTextColor( iForce_TextColor2 );
		btnSave.setTextColor( iForce_TextColor2 );
		btnSearchDown.setTextColor( iForce_TextColor2 );
				
		// The title bars and system bars still follow the note's own background. They are painted
		// last, so they replace the colors that SetColor_Top and SetColor_Bottom received from
		// iBackLine above.
		int iViewNoteTitleColor = Util.GetViewNoteTitleColor( iBACKCOLOR );
		
		lyTopBar.setBackgroundColor(iViewNoteTitleColor);
		lyTitleBar2.setBackgroundColor(iViewNoteTitleColor);
		
		SetColor_Top(iViewNoteTitleColor); 
		SetColor_Bottom(iViewNoteTitleColor);
		
	}
	


	/**
	 * Offers the four image orders with the current one checked through getIdxSort, and a choice
	 * goes to SetSorting.
	 */
	private void SelectImageSort (){
		
		String sTitle 				= getString(R.string.SortOption);
		String sCaptureASC 			= getString(R.string.SortRegDateASC);
		String sCaptureDESC 		= getString(R.string.SortRegDateDESC);
		String sCaptureSubjectASC 	= getString(R.string.SortSubjectASC);
		String sCaptureSubjectDESC 	= getString(R.string.SortSubjectDESC);
		
		int iIDX = 0;
		iIDX = getIdxSort (IMAGE_SORT );
		
		String[] choice = {sCaptureASC, sCaptureDESC, sCaptureSubjectASC, sCaptureSubjectDESC};
		
		AlertDialog.Builder builder = new AlertDialog.Builder(viewmemo.this);
        builder.setTitle(sTitle);
        
        builder.setSingleChoiceItems(choice, iIDX, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {
            	SetSorting ( which );
            	
                dialog.cancel();
            }
        }
        ); 
        
        builder.show();   	
    }


	/**
	 * Night-level chooser. Level 0 turns night mode off, and 1 to 4 turn it on at that level. Any
	 * choice also turns e-paper mode off, and all four values are stored in the registry before
	 * the screen is repainted.
	 */
	private void SelectNightMode(){
		final String sTitle 		= getString(R.string.menuNightMode);
		final String sNightMode0 	= getString(R.string.menuNightMode0);
		final String sNightMode1 	= getString(R.string.menuNightMode1);
		final String sNightMode2 	= getString(R.string.menuNightMode2);
		final String sNightMode3 	= getString(R.string.menuNightMode3);
		final String sNightMode4 	= getString(R.string.menuNightMode4);
		
		final int iIDX = Util.iNightMode;
		
		String[] choice = {sNightMode0, sNightMode1, sNightMode2, sNightMode3, sNightMode4};
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(sTitle);
        
        builder.setSingleChoiceItems(choice, iIDX, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int index)
            {
            	Util.iNightMode = index;
				Util.saveRegistryINT("iNightMode" ,Util.iNightMode);
            	if (index == 0) {		// OFF
            		Util.bNightMode = false;
    			}else if (index == 1) {
    				Util.bNightMode = true;
    			}else if (index == 2) {
    				Util.bNightMode = true;
    			}else if (index == 3) {
    				Util.bNightMode = true;
    			}else if (index == 4) {
    				Util.bNightMode = true;
    			}
            	
            	Util.bEpaperMode = false;
            	Util.saveRegistry_boolean("bEpaperMode" ,Util.bEpaperMode);
            	Util.iEpaperMode=0;
            	Util.saveRegistryINT("iEpaperMode" ,Util.iEpaperMode);            	
            	Util.saveRegistry_boolean("bNightMode" ,Util.bNightMode);
            	SetNightMode();
				
                dialog.cancel();
            }
        }
        ); 
        
        builder.show();   	
	}
	

	
	/**
	 * Mirror of SelectNightMode for e-paper levels. Any choice turns night mode off.
	 */
	private void SelectEPaperMode(){
		final String sTitle 		= getString(R.string.menuEpaperMode);
		final String sEpaperMode0 	= getString(R.string.menuEpaperMode0);
		final String sEpaperMode1 	= getString(R.string.menuEpaperMode1);
		final String sEpaperMode2 	= getString(R.string.menuEpaperMode2);
		final String sEpaperMode3 	= getString(R.string.menuEpaperMode3);
		final String sEpaperMode4 	= getString(R.string.menuEpaperMode4);
		
		final int iIDX = Util.iEpaperMode;
		String[] choice = {sEpaperMode0, sEpaperMode1, sEpaperMode2, sEpaperMode3, sEpaperMode4};
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(sTitle);
        
        builder.setSingleChoiceItems(choice, iIDX, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int index)
            {
            	Util.iEpaperMode = index;
				Util.saveRegistryINT("iEpaperMode" ,Util.iEpaperMode);
            	if (index == 0) {		// OFF
            		Util.bEpaperMode = false;
    			}else if (index == 1) {
    				Util.bEpaperMode = true;
    			}else if (index == 2) {
    				Util.bEpaperMode = true;
    			}else if (index == 3) {
    				Util.bEpaperMode = true;
    			}else if (index == 4) {
    				Util.bEpaperMode = true;
    			}

            	Util.bNightMode = false;
            	Util.saveRegistry_boolean("bNightMode" ,Util.bNightMode);
            	Util.iNightMode = 0;
            	Util.saveRegistryINT("iNightMode" ,Util.iNightMode);
            	Util.saveRegistry_boolean("bEpaperMode" ,Util.bEpaperMode);
            	SetNightMode();
				
                dialog.cancel();
            }
        }
        ); 
        
        builder.show();   	
	}	
	
	
	/**
	 * Maps a stored ORDER BY string to its position in the dialog, and an unknown string gives 0.
	 */
	private int getIdxSort ( String pVaule ) {
		
		int iRet = 0;
		
		if ( pVaule.equals("A.REGDATE ASC") ) { 	
			iRet = 0; 
		}else if ( pVaule.equals("A.REGDATE DESC") ) { 	
			iRet = 1; 			
		}else if ( pVaule.equals("A.SUBJECT ASC") ) { 	
			iRet = 2; 
		}else if ( pVaule.equals("A.SUBJECT DESC") ) { 	
			iRet = 3; 
		}
		
		return iRet;
	}
	
	/**
	 * Reloads the strip in the chosen order. The order is stored in the registry for later
	 * rebuilds and in IMAGE_SORT for image_viewer, and a value outside 0 to 3 changes nothing.
	 */
	private void SetSorting ( int which ) {
		
        if (which == 0) { SearchCreateMemoImage ("A.REGDATE ASC" 	); Util.saveRegistry("IMAGE_SORT",  "A.REGDATE ASC");  IMAGE_SORT = "A.REGDATE ASC";	} 
        else if (which == 1) { SearchCreateMemoImage ("A.REGDATE DESC" 	); Util.saveRegistry("IMAGE_SORT", "A.REGDATE DESC");   IMAGE_SORT = "A.REGDATE DESC";	}
        else if (which == 2) { SearchCreateMemoImage ("A.SUBJECT ASC" 	); Util.saveRegistry("IMAGE_SORT",  "A.SUBJECT ASC");IMAGE_SORT = "A.SUBJECT ASC"; }
        else if (which == 3) { SearchCreateMemoImage ("A.SUBJECT DESC" 	); Util.saveRegistry("IMAGE_SORT",  "A.SUBJECT DESC");IMAGE_SORT = "A.SUBJECT DESC"; }
		
	}	
	
	
	// 종료정보
	private void AlertExitSaveCheck (final boolean bBack) {
	//종료 물어보기
		
		String sSaveQuit 	= getString(R.string.SaveQuit);
		
    	// Yes saves and, for a Back press, runs onBackPressed again, which now finds MEMO equal to
    	// the body and carries on. No puts the body back to MEMO and leaves edit mode before the
    	// same repeat.
    	AlertDialog.Builder builder = new AlertDialog.Builder(viewmemo.this );
		builder.setMessage( sSaveQuit );
		builder.setCancelable(false);
        builder.setPositiveButton("Yes",
    	new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int id) {
        	   
        	   	MEMO = tvmemo.getText().toString();
        	   Save ( false );
        	   
        	   if (bBack) {
            	   onBackPressed();
        	   }
           }
       });
        builder.setNegativeButton("No",
	    	   new DialogInterface.OnClickListener() {
	              public void onClick(DialogInterface dialog, int id) {

	            	  tvmemo.setText(MEMO);
	            	  SetEditMode(false);
	            	  ShowToast(  "Cancel" );
	            	  
	            	  if (bBack) {
	            		  onBackPressed();
	            	  }
	              }
	          });           
      
        AlertDialog alert = builder.create();
        alert.show();          
    	
	}
	
	
	/**
	 * On a Back key-down, unsaved body changes bring up the save prompt; otherwise edit mode
	 * closes if it is open. The method returns true for every key.
	 */
	public boolean onKeyPreIme(int keyCode, KeyEvent event)
	{
			
	    if(event.getAction() == KeyEvent.ACTION_DOWN )
	        {
	            if(keyCode == KeyEvent.KEYCODE_BACK )
		            {
		            	
		            	// 수정상태 종료여부 물어보기
		            	String sBody = tvmemo.getText().toString();   
		    			
		    			if ( !MEMO.equals(sBody) ) {
		    				AlertExitSaveCheck(false);
		    				
		    			}else if ( bEditMode ) {
	    					SetEditMode(false);
		    			}

		   	         }
	        	
	        }
		
		return true;
	    
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Resume is where the strip and palette are rebuilt after other screens or this one hid
		// them.
		Resume();
	}
	
	
	//------------------------------------------------------------------------------
	//이전페이지로 돌아오다.
	//------------------------------------------------------------------------------	
	private void Resume() {		

		// 배경색 변경 컬러 이미지..
		ShowBackColor();
		
		//이미지 컬렉션 보여주기
		StartProgress_CreateScrollNoteImage(); 
		
		// Night and e-paper colors are reapplied after ShowBackColor has queued the palette
		// rebuild.
		if (Util.bNightMode || Util.bEpaperMode ) {
			SetNightMode();
        }
		
		// 현재 열려진 메모가 저장되지 않았다면.. 수정모드로 변경한다..
		String sBody = tvmemo.getText().toString();   
				
		// Unsaved edits reopen edit mode with the body focused.
		if ( !MEMO.equals(sBody) ) {
			SetEditMode(true);
			tvmemo.setFocusable(true);
			tvmemo.requestFocus();		
		}
		
		// Set here and cleared in onPause.
		Util.bAppViewPageShow = true;
		
	}

	
	/**
	 * Starts a thread whose only job is to post the work to mHandler. The count, the sort lookup
	 * and the image query therefore run on the UI thread after the current callback returns.
	 */
	private void StartProgress_CreateScrollNoteImage () {
		new Thread(new Runnable() {
			public void run() { 
				
				mHandler.post(new Runnable() {
					public void run() {
						
						Chk_PAID_CAMERA_IMAGE_COUNT (); 	// 카메라 촬영 파일 숫자 조회
						
						// 정렬조회				
						IMAGE_SORT = Util.getRegistry("IMAGE_SORT");        
						// An empty stored order falls back to newest first.
						if (IMAGE_SORT.equals("")){ IMAGE_SORT = "A.REGDATE DESC"; }
						
						SearchCreateMemoImage( IMAGE_SORT );
					
					}
				});
			}
		}).start();	
		
	}	
	/**
	 * Uses the same pattern to clear and rebuild the palette rows on the UI thread: background
	 * swatches first, then text colors, then sizes.
	 */
	private void StartProgress_CreateScrollBackColor () {
		new Thread(new Runnable() {
			public void run() {
				
				mHandler.post(new Runnable() {
					public void run() {
						
						RemoveScrollBackImage ();
						CreateScrollBackImage ();
						CreateScrollTextColor ();
						CreateScrollTextSize ();
					
					}
				});
			}
		}).start();	
	}		
	

	/**
	 * Hides the image strip and its underline, queued the same way.
	 */
	private void StartProgress_RemoveScrollNoteImage () {
		new Thread(new Runnable() {
			public void run() { 
				mHandler.post(new Runnable() {
					public void run() { 
						lyCamera.setVisibility(View.GONE); 
						lyCameraUnderline.setVisibility(View.GONE); 
					}
				});
			}
		}).start();	
	}	
	
	
	//------------------------------------------------------
	// APP 이 중지될려는 순간 자동 저장..
	//------------------------------------------------------
	@Override
	protected void onPause() {
		// With auto-save on, a changed body is saved when the screen pauses. MEMO is updated
		// first, so the same change is not detected again.
		super.onPause();
		
     	// 자동 저장 사용 중이고 변경된 내용이 있으면 저장
     	if ( Util.getAutoSave() ) {
     
	    	String memo = tvmemo.getText().toString();		
			
			if ( !MEMO.equals(memo)){
				
	        	MEMO = tvmemo.getText().toString();		

				Save( false  );
				
				ShowToast(  "Saved" );
			}
        }		
				
		Util.bAppViewPageShow = false;
		
	}
	
	

	@Override
	protected void onDestroy() {
				
		// The strip hide is queued before the view tree is recycled.
		StartProgress_RemoveScrollNoteImage();    	
		
		// 배경 이미지 모두 해지
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		
        // 가비지 수집
        System.gc();	
		
		super.onDestroy();
	}	
	
	/**
	 * Back closes one thing at a time: first the search bar, then the palette, then the
	 * unsaved-changes prompt, then the gallery grid. Only when none of these applies does the blur
	 * run and the screen close, with the resize transition when Util.bAnimation is set.
	 */
	@Override
	public void onBackPressed() {
		
		// 검색창이 열려있는 경우
		if (bSearchView ) { SetSearchMode ( ); return; }
		
		if (bColorMode) {
			VIewColorBoard ( );
			return; 
		}
		
     	String memo = tvmemo.getText().toString();		
		
		if ( !MEMO.equals(memo)){
			// onBackPressed 후 종료합니다..
			AlertExitSaveCheck ( true );
			
			return ; 
		}
		
		// 이미지로더가 열려있다면.. 닫기
		if (lyCameraImage.getVisibility() == View.VISIBLE) {
				lyCameraImage.setVisibility(View.GONE);
			return ;
		}		

		BlurRemoveTab(0);
 		
		super.onBackPressed();
		if ( Util.bAnimation) {
			overridePendingTransition(R.anim.resize_start, R.anim.resize_end);
		}	
    	
    }	
	
	
	/**
	 * Same overlay as BlurStartTab_Call, but with a stronger tint and the blur-hide animation.
	 * onBackPressed passes 0 ms.
	 */
	public void BlurRemoveTab ( int iTiming ) {
		iv_blur.setBackgroundColor(0x44FFFFFF);
    	iv_blur.setVisibility(View.VISIBLE);
    	
    	new Handler().postDelayed(new Runnable() {
    		public void run() {
    			BlurHideAni(iv_blur);
    		}
    	}, iTiming);  
    	
	}
	
	
	// abc_blur_tab_hide 애니메이션 처리
	public void BlurHideAni ( View view ) {
		
		view.setVisibility(View.GONE);
    	
		anim = AnimationUtils.loadAnimation(this, R.anim.abc_blur_tab_hide);
    	anim.setAnimationListener(new Animation.AnimationListener(){
			public void onAnimationStart(Animation animation){
				
			}
			
			public void onAnimationRepeat(Animation animation){

			}
			
			public void onAnimationEnd(Animation animation){

			}
		});
    	view.setAnimation(anim);  	
	}	
	
	
	//---------------------------------------------------
	//이름 : bitmapCrop
	//기능 : bitmap 이미지를 가운데 기준으로 Crop하여 새로운 bitmap을 반환
	//파라미터1 : 원본 Bitmap 이미지
	//파라미터2 : int w - 자를 width 길이
	//파라미터3 : int h - 자를 Height 길이
	//---------------------------------------------------
	public Bitmap BitmapimageCrop( Bitmap src, int w, int h) {
		// Cuts a w by h window from the center, clamped to the source size. For example, 380x190
		// cut to 245x190 starts at x=(380-245)/2=67, y=0.
		int srcW = src.getWidth();
		int srcH = src.getHeight();
		
		//crop 크기 설정
		int cropW = w > srcW ? srcW : w;
		int cropH = h > srcH ? srcH : h;
		
		//crop 시작 위치 설정
		int cropStartW = (srcW-cropW)/2 ;
		int cropStartH = (srcH-cropH)/2 ;
		
		cropW = cropW > srcW ? srcW : cropW;
		cropH = cropH > srcH ? srcH : cropH;
		
		return Bitmap.createBitmap(src, cropStartW, cropStartH , cropW,  cropH);
 	}	
	
	
	
	// 짧은 변을 기준으로 비율을 유지하며 확대/축소
	public Bitmap BitmapimageResize ( Bitmap imgSrc, int iWidth, int iHeight ){
		
		// For a portrait source, scales so the width becomes iWidth and keeps the ratio. Otherwise
		// scales so the height becomes iHeight and keeps the ratio. Portrait
		// 1000x2000 into 245x190 gives 245x490, landscape 2000x1000 gives 380x190, and square
		// 1000x1000 into 245x245 gives 245x245. BitmapimageCrop then trims the result to the box.
		int width = imgSrc.getWidth();
		int height = imgSrc.getHeight();
		int newWidth = iWidth;
		int newHeight = iHeight;

        if (width < height) {
            newHeight = (int) (height * (iWidth / (double) width ));
        } else {
            newWidth = (int) (width * (iHeight / (double) height ));
        }

		return Bitmap.createScaledBitmap(imgSrc, newWidth, newHeight, true); 
	}	
	
	
	/**
	 * Returns a copy with rounded corners of radius pixels. An opaque rounded rectangle is drawn
	 * on a transparent ARGB_8888 canvas, then the bitmap is drawn over it with SRC_IN, so only
	 * pixels inside the rectangle remain.
	 */
	public Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
		 Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), 
		                                     bitmap.getHeight(), 
		                                     Bitmap.Config.ARGB_8888);
		 Canvas canvas = new Canvas(result);
		 Paint paint = new Paint(); 
		 Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); 
		 RectF rectF = new RectF(rect); 
		 float roundPx = pixels;  
		 paint.setAntiAlias(true); 
		 canvas.drawARGB(0, 0, 0, 0);
		 paint.setColor(0xff424242); 
		 canvas.drawRoundRect(rectF, roundPx, roundPx, paint);  
		 paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); 
		 canvas.drawBitmap(bitmap, rect, rect, paint);
		 
		 return result;  
	}
	
	/**
	 * Applies the background choice and saves it. "box0" paints the body with iBACKCOLOR, while
	 * any other name paints it with Util.GetColor of that name and the bars still follow
	 * iBACKCOLOR. Both branches write the colors to the note row, and for a known ISNEW the choice
	 * is also stored as the default for new notes.
	 */
	public void SetBackColor( String CurrentImage ) {
		
		if ( ISNEW.equals("NEW")  || ISNEW.equals("QUICKNEW")  || ISNEW.equals("UPDATE")){
			Util.saveRegistry("default_BACKIMAGE", CurrentImage);
			Util.saveRegistry("default_BACKCOLOR", Integer.toString(iBACKCOLOR));
		}
		
		// COLOR Picker
		if ( CurrentImage.equals("box0") ) {

			// Derived shades: GetColorToRGB_Border_Minus by 4 for the strip, combo line and
			// borders, by 70 for the ruled lines, and by 3 for the folder row. The search bar is
			// shifted up by 30.
			int iBackColor2 = Util.GetColorToRGB_Border_Minus(iBACKCOLOR, 4);
			

			// 리스트 항목 백그라운드 색상
			int iBackColor_Top = Util.iGRP_BACKCOLOR;
			lyBackColor.setBackgroundColor ( iBackColor_Top );
			lyTextColor.setBackgroundColor ( iBackColor_Top );
			lyTextSize.setBackgroundColor ( iBackColor_Top );
			
			// 공통으로 바꿉니다.
			int iSearchBarBack = Util.GetColorToRGB_Border_Plus(iBACKCOLOR, 30);
			lySearchBar.setBackgroundColor(iSearchBarBack);

			// Title
			int iViewNoteTitleColor = Util.GetViewNoteTitleColor( iBACKCOLOR );
			
			lyTopBar.setBackgroundColor(iViewNoteTitleColor);
			lyTitleBar2.setBackgroundColor(iViewNoteTitleColor);
			
			SetColor_Top(iViewNoteTitleColor); 
			SetColor_Bottom(iViewNoteTitleColor);			
			
			// Camera
			lyCamera.setBackgroundColor(iBackColor2);
			// Edtext
			lyMain.setBackgroundColor( iBACKCOLOR );
			tvmemo.setBackgroundColor( iBACKCOLOR );

			tvmemo.SetBackLineColor ( Util.GetColorToRGB_Border_Minus(iBACKCOLOR, 70) );
			
			
			// Folder
			int iFolderLine = Util.GetColorToRGB_Border_Minus(iBACKCOLOR, 3);
			lyFolder.setBackgroundColor(iFolderLine);
			lyComboLine.setBackgroundColor(iBackColor2);
			
			// 상하단 Top Bottom
			lyMainBorder.setBackgroundColor(iBackColor2);
			
			// camera
			lyCameraUnderline.setBackgroundColor(iBackColor2);
			
		}else {
			int iBackColor2 = Util.GetColorToRGB_Border_Minus(iBACKCOLOR, 4);
			
			// 리스트 항목 백그라운드 색상
			int iBackColor_Top = Util.iGRP_BACKCOLOR;
			lyBackColor.setBackgroundColor ( iBackColor_Top );
			lyTextColor.setBackgroundColor ( iBackColor_Top );
			lyTextSize.setBackgroundColor ( iBackColor_Top );
			
			// 공통으로 바꿉니다.
			int iSearchBarBack = Util.GetColorToRGB_Border_Plus(iBACKCOLOR, 30);
			lySearchBar.setBackgroundColor(iSearchBarBack);

			// Title
			int iViewNoteTitleColor = Util.GetViewNoteTitleColor( iBACKCOLOR );
			
			lyTopBar.setBackgroundColor(iViewNoteTitleColor);
			lyTitleBar2.setBackgroundColor(iViewNoteTitleColor);
			
			SetColor_Top(iViewNoteTitleColor); 
			SetColor_Bottom(iViewNoteTitleColor);
			
			// Camera
			lyCamera.setBackgroundColor(iBackColor2);
			// Edtext
			lyMain.setBackgroundColor( Util.GetColor(CurrentImage) );
			tvmemo.setBackgroundColor( Util.GetColor(CurrentImage) );

			tvmemo.SetBackLineColor ( Util.GetColorToRGB_Border_Minus(Util.GetColor(CurrentImage), 70) );
			// Folder
			int iFolderLine = Util.GetColorToRGB_Border_Minus(Util.GetColor(CurrentImage), 3);
			lyFolder.setBackgroundColor(iFolderLine);
			lyComboLine.setBackgroundColor(iBackColor2);
			
			// 상하단 Top Bottom
			lyMainBorder.setBackgroundColor(iBackColor2);
			
			// camera
			lyCameraUnderline.setBackgroundColor(iBackColor2);
		}

		// Saved on every call, including each palette swatch tap.
		dacMemo memo = new dacMemo();
		// 색상 저장
		memo.SaveNoteColor(_id, "box0", iBACKCOLOR, iTEXTCOLOR, iTEXTSIZE);
		
		
	}
	
	// 글자 색상
	public void SetTextColor( int iTextColor ) {

		// Sets the subject and body color and stores it as the default for new notes. It also
		// saves the color on the note row along with the current background and size.
		Util.saveRegistry("default_TEXTCOLOR", Integer.toString(iTextColor));

    	tvmemo.setTextColor( iTextColor ); 	// 글자색
		txtsubject.setTextColor( iTextColor ); 

		dacMemo memo = new dacMemo();
		// 색상 저장
		memo.SaveNoteColor(_id, "box0", iBACKCOLOR, iTextColor, iTEXTSIZE);
	}	
	
	
	/**
	 * Colors the status bar on API 21 and above. From API 23 it also sets the light status bar
	 * flag, which requests dark status icons and replaces any other system UI flags.
	 */
	public void SetColor_Top(int iColor)
	{
		// 상태바 컬러처리
		View decorView = getWindow().getDecorView();
		if (Build.VERSION.SDK_INT >= 23) {
		    if (decorView != null) {
		        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		        decorView.setSystemUiVisibility(uiOptions);

		        getWindow().setStatusBarColor(iColor);
		    }
		} else if (Build.VERSION.SDK_INT >= 21)
	    {
	    	getWindow().setStatusBarColor( iColor );
	    }
	}
	
	/**
	 * Colors the navigation bar on API 21 and above.
	 */
	public void SetColor_Bottom(int iColor)
	{   
		// 네비게이션바 컬러처리
		View decorView = getWindow().getDecorView();
		if (Build.VERSION.SDK_INT >= 23) {
		    if (decorView != null) {
		        getWindow().setNavigationBarColor(iColor);
		    }
		} else if (Build.VERSION.SDK_INT >= 21)
	    {
	    	getWindow().setNavigationBarColor( iColor );
	    }
	}	
	
	
	/**
	 * Reuses one Toast, changing its text and showing it again, instead of creating a new toast
	 * each time.
	 */
	protected void ShowToast(String sMessage) {
		
		if(mToast == null) {
		    mToast = Toast.makeText(getApplicationContext(),"",Toast.LENGTH_LONG);
		    mToast.setGravity(Gravity.CENTER, 0, 0);
		}
		
		mToast.setText(sMessage);
		mToast.show();

		
	}	
	
	
	private void AlertPropatched ( String sMessage ) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(viewmemo.this );
        builder.setMessage( sMessage );
        builder.setCancelable(false);
        builder.setPositiveButton("Yes",
    	new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int id) {
                return;
           }
       });
        
        AlertDialog alert = builder.create();
        alert.show();    	
 			
	}
	
	//-------------------------------------------------------------------------------------
	// 진행 다이얼로그 시작
	//-------------------------------------------------------------------------------------		
	private void ProgressStart ( ){
		
		// Each call creates a new dialog, and mDlg keeps only the latest one, which ProgressStop
		// dismisses.
		mDlg = new ProgressDialog(this);
		mDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mDlg.setMessage("Waiting...");
		mDlg.show();
	}	
	
	//-------------------------------------------------------------------------------------
	// 진행 다이얼로그 중지
	//-------------------------------------------------------------------------------------			
	private void ProgressStop ( ){
		if ( mDlg != null ) {
			mDlg.dismiss();
		}
	}
    
}
