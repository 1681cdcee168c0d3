package com.jaltelin.incrediblenote;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jaltelin.incrediblenote.common.Util;

public class main_loading extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // Remove Title bar
		
		setContentView(R.layout.main_loading);
		
		// Get Device Size
		int Devicewidth = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		Util.mainActivity = main_loading.this;
		Util.SetDeviceSize(Devicewidth);
		
		// 상단바의 색상을 변경 한다.
		SetColor_Top(Color.BLACK);
		
		// 하단 Bar의 색상을 변경 한다.
		SetColor_Bottom(Color.BLACK);
		
		// 권한 확인
		new Cpermission(this).CheckPermission_WRITE_EXTERNAL_STORAGE();
	}
	
	public void SetPermissionGrantedComplete(){
		Start();
	}
	
	
	private void Start(){
		Handler handTimer = new Handler();
		Runnable r = new Runnable(){
				@Override
				public void run(){
					Intent it = new Intent(getApplicationContext(), MainActivity.class);
		         	startActivity(it);
		         	overridePendingTransition(R.anim.resize_start, R.anim.resize_end);
		         	finish();
				}
		};	  		
		handTimer.postDelayed(r, 10);
	}
	
	// ##############################################################
	// Runtime Permission
	// ##############################################################
	// 권한 체크
	private final int REQUEST_CODE_READ_EXTERNAL_STORAGE = 1;
	private final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 2;
	private final int REQUEST_CODE_LOCATION = 3;
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		
		if (requestCode == REQUEST_CODE_LOCATION) {
			// If request is cancelled, the result arrays are empty. Always check granted results
			if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// permission was granted
				Util.bPermission_Location = true;
			} else {
				Util.bPermission_Location = false;
			}
			
			SetPermissionGrantedComplete();
        
		} else if (requestCode == REQUEST_CODE_READ_EXTERNAL_STORAGE) {
			// If request is cancelled, the result arrays are empty. Always check granted results
			if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// permission was granted
				Util.bPermission_READ_EXTERNAL_STORAGE = true;
			} else {
				Util.bPermission_READ_EXTERNAL_STORAGE = false;
			}
			
			SetPermissionGrantedComplete();
        
		} else if (requestCode == REQUEST_CODE_WRITE_EXTERNAL_STORAGE) {
			// If request is cancelled, the result arrays are empty. Always check granted results
			if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// permission was granted
				Util.bPermission_WRITE_EXTERNAL_STORAGE = true;
			} else {
				Util.bPermission_WRITE_EXTERNAL_STORAGE = false;
			}

			new Cpermission(this).CheckPermission_LOCATION();
			
		} 
    }
	
	
	public void SetColor_Top(int iColor) {
		View v = getWindow().getDecorView();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if(v != null) {
				v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE); // light icons on the black bar
				getWindow().setStatusBarColor(iColor);
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(iColor);
		}
	}
	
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
	
}
