/*
 * Turns a list of Option entries into rows, each with an icon and two lines of text. getView
 * reuses a recycled row when it is given one, and otherwise inflates the layout resource passed to
 * the constructor. It then picks the icon from the option's file type string and fills in the name
 * and data text.
 */
package com.jaltelin.incrediblenote.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jaltelin.incrediblenote.R;

import java.util.List;

public class FileArrayAdapter extends ArrayAdapter<Option> {

	private Context context;
	private int resource;
	private List<Option> items;

	public FileArrayAdapter(Context context, int textViewResourceId,
			                List<Option> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.resource = textViewResourceId;
		this.items = objects;
	}

	/**
	 * Reads from the list passed to the constructor, the same list getView draws from.
	 */
	@Override
	public Option getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if(view == null) {
			LayoutInflater inflater = (LayoutInflater) 
					context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(resource, null);
		}

		Option option = items.get(position);
		if(option != null) {
			TextView v1Text = (TextView) view.findViewById(R.id.TextView01);
			// Type strings are matched exactly. Any value other than the three listed gets the
			// generic file icon.
			TextView v2Text = (TextView) view.findViewById(R.id.TextView02);

			// 파일과 폴더 아이콘 표시
			if(option.getFileType().equals("FOLDER") ) { // 폴더
			    v1Text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.folder_closed, 0, 0, 0);
			} else if(option.getFileType().equals("FOLDER_PARENT") ) { // 상위폴더
                v1Text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.folder_open, 0, 0, 0);
			} else if(option.getFileType().equals("FILE_TEXT") ) { // 텍스트 파일
                v1Text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_text, 0, 0, 0);
            } else { // 그외 타입 파일
                v1Text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_none, 0, 0, 0);
            }

			// The name goes in the first text view, beside the icon, and the data goes in the
			// second.
			if(v1Text != null) {
				v1Text.setText(option.getName());
            }
			if(v2Text != null) {
				v2Text.setText(option.getData());
			}

		}

		return view;
	}

}
