/*
 * Builds the sort screen's drag-sort list over Util.listSort and reports the resulting order as
 * ids. The adapter is created only in onCreateView, so getItemIds works only after the view
 * exists.
 */
package com.jaltelin.incrediblenote;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.jaltelin.incrediblenote.common.Util;
import com.jaltelin.incrediblenote.complus.mList;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;

/**
 * The sort screen's list: shows Util.listSort's names; a dragged row is moved on drop.
 */
public class DSLVFragment extends Fragment {

	private ArrayAdapter<mList> adapter;

	public DSLVFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		DragSortListView dslv = (DragSortListView) inflater.inflate(R.layout.dslv_list, container, false);
		// ArrayAdapter keeps the list object it is given, so each drop reorders Util.listSort
		// itself as well as the screen.
		adapter = new ArrayAdapter<mList>(getActivity(), R.layout.dslv_item, R.id.txtSortName, Util.listSort);
		dslv.setAdapter(adapter);
		dslv.setDropListener(new DragSortListView.DropListener() {
			// The item is removed, then inserted. Dragging row 0 to row 2 turns A,B,C,D into
			// B,C,A,D.
			public void drop(int from, int to) {
				mList item = adapter.getItem(from);
				adapter.remove(item);
				adapter.insert(item, to);
			}
		});
		return dslv;
	}

	// The ids in on-screen order.
	public ArrayList<Integer> getItemIds() {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < adapter.getCount(); i++) {
			ids.add(adapter.getItem(i).id);
		}
		return ids;
	}
}
