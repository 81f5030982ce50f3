/*
 * Builds the side menu on the profile screen. Row 1 is a checkbox that saves the push-notification
 * preference. Every other row is a button that slides the menu closed and then opens the profile
 * editor, one of the web links, or the login screen. Row captions come from CommConstant.Menu,
 * which is called again on each count, item and bind. The context must be a ProfileDetailActivity,
 * because the button clicks cast it to reach its menu and scroll view.
 */
package com.ixvinor.deliveryanything.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.activity.EditUserActivity;
import com.ixvinor.deliveryanything.activity.LoginActivity;
import com.ixvinor.deliveryanything.activity.ProfileDetailActivity;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.ui.ClickListenerForScrolling;

public class MenuListViewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;

    public MenuListViewAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = ((Activity) mContext).getLayoutInflater();
    }

    @Override
    public int getCount() {
        // The click switch handles positions 0 and 2 through 8. A button at any other position
        // only slides the menu.
        return CommConstant.Menu(mContext).length;
    }

    @Override
    public Object getItem(int position) {
        return CommConstant.Menu(mContext)[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class Holder {
        Button button;
        TextView caption;
        CheckBox checkbox;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call builds a fresh holder and inflates a new view, choosing the layout by
        // position. The recycled convertView is not reused, so row 1's checkbox layout is never
        // handed to a button row.
        Holder viewholder = new Holder();
        if ((position != 1) ) {
            convertView = inflater.inflate(R.layout.menu_item_button, null);
            viewholder.button = (Button) convertView.findViewById(R.id.menu_item_btn);
            convertView.setTag(viewholder);
        } else {
            // Always true here, since this branch runs only when position is 1.
            if (position == 1) {
                convertView = inflater.inflate(R.layout.check_it_item_layout, null);
                viewholder.caption = (TextView) convertView.findViewById(R.id.filterMenu);
                viewholder.checkbox = (CheckBox) convertView.findViewById(R.id.filter_checker);
                convertView.setTag(viewholder);
            }
        }

        if (position != 1) {
            viewholder.button.setText(CommConstant.Menu(mContext)[position]);
            viewholder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scrolls the container by the menu's measured width to slide the menu away,
                    // and flips the shared menuOut flag that other screens read.
                    int w = ((ProfileDetailActivity) mContext).menu.getMeasuredWidth();
                    ((ProfileDetailActivity) mContext).scrollView.smoothScrollTo(w, 0);
                    ClickListenerForScrolling.menuOut = !ClickListenerForScrolling.menuOut;
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(mContext, EditUserActivity.class);
                            mContext.startActivity(intent);
                            break;

                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            // Positions 2 to 7 map to URLs[0] to URLs[5]. For example, position 4
                            // opens URLs[2] with ACTION_VIEW.
                            Intent intent2 = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse((CommConstant.URLs[position - 2])));
                            mContext.startActivity(intent2);
                            break;
                        case 8:
                            // Position 8 opens the login screen and finishes this activity, so
                            // Back does not return to the profile.
                            Intent intent3 = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent3);
                            ((Activity)mContext).finish();
                            break;
                    }
                }
            });
        } else {
            if (position == 1) {
                SharedPreferences share = mContext.getSharedPreferences(CommConstant.PROJECT_ID, Context.MODE_PRIVATE);
                viewholder.caption.setText(CommConstant.Menu(mContext)[position]);
                // When no value has been stored yet, push notifications count as on.
                viewholder.checkbox.setChecked(share.getBoolean(CommConstant.PUSH_NOTIFICATION, true));
                viewholder.checkbox.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CheckBox cb = (CheckBox) v;
                        SharedPreferences share = mContext.getSharedPreferences(CommConstant.PROJECT_ID, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = share.edit();
                        // Saves the box's new state under PUSH_NOTIFICATION. commit writes it
                        // before the click returns.
                        editor.putBoolean(CommConstant.PUSH_NOTIFICATION, cb.isChecked());
                        editor.commit();
                    }
                });
            }
        }

        return convertView;
    }
}
