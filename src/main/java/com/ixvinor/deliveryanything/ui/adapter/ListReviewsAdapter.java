/*
 * Binds review records to rows that show the reviewer's avatar, name, star rating, comment and
 * date. Tapping a row's avatar opens the detail screen for the user who wrote the review. Rows are
 * recycled through a ViewHolder kept in the view's tag, and every field plus the click listener is
 * reset on each bind. The context must be an Activity, because the constructor casts it to get the
 * inflater.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.activity.UserDetailActivity;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.data.wsmodel.ReviewDTO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ListReviewsAdapter extends BaseAdapter {
    private List<ReviewDTO> listReviewDTOs;
    private Context mContext;
    private LayoutInflater inflater;
    private AQuery aQuery;

    private class ViewHolder {
        ImageView avatarImg;
        TextView userName;
        RatingBar rating;
        TextView createDate;
        TextView comment;
    }

    public ListReviewsAdapter(List<ReviewDTO> items, Context context) {
        this.listReviewDTOs = items;
        this.aQuery = new AQuery(context);
        this.mContext = context;
        this.inflater = ((Activity) mContext).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return listReviewDTOs.size();
    }

    @Override
    public Object getItem(int position) {
        return listReviewDTOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ReviewDTO data = listReviewDTOs.get(position);
        ViewHolder viewHolder;
        // Only a new row inflates the layout and looks up its child views; a recycled row reuses
        // the holder from its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_comments_reviews_layout, null);
            viewHolder.avatarImg = (ImageView) convertView.findViewById(R.id.rf_avatar_img);
            viewHolder.comment = (TextView) convertView.findViewById(R.id.rf_comment);
            viewHolder.userName = (TextView) convertView.findViewById(R.id.rf_name);
            viewHolder.rating = (RatingBar) convertView.findViewById(R.id.rf_rating_star);
            viewHolder.createDate = (TextView) convertView.findViewById(R.id.rf_create_date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // create_date holds seconds, so it is multiplied by 1000 to get milliseconds. For example,
        // "1500000000" becomes 1500000000000 ms, which is formatted as a month name, day and year
        // in the device's locale and time zone. Long.valueOf needs a numeric string; for a null or
        // non-numeric value it throws NumberFormatException, and nothing in this method catches
        // it.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
        Date date = new Date(Long.valueOf(data.create_date) * 1000);
        aQuery.id(viewHolder.avatarImg).image(data.reviewer_image);
        viewHolder.comment.setText(data.comment);
        viewHolder.userName.setText(data.reviewer_username);
        // rating_no is passed straight to RatingBar.setRating, which takes a float number of
        // stars.
        viewHolder.rating.setRating(data.rating_no);
        viewHolder.createDate.setText(dateFormat.format(date));
        // The listener is replaced on every bind, so a recycled row opens the current reviewer.
        // The reviewer's from_uid is passed under MEMBER_ID.
        viewHolder.avatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, UserDetailActivity.class);
                i.putExtra(CommConstant.MEMBER_ID, data.from_uid);
                mContext.startActivity(i);
            }
        });
        return convertView;
    }
}
