// A small working replacement of the emoji keyboard library the app builds on (an outside library
// that no registry serves), written from the app's callers: a fragment with a grid of emoji and a
// backspace key. Taps go to the host activity, which implements com.rockerhieu.emojicon.b.a_2
// (emoji tapped) and EmojiconsFragment.b (backspace tapped); the static helpers edit an EditText.
package com.rockerhieu.emojicon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EmojiconsFragment extends Fragment {

	/** Told when the fragment's backspace key is tapped. */
	public interface b {
		void onEmojiconBackspaceClicked(View v);
	}

	static final String[] EMOJIS = {
			"\uD83D\uDE00", "\uD83D\uDE01", "\uD83D\uDE02", "\uD83D\uDE03", "\uD83D\uDE04", "\uD83D\uDE09", "\uD83D\uDE0A",
			"\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE1C", "\uD83D\uDE0E", "\uD83D\uDE14", "\uD83D\uDE22", "\uD83D\uDE2D",
			"\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F", "\u2764", "\uD83C\uDF89" };

	/** Puts the emoji in place of the selection, or at the cursor, or at the end when there is none. */
	public static void a(EditText editText, com.rockerhieu.emojicon.a.a_2 emojicon) {
		String emoji = emojicon.getEmoji();
		Editable text = editText.getText();
		int start = editText.getSelectionStart();
		int end = editText.getSelectionEnd();
		if (start < 0 || end < 0) {
			start = end = text.length();
		}
		int from = Math.min(start, end);
		text.replace(from, Math.max(start, end), emoji);
		editText.setSelection(from + emoji.length());
	}

	/** Deletes the selection, or else the one character (a whole code point) before the cursor. */
	public static void a(EditText editText) {
		Editable text = editText.getText();
		int start = editText.getSelectionStart();
		int end = editText.getSelectionEnd();
		if (start < 0 || end < 0) {
			start = end = text.length();
		}
		int from = Math.min(start, end);
		int to = Math.max(start, end);
		if (from == to) {
			if (from == 0) {
				return;
			}
			from = Character.offsetByCodePoints(text, to, -1);
		}
		text.delete(from, to);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = inflater.getContext();
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);

		GridView grid = new GridView(context);
		grid.setNumColumns(7);
		grid.setAdapter(new EmojiAdapter(context));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Activity host = getActivity();
				if (host instanceof com.rockerhieu.emojicon.b.a_2) {
					((com.rockerhieu.emojicon.b.a_2) host).a(new com.rockerhieu.emojicon.a.a_2(EMOJIS[position]));
				}
			}
		});
		root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		Button backspace = new Button(context);
		backspace.setText("删除");
		backspace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Activity host = getActivity();
				if (host instanceof b) {
					((b) host).onEmojiconBackspaceClicked(v);
				}
			}
		});
		root.addView(backspace, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return root;
	}

	private static class EmojiAdapter extends BaseAdapter {
		private final Context context;

		EmojiAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return EMOJIS.length;
		}

		@Override
		public Object getItem(int position) {
			return EMOJIS[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
			cell.setGravity(Gravity.CENTER);
			cell.setTextSize(24);
			cell.setText(EMOJIS[position]);
			return cell;
		}
	}
}
