/*
 * Shows a member's reviews in four groups, each with a header holding its count, a list of review
 * rows and a "more" link. The group numbers are paired the same way everywhere: 2 is delivery
 * reviews, 3 is my delivery reviews, 0 is task reviews and 1 is my task reviews. Those pairings
 * apply to the header counts, the lists and the REVIEW_TYPES extra alike. Counts and lists are
 * read from the host activity, either UserDetailActivity or ProfileDetailActivity, and Refresh
 * rebuilds them on every onResume. Tapping a "more" link opens UserReviewsActivity for that member
 * and group.
 */
package com.ixvinor.deliveryanything.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.activity.ProfileDetailActivity;
import com.ixvinor.deliveryanything.activity.UserDetailActivity;
import com.ixvinor.deliveryanything.activity.UserReviewsActivity;
import com.ixvinor.deliveryanything.base.BaseFragment;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.data.wsmodel.ReviewDTO;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserReviewsFragment extends BaseFragment
{
    /**
     * These four headers show each group's count through a formatted string resource.
     */
    TextView delivery_reviews_tv;

    TextView my_delivery_reviews_tv;

    TextView task_reviews_tv;

    TextView my_task_reviews_tv;

    /**
     * These four "more" links open the full list for one group; they are hidden when their group
     * is empty.
     */
    TextView more_delivery_reviews;

    TextView more_my_deliver_reviews;

    TextView more_task_reviews;

    TextView more_mytaskReviews;

    /**
     * Containers that hold one inflated row per review; each is cleared before it is refilled.
     */
    LinearLayout list_delivery_reviews;

    LinearLayout list_my_delivery_reviews;

    LinearLayout list_my_task_reviews;

    LinearLayout list_task_reviews;

    AQuery aQuery;

    /**
     * Only one of parent and mUserInstance is non-null, depending on the host type checked in
     * onCreateView.
     */
    ProfileDetailActivity parent;

    UserDetailActivity mUserInstance;

    /**
     * Kept so that onResume can tell whether a refresh is still running and avoid starting a
     * second one.
     */
    Refresh refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_reviews_layout, null);
        mActivity = getActivity();
        aQuery = new AQuery(mActivity);

        // Any host that is not a UserDetailActivity is cast to ProfileDetailActivity, so a host of
        // a third type throws ClassCastException here.
        if (getActivity() instanceof UserDetailActivity)
        {
            mUserInstance = (UserDetailActivity) mActivity;
        }
        else
        {
            parent = (ProfileDetailActivity) mActivity;
        }

        delivery_reviews_tv = (TextView) view.findViewById(R.id.delivery_reviews_tv);
        my_delivery_reviews_tv = (TextView) view.findViewById(R.id.my_delivery_reviews_tv);
        task_reviews_tv = (TextView) view.findViewById(R.id.task_reviews_tv);
        my_task_reviews_tv = (TextView) view.findViewById(R.id.my_task_reviews_tv);

        more_delivery_reviews = (TextView) view.findViewById(R.id.more_delivery_reviews);
        more_my_deliver_reviews = (TextView) view.findViewById(R.id.more_my_deliver_reviews);
        more_task_reviews = (TextView) view.findViewById(R.id.more_task_reviews);
        more_mytaskReviews = (TextView) view.findViewById(R.id.more_mytaskReviews);

        list_delivery_reviews = (LinearLayout) view.findViewById(R.id.list_delivery_reviews);
        list_my_delivery_reviews = (LinearLayout) view.findViewById(R.id.list_my_delivery_reviews);
        list_my_task_reviews = (LinearLayout) view.findViewById(R.id.list_my_task_reviews);
        list_task_reviews = (LinearLayout) view.findViewById(R.id.list_task_reviews);

        // The fragment is its own click listener, and onClick tells the four links apart by view
        // id.
        more_delivery_reviews.setOnClickListener(this);
        more_my_deliver_reviews.setOnClickListener(this);
        more_task_reviews.setOnClickListener(this);
        more_mytaskReviews.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        // The rebuild runs on every resume, including the return from UserReviewsActivity, so the
        // headers and lists are read from the host again each time. A task that is still RUNNING
        // is left alone rather than started twice.
        if (refresh == null || refresh.getStatus() != AsyncTask.Status.RUNNING)
        {
            refresh = new Refresh();
            refresh.execute();
        }
        super.onResume();
    }

    private class Refresh extends BaseLoading
    {
        @Override
        protected Void doInBackground(Void... params) {
            // Views may only be changed on the main thread, so all the work is posted back to it;
            // the background thread itself only posts the Runnable.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each header puts the group's count into its string resource template; for
                    // example, the delivery header reads getReviewCounting(2).
                    delivery_reviews_tv.setText(String.format(mActivity.getString(R.string.deliveryreviews), parent != null ? parent.getReviewCounting(2) : mUserInstance.getReviewCounting(2)));
                    my_delivery_reviews_tv.setText(String.format(mActivity.getString(R.string.mydeliveryreviews), parent != null ? parent.getReviewCounting(3) : mUserInstance.getReviewCounting(3)));
                    task_reviews_tv.setText(String.format(mActivity.getString(R.string.taskreview), parent != null ? parent.getReviewCounting(0) : mUserInstance.getReviewCounting(0)));
                    my_task_reviews_tv.setText(String.format(mActivity.getString(R.string.mytaskreviews), parent != null ? parent.getReviewCounting(1) : mUserInstance.getReviewCounting(1)));

                    // Branches on the same host check as onCreateView, so the method called is the
                    // one whose host reference is non-null.
                    if (getActivity() instanceof UserDetailActivity)
                    {
                        InitializeForUser();
                    }
                    else
                    {
                        InitializeForProfile();
                    }
                }
            });

            return super.doInBackground(params);
        }

    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(mActivity, UserReviewsActivity.class);
        // The member id comes from whichever host is set, so the review screen shows the same
        // member as this fragment.
        i.putExtra(CommConstant.MEMBER_ID, parent != null ? parent.getUserProfiles().mem_id : mUserInstance.getUserProfiles().mem_id);
        switch (v.getId())
        {
            case R.id.more_delivery_reviews:
                // The group numbers match the header and list pairing used in Refresh and the
                // Initialize methods. The default branch adds no REVIEW_TYPES extra but still
                // starts the activity.
                i.putExtra("REVIEW_TYPES", 2);
                break;
            case R.id.more_my_deliver_reviews:
                i.putExtra("REVIEW_TYPES", 3);
                break;
            case R.id.more_task_reviews:
                i.putExtra("REVIEW_TYPES", 0);
                break;
            case R.id.more_mytaskReviews:
                i.putExtra("REVIEW_TYPES", 1);
                break;
            default:
                break;
        }
        startActivity(i);
    }

    /**
     * Called only when the host is a ProfileDetailActivity, so parent is non-null here. Each of
     * the four blocks fills one group the same way.
     */
    private void InitializeForProfile()
    {
        // A null or empty list hides both the container and its "more" link. Otherwise the
        // container is cleared first, so repeated resumes do not stack rows: three reviews give
        // three rows on every refresh, not six after two.
        if (parent.getListReviewsbyType(2) != null && parent.getListReviewsbyType(2).size() > 0)
        {
            // SimpleDateFormat uses the device's default locale, so the month abbreviation follows
            // the device language.
            final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
            list_delivery_reviews.removeAllViews();
            for(ReviewDTO dto : parent.getListReviewsbyType(2))
            {
                list_delivery_reviews.addView(createReviewItem(dto, dateFormat));
            }
            list_delivery_reviews.setVisibility(View.VISIBLE);
            more_delivery_reviews.setVisibility(View.VISIBLE);
        }
        else
        {
            list_delivery_reviews.setVisibility(View.GONE);
            more_delivery_reviews.setVisibility(View.GONE);
        }

        if (parent.getListReviewsbyType(3) != null && parent.getListReviewsbyType(3).size() > 0)
        {
            final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
            list_my_delivery_reviews.removeAllViews();
            for(ReviewDTO dto : parent.getListReviewsbyType(3))
            {
                list_my_delivery_reviews.addView(createReviewItem(dto, dateFormat));
            }
            list_my_delivery_reviews.setVisibility(View.VISIBLE);
            more_my_deliver_reviews.setVisibility(View.VISIBLE);
        }
        else
        {
            list_my_delivery_reviews.setVisibility(View.GONE);
            more_my_deliver_reviews.setVisibility(View.GONE);
        }

        if (parent.getListReviewsbyType(0) != null && parent.getListReviewsbyType(0).size() > 0)
        {
            final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
            list_task_reviews.removeAllViews();
            for(ReviewDTO dto : parent.getListReviewsbyType(0))
            {
                list_task_reviews.addView(createReviewItem(dto, dateFormat));
            }
            list_task_reviews.setVisibility(View.VISIBLE);
            more_task_reviews.setVisibility(View.VISIBLE);
        }
        else
        {
            list_task_reviews.setVisibility(View.GONE);
            more_task_reviews.setVisibility(View.GONE);
        }

        if (parent.getListReviewsbyType(1) != null && parent.getListReviewsbyType(1).size() > 0)
        {
            final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
            list_my_task_reviews.removeAllViews();
            for(ReviewDTO dto : parent.getListReviewsbyType(1))
            {
                list_my_task_reviews.addView(createReviewItem(dto, dateFormat));
            }
            list_my_task_reviews.setVisibility(View.VISIBLE);
            more_mytaskReviews.setVisibility(View.VISIBLE);
        }
        else
        {
            list_my_task_reviews.setVisibility(View.GONE);
            more_mytaskReviews.setVisibility(View.GONE);
        }

    }

    /**
     * This mirrors InitializeForProfile but reads from mUserInstance. A change to any group's
     * handling has to be made in both methods.
     */
    private void InitializeForUser()
    {
        if (mUserInstance.getListReviewsbyType(2) != null && mUserInstance.getListReviewsbyType(2).size() > 0)
        {
            final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
            list_delivery_reviews.removeAllViews();
            for(ReviewDTO dto : mUserInstance.getListReviewsbyType(2))
            {
                list_delivery_reviews.addView(createReviewItem(dto, dateFormat));
            }
            list_delivery_reviews.setVisibility(View.VISIBLE);
            more_delivery_reviews.setVisibility(View.VISIBLE);
        }
        else
        {
            list_delivery_reviews.setVisibility(View.GONE);
            more_delivery_reviews.setVisibility(View.GONE);
        }

        if (mUserInstance.getListReviewsbyType(3) != null && mUserInstance.getListReviewsbyType(3).size() > 0)
        {
            final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
            list_my_delivery_reviews.removeAllViews();
            for(ReviewDTO dto : mUserInstance.getListReviewsbyType(3))
            {
                list_my_delivery_reviews.addView(createReviewItem(dto, dateFormat));
            }
            list_my_delivery_reviews.setVisibility(View.VISIBLE);
            more_my_deliver_reviews.setVisibility(View.VISIBLE);
        }
        else
        {
            list_my_delivery_reviews.setVisibility(View.GONE);
            more_my_deliver_reviews.setVisibility(View.GONE);
        }

        if (mUserInstance.getListReviewsbyType(0) != null && mUserInstance.getListReviewsbyType(0).size() > 0)
        {
            final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
            list_task_reviews.removeAllViews();
            for(ReviewDTO dto : mUserInstance.getListReviewsbyType(0))
            {
                list_task_reviews.addView(createReviewItem(dto, dateFormat));
            }
            list_task_reviews.setVisibility(View.VISIBLE);
            more_task_reviews.setVisibility(View.VISIBLE);
        }
        else
        {
            list_task_reviews.setVisibility(View.GONE);
            more_task_reviews.setVisibility(View.GONE);
        }

        if (mUserInstance.getListReviewsbyType(1) != null && mUserInstance.getListReviewsbyType(1).size() > 0)
        {
            final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
            list_my_task_reviews.removeAllViews();
            for(ReviewDTO dto : mUserInstance.getListReviewsbyType(1))
            {
                list_my_task_reviews.addView(createReviewItem(dto, dateFormat));
            }
            list_my_task_reviews.setVisibility(View.VISIBLE);
            more_mytaskReviews.setVisibility(View.VISIBLE);
        }
        else
        {
            list_my_task_reviews.setVisibility(View.GONE);
            more_mytaskReviews.setVisibility(View.GONE);
        }

    }

    /**
     * Inflates one review row and fills it from the DTO: avatar, formatted date, reviewer name,
     * comment and rating. The caller adds the returned row to a group container.
     */
    private View createReviewItem(ReviewDTO reviewDTO, SimpleDateFormat dateFormat)
    {
        // The row is inflated with no parent, so it is attached only when the caller adds it to a
        // group container.
        RelativeLayout root = (RelativeLayout) mActivity.getLayoutInflater().inflate(R.layout.item_comments_reviews_layout, null);

        TextView comment = (TextView) root.findViewById(R.id.rf_comment);

        TextView userName = (TextView) root.findViewById(R.id.rf_name);

        TextView dateTextView = (TextView) root.findViewById(R.id.rf_create_date);

        RatingBar rating = (RatingBar) root.findViewById(R.id.rf_rating_star);

        ImageView avatar = (ImageView) root.findViewById(R.id.rf_avatar_img);

        aQuery.id(avatar).image(reviewDTO.reviewer_image);

        // create_date is in seconds
        Date da = new Date(Long.valueOf(reviewDTO.create_date) *1000);
        // The date is printed in the device's default time zone, using the pattern passed in by
        // the caller.
        dateTextView.setText(dateFormat.format(da));

        userName.setText(reviewDTO.reviewer_username);

        comment.setText(reviewDTO.comment);

        // rating_no sets the number of filled stars; the RatingBar's own layout settings decide
        // the range and step.
        rating.setRating(reviewDTO.rating_no);

        return root;
    }
}
