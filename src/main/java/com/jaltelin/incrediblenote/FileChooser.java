/*
 * Lets the user walk the folder tree from external storage within this one screen and pick a file.
 * fill rebuilds the list for a folder. onListItemClick either refills the list for a folder or
 * parent row, or finishes with the tapped file's name and path.
 */
package com.jaltelin.incrediblenote;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltelin.incrediblenote.common.FileArrayAdapter;
import com.jaltelin.incrediblenote.common.Option;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Browses folders from external storage; a tapped file is returned as FILE_NAME / FILE_PATH.
 * Back returns RESULT_CANCELED.
 */
public class FileChooser extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_chooser);
		fill(Environment.getExternalStorageDirectory());
	}

	private void fill(File dir) {
		((TextView) findViewById(R.id.tvPath)).setText(dir.getAbsolutePath());

		List<Option> dirs = new ArrayList<Option>();
		List<Option> files = new ArrayList<Option>();
		// listFiles gives null for a folder that cannot be read, and the list then holds at most
		// the parent row.
		File[] list = dir.listFiles();
		if (list != null) {
			for (File f : list) {
				if (f.isDirectory()) {
					dirs.add(new Option(f.getName(), getString(R.string.chooser_folder), f.getAbsolutePath(), "FOLDER"));
				} else {
					String type = f.getName().toLowerCase().endsWith(".txt") ? "FILE_TEXT" : "FILE";
					files.add(new Option(f.getName(), getString(R.string.chooser_size, f.length()), f.getAbsolutePath(), type));
				}
			}
		}
		// Option compares names ignoring case, so folders and files are each sorted
		// alphabetically, and folders come first.
		Collections.sort(dirs);
		Collections.sort(files);
		dirs.addAll(files);
		// The root has no parent, so it gets no ".." row. In any other folder that row is row 0
		// and leads one level up.
		if (dir.getParentFile() != null) {
			dirs.add(0, new Option("..", getString(R.string.chooser_parent), dir.getParent(), "FOLDER_PARENT"));
		}
		setListAdapter(new FileArrayAdapter(this, R.layout.file_view, dirs));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Option o = (Option) l.getAdapter().getItem(position);
		if (o.getFileType().equals("FOLDER") || o.getFileType().equals("FOLDER_PARENT")) {
			// Each folder refills this same screen, so no screen is stacked per level, and one
			// Back leaves the chooser.
			fill(new File(o.getPath()));
		} else {
			Intent data = new Intent();
			data.putExtra("FILE_NAME", o.getName());
			data.putExtra("FILE_PATH", o.getPath());
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
