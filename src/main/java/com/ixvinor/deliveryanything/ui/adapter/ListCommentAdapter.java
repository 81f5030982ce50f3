/*
 * Binds comments to rows of comments_item_layout, showing the poster's avatar, name, text and
 * date. Rows are recycled through a ViewHolder kept as the view tag, and each bind overwrites
 * every field so a reused row keeps nothing from the comment it showed before. Avatars are set
 * through AQuery from poster_image.
 */
package com.ixvinor.deliveryanything.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.data.wsmodel.CommentDTO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ListCommentAdapter extends BaseAdapter {
    private List<CommentDTO> listCommentDTOs;
    private AQuery aQuery;
    private Context mContext;
    private LayoutInflater inflater;

    public ListCommentAdapter(List<CommentDTO> items, Context context) {
        this.listCommentDTOs = items;
        aQuery = new AQuery(context);
        this.mContext = context;
        // Taken once at construction, so the context must be an Activity, or this cast throws.
        inflater = ((Activity) mContext).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return listCommentDTOs.size();
    }

    @Override
    public Object getItem(int arg0) {
        return listCommentDTOs.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The id is the position, so the first comment has id 0.
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentDTO data = listCommentDTOs.get(position);
        ViewHolder viewHolder;
        // A null convertView means there is no row to reuse: inflate one, find its four views once
        // and store them as the tag; otherwise read them back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the XML root's layout parameters are not applied.
            convertView = inflater.inflate(R.layout.comments_item_layout, null);
            viewHolder.avatarImg = (ImageView) convertView
                    .findViewById(R.id.cm_avatar_img);
            viewHolder.comment = (TextView) convertView
                    .findViewById(R.id.cm_detail);
            viewHolder.userName = (TextView) convertView
                    .findViewById(R.id.cm_user_name);
            viewHolder.createDate = (TextView) convertView
                    .findViewById(R.id.cm_date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // poster_image is handed to AQuery as the avatar's image source on every bind.
        aQuery.id(viewHolder.avatarImg).image(data.poster_image);
        viewHolder.comment.setText(data.comment);
        viewHolder.userName.setText(data.poster_username);
        // createDate must match "yyyy-MM-dd'T'HH:mm:ss", with a literal T and no zone. It is read
        // in the device zone and shown as weekday, day, full month, year and 12-hour time. A parse
        // error clears the date text, so a recycled row shows no other comment's date.
        try {
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss");
            Date date = format.parse(data.createDate);
            SimpleDateFormat format1 = new SimpleDateFormat(
            "EEE, dd MMMM yyyy h:mm a");
            viewHolder.createDate
                    .setText(format1.format(date));
        } catch (Exception e) {
            viewHolder.createDate.setText("");
        }

        
       
        return convertView;

    }

    /**
     * Caches the four views found at inflation, so later binds do no lookups.
     */
    private class ViewHolder {
        ImageView avatarImg;
        TextView userName;
        TextView comment;
        TextView createDate;

    }

}
