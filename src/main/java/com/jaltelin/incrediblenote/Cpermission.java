package com.jaltelin.incrediblenote;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import com.jaltelin.incrediblenote.common.Util;

/**
 * Runtime permission checks for main_loading: storage first, then location. An answer to a
 * request comes back to main_loading.onRequestPermissionsResult under
 * REQUEST_CODE_WRITE_EXTERNAL_STORAGE or REQUEST_CODE_LOCATION.
 */
public class Cpermission {

	private final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 2;
	private final int REQUEST_CODE_LOCATION = 3;

	main_loading pfrm;

	public Cpermission(main_loading pfrm) {
		this.pfrm = pfrm;
	}

	private boolean held(String permission) {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
				|| pfrm.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * When the permission is held already, the location check follows at once; otherwise it is
	 * asked for.
	 */
	public void CheckPermission_WRITE_EXTERNAL_STORAGE() {
		if (held(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			Util.bPermission_WRITE_EXTERNAL_STORAGE = true;
			CheckPermission_LOCATION();
		} else {
			pfrm.requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
		}
	}

	/**
	 * When the permission is held already, the start goes on at once; otherwise it is asked for.
	 */
	public void CheckPermission_LOCATION() {
		if (held(Manifest.permission.ACCESS_FINE_LOCATION)) {
			Util.bPermission_Location = true;
			pfrm.SetPermissionGrantedComplete();
		} else {
			pfrm.requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, REQUEST_CODE_LOCATION);
		}
	}
}
