/*
 * Lists skin colour entries held in a Hashtable keyed by each row's position as a decimal string,
 * and lets the user edit each entry's red, green and blue channels. getView builds a new row,
 * fills three number fields from the entry and attaches text watchers. Each watcher writes its
 * changed channel into both the shared CItem_skin object and the row's ViewHolder, then repaints
 * the colour block layout2 from the holder's three channels. The colour button opens an
 * AmbilWarnaDialog whose OK callback splits the picked int into channels, stores them on the entry
 * and writes them back into the fields. pfrm must be assigned before a colour button is tapped,
 * because PickColor passes it to the dialog as its context.
 */
package com.jaltelin.incrediblenote;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltelin.incrediblenote.common.Util;
import com.jaltelin.incrediblenote.complus.CItem_skin;

import java.util.Hashtable;

import yuku.ambilwarna.AmbilWarnaDialog;

public class skin_adapter extends BaseAdapter {

	public skin pfrm;

	/**
	 * Keys must be the strings "0" through size-1, because getItem and getView look rows up with
	 * Integer.toString(position).
	 */
	Hashtable<String, Object> mList = new Hashtable<String, Object>();
	Context mContext;

	//button color
	int ITEM_COLOR = Color.BLACK;

    int count = 0; //0 부터 시작

	/**
	 * The field takes the caller's table itself, so the watchers and the picker change the
	 * caller's CItem_skin objects directly.
	 */
	public skin_adapter(Context mContext, Hashtable mList) {
        super();
        this.mContext = mContext;
        this.mList = mList;
        // Holds the last index, so an empty table gives -1.
        count = mList.size() -1;
    }

	@Override
	public int  getCount() {
        return mList.size();
	}

	// 지정 position에 있는 데이터 리턴 
	public Object getItem(int position) {
		// Returns the entry's ITEMID string rather than the CItem_skin object.
		CItem_skin oData = (CItem_skin)mList.get(Integer.toString(position));
		return oData.ITEMID;
	}
 
	// 지정한 position에 있는 데이터와 연관된 id(index)를 리턴 
	public long getItemId(int position) {
		return position;
	}
	
	@Override    
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// a new row view is inflated on every call
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.skin_item, null);

        // set up the ViewHolder
        final ViewHolder holder = new ViewHolder();
        holder.layout1 = (LinearLayout) convertView.findViewById(R.id.layout1);
        holder.layout2 = (LinearLayout) convertView.findViewById(R.id.layout2);
        holder.txtNum = (TextView) convertView.findViewById(R.id.txtNum);
        holder.txtSubject1 = (TextView) convertView.findViewById(R.id.txtSubject1);
        holder.btnColor = (Button) convertView.findViewById(R.id.btnColor);
        
        holder.txtRed = (EditText) convertView.findViewById(R.id.txtRed);
        holder.txtGreen = (EditText) convertView.findViewById(R.id.txtGreen);
        holder.txtBlue = (EditText) convertView.findViewById(R.id.txtBlue);

        // store the holder with the view.
        convertView.setTag(holder);

		// The same entry object is captured by every listener of this row, so the three watchers
		// and the picker all edit one record.
		final Object obj = mList.get(Integer.toString(position));
        CItem_skin oData = (CItem_skin) obj;
		holder._idx1 = oData._idx;
		final String ITEMID = oData.ITEMID;
		holder.txtSubject1.setText(ITEMID);

		holder.COLOR_R = oData.COLOR_R;
		holder.COLOR_G = oData.COLOR_G;
		holder.COLOR_B = oData.COLOR_B;

		holder.txtRed.setText(Integer.toString(holder.COLOR_R));
		holder.txtGreen.setText(Integer.toString(holder.COLOR_G));
		holder.txtBlue.setText(Integer.toString(holder.COLOR_B));
		//default
		Resources res = mContext.getApplicationContext().getResources(); 
		@SuppressWarnings("deprecation")
		Drawable draw = res.getDrawable(R.drawable.box0);
		holder.layout2.setBackgroundColor(Util.GetColorToBorder_Minus(holder.COLOR_R, holder.COLOR_G, holder.COLOR_B, 0)); 

		// Fixed when the row is built, so the picker opens at the colour the row had at that
		// moment, not at one typed into the fields afterwards.
		final int iColor = Util.GetColorToBorder_Minus(holder.COLOR_R, holder.COLOR_G, holder.COLOR_B, 0);
	
		holder.txtNum.setText(Integer.toString(position + 1));

		holder.txtSubject1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		holder.txtRed.addTextChangedListener(new TextWatcher() {
        	public void afterTextChanged(Editable s) {
        		int iRed = 0;
        		if ( s.toString().equalsIgnoreCase("") ) {
        			iRed = 0;
        		} else {
        			iRed = Integer.parseInt( s.toString() );
        		}

        		// Typing "300" stores 255 while the field still shows 300; an empty field counts
        		// as 0.
        		if ( iRed > 255) {
        			iRed = 255;
        		}
            
            	// The holder keeps the current value of each channel, so this repaint combines the
            	// new red with the green and blue last stored there.
            	CItem_skin oData = (CItem_skin) obj;            	 
				oData.COLOR_R = iRed;
				holder.COLOR_R = iRed;

				//색상블록 재설정
				holder.layout2.setBackgroundColor(Util.GetColorToBorder_Minus(holder.COLOR_R, holder.COLOR_G, holder.COLOR_B, 0));

            }
        	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        	public void onTextChanged(CharSequence s, int start, int before, int count) {}
		}); 

		holder.txtGreen.addTextChangedListener(new TextWatcher() {
        	public void afterTextChanged(Editable s) {
				int iGreen = 0;
				if ( s.toString().equalsIgnoreCase("") ) {
					iGreen = 0;
				} else {
					iGreen = Integer.parseInt( s.toString() );
				}

				if ( iGreen > 255) {
					iGreen = 255;
				}

				CItem_skin oData = (CItem_skin) obj;            	 
				oData.COLOR_G = iGreen;
				holder.COLOR_G = iGreen;

				//색상블록 재설정
				holder.layout2.setBackgroundColor(Util.GetColorToBorder_Minus(holder.COLOR_R, holder.COLOR_G, holder.COLOR_B, 0));
				
			}
        	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        	public void onTextChanged(CharSequence s, int start, int before, int count) {}
		}); 
		
		holder.txtBlue.addTextChangedListener(new TextWatcher() {
        	public void afterTextChanged(Editable s) {
        		int iBlue = 0;
        		if ( s.toString().equalsIgnoreCase("") ) {
        			iBlue = 0;
        		} else {
        			iBlue = Integer.parseInt( s.toString() );
        		}

        		if ( iBlue > 255) {
        			iBlue = 255;
        		}
            
            	CItem_skin oData = (CItem_skin) obj;            	 
				oData.COLOR_B = iBlue;
				holder.COLOR_B = iBlue;

				//색상블록 재설정
				holder.layout2.setBackgroundColor(Util.GetColorToBorder_Minus(holder.COLOR_R, holder.COLOR_G, holder.COLOR_B, 0));
            }
        	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        	public void onTextChanged(CharSequence s, int start, int before, int count) {}
		}); 
		
		//색상표
		holder.btnColor = (Button) convertView.findViewById(R.id.btnColor);
        holder.btnColor.setOnClickListener(new Button.OnClickListener() {
        	public void onClick(View v) {

				Util.VibratorStart();
				// Passes the row's holder and entry so that the dialog's result updates this row's
				// fields and record.
				PickColor(holder, obj, iColor);

        	}
        });		

		//버튼 배경색상
		holder.btnColor.setBackgroundDrawable(res.getDrawable(R.drawable.box0));

        return convertView;

	}
	
	
	/**
	 * Created once per getView call and stored as the row's tag; besides the views it keeps the
	 * row's current channels, which every repaint reads.
	 */
	public class ViewHolder {
		public LinearLayout layout1, layout2;
		public TextView txtNum, txtSubject1;
		public Button btnColor;		
		public EditText txtRed, txtGreen, txtBlue;
		public int COLOR_R = 0, COLOR_G = 0, COLOR_B = 0;
		public String _idx1 = "";
	}	

	//메모 뷰화면에 Open
	private void Show_viewmemo(String _idx, String sDate, String sSubject) {
		// Forwards to the skin screen and depends on pfrm being set.
		pfrm.Show_viewmemo(_idx, sDate, sSubject);
	}
	
	//숫자인지 판단하는 부분
	private boolean isNumeric(String str) {
		// Accepts only the ASCII digits 0 to 9, so a sign or a decimal point returns false; a
		// string with no characters never enters the loop and returns true.
		for(int x=0;x<str.length();x++) {
		char c = str.charAt(x);
		if(c < '0' || c > '9') return false; // 0-9 의 아스키 번호는 48~57
		}
		return true;
	}

	//색상표
	private void PickColor( final ViewHolder holder, final Object obj, final int iColorDefault) {

		AmbilWarnaDialog dialog = new AmbilWarnaDialog(pfrm, iColorDefault, new AmbilWarnaDialog.OnAmbilWarnaListener() {
			public void onOk(AmbilWarnaDialog dialog, int color) {
				Util.VibratorStart();

				// Shift binds tighter than &, so this is (color >> 16) & 0xFF; for 0xFF3366CC it
				// gives R 51, G 102, B 204, and the alpha byte is dropped.
				int iColor_R = color >> 16 & 0xFF;
				int iColor_G = color >> 8 & 0xFF;
				int iColor_B = color & 0xFF;

				CItem_skin oData = (CItem_skin) obj;            	 
				oData.COLOR_R = iColor_R;
				oData.COLOR_G = iColor_G;
				oData.COLOR_B = iColor_B;

				//색상적용
				holder.layout2.setBackgroundColor(Util.GetColorToBorder_Minus(iColor_R, iColor_G, iColor_B, 0));
				// The fields' watchers bring the holder's channels up to the picked colour too.
				holder.txtRed.setText(Integer.toString(iColor_R));
				// Each setText fires its watcher, so layout2 is repainted after red, after green
				// and after blue, and only the last repaint has all three new channels.
				holder.txtGreen.setText(Integer.toString(iColor_G));
				holder.txtBlue.setText(Integer.toString(iColor_B));
				
			}
			public void onCancel(AmbilWarnaDialog dialog) {
			}
		});        
		dialog.show();

	}
	
}
