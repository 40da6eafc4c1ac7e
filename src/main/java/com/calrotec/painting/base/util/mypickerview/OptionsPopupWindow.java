/*
 * Builds a bottom popup in code: a bar with cancel and confirm buttons above a single-choice
 * ListView. setPicker supplies the strings, setSelectOptions pre-checks a row, and the confirm
 * button reports the checked row through the listener. Only the first of the listener's three
 * indices carries a value; the other two are always 0.
 */
package com.calrotec.painting.base.util.mypickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/** 底部弹出的单列选项:点一项选中,"确定"回调选中的下标并关闭,"取消"直接关闭 */
public class OptionsPopupWindow extends PopupWindow {

	public interface OnOptionsSelectListener {
		void onOptionsSelect(int options1, int option2, int options3);
	}

	private final Context context;
	private final ListView listView;
	private OnOptionsSelectListener optionsSelectListener;

	public OptionsPopupWindow(Context context) {
		super(context);
		this.context = context;
		// This converts 12 dp to pixels. At density 2.0 it gives 24, so the buttons get 48 px of
		// side padding and 24 px of vertical padding.
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout bar = new LinearLayout(context);
		bar.setBackgroundColor(Color.parseColor("#F0F0F0"));
		TextView cancel = button("取消", pad);
		TextView submit = button("确定", pad);
		View space = new View(context);
		bar.addView(cancel);
		// The zero-width weighted spacer pushes cancel to the left edge and confirm to the right.
		bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
		bar.addView(submit);
		root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		listView = new ListView(context);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = listView.getCheckedItemPosition();
				// When no row is checked, getCheckedItemPosition returns INVALID_POSITION, so
				// confirm closes the popup without calling the listener.
				if (optionsSelectListener != null && position != ListView.INVALID_POSITION) {
					optionsSelectListener.onOptionsSelect(position, 0, 0);
				}
				dismiss();
			}
		});

		setContentView(root);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Being focusable, with a background drawable and outside touches enabled, lets a touch
		// outside the popup or Back dismiss it.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}

	private TextView button(String text, int pad) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setTextSize(16);
		tv.setTextColor(Color.parseColor("#333333"));
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(pad * 2, pad, pad * 2, pad);
		return tv;
	}

	public void setPicker(ArrayList<String> optionsItems) {
		// Each call replaces the adapter; simple_list_item_single_choice shows the radio mark on
		// the checked row.
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, optionsItems));
	}

	public void setSelectOptions(int option1, int option2, int option3) {
		// Only option1 is used, as an index into the list passed to setPicker.
		listView.setItemChecked(option1, true);
	}

	public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
		this.optionsSelectListener = optionsSelectListener;
	}
}
