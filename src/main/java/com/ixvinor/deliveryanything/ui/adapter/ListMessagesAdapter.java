/*
 * Binds a list of internal messages to rows that show the sender's avatar, name, task title,
 * message text and send time. When the hosting screen is in inbox mode, each row also gets a reply
 * button that opens the reply screen for that message's task. Rows are recycled through a
 * ViewHolder kept in the view's tag, so every field is rewritten on each bind. The context must be
 * an Activity for the inflater, and a MessageActivity by the time getView runs, because getView
 * reads its isInbox flag.
 */
package com.ixvinor.deliveryanything.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.activity.MessageActivity;
import com.ixvinor.deliveryanything.activity.ReplyMessageActivity;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.common.UserConstant;
import com.ixvinor.deliveryanything.data.wsmodel.InternalMessageDTO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ListMessagesAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so the owner changes the rows by changing this list and then
     * calling notifyDataSetChanged.
     */
    private List<InternalMessageDTO> listMessageDTOs;
    private Context mContext;
    private LayoutInflater inflater;
    private AQuery aQuery;

    private class ViewHolder {
        ImageView avatarImg;
        TextView userName;
        TextView createDate;
        TextView message;
        TextView title_msg;
        Button replyButton;
    }

    public ListMessagesAdapter(List<InternalMessageDTO> items, Context context) {
        this.listMessageDTOs = items;
        this.aQuery = new AQuery(context);
        this.mContext = context;
        // Casting the context to Activity means any non-Activity context throws ClassCastException
        // here.
        this.inflater = ((Activity) mContext).getLayoutInflater();
    }

    @Override
    public int getCount() {
        return listMessageDTOs.size();
    }

    @Override
    public Object getItem(int position) {
        return listMessageDTOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not stay with a message when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final InternalMessageDTO data = listMessageDTOs.get(position);
        ViewHolder viewHolder;
        // A new row inflates the layout once and caches its child views in a holder stored as the
        // tag; recycled rows take the holder back from the tag and skip the findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.message_item_layout, null);
            viewHolder.avatarImg = (ImageView) convertView.findViewById(R.id.msg_avatar_img);
            viewHolder.title_msg = (TextView) convertView.findViewById(R.id.msg_title);
            viewHolder.message = (TextView) convertView.findViewById(R.id.msg_detail);
            viewHolder.userName = (TextView) convertView.findViewById(R.id.name_title);
            viewHolder.createDate = (TextView) convertView.findViewById(R.id.msg_date);
            viewHolder.replyButton = (Button) convertView.findViewById(R.id.mgs_reply);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // AQuery loads the image named by data.userImage into this row's avatar view.
        aQuery.id(viewHolder.avatarImg).image(data.userImage);
        viewHolder.message.setText(data.private_message);
        viewHolder.userName.setText(data.userName);
        // create_date holds seconds, hence the multiply by 1000. If it is missing or not a number,
        // the date text is cleared, so a recycled row shows no other message's date.
        try {
            Date date = new Date(Long.valueOf(data.create_date) * 1000);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            viewHolder.createDate.setText(simpleDateFormat.format(date));
        } catch (Exception e) {
            viewHolder.createDate.setText("");
        }
        viewHolder.title_msg.setText(data.taskName);
        // The reply button is shown only in inbox mode; otherwise GONE hides it and frees its
        // space. The listener is set again on every bind, so a recycled row always replies to its
        // current message.
        if (((MessageActivity) mContext).isInbox) {
            viewHolder.replyButton.setVisibility(View.VISIBLE);
            viewHolder.replyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picks the other party in the conversation. For example, if the member id is
                    // 5, bid_uid is 5 and task_own_uid is 9, the result is 9. If bid_uid is 7, the
                    // result is 7. If both ids equal 5, it stays 0.
                    int taskOwnerId = 0;
                    // Always the signed-in member's own id, narrowed from mem_id to int.
                    int bidUserId = (int) UserConstant.getInstance().getMember().mem_id;
                    if (data.bid_uid != UserConstant.getInstance().getMember().mem_id) {
                        taskOwnerId = data.bid_uid;
                    } else {
                        if (data.task_own_uid != UserConstant.getInstance().getMember().mem_id) {
                            taskOwnerId = data.task_own_uid;
                        }
                    }
                    Bundle extras = new Bundle();
                    // The reply screen gets the task id, the other party under TASK_OWN_UID, the
                    // member under BID_UID, the message purpose and the sender's name.
                    extras.putInt(CommConstant.TASK_ID, data.task_id);
                    extras.putInt("TASK_OWN_UID", taskOwnerId);
                    extras.putInt("BID_UID", bidUserId);
                    extras.putString("MESG_PURPOSE", data.mesg_purpose);
                    extras.putString("USERNAME", data.userName);
                    Intent intent = new Intent(mContext, ReplyMessageActivity.class);
                    intent.putExtras(extras);
                    mContext.startActivity(intent);
                }
            });
        } else {
            viewHolder.replyButton.setVisibility(View.GONE);
        }

        return convertView;
    }

}
