/*
 * Shows the list-view display settings: three toggles and a nine-entry spinner whose choices take
 * effect at once. Each toggle change is written with Util.saveRegistry_boolean and copied into the
 * matching static Util flag, so the rest of the app sees the new value without reloading. A
 * spinner choice is saved under VIEW_TRANS in both the registry and Util.VIEW_TRANS. The adapter's
 * bComboLoad flag decides which selection callbacks count: while it is set the handler returns
 * early, a touch-down clears it, and a handled selection sets it again.
 */
package com.jaltelin.incrediblenote;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.jaltelin.incrediblenote.common.Util;
import com.jaltelin.incrediblenote.common.mySpinAdapter;
import com.jaltelin.incrediblenote.common.mySpinner_Item;

public class setting_listview extends Activity {
	/**
	 * String form of the chosen entry; it is set only in the selection handler, from iVIEW_TRANS
	 * through Util.getTransIdx.
	 */
	String VIEW_TRANS = "";
	int iVIEW_TRANS = 0;

	ToggleButton btnImageView;
	ToggleButton btnWhiteBackground;
	ToggleButton btnBlackfont;
	Button btnClose;
	Spinner cmbSkin;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; Android throws if content has
		// already been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.setting_listview);

		// 이미지 보기 모드
		btnImageView = (ToggleButton) findViewById(R.id.btnImageView);
		// The stored state is applied before the listener is attached, so this initial setChecked
		// writes nothing back to the registry.
		btnImageView.setChecked(Util.bImageView);
		btnImageView
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// The value is persisted first and then mirrored in memory, so the flag
						// and the stored value agree after every change.
						Util.saveRegistry_boolean("bImageView", isChecked);
						Util.bImageView = isChecked;
					}
				});

		// 윈도우 전체 배경을 화이트로
		btnWhiteBackground = (ToggleButton) findViewById(R.id.btnWhiteBackground);
		btnWhiteBackground.setChecked(Util.bWhiteBackground);
		btnWhiteBackground
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						Util.saveRegistry_boolean("bWhiteBackground", isChecked);
						Util.bWhiteBackground = isChecked;
					}
				});

		// 글자 색을 검정색으로
		btnBlackfont = (ToggleButton) findViewById(R.id.btnBlackfont);
		btnBlackfont.setChecked(Util.bBlackfont);
		btnBlackfont
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						Util.saveRegistry_boolean("bBlackfont", isChecked);
						Util.bBlackfont = isChecked;
					}
				});

		// Button Close
		btnClose = (Button) findViewById(R.id.btnClose);
		btnClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Every setting was saved when it changed, so closing only vibrates and finishes.
				Util.VibratorStart();
				finish();
			}
		});

		cmbSkin = (Spinner) findViewById(R.id.cmbSkin);

		Additem_cmbTransList();
	}

	private void Additem_cmbTransList() {
		mySpinner_Item[] items = null;
		// The second argument is a format argument; it only appears in the result if the resource
		// text contains a placeholder.
		String mnuTransA = getString(R.string.transA, "transA");
		String mnuTransB = getString(R.string.transB, "transB");
		String mnuTransC = getString(R.string.transC, "transC");
		String mnuTransD = getString(R.string.transD, "transD");
		String mnuTransE = getString(R.string.transE, "transE");
		String mnuTransF = getString(R.string.transF, "transF");
		String mnuTransG = getString(R.string.transG, "transG");
		String mnuTransH = getString(R.string.transH, "transH");
		String mnuTransI = getString(R.string.transI, "transI");

		// Nine entries whose ids equal their array positions, 0 to 8; the id, not the position, is
		// what gets saved.
		items = new mySpinner_Item[9];

		items[0] = new mySpinner_Item();
		items[0].setId(0);
		items[0].setText(mnuTransA);

		items[1] = new mySpinner_Item();
		items[1].setId(1);
		items[1].setText(mnuTransB);

		items[2] = new mySpinner_Item();
		items[2].setId(2);
		items[2].setText(mnuTransC);

		items[3] = new mySpinner_Item();
		items[3].setId(3);
		items[3].setText(mnuTransD);

		items[4] = new mySpinner_Item();
		items[4].setId(4);
		items[4].setText(mnuTransE);

		items[5] = new mySpinner_Item();
		items[5].setId(5);
		items[5].setText(mnuTransF);

		items[6] = new mySpinner_Item();
		items[6].setId(6);
		items[6].setText(mnuTransG);

		items[7] = new mySpinner_Item();
		items[7].setId(7);
		items[7].setText(mnuTransH);

		items[8] = new mySpinner_Item();
		items[8].setId(8);
		items[8].setText(mnuTransI);

		final mySpinAdapter m_mySpinAdapter = new mySpinAdapter(this,
				android.R.layout.simple_spinner_item, items);
		m_mySpinAdapter.SetPrefixText = "   ";
		m_mySpinAdapter.SetSuffixText = " ▽";

		m_mySpinAdapter.SetViewFontSize = 14;
		// Colours are ARGB: 0xFF888888 is opaque grey, and 0xDD2A3234 below has alpha 0xDD = 221
		// of 255, about 87% opaque.
		m_mySpinAdapter.SetViewFontColor = 0xFF888888;
		m_mySpinAdapter.SetViewFontType = Typeface.SANS_SERIF;
		m_mySpinAdapter.SetShowFontSize = 16;
		m_mySpinAdapter.SetShowFontColor = 0xFFC1A76C;
		m_mySpinAdapter.SetShowBackColor = 0xDD2A3234;
		m_mySpinAdapter.SetShowFontType = Typeface.SANS_SERIF;

		cmbSkin = (Spinner) findViewById(R.id.cmbSkin);
		cmbSkin.setAdapter(m_mySpinAdapter);
		cmbSkin.setPrompt("");

		cmbSkin.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// A finger-down clears the flag so the next selection counts as a user choice;
				// returning false lets the spinner still handle the touch and open its list.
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
					// Selections reported while the flag is set, such as one not preceded by a
					// touch, are ignored and nothing is saved.
					if (m_mySpinAdapter.bComboLoad)
						return;

					mySpinner_Item item = m_mySpinAdapter.getItem(position);
					iVIEW_TRANS = item.getId();
					// The row id is mapped to its stored string and then saved. The end of
					// Additem_cmbTransList reads it back through the inverse mapping.
					VIEW_TRANS = Util.getTransIdx(iVIEW_TRANS);
					Util.saveRegistry("VIEW_TRANS", VIEW_TRANS);
					Util.VIEW_TRANS = VIEW_TRANS;

					// The flag is set again, so further callbacks need a new touch before they are
					// saved.
					m_mySpinAdapter.bComboLoad = true;
				} catch (Exception ex) {
					// A failure in any step stops the remaining ones. For example, if saving
					// throws, Util.VIEW_TRANS keeps its old value; the handler itself never
					// throws.
					ex.toString();
				}

			}

			public void onNothingSelected(AdapterView<?> parent) {
				// Do nothing.
			}

		});

		// The stored string is turned back into an id and then into a row, so the spinner opens on
		// the saved choice; the resulting callback is skipped if bComboLoad is set.
		cmbSkin.setSelection(m_mySpinAdapter.getRow(Util.getIdxTrans(Util.VIEW_TRANS)));
	}

}
