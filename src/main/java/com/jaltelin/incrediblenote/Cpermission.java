package com.jaltelin.incrediblenote;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import com.jaltelin.incrediblenote.common.Util;

/**
 * Runtime permission check for main_loading. An answer to the request comes back to
 * main_loading.onRequestPermissionsResult under REQUEST_CODE_WRITE_EXTERNAL_STORAGE.
 */
public class Cpermission {

	private final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 2;

	main_loading pfrm;

	public Cpermission(main_loading pfrm) {
		this.pfrm = pfrm;
	}

	/**
	 * When the permission is held already, the start goes on at once; otherwise it is asked for.
	 */
	public void CheckPermission_WRITE_EXTERNAL_STORAGE() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
				|| pfrm.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			Util.bPermission_WRITE_EXTERNAL_STORAGE = true;
			pfrm.SetPermissionGrantedComplete();
		} else {
			pfrm.requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
		}
	}
}
