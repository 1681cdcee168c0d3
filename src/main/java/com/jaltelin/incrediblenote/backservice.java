package com.jaltelin.incrediblenote;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound service that watches the clipboard. Text newly copied while BindingYN is "Y" is kept in
 * strClicpNew and handed to pfrm.SaveMemo(), which saves it as a note in the QuickGROUP2 folder
 * chosen on scrap_setting.
 */
public class backservice extends Service {

	public MainActivity pfrm;
	public String BindingYN = "N";
	public String strClicpNew = "";

	private final IBinder mBinder = new LocalBinder();
	ClipboardManager clipboard;

	public class LocalBinder extends Binder {
		backservice getService() {
			return backservice.this;
		}
	}

	private final ClipboardManager.OnPrimaryClipChangedListener mClipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
		public void onPrimaryClipChanged() {
			String s = GetClipText();
			if (BindingYN.equals("Y") && pfrm != null && !s.equals("") && !s.equals(strClicpNew)) {
				strClicpNew = s;
				pfrm.SaveMemo();
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.addPrimaryClipChangedListener(mClipListener);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	/**
	 * Called once bound: what is on the clipboard now counts as seen, only later copies are saved.
	 */
	public void Test() {
		strClicpNew = GetClipText();
	}

	private String GetClipText() {
		ClipData clip = clipboard.getPrimaryClip();
		if (clip == null || clip.getItemCount() == 0) return "";
		CharSequence text = clip.getItemAt(0).coerceToText(this);
		return text == null ? "" : text.toString();
	}

	@Override
	public void onDestroy() {
		clipboard.removePrimaryClipChangedListener(mClipListener);
		super.onDestroy();
	}
}
