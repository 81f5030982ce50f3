/*
 * Provides the title bar at the top of screens: it inflates its layout into this RelativeLayout
 * and keeps the caption TextView. The caption is not set at construction; the host screen must
 * call AssignedCaption, which picks a fixed title by testing which activity class the context is.
 * Only the posting screen's title comes from string resources; the rest are literals in the code.
 */
package com.ixvinor.deliveryanything.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.activity.BrowseJobActivity;
import com.ixvinor.deliveryanything.activity.DetailDeveliryTaskActivity;
import com.ixvinor.deliveryanything.activity.EditUserActivity;
import com.ixvinor.deliveryanything.activity.MessageActivity;
import com.ixvinor.deliveryanything.activity.MyDeleveryTaskActivity;
import com.ixvinor.deliveryanything.activity.PostingDeliveryJobActivity;
import com.ixvinor.deliveryanything.activity.ProfileDetailActivity;
import com.ixvinor.deliveryanything.activity.ReplyMessageActivity;
import com.ixvinor.deliveryanything.activity.SubmitBidActivity;
import com.ixvinor.deliveryanything.activity.SubmitPaypalActivty;
import com.ixvinor.deliveryanything.activity.TaskBidsActivity;
import com.ixvinor.deliveryanything.activity.TaskCommentsActivity;
import com.ixvinor.deliveryanything.activity.UserDetailActivity;
import com.ixvinor.deliveryanything.activity.UserReviewsActivity;

public class TopBar extends RelativeLayout {
    /**
     * Public, so screens can set the text themselves; a later AssignedCaption call replaces it.
     */
    public TextView captionTopbar;

    /**
     * The caption keeps whatever text the layout gives it until AssignedCaption runs.
     */
    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        isInEditMode();
        LayoutInflater.from(context).inflate(R.layout.topbar_layout, this,
                true);
        // Looked up once after inflation; AssignedCaption writes to this view, so the id must
        // exist in topbar_layout.
        captionTopbar = (TextView)findViewById(R.id.captionTopbar);
       
    }


    /**
     * Checks run in order and the first matching class wins, which matters only if one screen
     * class extends another. A context matching none of them leaves caption empty, so the title is
     * cleared rather than kept.
     */
    public void AssignedCaption() {
        String caption = "";
        if (getContext() instanceof PostingDeliveryJobActivity) {
            caption = getContext().getString(R.string.topbar_postdeliver);
        } else if (getContext() instanceof BrowseJobActivity) {
            caption = "Finding Jobs";
        } else if (getContext() instanceof ProfileDetailActivity) {
            caption = "My Account";
        } else if (getContext() instanceof MessageActivity) {
            caption = "My Messages";
        } else if (getContext() instanceof MyDeleveryTaskActivity) {
            // The leading spaces are part of the shown text.
            caption = "   Tasks & Deliveries";
        } else if (getContext() instanceof EditUserActivity) {
            caption = "Edit My Profile";
        } else if (getContext() instanceof UserReviewsActivity) {
            caption = "Reviews";
        }else if (getContext() instanceof UserDetailActivity) {
           caption= "User's Profile";
         }
        else if (getContext() instanceof DetailDeveliryTaskActivity) {
            // Reads the screen's jobtype at call time: 1 gives the delivery caption, any other value
            // the task caption. It must be set before this runs.
            if(((DetailDeveliryTaskActivity) getContext()).jobtype==1)
              caption = "Delivery Detail";
            else
                caption="Task's Detail";
        } 
        else if (getContext() instanceof SubmitBidActivity) {
            caption = "Bid/Offer";
        } 
        else if (getContext() instanceof ReplyMessageActivity) {
            caption = "Reply Message";
        } 
        else if (getContext() instanceof TaskBidsActivity) {
            caption = "Bids";
        } 
        else if (getContext() instanceof SubmitPaypalActivty) {
            caption = "Pay The Driver";
        }
        else if (getContext() instanceof TaskCommentsActivity) {
            caption = "Comments";
        }


          captionTopbar.setText(caption);
      

    }

  
}
