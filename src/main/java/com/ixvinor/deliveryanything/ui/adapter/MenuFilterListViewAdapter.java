/*
 * Shows one checkbox per Filter_Menu status and keeps the hosting MyDeleveryTaskActivity's
 * filterItem list in step with the boxes. Each click updates that list and saves it as a string
 * under STATUSES in shared preferences. SetUpdate then rebuilds the checked states from the list
 * and refreshes the fragment on the current pager page. The string "1" in filterItem marks a
 * Bidding-only filter used on the running tab. The context must be a MyDeleveryTaskActivity,
 * because the adapter casts it at construction and on every bind and click.
 */
package com.ixvinor.deliveryanything.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.activity.MyDeleveryTaskActivity;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.fragment.MyDeliveryFragment;
import com.ixvinor.deliveryanything.fragment.MyTaskFragment;
import com.ixvinor.deliveryanything.ui.ClickListenerForScrolling;
import com.ixvinor.deliveryanything.ulti.DateTimeTools;

import java.util.ArrayList;

public class MenuFilterListViewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * One Boolean per Filter_Menu entry, in the same order. SetUpdate rebuilds it from filterItem,
     * and getView reads it to set each box.
     */
    private ArrayList<Boolean> checker = new ArrayList<Boolean>();
    /**
     * Stays true until the first SetUpdate call, which the constructor makes, so building the
     * adapter refreshes no fragment.
     */
    private boolean isFirst = true;
    public MenuFilterListViewAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = ((Activity) mContext).getLayoutInflater();
        SetUpdate();
    }

    @Override
    public int getCount() {
        return CommConstant.Filter_Menu.length;
    }

    @Override
    public Object getItem(int position) {
        return CommConstant.Filter_Menu[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    private class Holder {
        TextView caption;
        CheckBox checkbox;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder viewholder;
        if (convertView == null) {
            viewholder = new Holder();
            convertView = inflater.inflate(R.layout.check_it_item_layout, null);
            viewholder.caption = (TextView) convertView.findViewById(R.id.filterMenu);
            viewholder.checkbox = (CheckBox) convertView.findViewById(R.id.filter_checker);
            convertView.setTag(viewholder);
        } else {
            viewholder = (Holder) convertView.getTag();
        }
        viewholder.caption.setText(CommConstant.Filter_Menu[position]);

        // checker.get needs SetUpdate to have filled the list first. The constructor guarantees
        // this.
        viewholder.checkbox.setChecked(checker.get(position));

        viewholder.checkbox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String filter = "";
                CheckBox cb = (CheckBox) v;

                checker.set(position, cb.isChecked());

                // A click always leaves Bidding-only mode first, by dropping the "1" marker
                // together with everything else in the list.
                if(((MyDeleveryTaskActivity)mContext).filterItem.contains("1")) ((MyDeleveryTaskActivity)mContext).filterItem.clear();

                if(cb.isChecked())
                {
                    // The contains check keeps each status name in the list at most once.
                    if(!((MyDeleveryTaskActivity)mContext).filterItem.contains(CommConstant.Filter_Menu[position]))
                        ((MyDeleveryTaskActivity)mContext).filterItem.add(CommConstant.Filter_Menu[position]);
                }
                else
                {
                    if(((MyDeleveryTaskActivity)mContext).filterItem.contains(CommConstant.Filter_Menu[position]))
                        ((MyDeleveryTaskActivity)mContext).filterItem.remove(CommConstant.Filter_Menu[position]);
                }
                SharedPreferences share = mContext.getSharedPreferences(CommConstant.PROJECT_ID, Context.MODE_PRIVATE);
                if(((MyDeleveryTaskActivity)mContext).getIsRunningTab())
                {
                    // On the running tab, clicking Bidding replaces the whole list with the marker
                    // "1", whether the box was just checked or unchecked. SetUpdate then shows
                    // only Bidding as checked.
                    if(CommConstant.Filter_Menu[position].equalsIgnoreCase("Bidding"))
                    {
                        ((MyDeleveryTaskActivity)mContext).filterItem.clear();
                        ((MyDeleveryTaskActivity)mContext).filterItem.add("1");
                        filter = "1";
                        SetUpdate();
                    }
                    else
                    {
                        // DateTimeTools.convertArraytoString turns the remaining status names into
                        // the single string saved below.
                        filter = DateTimeTools.convertArraytoString(((MyDeleveryTaskActivity)mContext).filterItem);
                        SetUpdate();
                    }
                }
                else
                {
                    SetUpdate();
                    // On the other tab the "1" marker is never set, so the saved string is always
                    // built from the status names.
                    filter =  DateTimeTools.convertArraytoString(((MyDeleveryTaskActivity)mContext).filterItem);
                }
                SharedPreferences.Editor editor = share.edit();
                editor.putString(CommConstant.STATUSES, filter);
                // commit writes the preference synchronously before the click returns.
                editor.commit();
            }
        });

        // The last status can be toggled only while the running tab is active.
        if(position == CommConstant.Filter_Menu.length-1)
        {
            viewholder.checkbox.setEnabled(((MyDeleveryTaskActivity)mContext).getIsRunningTab());
        }
        else
        {
            viewholder.checkbox.setEnabled(true);
        }
        return convertView;
    }

    /**
     * Rebuilds checker from filterItem, redraws the list and, except in the cases below, reloads
     * the fragment on the visible page. For example, on the running tab with filterItem ["1"],
     * only the Bidding entry is checked. Otherwise an entry is checked exactly when its name is in
     * filterItem.
     */
    public void SetUpdate()
    {
        checker.clear();
        for(int i=0;i<CommConstant.Filter_Menu.length;i++)
        {
            if(((MyDeleveryTaskActivity)mContext).getIsRunningTab() && ((MyDeleveryTaskActivity)mContext).filterItem.contains("1"))
            {
                checker.add(CommConstant.Filter_Menu[i].equalsIgnoreCase("Bidding"));
            }
            else
            {
                if(((MyDeleveryTaskActivity)mContext).filterItem.contains(CommConstant.Filter_Menu[i]))
                    checker.add(true);
                else
                    checker.add(false);
            }

        }
        notifyDataSetChanged();
        // There is no reload on the first call from the constructor, and none while the side menu
        // is open. The early return also clears isFirst.
        if(isFirst || ClickListenerForScrolling.menuOut)
        {
            isFirst = false;
            return;
        }

        int curpage = ((MyDeleveryTaskActivity)mContext).mPager.getCurrentItem();

        // Page 0 reloads MyDeliveryFragment and page 1 reloads MyTaskFragment; any other page
        // reloads nothing.
        switch(curpage)
        {
            case 0: 	MyDeliveryFragment.GetInstances().Refresh();
                break;
            case 1:		MyTaskFragment.GetInstances().Refresh();
                break;
        }
    }
}
