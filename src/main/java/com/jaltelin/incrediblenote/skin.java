/*
 * Lets the user pick a colour skin and edit the colours of its items. On creation it hands this
 * activity to Util and DataAccess, opens the database, reads PRO_INSTALLED and SKIN_TYPE (default
 * "9") from the registry, wires two toggles, and fills the skin spinner from TCOLOR_GRP. Choosing
 * a skin saves SKIN_TYPE, recolours the frame through set_skin, and reloads that skin's TCOLOR
 * rows into mList, which skin_adapter displays. Apply calls ChangeSkin, which writes mList back
 * through dacMemo before recolouring and reloading, so edits survive the reload.
 */
package com.jaltelin.incrediblenote;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.jaltelin.incrediblenote.common.DataAccess;
import com.jaltelin.incrediblenote.common.RecycleUtils;
import com.jaltelin.incrediblenote.common.Util;
import com.jaltelin.incrediblenote.common.mySpinAdapter;
import com.jaltelin.incrediblenote.common.mySpinner_Item;
import com.jaltelin.incrediblenote.complus.CItem_skin;
import com.jaltelin.incrediblenote.complus.dacMemo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class skin extends Activity {
	/**
	 * Holds the TCOLOR_GRP _id as a string; it is parsed with Integer.parseInt when the spinner is
	 * filled, so it must be numeric.
	 */
	String SKIN_TYPE = "";
	ListView detaillist;
	skin_adapter adapter;
	List<String> lstGRPitems = null;
	Spinner cmbSkin;
	Button btnTitle;

	Cursor cursor = null;
	/**
	 * Keys are decimal row indexes "0" to "count-1" in query order; SaveUserSkin walks the same
	 * keys, so they must stay contiguous.
	 */
	Hashtable<String, Object> mList;

	Button btnApply;
	Button btnClose;

	LinearLayout lyBackground;
	LinearLayout lyTopButton;
	LinearLayout lyTopButton2;
	LinearLayout lyTopButton3;
	LinearLayout lyFovorite;
	LinearLayout lyGrpMain;
	LinearLayout lyTitleBar;
	LinearLayout lyTopLine;
	LinearLayout lyGrpitemRect;

	TextView tvlbl1;
	TextView tvlbl2;
	TextView tvlbl3;
	TextView tvlbl4;
	TextView tvlbl5;

	ToggleButton btnIconDarken;
	ToggleButton btnListLineColor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.set_skin);

		WindowManager m = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display d = m.getDefaultDisplay();

		// These static references are assigned before every registry and database call in this
		// method.
		Util.mainActivity = this;
		Util.SetDeviceSize(d.getWidth());
		DataAccess.mainActivity = this;
		DataAccess.initDB();

		String tmp = Util.getRegistry("PRO_INSTALLED");
		// An empty stored value is treated as "N".
		Util.PRO_INSTALLED = !tmp.equals("") ? tmp : "N";

		lyTopButton = (LinearLayout) findViewById(R.id.lyTopButton);
		lyTopButton2 = (LinearLayout) findViewById(R.id.lyTopButton2);
		lyTopButton3 = (LinearLayout) findViewById(R.id.lyTopButton3);

		btnTitle = (Button) findViewById(R.id.btnTitle);

		lyFovorite = (LinearLayout) findViewById(R.id.lyFovorite);
		lyGrpMain = (LinearLayout) findViewById(R.id.lyGrpMain);
		lyTitleBar = (LinearLayout) findViewById(R.id.lyTitleBar);
		lyGrpMain = (LinearLayout) findViewById(R.id.lyGrpMain);
		lyBackground = (LinearLayout) findViewById(R.id.lyBackground);
		lyTopLine = (LinearLayout) findViewById(R.id.lyTopLine);
		lyGrpitemRect = (LinearLayout) findViewById(R.id.lyGrpitemRect);

		tvlbl1 = (TextView) findViewById(R.id.tvlbl1);
		tvlbl2 = (TextView) findViewById(R.id.tvlbl2);
		tvlbl3 = (TextView) findViewById(R.id.tvlbl3);
		tvlbl4 = (TextView) findViewById(R.id.tvlbl4);
		tvlbl5 = (TextView) findViewById(R.id.tvlbl5);

		btnIconDarken = (ToggleButton) findViewById(R.id.btnIconDarken);
		btnListLineColor = (ToggleButton) findViewById(R.id.btnListLineColor);

		detaillist = (ListView) findViewById(R.id.detaillist);
		// Opaque dark divider, 1 pixel high, between colour rows.
		detaillist.setDivider(new ColorDrawable(0xFF485253));
		detaillist.setDividerHeight(1);

		btnApply = (Button) findViewById(R.id.btnApply);
		btnClose = (Button) findViewById(R.id.btnClose);
		cmbSkin = (Spinner) findViewById(R.id.cmbSkin);

		SKIN_TYPE = Util.getRegistry("SKIN_TYPE");
		// With nothing stored, skin id 9 is used; the spinner then selects the row for that id.
		if (SKIN_TYPE.equals(""))
			SKIN_TYPE = "9";

		btnApply.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// At spinner row 6, SaveUserSkin runs here and again inside ChangeSkin; at every
				// other row only the call inside ChangeSkin saves.
				if (cmbSkin.getSelectedItemPosition() == 6) {
					SaveUserSkin();
				}

				ChangeSkin();
			}
		});

		btnClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// 아이콘 어둡게
		boolean bIconDarken = Util.getRegistry_boolean_default_false("bIconDarken");
		btnIconDarken.setChecked(bIconDarken);

		Resources res = getApplicationContext().getResources();
		Drawable drawable = res.getDrawable(R.drawable.icon_1);

		// The drawable loaded just above is replaced: the darkened setting shows icon_1 and the
		// normal setting shows icon_1_2, each looked up by name in the app package.
		if(bIconDarken)
			drawable = res.getDrawable(res.getIdentifier("icon_1", "drawable", "com.jaltelin.incrediblenote"));
		else
			drawable = res.getDrawable(res.getIdentifier("icon_1_2", "drawable", "com.jaltelin.incrediblenote"));

		lyGrpitemRect.setBackgroundDrawable(drawable);

		// The listener is attached after setChecked, so restoring the saved state does not write
		// it back; each change persists the flag, updates Util and swaps the background at once.
		btnIconDarken.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) {
				// 아이콘 어둡게
				if(isChecked){
					Util.saveRegistry_boolean("bIconDarken", true);
					Util.bIconDarken = true;
					Resources res = getApplicationContext().getResources();
					Drawable drawable = res.getDrawable(R.drawable.icon_1);
					drawable = res.getDrawable(res.getIdentifier("icon_1", "drawable", "com.jaltelin.incrediblenote"));
					lyGrpitemRect.setBackgroundDrawable(drawable);
				}
				else{
					Util.saveRegistry_boolean("bIconDarken", false);
					Util.bIconDarken = false;
					Resources res = getApplicationContext().getResources();
					Drawable drawable = res.getDrawable(R.drawable.icon_1_2);
					drawable = res.getDrawable(res.getIdentifier("icon_1_2", "drawable", "com.jaltelin.incrediblenote"));
					lyGrpitemRect.setBackgroundDrawable(drawable);
				}
			}
		});

		// 날자별 메모 목록 라인 색 (검정색)
		boolean bListLineColor = Util.getRegistry_boolean_default_false("bListLineColor");
		btnListLineColor.setChecked(bListLineColor);

		btnListLineColor.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) {
				// Only the stored flag and Util.bListLineColor change; no view on this screen is
				// redrawn.
				if(isChecked){
					Util.saveRegistry_boolean("bListLineColor", true);
					Util.bListLineColor = true;
				}
				else{
					Util.saveRegistry_boolean("bListLineColor", false);
					Util.bListLineColor = false;
				}
			}
		});

		// The spinner is filled last because its selection handler uses lyGrpMain, btnApply and
		// detaillist, which must already be looked up.
		Additem_cmbGroupList();
	}

	/**
	 * Writes each mList row's _idx and RGB through UpdateSkinColor. For example, with three rows
	 * it reads keys "0", "1" and "2". mList must already have been filled by SearchUserColorList.
	 */
	private void SaveUserSkin() {
		dacMemo m_dacMemo = new dacMemo();

		for (int i = 0; i < mList.size(); i++) {

			CItem_skin m_item = (CItem_skin) mList.get(Integer.toString(i));

			m_dacMemo.UpdateSkinColor(m_item._idx, m_item.COLOR_R,
					m_item.COLOR_G, m_item.COLOR_B);

		}

	}

	/*
	 * 스킨 칼라 불러오기
	 */
	private void SearchUserColorList() {
		// Loads the current skin's colour rows, leaving out the global background item. The CASE
		// maps ORDER_SEQ to display order: 2 comes first, 8 fourth, 5 seventh, 1 tenth and 11
		// last. An ORDER_SEQ outside the list yields NULL, which SQLite sorts first in ascending
		// order.
		String sql = String
				.format("SELECT _id, SKIN_TYPE, FRMID, ITEMID, TITLE, COLOR_GUBUN, BACKIMAGE, COLOR_R, COLOR_G, COLOR_B FROM TCOLOR "
						+ "WHERE SKIN_TYPE = '%s' AND ITEMID<>'ColorGlobalBackGround' "

						+ "ORDER BY"
						+ " CASE ORDER_SEQ"
						+ " WHEN 2 then 1"
						+ " when 3 then 2"
						+ " when 4 then 3"
						+ " when 8 then 4"
						+ " when 9 then 5"
						+ " when 10 then 6"

						+ " when 5 then 7"
						+ " when 6 then 8"
						+ " when 7 then 9"

						+ " when 1 then 10"
						+ " when 11 then 11"
						+ " END",

				SKIN_TYPE);

		cursor = DataAccess.queryData(sql);

		if (cursor != null) {
			int count = cursor.getCount();
			// A fresh map replaces the old one, so unsaved edits held in the previous mList are
			// dropped; this is why ChangeSkin saves before reloading.
			mList = new Hashtable<String, Object>();

			for (int a = 0; a < count; a++) {

				cursor.moveToPosition(a);

				// Column 0 is _id, column 4 is TITLE, and columns 7 to 9 are the red, green and
				// blue values.
				mList.put(Integer.toString(a), new CItem_skin(cursor
						.getString(0), cursor.getString(4),

				cursor.getInt(7), cursor.getInt(8), cursor.getInt(9)));

			} // end for

			adapter = new skin_adapter(this, mList);
			adapter.pfrm = this;

			detaillist.setAdapter(adapter);

			// An empty result shows a centred "No record" toast; mList is then empty, so a later
			// SaveUserSkin writes nothing.
			if (cursor.getCount() == 0) {
				Toast toast = Toast.makeText(getApplicationContext(), "",
						Toast.LENGTH_SHORT); // 메시지 출력 시간
				toast.setGravity(Gravity.CENTER, 0, 0); // 메시지 위치
				toast.setText("No record");
				toast.show();
			}
			// The cursor is closed only after every row has been copied into CItem_skin objects.
			cursor.close();

		}
	} // end

	/**
	 * Vibrates and does nothing else; none of its arguments are read.
	 */
	public void Show_viewmemo(String guid, String bNew, String bEdit) {
		Util.VibratorStart();
	}

	/**
	 * Saving must come before SearchUserColorList, which replaces mList; in the other order, edits
	 * made in the list would be lost.
	 */
	public void ChangeSkin() {

		Util.VibratorStart();

		SaveUserSkin();

		set_skin();
		SearchUserColorList();
	}

	/**
	 * The top line is derived from Util.iBACKCOLOR with offset 20, the background with offset 10,
	 * and the title bar uses the base colour. If a background is not a GradientDrawable, the cast
	 * throws and the remaining steps are skipped.
	 */
	private void set_skin() {
		try {
			lyTopLine.setBackgroundColor(Util.GetColorToRGB_Border_Plus(
					Util.iBACKCOLOR, 20));

			GradientDrawable bg = (GradientDrawable) lyBackground
					.getBackground();
			bg.setColor(Util.GetColorToRGB_Border_Plus(Util.iBACKCOLOR, 10));

			bg = (GradientDrawable) lyTitleBar.getBackground();
			bg.setColor(Util.iBACKCOLOR);
		} catch (Exception ex) {
		}

	}

	/**
	 * Builds the spinner from TCOLOR_GRP in SORT_ORDER. Each _id must parse as an integer and
	 * becomes the item id; a null cursor leaves the spinner unset.
	 */
	private void Additem_cmbGroupList() {
		int id = 0;
		String text = "";
		mySpinner_Item[] items = null;

		Cursor cursor;
		String sql = "SELECT _id, GRPNAME FROM TCOLOR_GRP ORDER BY SORT_ORDER";
		cursor = DataAccess.queryData(sql);

		if (cursor != null) {
			int count = cursor.getCount();
			items = new mySpinner_Item[count];

			for (int a = 0; a < count; a++) {
				// The cursor starts before the first row, so the first moveToNext lands on row 0.
				cursor.moveToNext();
				id = Integer.parseInt(cursor.getString(0));
				text = cursor.getString(1);
				items[a] = new mySpinner_Item();
				items[a].setId(id);
				items[a].setText(" " + text);
			}
			cursor.close();

			final mySpinAdapter m_mySpinAdapter = new mySpinAdapter(this,
					android.R.layout.simple_spinner_item, items);
			m_mySpinAdapter.SetPrefixText = " ";
			m_mySpinAdapter.SetSuffixText = " ▽";
			m_mySpinAdapter.SetViewFontSize = 18;
			m_mySpinAdapter.SetViewFontColor = Color.WHITE;
			m_mySpinAdapter.SetViewFontType = Typeface.SANS_SERIF;
			m_mySpinAdapter.SetShowFontSize = 20;
			m_mySpinAdapter.SetShowFontColor = 0xFFC1A76C;
			m_mySpinAdapter.SetShowBackColor = 0xDD2A3234;
			m_mySpinAdapter.SetShowFontType = Typeface.SANS_SERIF;

			cmbSkin = (Spinner) findViewById(R.id.cmbSkin);
			cmbSkin.setAdapter(m_mySpinAdapter);
			cmbSkin.setPrompt("");

			// The same touch pattern as the list settings screen, but this handler never checks
			// the flag; it only sets it after a selection is handled.
			cmbSkin.setOnTouchListener(new View.OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						m_mySpinAdapter.bComboLoad = false;
					}
					return false;
				}
			});

			cmbSkin.setOnItemSelectedListener(new OnItemSelectedListener() {

				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					try {
						mySpinner_Item item = m_mySpinAdapter.getItem(position);
						SKIN_TYPE = Integer.toString(item.getId());
						Util.saveRegistry("SKIN_TYPE", SKIN_TYPE);

						set_skin();

						// The colour panel and the Apply button are shown once a skin has been
						// selected.
						lyGrpMain.setVisibility(View.VISIBLE);
						btnApply.setVisibility(View.VISIBLE);

						SearchUserColorList();
						m_mySpinAdapter.bComboLoad = true;
					} catch (Exception ex) {
						ex.toString();
					}

				}

				public void onNothingSelected(AdapterView<?> parent) {
				}
			});

			// Maps the stored skin id to its spinner row. For example, the default "9" selects
			// whichever row holds id 9.
			int row_idx = m_mySpinAdapter.getRow(Integer.parseInt(SKIN_TYPE));
			cmbSkin.setSelection(row_idx);
		} // end if

	}

	/**
	 * An alternative spinner fill using a plain ArrayAdapter in GRPNAME order; lstGRPitems holds
	 * the ids and list holds the names at the same indexes.
	 */
	private void Additem_cmbGroupList_Back() {
		Cursor cursor;

		String sql = "SELECT _id, GRPNAME FROM TCOLOR_GRP ORDER BY GRPNAME";
		cursor = DataAccess.queryData(sql);

		List<String> list = new ArrayList<String>();
		lstGRPitems = new ArrayList<String>();

		if (cursor != null) {
			int count = cursor.getCount();
			for (int a = 0; a < count; a++) {
				cursor.moveToNext();
				String guid = cursor.getString(0);
				String text = cursor.getString(1);

				lstGRPitems.add(guid);
				list.add(text);
			}
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cmbSkin.setAdapter(adapter);

		cmbSkin.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The selected position indexes lstGRPitems, which is built in step with the
				// adapter's names.
				SKIN_TYPE = lstGRPitems.get(cmbSkin.getSelectedItemPosition());
				Util.saveRegistry("SKIN_TYPE", SKIN_TYPE);

				set_skin();

				lyGrpMain.setVisibility(View.VISIBLE);
				btnApply.setVisibility(View.VISIBLE);

				SearchUserColorList();

			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		int skin_type = Integer.parseInt(SKIN_TYPE);
		// The scan continues after a match, so the last matching row is selected; with no match
		// the spinner stays at its default row.
		for (int a = 0; a < list.size(); a++) {
			if (skin_type == Integer.parseInt(lstGRPitems.get(a))) {
				cmbSkin.setSelection(a);
			}
		}

	}

	/**
	 * The dialog cannot be cancelled, so the user must answer. Yes calls setupApp; No just closes
	 * the dialog.
	 */
	private void AlertFreeInfo() {
		String msg = getString(R.string.msgProversionRestrict,
				"msgProversionRestrict");

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage(msg);
		builder.setCancelable(false);

		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						setupApp();
					}
				});

		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		builder.show();
	}

	void setupApp() {
		Uri uri = Uri
				.parse("market://details?id=com.jaltelin.incrediblenotepro.add_on");
		// If no installed app handles this market URI, startActivity throws
		// ActivityNotFoundException.
		startActivity(new Intent(Intent.ACTION_VIEW).setData(uri));
	}

	@Override
	protected void onDestroy() {

		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		System.gc();

		super.onDestroy();
	}

	/**
	 * Shows msg in a dialog that cannot be cancelled; its single Yes button only closes it.
	 */
	private void AlertPropatched(String msg) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage(msg);
		builder.setCancelable(false);

		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});

		builder.show();
	}
}
