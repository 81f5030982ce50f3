/*
 * Binds delivery tasks to rows that show the poster's avatar, title, price, city, bid count,
 * status and a countdown to the task's end time. The countdown is measured from the current time
 * to end_task_dt. When no time is left, the row is relabelled as expired and the countdown view is
 * hidden. Tapping the avatar opens the poster's profile. Rows are recycled through a ViewHolder
 * kept in the view's tag.
 */
package com.ixvinor.deliveryanything.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.activity.UserDetailActivity;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.data.wsmodel.TaskDTO;
import com.ixvinor.deliveryanything.ulti.DateTimeTools;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ListTaskAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * This starting empty list is always replaced by the list passed to the constructor, which is
     * kept by reference.
     */
    private ArrayList<TaskDTO> items = new ArrayList<TaskDTO>();
    private AQuery aQuery;

    private class ViewHolder {
        private ImageView tsk_avatar;
        private TextView tsk_title;
        private TextView tsk_price_range;
        private TextView tsk_due_time;
        private TextView tsk_end_time;
        private TextView tsk_city;
        private TextView tsk_bids_count;
        private TextView tsk_status;
    }

    public ListTaskAdapter(Context context, ArrayList<TaskDTO> taskItems) {
        this.mContext = context;
        this.items = taskItems;
        // The context must be an Activity, because the constructor casts it to get the inflater.
        this.inflater = ((Activity) context).getLayoutInflater();
        this.aQuery = new AQuery(mContext);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        final TaskDTO data = items.get(position);
        ViewHolder viewHolder;
        // Only a new row inflates the layout and caches its child views; a recycled row reuses the
        // holder from its tag.
        if (v == null) {
            v = inflater.inflate(R.layout.task_item_layout, null);
            viewHolder = new ViewHolder();

            viewHolder.tsk_avatar = (ImageView) v.findViewById(R.id.tsk_avatar_img);
            viewHolder.tsk_bids_count = (TextView) v.findViewById(R.id.tsk_bid_count);
            viewHolder.tsk_city = (TextView) v.findViewById(R.id.tsk_city);
            viewHolder.tsk_due_time = (TextView) v.findViewById(R.id.tsk_time);
            viewHolder.tsk_price_range = (TextView) v.findViewById(R.id.tsk_price_range);
            viewHolder.tsk_status = (TextView) v.findViewById(R.id.tsk_status);
            viewHolder.tsk_title = (TextView) v.findViewById(R.id.tsk_title);
            viewHolder.tsk_end_time = (TextView)v.findViewById(R.id.endtime);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        aQuery.id(viewHolder.tsk_avatar).image(data.poster_image);
        viewHolder.tsk_bids_count.setText(String.valueOf(data.bids_count));
        viewHolder.tsk_city.setText(data.city_name);
        // The label and the status are reset on every bind before the expiry check. The expired
        // branch overwrites both, and a recycled row would otherwise keep "Expired" text from an
        // earlier task.
        viewHolder.tsk_end_time.setText("Delivery will end in");
        viewHolder.tsk_status.setText(data.status);
        viewHolder.tsk_price_range.setText(data.price);
        viewHolder.tsk_title.setText(data.task_title);
        String period = "";
        try {
            // The pattern has no zone, so end_task_dt is read in the device's default time zone.
            DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date beginDate;
            Date endDate;
            endDate = fmt.parse(data.end_task_dt);
            beginDate = new Date();
            // Gives the time from now until the end as text. A null result means the end has
            // already passed, and the else branch handles that case.
            period = DateTimeTools.convertTwoDaysToString(beginDate,endDate);
            if(period!=null)
                viewHolder.tsk_due_time.setVisibility(View.VISIBLE);
            else
            {
                // For an expired task, the status becomes "Expired", the ended message goes into
                // the label, and the countdown view is hidden.
                period = "this delivery (or task) ended";
                viewHolder.tsk_status.setText("Expired");
                viewHolder.tsk_end_time.setText(period);
                viewHolder.tsk_due_time.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            // If parsing fails, period stays empty, so the countdown text is blanked, and the
            // countdown view keeps whatever visibility it had before.
            e.printStackTrace();
        }
        // In the expired case this still writes the ended message into the countdown view, but
        // that view is hidden.
        viewHolder.tsk_due_time.setText(period);

        // The avatar opens the profile of the user in posted_id. The listener is set on every
        // bind, so it matches the current task.
        viewHolder.tsk_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, UserDetailActivity.class);
                i.putExtra(CommConstant.MEMBER_ID, data.posted_id);
                mContext.startActivity(i);
            }
        });
        return v;
    }
}
