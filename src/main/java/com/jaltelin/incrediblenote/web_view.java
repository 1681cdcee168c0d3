/*
 * Runs an in-app browser that opens a start page and lets the user collect links and screen
 * captures for a note. The start URL comes from the "URL" intent extra or, when that is empty,
 * from saved settings. Each page start launches a timed progress-bar thread, and each page finish
 * updates the address field, the saved previous URL and the back/forward buttons. A capture writes
 * a full JPEG and a 245x190 thumbnail, then a dialog stores the image record through dacMemo under
 * the "_id" note id. Link dialogs append text to AddMEMO, which Close returns to the caller, and
 * Chk_Pro limits free captures using the count kept by Chk_PAID_WEB_IMAGE_COUNT.
 */
package com.jaltelin.incrediblenote;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jaltelin.incrediblenote.common.DataAccess;
import com.jaltelin.incrediblenote.common.RecycleUtils;
import com.jaltelin.incrediblenote.common.Util;
import com.jaltelin.incrediblenote.complus.dacMemo;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class web_view extends Activity {
	EditText txtaddress;
	Button btnGo ;
	Button btnBack ;
	Button btnForward ;
	Button btnBackSpace ;
	ProgressBar lyTopLine;
	LinearLayout lyTopmain;
	LinearLayout lyTitleBar;
	LinearLayout lyTitleBar2;
	LinearLayout lyTopLine2;
	LinearLayout lywebview;
	
	View temp;
	Button btnLink;
	Button btnClose;
	Button btnCapture;
	Button btnMenu;
	Button btnHome;
	
	ImageView imgTemp;
	/**
	 * Number of WEB_IMAGE rows stored for this note, refreshed by Chk_PAID_WEB_IMAGE_COUNT at
	 * startup and after each save; Chk_Pro compares it with Util.FREE_USE_COUNT.
	 */
	int iFREE_IMAGE_COUNT = 0;
	
	int  webview_width = 0;
	int  webview_height = 0;
	
	/**
	 * Note id taken from the "_id" intent extra; it keys saved images and the count query, and it
	 * stays null when the extra is absent.
	 */
	String _id = "";
	
	WebView webview;
	/**
	 * Holds the full path of the captured JPEG first, then is overwritten with the thumbnail path
	 * during the same capture.
	 */
	String sFilenameFullName= "";
	String sFilename="";
	String sImgThumbnail="";
	
	/**
	 * Either "HOME" or "PREV"; it picks whether START_URL comes from HOME_URL or PREV_URL.
	 */
	String START_URL_TYP	= "";
	String HOME_URL			= "";
	String PREV_URL 		= "";
	String START_URL 		= "";
	/**
	 * Text built by the link dialogs: each accepted entry adds an optional "[subject]" line and
	 * then the URL line, both ending in \r\n. Close hands it back under the "AddMEMO" extra.
	 */
	String AddMEMO			= "";
	
	String strComment		= "";
	
	int time_count		=0;
	
	/**
	 * Shared by the page-start callback, which resets it, and the progress thread, which counts it
	 * up to 100.
	 */
	private int mProgressStatus = 0;
	/**
	 * Created on the main thread with the activity, so runnables posted to it update the
	 * ProgressBar on the UI thread.
	 */
	private Handler mHandler = new Handler(); 
	
	public String strClicpOld = "";
	public String strClicpNew = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/** Title hide 	*/
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.web_view);
		
		LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        
	    // The second layout is added over the main one at full size; findViewById below searches
	    // the whole window, so it finds views from both layouts.
	    LinearLayout bView = (LinearLayout)vi.inflate(R.layout.web_view_forward, null);
	    
	    addContentView(bView, new LinearLayout.LayoutParams(
	              LinearLayout.LayoutParams.FILL_PARENT,
	              LinearLayout.LayoutParams.FILL_PARENT));
	    
		lyTopLine   = (ProgressBar) findViewById(R.id.lyTopLine);
		lyTopLine2   = (LinearLayout) findViewById(R.id.lyTopLine2);
		
		
		Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
		int width = display.getWidth();  // deprecated
		
		
		// The static activity references are set before the registry and database calls that
		// follow.
		Util.mainActivity = this;
		Util.SetDeviceSize(width);
		DataAccess.mainActivity = this;
		DataAccess.initDB();
		
		strComment = 	getString(R.string.Comment, "Comment");
		
		// An empty registry value means the setting was never stored, so "PREV" becomes the
		// default and is written back at once.
		START_URL_TYP	= Util.getRegistry("START_URL_TYP");
		if(START_URL_TYP.equals("")){
			START_URL_TYP = "PREV";
			Util.saveRegistry("START_URL_TYP", START_URL_TYP);
		}
		
		
		// Unlike START_URL_TYP, the fallback home page is not written back, so the registry stays
		// empty until the settings screen stores a value.
		HOME_URL	= Util.getRegistry("HOME_URL");
		if(HOME_URL.equals("")){
			HOME_URL = "http://www.google.com";
		}		
		HOME_URL = Util.CheckHTTP(HOME_URL);
		
		// A first launch has no previous URL, so the "PREV" setting then opens the home page.
		PREV_URL	= Util.getRegistry("PREV_URL");
		if(PREV_URL.equals("")){
			PREV_URL = HOME_URL;
		}
		PREV_URL = Util.CheckHTTP(PREV_URL);
		
		
		// Any other stored type leaves START_URL empty unless the intent supplies a URL.
		if(START_URL_TYP.equals("HOME")){
			START_URL = HOME_URL;
		}else if(START_URL_TYP.equals("PREV")){
			START_URL = PREV_URL;
		}
		
		
		
		Intent oIntent = getIntent();
		// Callers must always pass a "URL" extra, because equals is called on it; an empty string
		// keeps the saved start page.
		String sURL = oIntent.getStringExtra("URL");
		_id = oIntent.getStringExtra("_id");
		
		
		
		if(!sURL.equals("")){
			START_URL = sURL;
		}
		
		btnGo = (Button) findViewById(R.id.btnGo);
		btnBack = (Button) findViewById(R.id.btnBack);
		btnForward = (Button) findViewById(R.id.btnForward);
		btnBackSpace	= (Button) findViewById(R.id.btnBackSpace);
		btnLink			= (Button) findViewById(R.id.btnLink);
		btnClose		= (Button) findViewById(R.id.btnClose);
		btnCapture		= (Button) findViewById(R.id.btnCapture);
		btnHome			= (Button) findViewById(R.id.btnHome);
		txtaddress		= (EditText) findViewById(R.id.txtaddress);
		
		
		txtaddress.setText(START_URL);
		txtaddress.setOnKeyListener(new OnKeyListener() {
			
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the press of Enter reaches Go(). Returning true for both the press and
				// the release keeps Enter out of the text.
				if(keyCode == KeyEvent.KEYCODE_ENTER){
					if(event.getAction() == KeyEvent.ACTION_DOWN) Go();
					return true;
				}else{
					return false;
				}
			}
		});
		
		
	    
	    /** View Setup...	*/
	    webview = (WebView) findViewById(R.id.webview);
	    webview.loadUrl(START_URL);
	    webview.getSettings().setSupportZoom(false);
	    webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
	    webview.getSettings().setBuiltInZoomControls(true);
	    webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	    webview.getSettings().setJavaScriptEnabled(true);
	    // With a wide viewport, an initial scale of 1 percent makes pages open at the smallest
	    // zoom the WebView allows, so wide pages first show zoomed out.
	    webview.getSettings().setUseWideViewPort(true);
	    webview.setInitialScale(1);
	    lyTopmain	= (LinearLayout) findViewById(R.id.lyTopmain);
	    lyTitleBar	= (LinearLayout) findViewById(R.id.lyTitleBar);
	    lyTitleBar2	= (LinearLayout) findViewById(R.id.lyTitleBar2);
	    lywebview	= (LinearLayout) findViewById(R.id.lywebview);
	    
	    
		webview.setWebViewClient(new WebViewClientClass());
		
		// Both buttons stay hidden until onPageFinished finds history in that direction.
		btnBack.setVisibility(android.view.View.INVISIBLE);
		btnForward.setVisibility(android.view.View.INVISIBLE);
					
		// A WebView keeps a single client; this one, set last, receives the page start, finish and
		// error callbacks.
		webview.setWebViewClient(new WebViewClient() {
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// The counter is reset before a new thread starts, so the bar restarts from 0 on
				// every page load, including redirects.
				mProgressStatus = 0;
				StartProgress();
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(webview, url);
				
				
				// Shows the final URL after redirects and stores it as PREV_URL, so a "PREV" start
				// reopens the last finished page; history checks then toggle the navigation
				// buttons.
				txtaddress.setText(url);
				
				
				/** Save Data	*/
				Util.saveRegistry("PREV_URL", url);
				/** Save END 	*/
				
				if (webview.canGoBack()) {
					btnBack.setVisibility(android.view.View.VISIBLE);
		        } else {
		        	btnBack.setVisibility(android.view.View.INVISIBLE);
		        }
				
		        if (webview.canGoForward()) {
		        	btnForward.setVisibility(android.view.View.VISIBLE);
		        } else {
		        	btnForward.setVisibility(android.view.View.INVISIBLE);
		        }
			}
			
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Uses the older error callback; the WebView's description string is shown as is.
				Toast.makeText(getApplicationContext(), description, Toast.LENGTH_SHORT).show();
			}
		});
		
		
		btnBackSpace.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				txtaddress.setText("http://www.");
				txtaddress.setFocusable(true);
				txtaddress.requestFocus();
				int len		= txtaddress.getText().toString().length();
				txtaddress.setSelection(len);
				InputMethodManager mgr = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				mgr.showSoftInput(txtaddress, InputMethodManager.SHOW_FORCED);
			}
		});
		
		btnGo.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				Go();
			}
		});
		
		btnBack.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				GoBack();
			}
		});
		
		btnForward.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				GoForward();
			}
		});
		
		  
		imgTemp = (ImageView) findViewById(R.id.imgTemp);
		
		btnLink.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				Util.VibratorStart();
				// Saves the text in the address field rather than webview.getUrl(), so an edited
				// address is what gets added; "LINK" makes Save open the link dialog.
				String sAddURL = txtaddress.getText().toString();
				Save("LINK", sAddURL);
			}
		});
		
		btnClose.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				Util.VibratorStart();
				Close();
			}
		});
		
		btnCapture.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				
				CaptureImage();
				
			}
		});
		
		btnMenu = (Button) findViewById(R.id.btnMenu);
		btnMenu.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				Util.VibratorStart();
				openOptionsMenu();
			}
		});
		
		btnHome.setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				Util.VibratorStart();
				// The home page is read again on every press, so a change made in the settings
				// screen applies without restarting the activity.
				HOME_URL	= Util.getRegistry("HOME_URL");
				if(HOME_URL.equals("")){
					HOME_URL = "http://www.google.com";
				}		
				HOME_URL = Util.CheckHTTP(HOME_URL);
				webview.loadUrl(HOME_URL);
			}
		});		
		
		
		// Loads the stored image count before any capture, so Chk_Pro sees the current value.
		Chk_PAID_WEB_IMAGE_COUNT();
		set_skin();
	}
	
	
	private void CaptureImage(){
		Util.VibratorStart();
		// When the limit is reached, Chk_Pro has already shown the upgrade dialog, so the capture
		// just stops.
		boolean bUseBank = Chk_Pro();
		
		if(!bUseBank){
			return;
		}
		
		
		imgTemp.setImageBitmap(null);
		
		// Snapshots the container holding the WebView, so only the area visible on screen is
		// captured.
		lywebview.buildDrawingCache(true);
		Bitmap bitmap = lywebview.getDrawingCache(true);
		
		
		try {
		
			// The name is a timestamp to the millisecond plus the zone offset, so captures
			// normally get distinct files.
			sFilename = "web_" + new SimpleDateFormat("yyyyMMddHHmmssSSSZ", Locale.KOREA).format(new Date()) + ".jpg";
			sFilenameFullName= Util.sImagePathName + sFilename;
			
			FileOutputStream out = new FileOutputStream(sFilenameFullName);
			
			// The full-size image is written at quality 100 before the bitmap variable is reused
			// for the thumbnail.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		
			/** Create Thumbnail	*/
        	Bitmap tempBitmap	= BitmapimageResize(bitmap, 550 , 480);
        	// The resize above sets one side exactly and scales the other. A portrait 1080x1500
        	// capture uses ratio 550/1080, giving 550x763, and a landscape 1920x1000 capture uses
        	// ratio 480/1000, giving 921x480; this crop then keeps the top-left 245x190.
        	tempBitmap = BitmapimageCrop(tempBitmap, 245, 190);
        	// If the crop was clamped to a smaller image, this scale still yields exactly 245x190.
        	bitmap = Bitmap.createScaledBitmap( tempBitmap , 245 , 190 , true);
			
			/** Create Thumbnail	*/
        	
        	sImgThumbnail = "thumb_" + sFilename;
        	// 파일 경로 설정
    		sFilenameFullName = Util.sImagePathName + sImgThumbnail;
    		
    		// 파일 쓰기객체
    		FileOutputStream fosImg = new FileOutputStream(sFilenameFullName);
    		// The thumbnail is "thumb_" plus the same file name, in the same directory.
    		bitmap.compress(CompressFormat.JPEG, 100, fosImg);// 이미지 스트림 쓰기
    		fosImg.flush();
    		fosImg.close();
    		
    		
    		// Records the page URL at the moment of capture. Save gets the bare file name, not the
    		// path, and because it is neither "SCRAP" nor "LINK" the image dialog opens.
    		String sAddURL = webview.getUrl();
    		txtaddress.setText(sAddURL);
    		
    		Save(sFilename, sAddURL);
    		
		} catch (FileNotFoundException e) {
			// A failure writing either file shows its message and skips Save, so no record is
			// stored; a full image written before a thumbnail failure stays on disk.
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		
	}
	
	
	   /**
	    * Scales so the longer side is at most iRate, keeping the aspect ratio and never enlarging.
	    * For example, 2000x1000 with iRate 800 becomes 800x400, and a square image takes the
	    * height branch.
	    */
	   public Bitmap resizeBitmapImageRate(Bitmap in_bitmap, int iRate){
	    	Bitmap out_bitmap = null;
	    	int maxWidth = 0;
	    	int maxHeight = 0;
	    	int iWidth = in_bitmap.getWidth();
	    	int iHeight = in_bitmap.getHeight();
	    	
	    	
	    	// Bitmap 가로, 세로 길이 구하기  
	    	if (iWidth > iHeight) {
	    		// 최대 너비 변화할 표시자가 포함된 경우
	    		if( iRate  < iWidth ){
		    		maxWidth = iRate ;
		    		float ratio = (float) maxWidth / iWidth;
		    		maxHeight = (int) (iHeight * ratio);
	    		}else{
	    			maxWidth = iWidth;
		    		maxHeight = iHeight;
	    		}
	    	} else {
	    		if( iRate  < iHeight ){
		    		maxHeight = iRate ;
		    		float ratio = (float) maxHeight / iHeight;
		    		maxWidth = (int) (iWidth* ratio);
	    		}else{
	    			maxWidth = iWidth;
		    		maxHeight = iHeight;
	    		}
	    	}
	    	    

		    out_bitmap = Bitmap.createScaledBitmap(in_bitmap, maxWidth, maxHeight, true);
		    
		    return out_bitmap;
	    }
    
    
    /** WebView->Bitmap	*/
	 public Bitmap ViewToBitmap(View view, int width, int height) {
		    // Draws the view's current state into a new bitmap of the given size; anything outside
		    // that size is cut off.
		    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		    Canvas canvas = new Canvas(bitmap);
		    view.draw(canvas);
		    return bitmap;
	 }
	 public  Bitmap ViewExpandAndToBitmap(View view, int width, int height)
	 {
         Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
         Canvas c = new Canvas(b);
         // Lays the view out at its LayoutParams width and height before drawing, so those must be
         // pixel sizes; MATCH_PARENT and WRAP_CONTENT are negative constants.
         view.layout(0,0, view.getLayoutParams().width, view.getLayoutParams().height);
         view.draw(c);
         return b;
     }
    
    private void GoBack(){
    	Util.VibratorStart();
    	// The vibration happens even when there is no history to go back to.
    	if(webview.canGoBack()){
    		webview.goBack();
    	}
    }



	private void GoForward() {
		  Util.VibratorStart();
		  if(webview.canGoForward()){
			  webview.goForward();          	  
	      }
	}
	
	
	 private  boolean Chk_Pro()
	    {
	    	// An installed pro add-on ("Y") always allows a capture. Otherwise a capture is
	    	// allowed while the count is below the free limit: with a limit of 5, a count of 4
	    	// passes and a count of 5 shows AlertFreeInfo.
	    	if(Util.PRO_INSTALLED.equals("Y")){
	    		return true;
	    	}else{
	    		if(iFREE_IMAGE_COUNT < Util.FREE_USE_COUNT ){
	    			return true;
	    		}else{
	    			AlertFreeInfo();
	    			return false;
	    		}
	    	}
	    }
	//skin setup 
	    private void set_skin(){
	    	 // The cast fails unless the title bar background is a GradientDrawable; the exception
	    	 // is ignored and the default color stays.
	    	 try {
	 	        	((GradientDrawable)lyTitleBar.getBackground()).setColor(Util.iBACKCOLOR);
	 	        }
	 	        catch (Exception e) {
	 	        }
	    }
	    
	
	
	// Activity dismiss, return memo
	private void Close(){
		
		Intent result_i = new Intent();
		// AddMEMO is returned even when empty; views are recycled only after finish() has been
		// requested.
		result_i.putExtra("AddMEMO", AddMEMO);
		setResult(RESULT_OK, result_i);
		
		finish();
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		System.gc();
	}
	
	
	private void Go(){
		Util.VibratorStart();
		String url = txtaddress.getText().toString();
		// Normalises the typed address with CheckHTTP before loading, then hides the keyboard.
		url = Util.CheckHTTP(url);
		
		webview.loadUrl(url);
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); 
		imm.hideSoftInputFromWindow(txtaddress.getWindowToken(), 0); 
	}
	
	private void Save(String sImageFileName, String sURL){
		// "SCRAP" and "LINK" are markers; any other value is taken as a captured image file name.
		if( sImageFileName.equals("SCRAP") ){
			AlertYesNoScrapSave(getString(R.string.SaveClipBoardYESNO, "SaveClipBoardYESNO"), sURL);			
		}else if( sImageFileName.equals("LINK")){
			AlertYesNoLinkSave(getString(R.string.PasteLink, "PasteLink"), sURL);			
		}else{
			
			AlertYesNoImageSave(getString(R.string.SaveCaptureImageYESNO, "SaveCaptureImageYESNO"), sImageFileName, sURL);					
		}
	}
	
	private void AlertYesNoScrapSave(String str, final String URL) {

		 AlertDialog.Builder alert_confirm = new AlertDialog.Builder(this);
		 // The dialog cannot be dismissed by tapping outside it. For example, Yes with subject
		 // "news" and URL X adds "[news]\r\nX\r\n" to AddMEMO, and a blank subject adds only the
		 // URL line.
		 alert_confirm.setMessage(str).setCancelable(false);
		 final EditText inputBox = new EditText(this);
		 inputBox.setText("");
	     inputBox.setHint(strComment);
	     inputBox.setWidth(400);
	     alert_confirm.setView(inputBox);
		
		 alert_confirm.setPositiveButton("Yes",
				 new DialogInterface.OnClickListener() {
				 public void onClick(DialogInterface dialog, int which) {
					 
					String sSubject = inputBox.getText().toString().trim();
					
					if( !sSubject.equals("")){
			            AddMEMO += "[" + sSubject + "]\r\n";
					}
					AddMEMO += URL + "\r\n";
					
					 
					 String strMSG = getString(R.string.AddedScrapToNote, "AddedScrapToNote");

				     Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
				     toast.setGravity(Gravity.CENTER, 0, 0);
				     toast.setText(strMSG);
				     toast.show();
					 
					 // Refreshes the image count, though this path stores no image.
					 Chk_PAID_WEB_IMAGE_COUNT();
				 }
			 });
		
		 alert_confirm.setNegativeButton("No",
				 new DialogInterface.OnClickListener() {
				 public void onClick(DialogInterface dialog, int which) {
				 }
			 });
		
		 alert_confirm.show();
		
	}
	
	
	private void AlertYesNoLinkSave(String str, final String URL) {

		 AlertDialog.Builder alert_confirm = new AlertDialog.Builder(this);
		 // Behaves like the scrap dialog with a different prompt, and shows the same added-to-note
		 // toast.
		 alert_confirm.setMessage(str).setCancelable(false);
		 final EditText inputBox = new EditText(this);
		 inputBox.setText("");
	     inputBox.setHint(strComment);
	     inputBox.setWidth(400);
	     alert_confirm.setView(inputBox);
		
		 alert_confirm.setPositiveButton("Yes",
				 new DialogInterface.OnClickListener() {
				 public void onClick(DialogInterface dialog, int which) {
					 
					String sSubject = inputBox.getText().toString().trim();
					
					if( !sSubject.equals("")){
			            AddMEMO += "[" + sSubject + "]\r\n";
					}
					AddMEMO += URL + "\r\n";
					
					 
					 String strMSG = getString(R.string.AddedScrapToNote, "AddedScrapToNote");

				     Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
				     toast.setGravity(Gravity.CENTER, 0, 0);
				     toast.setText(strMSG);
				     toast.show();
					 
					 Chk_PAID_WEB_IMAGE_COUNT();
				 }
			 });
		
		 alert_confirm.setNegativeButton("No",
				 new DialogInterface.OnClickListener() {
				 public void onClick(DialogInterface dialog, int which) {
				 }
			 });
		
		 alert_confirm.show();
		
	}
	
	
	 private void AlertYesNoImageSave(String str, final  String imagePath, final  String imageUrl) {
		 
		
		 AlertDialog.Builder alert_confirm = new AlertDialog.Builder(this);
		 // This dialog can be cancelled and has only an OK button, so dismissing it leaves both
		 // files on disk with no record.
		 alert_confirm.setMessage(str);
		 final EditText inputBox = new EditText(this);
	     inputBox.setWidth(400);
	     inputBox.setText("");
	     inputBox.setHint(strComment);
	     alert_confirm.setView(inputBox);
		 alert_confirm.setPositiveButton(android.R.string.ok,  
	    		  new DialogInterface.OnClickListener(){  
	    		   public void onClick(DialogInterface dialog, int which){
	    				String sSubject = inputBox.getText().toString().trim();

	    			
					// A blank comment is stored as an empty subject; the count refresh after
					// saving lets the next Chk_Pro see the new row.
					new dacMemo().SaveMemoImage(_id, "WEB_IMAGE", sSubject, imagePath, imageUrl);
						 
					String strMSG = getString(R.string.captured, "captured");
					Chk_PAID_WEB_IMAGE_COUNT();
					
					Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.setText(strMSG);
					toast.show();
				
					dialog.dismiss();
					 
	    		 };  
	    		   });  
		
		 alert_confirm.show();
		
		
	 }	    
	  

	    
	    private void AlertYesNoImageSave2(String str, final  String imagePath, final  String imageUrl) {
			 
			
			 AlertDialog.Builder alert_confirm = new AlertDialog.Builder(this);
			 // In this variant both buttons store the image: Yes uses the typed title, and No
			 // stores an empty title.
			 alert_confirm.setMessage(str).setCancelable(false);
			 final EditText inputBox = new EditText(this);
		     inputBox.setText("");
		     inputBox.setHint(strComment);
		     inputBox.setWidth(400);
		     alert_confirm.setView(inputBox);
			 alert_confirm.setPositiveButton("Yes",
					 new DialogInterface.OnClickListener() {
					 public void onClick(DialogInterface dialog, int which) {
						 	String sTitle = inputBox.getText().toString().trim();
						 
							new dacMemo().SaveMemoImage(_id, "WEB_IMAGE", sTitle, imagePath, imageUrl);
							 
							String strMSG = getString(R.string.captured, "captured");
						    Chk_PAID_WEB_IMAGE_COUNT();
						    
						    Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
						    toast.setGravity(Gravity.CENTER, 0, 0);
						    toast.setText(strMSG);
						    toast.show();
						 
					 }
				 });
			
			 alert_confirm.setNegativeButton("No",
					 new DialogInterface.OnClickListener() {
					 public void onClick(DialogInterface dialog, int which) {
						 
						 	String sTitle = inputBox.getText().toString().trim();
						 
							new dacMemo().SaveMemoImage(_id, "WEB_IMAGE", "", imagePath, imageUrl);
							 
							String strMSG = getString(R.string.captured, "captured");
						    Chk_PAID_WEB_IMAGE_COUNT();
						    
						    Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
						    toast.setGravity(Gravity.CENTER, 0, 0);
						    toast.setText(strMSG);
						    toast.show();
					 }
				 });
			
			 alert_confirm.show();
			
			
	    }	
	    
	 // Keyboard의 입력 이벤트를 받아 key값 반환하는 분기 이벤트
	   public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Key event order : 4(BACK)
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	            // Back first walks the WebView history; only with no history left does Close set
	            // the result and finish the activity.
	            if (webview.canGoBack()){
	                webview.goBack();
	                return true;
	            } else {
	                Close();
	            }
	        }
	        return super.onKeyDown(keyCode, event);
	    }
	    
   @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent oIntent)
	 {
	 	// Code 1 is the settings screen started from the menu.
	 	if(requestCode == 1 && resultCode == RESULT_OK){
	 		String FILE_NAME = "";
	    	String FILE_PATH = "";
	    	String CHAR_SET	=	"";
    			    	
	    	// The extras from the settings screen are read into locals only; no activity state
	    	// changes here.
	    	FILE_NAME = oIntent.getStringExtra("FILE_NAME");
	    	FILE_PATH = oIntent.getStringExtra("FILE_PATH");
	    	CHAR_SET  = oIntent.getStringExtra("CHAR_SET");
	 		
	 	}

	 }
   
   
   
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_web_view, menu);
		return true;
			
	}
	
	
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()){
			// Does the same as the home button, reading the home page again from the registry.
			case R.id.item1:
				HOME_URL	= Util.getRegistry("HOME_URL");
				if(HOME_URL.equals("")){
					HOME_URL = "http://www.google.com";
				}
				HOME_URL = Util.CheckHTTP(HOME_URL);
				webview.loadUrl(HOME_URL);
			break;
			
			case R.id.item2:
				
				// Request code 1 is the one onActivityResult checks for.
				Intent oIntent = new Intent(getApplicationContext(), internet_setting.class);
	  		  	startActivityForResult(oIntent, 1);
	  		  	
			break;
			
		
		}
		// Every item, known or not, is reported as handled.
		return true;
	}
	
	

	
	
	@Override
	public void onDestroy() {
		// The WebView is destroyed before the window's views are recycled and before
		// super.onDestroy.
		webview.destroy(); 
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		System.gc();
		
		super.onDestroy();
	}
	
	
	  /** Start the lengthy operation in a background thread */
	  private void StartProgress() {
		  new Thread(new Runnable() {
	            public void run() {
	                // doWork sleeps 10 ms and adds one each pass, so the bar fills in about a
	                // second (100 steps) whatever the real page progress is.
	                while (mProgressStatus < 100) {
	                    mProgressStatus = doWork();

  
	                    // Update the progress bar
	                    mHandler.post(new Runnable() {
	                        public void run() {
	                          // The field is read when the runnable runs on the UI thread, so it
	                          // may already be ahead of the value that was computed.
	                          lyTopLine.setProgress(mProgressStatus);
	                        }
	                    });
	                }
	            }
	        }).start();
	  }
	  
	  
	  

	    private int doWork() {

	          try {
	        	  Thread.sleep(10);
	          } catch (InterruptedException e) {
	                  e.printStackTrace();
	          }

	          // The pre-increment returns the new value; an interrupted sleep is only logged, and
	          // the count still advances.
	          return ++mProgressStatus;

	    }
	 
	    public Bitmap loadBitmapFromView(View v, int width, int height) {
	        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	        Canvas c = new Canvas(b);
	        // Same layout-then-draw steps as ViewExpandAndToBitmap, with the same need for pixel
	        // LayoutParams sizes.
	        v.layout(0,0, v.getLayoutParams().width, v.getLayoutParams().height);
	        v.draw(c);

	        return b;
	    }
	    
	    
	    
	   public Bitmap BitmapimageResize(Bitmap in_bitmap, int maxWidth, int maxHeight){
	    	Bitmap out_bitmap = null;
	    	
	    	int iWidth = in_bitmap.getWidth();
	    	int iHeight = in_bitmap.getHeight();
	    	

	    	// Bitmap 가로, 세로 길이 구하기  
	    	if (iWidth < iHeight) {
	    		double ratio = (double) maxWidth / iWidth;
	    		maxHeight = (int) (iHeight * ratio);
	    	} else {
	    		double ratio = (double) maxHeight / iHeight;
	    		maxWidth = (int) (iWidth * ratio);    		    		
	    	}
	    	    

		    out_bitmap = Bitmap.createScaledBitmap(in_bitmap, maxWidth, maxHeight, true);
		    
		    return out_bitmap;
	    }   
	   
	    
		   public Bitmap BitmapimageCrop(Bitmap in_bitmap, int iCropWidth, int iCropHeight){
		    	Bitmap out_bitmap = null;
		    	int iWidth = in_bitmap.getWidth();
		    	int iHeight = in_bitmap.getHeight();
		    	// Cropping always starts at the top-left corner; sizes larger than the bitmap are
		    	// clamped, so a 200x150 input with 245x190 returns the whole 200x150.
		    	int x = 0;
		    	int y = 0;
		    	
		    	if(iCropWidth > iWidth ){
		    		iCropWidth = iWidth;
		    	}
		    	
		    	if(iCropHeight > iHeight ){
		    		iCropHeight = iHeight;
		    	}
		    	
			    out_bitmap = Bitmap.createBitmap(in_bitmap, x, y, iCropWidth, iCropHeight);
			    
			    return out_bitmap;
		    }   	    
	   
	   
	   
	    private void AlertFreeInfo(){
		     String strMSG = getString(R.string.msgProversionRestrict, "msgProversionRestrict");
		     	    
		     // Puts the numeric free limit in front of the localized message; Yes opens the store
		     // page and No only closes the dialog.
		     strMSG = "Max Limit (" + Integer.toString(Util.FREE_USE_COUNT) + ")\r\n" + strMSG;
		     
		     AlertDialog.Builder alert_confirm = new AlertDialog.Builder(this);
		     alert_confirm.setMessage(strMSG).setCancelable(false);
		     alert_confirm.setPositiveButton("Yes",
		     		 new DialogInterface.OnClickListener() {
		     		 public void onClick(DialogInterface dialog, int which) {
		     			     setupApp();
		     		 }
		     	 });
		     	
		     alert_confirm.setNegativeButton("No",
		     		 new DialogInterface.OnClickListener() {
		     		 public void onClick(DialogInterface dialog, int which) {
		     		 }
		     	 });
		     	
		     alert_confirm.show();		    	
			    	
			    	
	    } 
	   
	   
	    
	    private void setupApp()
	    {
	    	// The market: link needs an installed app that handles it for startActivity to find a
	    	// target.
	    	Uri gmmIntentUri = Uri.parse("market://details?id=com.jaltelin.incrediblenotepro.add_on");

	    	Intent mapIntent = new Intent(Intent.ACTION_VIEW).setData(gmmIntentUri);

	    	startActivity(mapIntent);
	    	
	    }
	   
	
	  //Real PAID check from DB COUNTING 
	    private void Chk_PAID_WEB_IMAGE_COUNT(){
	    	String sSQL 	= "";
	    	
	    	// only a numeric note id goes into the query
	    	String sNoteId = (_id != null && _id.matches("-?\\d+")) ? _id : "null";
	    	
	    	// %s receives either the numeric id or the word null. For example, _id "12" gives
	    	// NOTEID = 12, while a non-numeric id gives NOTEID = null, which matches no rows, so
	    	// the count is 0.
	    	sSQL = "select _id, NOTEID, IMAGE_TYPE, SUBJECT , IMAGE_NAME, IMAGE_URL, REGDATE from TNOTE_LIST_IMAGE WHERE NOTEID <> 0 AND NOTEID = %s AND IMAGE_TYPE='WEB_IMAGE' ORDER BY REGDATE ASC ";
	    	sSQL = String.format(sSQL, sNoteId);
	    	
			Cursor oCursor = DataAccess.queryData(sSQL);
			// A null cursor leaves the previous count unchanged.
			if (oCursor != null) {
				iFREE_IMAGE_COUNT = oCursor.getCount();
			}
				
			if (oCursor != null && !oCursor.isClosed()){
				oCursor.close();
			}    	
	    }	  
	    
	    
	    
	    private void AlertPropatched(String str){
	    	
			 AlertDialog.Builder alert_confirm = new AlertDialog.Builder(this);
			 // A one-button message that cannot be dismissed outside the dialog; Yes only closes
			 // it.
			 alert_confirm.setMessage(str).setCancelable(false);

			 alert_confirm.setPositiveButton("Yes",
					 new DialogInterface.OnClickListener() {
					 public void onClick(DialogInterface dialog, int which) {
						 
							 
						 
					 }
				 });
			
			 alert_confirm.show();
			
	    }
	    
	    
        public  void SetColor_Top(int iColor)
        {
            View decorView = getWindow().getDecorView();

            // From M on, the light-status-bar flag (dark icons) is set with the color, and
            // setSystemUiVisibility replaces other visibility flags; on Lollipop only the color
            // changes, and older versions keep the default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                if (decorView != null)
                {
                	decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    getWindow().setStatusBarColor(iColor);
                }
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                getWindow().setStatusBarColor(iColor);
            }
        }

        public  void SetColor_Bottom(int iColor)
        {
            View decorView = getWindow().getDecorView();

            // The navigation bar color is set the same way on M and later as on Lollipop; older
            // versions are left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                if (decorView != null)
                {
                    getWindow().setNavigationBarColor(iColor);
                }
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                getWindow().setNavigationBarColor(iColor);
            }
        }


	private class  WebViewClientClass extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loads every link itself and returns true, so the default handling is skipped; it
			// also updates the address field and PREV_URL and shows the method name in a toast.
			view.loadUrl(url);
			txtaddress.setText(url);
			
			/** Save Data	*/
			Util.saveRegistry("PREV_URL", url);
			/** Save END 	*/
			
			Toast.makeText(getApplicationContext(), "shouldOverrideUrlLoading", Toast.LENGTH_SHORT).show();
			
			return true;
		}
		
	}
	

	}
