/*
 * Shows one note image at a time in a zoomable WebView and lets the user step through the other
 * images of the same note, delete the shown image, copy it to a save folder, or share it. onCreate
 * reads the note id, sort order, start row and first image path from the launching Intent, then
 * shows that image. It then fills mImageList from the database, keyed "0", "1", ... in query
 * order. iRow, IMAGE_NAME, START_URL and uriImageKakao together describe the current image;
 * PrevShow and NextShow update all four at once, so delete, save and share act on the image last
 * shown.
 */
package com.jaltelin.incrediblenote;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.jaltelin.incrediblenote.common.DataAccess;
import com.jaltelin.incrediblenote.common.RecycleUtils;
import com.jaltelin.incrediblenote.common.Util;
import com.jaltelin.incrediblenote.complus.CItem_imagelist;
import com.jaltelin.incrediblenote.complus.dacMemo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Hashtable;

public class image_viewer extends Activity {
	Toast mToast = null;
	private Animation anim;
	
	String IMAGE_NAME = "";
	String IMAGE_ID = "";
	String sRow = "0";
	/**
	 * Zero-based position of the shown image in mImageList; its string form is the lookup key
	 * there, and iRow+1 is the number shown in txtNumber.
	 */
	int iRow = 0;
	String IMAGE_SORT = "";
	String START_URL = "";
	String SUBJECT = "";
	
	Button btnClose, btnMenu, btnLeft, btnRight, btnSave;
	
	TextView txtNumber, txtsubject;
	
	LinearLayout lyDeleteImage, lyTopLine, lyTitleBar, lywebview;
	
	WebView webview;
	
	/**
	 * Filled by SearchCreateMemoImage with CItem_imagelist values under the keys "0".."n-1",
	 * matching the values iRow takes.
	 */
	Hashtable<String, Object> mImageList = new Hashtable<String, Object>();
	
	ImageView iv_blur;
	
	LayoutInflater controlInflater1 = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // Remove Title bar
		setContentView(R.layout.image_viewer);

		// Get Device Size
		int Devicewidth = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		Util.mainActivity = image_viewer.this;
		Util.SetDeviceSize(Devicewidth);
		
		DataAccess.mainActivity = image_viewer.this;
		DataAccess.initDB();
		
		LayoutInflater controlInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The extra layouts are layered on top of the image_viewer layout; findViewById below
		// searches all of them, which is how iv_blur is found.
		LinearLayout view = (LinearLayout) controlInflater.inflate(R.layout.viewmemo_forward, null); 
		LinearLayout.LayoutParams paramlinear = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); 
		addContentView(view, paramlinear);

		//Blur 
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		controlInflater1 = LayoutInflater.from(getBaseContext()); 
		View viewControl1 = controlInflater1.inflate(R.layout.act_effect_blur, null); 
		addContentView(viewControl1, params); 

		
		// _id is the note id used as the NOTEID filter, IMAGE_SORT becomes the ORDER BY clause,
		// and START_URL is the file path of the first image shown.
		IMAGE_ID = getIntent().getStringExtra("_id");
		IMAGE_SORT = getIntent().getStringExtra("IMAGE_SORT");
		sRow = getIntent().getStringExtra("sRow");
		SUBJECT = getIntent().getStringExtra("SUBJECT");
		IMAGE_NAME = getIntent().getStringExtra("IMAGE_NAME");
		START_URL = getIntent().getStringExtra("START_URL");
		
		// A null or empty row defaults to the first image; "2" gives iRow 2, shown as "3". A
		// non-numeric value makes parseInt throw.
		if("".equalsIgnoreCase(sRow) || sRow == null){
			iRow = 0;
		}else{
			iRow = Integer.parseInt(sRow);
		}
		
		// The content Uri for the current file is what the share menu sends; it must be rebuilt
		// whenever START_URL changes.
		uriImageKakao = FileProvider.getUriForFile(getApplicationContext(), "com.jaltelin.incrediblenote.fileprovider", new File(START_URL));
		
		lyTopLine = (LinearLayout)findViewById(R.id.lyTopLine);
		lywebview = (LinearLayout)findViewById(R.id.lywebview);
		lyTitleBar = (LinearLayout)findViewById(R.id.lyTitleBar); 
		iv_blur = (ImageView)findViewById(R.id.iv_blur);
		
		lyDeleteImage = (LinearLayout)findViewById(R.id.lyDeleteImage);
		
		webview = (WebView)findViewById(R.id.webview);
		webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webview.getSettings().setSupportZoom(true);
		
		webview.getSettings().setUseWideViewPort(true);
		webview.getSettings().setLoadWithOverviewMode(true);

		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setDisplayZoomControls(false);

		// Decoding with inJustDecodeBounds only reads the image size into options, without
		// allocating pixels.
		BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(START_URL, options);
        int imageWidth = options.outWidth;
        
        // The scale is the percentage that fits the image width to the screen: a 1080-pixel
        // display and a 2160-pixel image give 1080 / 2160 * 100 = 50.
        double dw = new Double(Util.displayWidth) / imageWidth *100;
        int iw = (int)dw;
		webview.setPadding(0, 0, 0, 0); 
        webview.setInitialScale(iw);
		
		webview.setBackgroundColor(Color.WHITE);
		webview.getSettings().setUseWideViewPort(true); 
		webview.setInitialScale(0);

		btnClose = (Button) findViewById(R.id.btnClose);
		btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Util.VibratorStart();
				finish();
			}
		});

		btnMenu = (Button) findViewById(R.id.btnMenu);
		btnMenu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Util.VibratorStart();
				openOptionsMenu();
			}
		});
		
		btnLeft = (Button) findViewById(R.id.btnLeft);
		btnLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Util.VibratorStart();
				PrevShow();
				
			}
		});
		
		btnRight = (Button) findViewById(R.id.btnRight);
		btnRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Util.VibratorStart();
				NextShow();
				
			}
		});
		

		// Tapping delete passes the _idx of the list entry at iRow together with IMAGE_NAME, which
		// PrevShow and NextShow keep in step.
		lyDeleteImage = (LinearLayout) findViewById(R.id.lyDeleteImage);
		lyDeleteImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Util.VibratorStart();
				AlertImageDelete(((CItem_imagelist)mImageList.get(Integer.toString(iRow)))._idx, IMAGE_NAME);
			}
		});
		
		btnSave = (Button) findViewById(R.id.btnSave);
		btnSave.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Util.VibratorStart();
				SaveImage();
			}
		});

		txtNumber = (TextView) findViewById(R.id.txtNumber);
		txtsubject = (TextView) findViewById(R.id.txtsubject);

		
		txtNumber.setText(Integer.toString(iRow+1));
		txtsubject.setText(SUBJECT);

		
		set_skin();

		// Showing the first image before the list query lets the screen appear without waiting for
		// the database.
		ViewImage(START_URL);

		/*************************************************************************************
		 * 동일 Note의 이미지를 검색 한다.
		 * **********************************************************************************/
		SearchCreateMemoImage(IMAGE_SORT);
		// Covers the screen with the translucent overlay for 200 ms.
		BlurStartTab_Call(200);

	}
	
	/**
	 * The dialog cannot be cancelled; only "Yes" deletes, and "No" just closes it.
	 */
	private void AlertImageDelete(String pid, String pimg_name) {
		Resources res = getResources();
		String msg = res.getString(R.string.deleteImageConfirm);
	    
	    AlertDialog.Builder builder = new AlertDialog.Builder( this );
	    builder.setMessage(msg);
	    builder.setCancelable(false);
	    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	      public void onClick(DialogInterface dialog, int id) {
	    	  
	    	  DelteImage(pid, pimg_name);
	    	  
	      }
	    });

	    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
		      public void onClick(DialogInterface dialog, int which) {

		      }
		});
	    
	    builder.show();
	  }
	
	/***
	 *  Image 삭제 
	 * @param pid : Image ID
	 * @param pimg_name : Image Name
	 */
	private void DelteImage(String pid, String pimg_name){
		// 원본 이미지 삭제 
		String thumbName = "thumb_"+pimg_name;
		// Both the full image and its "thumb_" copy live in Util.sImagePathName; a file that is
		// already missing is skipped, and the database row is still removed.
		String imageName = pimg_name;

		String filepath = Util.sImagePathName + imageName;
		File file = new File(filepath);
		if (file.exists()) {
			file.delete();
		}

		filepath = Util.sImagePathName + thumbName;
		file = new File(filepath);
		if (file.exists()) {
			file.delete();
		}

		dacMemo dc = new dacMemo();
		dc.DeletMemoImage(pid);
		
		Resources res = getResources();
		String sMsg = res.getString(R.string.Deleted); // 삭제 되었습니다.
		
		Toast mToast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.setText(sMsg);
		mToast.show();
		// The activity closes after a delete, so the removed image is never left on screen and the
		// stale mImageList entry is never reused.
		finish();
	}
	
	// Shows a translucent overlay and hides it after the given delay
	public void BlurStartTab_Call(int iDelay) { 
		// 0x44FFFFFF is white at alpha 0x44, so the content shows faintly through.
		iv_blur.setBackgroundColor(0x44FFFFFF); 
		iv_blur.setVisibility(View.VISIBLE); 
		// The Handler is created on the UI thread inside onCreate, so the Runnable also runs there
		// and may change views.
		Handler handTimer = new Handler();
		Runnable r;
		r = new Runnable() {
			@Override
			public void run() {
				BlurStartTab(iv_blur);
			}
		};

		handTimer.postDelayed(r, iDelay);
	}

	/**
	 * The view is hidden first; the hide animation is then attached to it, and the listener
	 * callbacks do nothing.
	 */
	public void BlurStartTab(View aView) { 
		aView.setVisibility(View.GONE);
		anim = AnimationUtils.loadAnimation(this, R.anim.abc_load_hide);
    	anim.setAnimationListener(new Animation.AnimationListener() {

    		@Override
			public void onAnimationEnd(Animation animation) {
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationStart(Animation animation) {
				
			}
    	});
		aView.setAnimation(anim);
	}
	
	
	/**
	 * Copies the current file to Util.sImagePathName_Save under IMAGE_NAME. If a file with that
	 * name already exists there, it only reports success. After a new copy, the media scanner
	 * broadcast lets gallery apps pick the file up. If the copy fails, no message is shown.
	 */
	private void SaveImage(){
        
        String strImage		= START_URL;
        GetfileFullName(strImage);
        
        File inFile = new File(strImage);
        
        String strpath = Util.sImagePathName_Save + IMAGE_NAME;
        
        
        File outfilepath = new File(strpath);

        if(outfilepath.exists()){
        	// 이미 존재 하면 
        	ShowToast("Successfully Saved in IncredibleNoteImage");
	      
        }else if (copyFile(inFile, strpath)) {
        	
        	// 갤러리에 나타나도록 저장 후, Broadcsting Refresh
        	sendBroadcast(new Intent(
        			Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
        			Uri.parse("file://" + Util.sImagePathName_Save + IMAGE_NAME)));
        	
        	ShowToast("Successfully Saved in IncredibleNoteImage");
        }
    }
	
	/**
	 * Returns true only when the source exists and every byte was written without an exception.
	 * Both streams are closed by try-with-resources, and a failure part-way can leave a partial
	 * output file.
	 */
	private boolean copyFile(File f_in, String f_out) {
	    boolean b = false;
	    if(f_in != null && f_in.exists()){
	        try (FileInputStream fis = new FileInputStream(f_in);
	             FileOutputStream fos = new FileOutputStream(f_out)) {
	            byte[] buf = new byte[1024];
	            int i = 0;
	            
	            // read returns -1 at end of file; each pass writes just the i bytes it got, so the
	            // last short chunk is written correctly.
	            while((i=fis.read(buf, 0, 1024)) != -1) {
	                fos.write(buf, 0, i);
	            }
	            b = true;
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	    
	    return b;
	}
	
	/**
	 * Returns the last path component, for example "a.png" for "/x/y/a.png".
	 */
	public String GetfileFullName(String f_In){
		String f_FullName = "";
		
		File f = new File(f_In);
		f_FullName = f.getName();
        
		return f_FullName;
	}

	
	/*****************************************************************************
	 * Image List를 생성 한다 
	 * @param sOrderBy : Sort (ORDER BY)
	 ***************************************************************************/
	private void SearchCreateMemoImage(String sOrderBy) {
		final String sSQL = "select " 
				+ "A._id, A.NOTEID, A.SUBJECT , A.IMAGE_NAME, A.IMAGE_URL, A.REGDATE "
				+ " from TNOTE_LIST_IMAGE A WHERE A.NOTEID <> 0 ";
		
		// IMAGE_ID is placed in the NOTEID filter and sOrderBy becomes the whole ORDER BY text, so
		// the list order matches the order the caller passed in.
		String sTmpSQL = String.format(sSQL + " AND A.NOTEID = %s ORDER BY %s ", IMAGE_ID, sOrderBy);
		
		Cursor cursor;

		cursor = DataAccess.queryData(sTmpSQL);
		if (cursor != null && cursor.getCount() > 0) {
			int iCount = cursor.getCount();
			getResources().getDrawable(R.drawable.box0);
			int irow = 0;
			while (irow < iCount) {
				cursor.moveToNext();

				String id = cursor.getString(0);

				// irow is incremented before the put, so the key irow-1 starts at "0" and lines up
				// with iRow.
				irow++;

				String ssubject = cursor.getString(2);
				String sImage_Name = cursor.getString(3);
				String sImage_URL = cursor.getString(4);

				CItem_imagelist citem = new CItem_imagelist(id, ssubject, sImage_Name, sImage_URL);

				if (mImageList == null) {
					mImageList = new Hashtable<String, Object>();
					mImageList.put(Integer.toString(irow - 1), citem);
				} else {
					mImageList.put(Integer.toString(irow - 1), citem);
				}
			}
		} else {
			if (cursor != null && !(cursor.isClosed())) {
				cursor.close();
			}

		}

		// The cursor is closed on both the filled and the empty path.
		if (cursor != null && !(cursor.isClosed())) {
			cursor.close();
		}

	}
	
	/**
	 * Steps back one image and wraps from the first to the last. With 3 images, iRow 0 becomes 2
	 * and iRow 2 becomes 1. If the list is empty, iRow becomes -1, the lookup returns null and the
	 * view stays unchanged.
	 */
	private void PrevShow(){
		int ss = mImageList.size();
		int eNumber = ss-1;
		int iRet = iRow;
		if (iRet <= 0) {
			iRow = eNumber;
		} else {
			iRet--;
			iRow = iRet;
		}

		Object oItem = mImageList.get(Integer.toString(iRow )); 
		
		if(oItem != null){
			CItem_imagelist Citem = (CItem_imagelist)oItem;
			String SUBJECT2 = Citem.SUBJECT;
			String IMAGE_NAME2 = Citem.IMAGE_NAME;
			IMAGE_NAME = IMAGE_NAME2;
			// The file path is rebuilt from Util.sImagePathName and the image name rather than
			// read from the IMAGE_URL column.
			String img_thumb = Util.sImagePathName + IMAGE_NAME2;
			
			START_URL = img_thumb;
			uriImageKakao = FileProvider.getUriForFile(getApplicationContext(), "com.jaltelin.incrediblenote.fileprovider", new File(START_URL));
			
            txtNumber.setText(Integer.toString(iRow+1));
            txtsubject.setText(SUBJECT2);

			ViewImage(START_URL);

		}
	}
	
	/**
	 * Steps forward and wraps from the last image to the first. With 3 images, iRow 2 becomes 0.
	 * An empty list sets iRow to 0 and shows nothing new.
	 */
	private void NextShow(){
		int ss = mImageList.size();
		int eNumber = ss-1;
		int iRet = iRow;
		if (iRet < eNumber) {
			iRet++;
			iRow = iRet;
		} else {
			iRow = 0;
		}

		Object oItem = mImageList.get(Integer.toString(iRow)); 
		
		if(oItem != null){
			CItem_imagelist Citem = (CItem_imagelist)oItem;
			String SUBJECT2 = Citem.SUBJECT;
			String IMAGE_NAME2 = Citem.IMAGE_NAME;
			IMAGE_NAME = IMAGE_NAME2;
			String img_thumb = Util.sImagePathName + IMAGE_NAME2;
			
			START_URL = img_thumb;
			uriImageKakao = FileProvider.getUriForFile(getApplicationContext(), "com.jaltelin.incrediblenote.fileprovider", new File(START_URL));
			
            txtNumber.setText(Integer.toString(iRow+1));
            txtsubject.setText(SUBJECT2);

			ViewImage(START_URL);

		}
	}
	

	/*************************************************************************************
	 * 실제 사용 하고 있는 Skin
	 *************************************************************************************/
	private void set_skin() {
    	
		// The title bar, the image area and both system bars are painted white, and the top line
		// gets a color derived from white by Util.GetColorToRGB_Border_Plus; any exception is
		// swallowed so onCreate still continues.
		try {

			lyTitleBar.setBackgroundColor(Color.WHITE);
			
			lywebview.setBackgroundColor(Color.WHITE);
			
			final int iRGB = Color.WHITE;
			
			// 상단 / 하단 Bar
			SetColor_Top(iRGB);
			SetColor_Bottom(iRGB);
			
			lyTopLine.setBackgroundColor(Util.GetColorToRGB_Border_Plus(iRGB, 20));
			
		} catch (Exception err) {
		}

	}
	
	private void ViewImage(String img_thumb){
		BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(img_thumb, options);
        int imageWidth = options.outWidth;
        
        double dw = new Double(Util.displayWidth) / imageWidth *100;
        int iw = (int)dw;
        
		webview.setPadding(0, 0, 0, 0); 
        webview.setInitialScale(iw);

		webview.loadUrl("file://" + img_thumb);
	}
	
	protected void ShowToast(String message) {

		// One Toast is created lazily and reused, so a new message replaces the one on screen
		// instead of queueing behind it.
		if (mToast == null) {
			mToast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
			mToast.setGravity(Gravity.CENTER, 0, 0);
		}

		mToast.setText(message);
		mToast.show();
	}
	
	
	@Override
	protected void onDestroy() {
		// The view tree is recycled before super.onDestroy while the decor view is still
		// available.
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		System.gc();

		super.onDestroy();
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		
		// An empty SEND_MSG_APP setting is treated as "KAKAOTALK", and the share item is visible
		// only for that value.
		String send_app = Util.getRegistry("SEND_MSG_APP");
    	if("".equals(send_app)) send_app = "KAKAOTALK";
		
		Resources res = getResources();
		res.getString(R.string.kakaoSendImage);

		if(send_app.equals("KAKAOTALK")){
			menu.findItem(R.id.item1).setVisible(true);
		}else{
			menu.findItem(R.id.item1).setVisible(false);
		}

		return true;
	}
	
	 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_image_viewer, menu);
		return true;
	}

	
	// 공유용 Image Uri
	Uri uriImageKakao;
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Sends the current image through ACTION_SEND to the one package set below, granting it
		// read access to the content Uri. Any exception, for example when no activity handles the
		// intent, is ignored. Every menu item returns true.
		if (id == R.id.item1) {
			
			try {
				Intent it = new Intent(android.content.Intent.ACTION_SEND);
				it.setType("image/png");
				it.putExtra(Intent.EXTRA_STREAM, uriImageKakao);
				it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				it.setPackage("com.kakao.talk");
				startActivity(it);
				
			} catch (Exception err) {
			}

		}

		return true;

	}
	
	
	/**
	 * On API 23 and up, the light-status-bar flag gives dark icons on the white bar;
	 * setSystemUiVisibility replaces any flags already set. On API 21–22 only the color changes,
	 * and below that nothing happens.
	 */
	public void SetColor_Top(int iColor) {
		View v = getWindow().getDecorView();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if(v != null) {
				v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				getWindow().setStatusBarColor(iColor);
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(iColor);
		}
	}

	/**
	 * Navigation bar color can be set only from API 21; on older devices this does nothing.
	 */
	public void SetColor_Bottom(int iColor) {
		View v = getWindow().getDecorView();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if(v != null) {
				getWindow().setNavigationBarColor(iColor);
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setNavigationBarColor(iColor);
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		// The custom exit transition is used only when Util.bAnimation is on; it has to be called
		// after super.onBackPressed has started finishing the activity.
		if (Util.bAnimation == true) {
			overridePendingTransition(R.anim.resize_start, R.anim.resize_end);
		}
	}
	
}
