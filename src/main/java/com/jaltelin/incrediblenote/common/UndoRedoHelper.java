package com.jaltelin.incrediblenote.common;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Records every text change of a TextView (start, replaced text, new text) so undo and redo can
 * step back and forth through them. Nothing to undo or redo does nothing, and the helper's own
 * edits are not recorded.
 */
public class UndoRedoHelper {

	private static class Edit {
		int start;
		CharSequence before;
		CharSequence after;
	}

	private final TextView textView;
	private final ArrayList<Edit> history = new ArrayList<Edit>();
	private int position = 0;		// edits before this index are done, the rest can be redone
	private boolean bUndoRedo = false;
	private Edit current;

	public UndoRedoHelper(TextView textView) {
		this.textView = textView;
		textView.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (bUndoRedo) { return; }
				current = new Edit();
				current.start = start;
				current.before = s.subSequence(start, start + count).toString();
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (bUndoRedo || current == null) { return; }
				current.after = s.subSequence(start, start + count).toString();
				// a new change drops whatever could still be redone
				while (history.size() > position) {
					history.remove(history.size() - 1);
				}
				history.add(current);
				position++;
				current = null;
			}

			public void afterTextChanged(Editable s) {}
		});
	}

	public void undo() {
		if (position == 0) { return; }
		Edit edit = history.get(--position);
		replace(edit.start, edit.after, edit.before);
	}

	public void redo() {
		if (position >= history.size()) { return; }
		Edit edit = history.get(position++);
		replace(edit.start, edit.before, edit.after);
	}

	private void replace(int start, CharSequence oldText, CharSequence newText) {
		Editable text = textView.getEditableText();
		if (text == null) { return; }
		bUndoRedo = true;
		text.replace(start, start + oldText.length(), newText);
		bUndoRedo = false;
		Selection.setSelection(text, start + newText.length());
	}
}
