/*
 * A spinner adapter over a fixed mySpinner_Item array. It builds a new TextView on every call for
 * both the closed view and each dropdown row, styled from the public Set* fields, so set those
 * fields before the spinner draws. Every getItem call records its position in iSelected. getRow
 * maps an item id back to a position through getItem.
 */
package com.jaltelin.incrediblenote.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class mySpinAdapter extends ArrayAdapter<mySpinner_Item> {

	/**
	 * This holds the last position passed to getItem, including by getRow's scan and by framework
	 * calls, so it need not match the spinner's actual selection.
	 */
	public int iSelected = 0;
	public boolean bComboLoad = true;
	public String SetPrefixText = "";
	public String SetSuffixText = "";
	public int SetViewFontColor = Color.DKGRAY;
	public int SetViewBackColor = Color.TRANSPARENT;
	public int SetViewFontSize = 14;
	public Typeface SetViewFontType = Typeface.SANS_SERIF;
    public int SetViewFontBold = Typeface.NORMAL;

    public int SetShowBackColor = Color.TRANSPARENT;
	public int SetShowFontColor = Color.DKGRAY;
    public int SetShowFontSize = 20;
    public int SetShowHeight = 32;
    public Typeface SetShowFontType = Typeface.SANS_SERIF;


	 private Context context;
	 private mySpinner_Item[] values;
	 
	 public mySpinAdapter(Context context, int textViewResourceId, mySpinner_Item[] values) {
	  super(context, textViewResourceId, values);
	  this.context = context;
	  this.values = values;
	 }

	 public int getCount(){
	  return values.length;
	 }
	 
	 @Override
	 public mySpinner_Item getItem(int iPosition){
		 this.iSelected = iPosition;
		 return values[iPosition];
	 }
	 
	 /**
	  * This is a linear scan that returns 0 when no id matches, which cannot be told apart from a
	  * match in row 0. It also moves iSelected. With ids {5,7,9}, getRow(7) returns 1 and leaves
	  * iSelected at 1. getRow(4) returns 0 and leaves iSelected at 2.
	  */
	 public int getRow(int iSpinnerID){
		 int iRow = 0;
		 
		 for (int iLoop=0; iLoop<this.getCount(); iLoop++){
			 if (iSpinnerID == this.getItem(iLoop).getId()){
				 iRow = iLoop;
				 break;
			 }
		 }
		 
		 return iRow;
	 }

	 @Override
	 public long getItemId(int position){
		  return position;
	 }
	    
	 
	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		  // convertView is ignored, so each call allocates a new label.
		  TextView label = new TextView(context);
		  label.setTextColor(this.SetViewFontColor);
		  label.setBackgroundColor(this.SetViewBackColor);
		  label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.SetViewFontSize);
		  
		  // 값 수정
          label.setText(this.SetPrefixText + values[position].getText() + this.SetSuffixText);

		  label.setMaxLines(1);
          // SetViewFontBold is passed as the style argument, for example Typeface.BOLD.
          label.setTypeface(this.SetViewFontType, SetViewFontBold);
		  label.setGravity(Gravity.CENTER_VERTICAL);
		  
		  return label;
	 }
	 
	 @Override
	 public View getDropDownView(int position, View convertView,
	 ViewGroup parent) {
		  TextView label = new TextView(context);
		  label.setBackgroundColor(this.SetShowBackColor);
		  label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.SetShowFontSize);
		  label.setTypeface(this.SetShowFontType);
		  // setHeight takes pixels, so SetShowHeight goes through Util.PXtoDP with the app
		  // resources first.
		  label.setHeight(Util.PXtoDP(getContext().getResources(), this.SetShowHeight));

          // 값 수정
		  label.setText(" " + values[position].getText());
		  label.setTextColor(this.SetShowFontColor);
		  label.setGravity(Gravity.CENTER_VERTICAL);
		  
		  return label;
	 }
	}
