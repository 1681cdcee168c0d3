/*
 * Gates a locked folder. onCreate reads the folder's extras and shows its name. The OK button
 * vibrates and runs CheckPassword, which compares the typed input with the stored registry
 * password. On a match it opens the folder's list with the same extras and finishes.
 */
package com.jaltelin.incrediblenote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltelin.incrediblenote.common.Util;

/**
 * Asks the password of a locked folder, then opens the folder's list (memolist2 for NOTE, todolist
 * for TODO) with the extras it was given, and closes.
 */
public class grp_password extends Activity {

	String CATE_TYP = "";
	String grpname = "";
	String grpID = "";
	String PASSWORD = "";
	EditText etPassword;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.grp_password);

		Util.mainActivity = this;

		// Any extra that was not supplied is null here.
		CATE_TYP = getIntent().getStringExtra("CATE_TYP");
		grpname = getIntent().getStringExtra("grpname");
		grpID = getIntent().getStringExtra("grpID");
		PASSWORD = getIntent().getStringExtra("PASSWORD");

		((TextView) findViewById(R.id.txtGrpName)).setText(grpname);
		etPassword = (EditText) findViewById(R.id.etPassword);

		Button btnOk = (Button) findViewById(R.id.btnOk);
		btnOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Util.VibratorStart();
				CheckPassword();
			}
		});
	}

	private void CheckPassword() {
		// Same check as memolist2: the trimmed input must equal the stored regPASSWORD.
		String pass = etPassword.getText().toString().trim();
		String regpass = Util.getRegistry("regPASSWORD");

		// A wrong password only shows a centred toast and keeps the screen open for another try.
		// The typed input is left in place.
		if (!pass.equals(regpass)) {
			Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.msg_incorrect_password), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}

		Intent intent = new Intent(getApplicationContext(), "TODO".equals(CATE_TYP) ? todolist.class : memolist2.class);
		intent.putExtra("grpname", grpname);
		intent.putExtra("grpID", grpID);
		intent.putExtra("PASSWORD", PASSWORD);
		startActivity(intent);
		// Finishing takes the prompt off the back stack, so Back from the folder's list does not
		// return to it.
		finish();
	}
}
