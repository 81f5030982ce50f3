/*
 * Binds the bids on one task to rows of bid_item_layout, showing the bidder's avatar, name,
 * message, rating, date and price. Rows are recycled through a ViewHolder kept as the view tag,
 * and every bind rewrites the texts and click listeners so a recycled row acts on the bid it now
 * shows. Tapping an avatar opens that bidder's profile; the assign button is hidden unless the
 * viewer owns the task, and its click hands the bid to TaskBidsActivity.SaveData.
 */
package com.ixvinor.deliveryanything.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.activity.TaskBidsActivity;
import com.ixvinor.deliveryanything.activity.UserDetailActivity;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.common.UserConstant;
import com.ixvinor.deliveryanything.data.wsmodel.BidDTO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ListBidsAdapter extends BaseAdapter {
    private List<BidDTO> listBidDTOs;
    private AQuery aQuery;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Member id of the task's owner, compared with the logged-in member to decide whether the
     * assign button is hidden.
     */
    private int owner_id;
    public ListBidsAdapter(List<BidDTO> items, Context context, int owner_id) {
        this.listBidDTOs = items;
        aQuery = new AQuery(context);
        this.mContext = context;
        this.owner_id = owner_id;
        // Taken once here, so the context must be an Activity when the adapter is built.
        inflater = ((Activity) mContext).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return listBidDTOs.size();
    }

    @Override
    public Object getItem(int arg0) {
        return listBidDTOs.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Position doubles as the id: row 2 has id 2.
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Declared final so the click listeners below can capture this bid.
        final BidDTO data = listBidDTOs.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.bid_item_layout, null);
            viewHolder.avatarImg = (ImageView) convertView
                    .findViewById(R.id.bid_image);
            viewHolder.userName = (TextView) convertView
                    .findViewById(R.id.bid_userName);
            viewHolder.comment = (TextView) convertView
                    .findViewById(R.id.bid_comment);
            viewHolder.price = (TextView) convertView
                    .findViewById(R.id.bid_price);
            viewHolder.rating = (RatingBar) convertView
                    .findViewById(R.id.bid_rating);
            viewHolder.createDate = (TextView) convertView
                    .findViewById(R.id.bid_finish_date);
            viewHolder.submit = (Button) convertView
                    .findViewById(R.id.bid_actoin_btn);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        aQuery.id(viewHolder.avatarImg).image(data.userImage);
        viewHolder.comment.setText(data.publicMessage);
        viewHolder.userName.setText(data.userName);
        viewHolder.rating.setRating(data.lastRating);
        // dateCompleted must match "yyyy-MM-dd HH:mm". It is shown as weekday, day, full month,
        // year and 12-hour time, in the device's default locale and zone. A parse error clears the
        // date text, so a recycled row shows no other bid's date.
        try {
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm");
            Date date = format.parse(data.dateCompleted);
            SimpleDateFormat format1 = new SimpleDateFormat(
            "EEE, dd MMMM yyyy h:mm a");
            viewHolder.createDate
                    .setText(format1.format(date));
        } catch (Exception e) {
            viewHolder.createDate.setText("");
        }
        // bidPrice is appended to a dollar sign in its plain string form, with no number
        // formatting.
        viewHolder.price.setText("$" + data.bidPrice);
       
        // A new listener is set on every bind, so a recycled row opens the profile of the bid it
        // now shows, passing bid_uid as the MEMBER_ID extra.
        viewHolder.avatarImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext,UserDetailActivity.class);
                i.putExtra(CommConstant.MEMBER_ID, data.bid_uid);
               mContext.startActivity(i);
                
            }
        });
        
        // The logged-in member comes from the UserConstant singleton; the button is hidden when
        // that member's id differs from owner_id.
        if(owner_id!=UserConstant.getInstance().getMember().mem_id){
            viewHolder.submit.setVisibility(View.GONE);
        }
        
        viewHolder.submit.setText("Assign Driver");
       
        // The click casts the context to TaskBidsActivity and passes this bid's task id, bid id
        // and fixed status strings to SaveData; any other host throws ClassCastException on click.
        viewHolder.submit.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                ((TaskBidsActivity)mContext).SaveData(data.task_id, "Assigned", "Pending",data.bidId,"Assigned");
                
            }
        }); 
       
        return convertView;

    }

    /**
     * Holds the views found once per inflated row, so later binds skip repeated findViewById
     * lookups.
     */
    private class ViewHolder {
        ImageView avatarImg;
        TextView userName;
        TextView comment;
        TextView price;
        Button submit;
        TextView createDate;
        RatingBar rating;
    }

}
