/*
 * Backs the photo grid. addAll replaces the whole list, and getView binds each cell through a
 * ViewHolder and the ImageLoader. changeSelection flips a photo's isSeleted flag, and getSelected
 * later collects the flagged photos. The multiple-pick flag decides whether the tick view is shown
 * and kept in step.
 */
package com.jaltelin.incrediblenote.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jaltelin.incrediblenote.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Grid of the device's photos for the note's in-app gallery. Each cell shows "file://" + the
 * photo's sdcardPath through the ImageLoader; with multiple pick on, a tick marks the selected
 * cells.
 */
public class GalleryAdapter extends BaseAdapter {

	private LayoutInflater infalter;
	private ArrayList<CustomGallery> data = new ArrayList<CustomGallery>();
	ImageLoader imageLoader;

	private boolean isActionMultiplePick;

	public GalleryAdapter(Context c, ImageLoader imageLoader) {
		infalter = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public CustomGallery getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids refer to other photos once the list is replaced.
		return position;
	}

	public void setMultiplePick(boolean isMultiplePick) {
		this.isActionMultiplePick = isMultiplePick;
	}

	/**
	 * Returns the flagged photos in grid order. The list is empty when none is ticked.
	 */
	public ArrayList<CustomGallery> getSelected() {
		ArrayList<CustomGallery> dataT = new ArrayList<CustomGallery>();
		for (int i = 0; i < data.size(); i++) {
			if (data.get(i).isSeleted) {
				dataT.add(data.get(i));
			}
		}
		return dataT;
	}

	public void addAll(ArrayList<CustomGallery> files) {
		try {
			// The old list is cleared first, so the grid holds only the new photos.
			// notifyDataSetChanged runs even when the copy throws.
			this.data.clear();
			this.data.addAll(files);
		} catch (Exception e) {
			e.printStackTrace();
		}
		notifyDataSetChanged();
	}

	/**
	 * v must be the cell that getView returned for this position. Its tag holds the ViewHolder
	 * whose tick is updated together with the model.
	 */
	public void changeSelection(View v, int position) {
		data.get(position).isSeleted = !data.get(position).isSeleted;
		((ViewHolder) v.getTag()).imgQueueMultiSelected.setSelected(data.get(position).isSeleted);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = infalter.inflate(R.layout.gallery_item, null);
			holder = new ViewHolder();
			holder.imgQueue = (ImageView) convertView.findViewById(R.id.imgQueue);
			holder.imgQueueMultiSelected = (ImageView) convertView.findViewById(R.id.imgQueueMultiSelected);
			// The tick's visibility is decided only when a cell is inflated. Recycled cells keep
			// the visibility they were created with.
			holder.imgQueueMultiSelected.setVisibility(isActionMultiplePick ? View.VISIBLE : View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		try {
			imageLoader.displayImage("file://" + data.get(position).sdcardPath, holder.imgQueue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (isActionMultiplePick) {
			// A recycled cell still shows the last photo's tick state, so the tick is reset from
			// the model on each bind.
			holder.imgQueueMultiSelected.setSelected(data.get(position).isSeleted);
		}
		return convertView;
	}

	public class ViewHolder {
		ImageView imgQueue;
		ImageView imgQueueMultiSelected;
	}
}
