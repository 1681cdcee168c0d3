/*
 * A spinner adapter like mySpinAdapter, except that the superclass inflates or reuses the row
 * layout from textViewResourceId and this class only restyles it. Dropdown rows are drawn on
 * white. The row whose position equals iSelected is coloured SetShowFontColor_Selected and the
 * rest are grey. Because ArrayAdapter reads each row through getItem, drawing the closed view sets
 * iSelected to the shown position, and the dropdown then highlights that row.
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

public class mySpinAdapter3 extends ArrayAdapter<mySpinner_Item> {

	/**
	 * Any getItem call moves this, including getRow's scan, and that changes which dropdown row is
	 * highlighted.
	 */
	public int iSelected = 0;
	public boolean bComboLoad = true;
	public String SetPrefixText = "";
	public String SetSuffixText = "";
	public int SetViewFontColor = Color.DKGRAY;
	public int SetViewBackColor = Color.TRANSPARENT;
	public int SetViewFontSize = 14;
	public Typeface SetViewFontType = Typeface.SANS_SERIF;


    public int SetShowBackColor1 = Color.TRANSPARENT;
    public int SetShowBackColor2 = Color.TRANSPARENT;
	public int SetShowFontColor = Color.DKGRAY;
    public int SetShowFontColor_Selected = Color.DKGRAY;
    public int SetShowFontSize = 14;
    public int SetShowHeight = 32;
    public Typeface SetShowFontType = Typeface.DEFAULT;

	 private mySpinner_Item[] values;
	 
	 public mySpinAdapter3(Context context, int textViewResourceId, mySpinner_Item[] values) {
	  super(context, textViewResourceId, values);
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
	  * This returns 0 when no id matches and leaves iSelected at the last scanned index. With ids
	  * {5,7,9}, getRow(9) returns 2 and getRow(1) also leaves iSelected at 2.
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
		  // The superclass recycles convertView, and it needs the resource layout to be a
		  // TextView, which makes this cast hold. Its getItem(position) call sets iSelected to the
		  // position shown here.
		  TextView label = (TextView) super.getDropDownView(position, convertView, parent);
		  label.setTextColor(this.SetViewFontColor);
		  label.setBackgroundColor(this.SetViewBackColor);
		  label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.SetViewFontSize);
		  // The closed view takes its typeface from SetShowFontType, the same one the dropdown
		  // rows use.
		  label.setTypeface(this.SetShowFontType);
		  
		  // 값 수정
          label.setText(this.SetPrefixText + values[position].getText() + this.SetSuffixText);

          // All three calls together keep the closed view to one line of text.
          label.setMaxLines(1);
          label.setLines(1);
          label.setSingleLine(true);

		  label.setGravity(Gravity.CENTER_VERTICAL);

		  return label;
	 }
	 
	 @Override
	 public View getDropDownView(int position, View convertView, ViewGroup parent) {
		  // The superclass reads the row through getItem, so iSelected is kept across that call.
		  int iSelectedRow = this.iSelected;
		  TextView label = (TextView) super.getDropDownView(position, convertView, parent);
		  this.iSelected = iSelectedRow;

          // 값 수정
		  label.setText(" " + values[position].getText());
		  // setHeight takes pixels, so SetShowHeight is converted through Util.PXtoDP first.
		  label.setHeight(Util.PXtoDP(getContext().getResources(), this.SetShowHeight));
          label.setTypeface(this.SetShowFontType);
		  label.setTextSize( TypedValue.COMPLEX_UNIT_DIP, this.SetShowFontSize);
		  label.setGravity(Gravity.CENTER_VERTICAL);
          // The background is white here regardless of the colour fields.
          label.setBackgroundColor(Color.WHITE);

		  // iSelected is whatever position getItem last received before this row was built.
		  if (position == this.iSelected) {
              label.setTextColor(this.SetShowFontColor_Selected);
          }
          else {
              // Every row except the highlighted one uses this fixed grey.
              label.setTextColor(Color.rgb(0xb0, 0xb0, 0xb0));
          }
		  
		  return label;
	 }
	}
