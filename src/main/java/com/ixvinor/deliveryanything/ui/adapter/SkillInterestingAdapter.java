/*
 * Shows each category as a row with a checkbox, ticked when the category is in the selected list,
 * and keeps that list in step with the user's clicks. The selected list is shared with the caller,
 * so both the adapter and the caller see the same selection. getListSkills turns the current
 * selection into the server's "~"-delimited id string through ConvertUtils.
 */
package com.ixvinor.deliveryanything.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_task_categories;
import com.ixvinor.deliveryanything.ulti.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Used to show skill interesting
 */
public class SkillInterestingAdapter extends BaseAdapter {

	private List<tbl_task_categories> listCategories = new ArrayList<tbl_task_categories>();
	private List<tbl_task_categories> skills = new ArrayList<tbl_task_categories>();
	private LayoutInflater inflater;
	private Context mContext;

	public SkillInterestingAdapter(List<tbl_task_categories> listCategories, List<tbl_task_categories> skills,
			Context mContext) {
		this.listCategories = listCategories;
		// The list is kept as given, so checkbox clicks add to and remove from the caller's own
		// list. Without one, the adapter's own empty list takes the clicks.
		if (skills != null)
			this.skills = skills;
		// The context is cast to Activity to reach its inflater, so passing any other kind of
		// Context throws ClassCastException here.
		inflater = ((Activity) mContext).getLayoutInflater();
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		// Each category gets one row, so listCategories must not be null.
		return listCategories.size();
	}

	@Override
	public Object getItem(int position) {
		return listCategories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids shift whenever the category list changes.
		return position;
	}

	@Override
	public View getView(int position, View child, ViewGroup parent) {
		ViewHolder holder;
		final tbl_task_categories data = listCategories.get(position);
		// A recycled row keeps its ViewHolder in its tag, so the views are looked up only when a
		// row is first inflated.
		if (child == null) {
			child = inflater.inflate(R.layout.skill_item_layout, null);
			holder = new ViewHolder();
			holder.text = (TextView) child.findViewById(R.id.filterMenu);
			holder.checkBox = (CheckBox) child.findViewById(R.id.filter_checker);
			holder.line = child.findViewById(R.id.line);
			child.setTag(holder);
		} else {
			holder = (ViewHolder) child.getTag();
		}
		holder.text.setText(data.cat_name);

		// The checked state is set on every bind because a recycled row still carries the previous
		// row's checkbox state. contains relies on the equals of tbl_task_categories.
		boolean isChecked = (skills != null && skills.size() > 0) ? skills.contains(data) : false;
		holder.checkBox.setChecked(isChecked);
		// A new listener is set on each bind so that clicks act on this row's category. The
		// contains checks keep the list free of duplicates.
		holder.checkBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CheckBox cb = (CheckBox) v;
				if (cb.isChecked() && !skills.contains(data)) {
					skills.add(data);
				} else if (!cb.isChecked() && skills.contains(data)) {
					skills.remove(data);
				}
			}
		});

		// Only the last row hides its divider line.
		holder.line.setVisibility((position == listCategories.size() - 1) ? View.INVISIBLE : View.VISIBLE);
		return child;
	}

	public String getListSkills() {
		// For example, selected ids 3 and 7 give "~3~7~", and an empty selection gives "~".
		return ConvertUtils.ConvertSkillToServerString(skills);
	}

	private class ViewHolder {
		TextView text;
		CheckBox checkBox;
		View line;
	}

}
