/*
 * Shows a member's profile on a swipeable pager once the full profile has been fetched from the
 * web service. onCreate reads the member id, and InitializeView hides the bottom bar and starts
 * LoadingUserProfile. LoadingUserProfile stores the fetched ProfileResult and only then builds the
 * pager adapter. The public accessors below answer from that stored result and return 0 or null
 * while it is absent.
 */
package com.ixvinor.deliveryanything.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.base.BaseFragmentActivity;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.data.wsmodel.ProfileResult;
import com.ixvinor.deliveryanything.data.wsmodel.ReviewDTO;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_members;
import com.ixvinor.deliveryanything.ui.BottomBar;
import com.ixvinor.deliveryanything.ui.TopBar;
import com.ixvinor.deliveryanything.ui.adapter.UserProfileFragmentAdapter;
import com.ixvinor.deliveryanything.webservice.WSAdapter;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.List;

public class UserDetailActivity extends BaseFragmentActivity {

    /**
     * Read with getInt from the extras and widened to long for getFullUserProfile; stays 0 without
     * extras.
     */
    private long member_id;
    PageIndicator mIndicator;
    ViewPager mPager;
    UserProfileFragmentAdapter mAdapter;
    /**
     * Stays null until LoadingUserProfile finishes, or when the fetch returns null.
     */
    private ProfileResult result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taskdeliveryfragment_underlines);
        Bundle data = getIntent().getExtras();
        if (data != null) {
            member_id = data.getInt(CommConstant.MEMBER_ID);
        }
        InitializeView();
    }

    private void InitializeView() {
        bottomBar = (BottomBar) findViewById(R.id.bottomBar);
        topbar = (TopBar) findViewById(R.id.topBar);
        mPager = (ViewPager) findViewById(R.id.pager);
        mIndicator = (TitlePageIndicator) findViewById(R.id.indicator);
        topbar.AssignedCaption();
        bottomBar.setVisibility(View.GONE);
        new LoadingUserProfile().execute();

    }

    private class LoadingUserProfile extends BaseLoading {

        @Override
        protected Void doInBackground(Void... params) {
            WSAdapter wsAdapter = WSAdapter.getInstance(UserDetailActivity.this);
            result = wsAdapter.getFullUserProfile(member_id);
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            // Here, result is the Void parameter and hides the profile field of the same name. The
            // pager adapter is created only after the fetch step, so the field result is already
            // assigned when it is attached.
            mAdapter = new UserProfileFragmentAdapter(getSupportFragmentManager());
            mPager.setAdapter(mAdapter);
            mIndicator.setViewPager(mPager);
            // Opens on the first page.
            mIndicator.setCurrentItem(0);
            super.onPostExecute(result);
        }

    }

    // type: 0 task reviews, 1 my task reviews, 2 delivery reviews, 3 my delivery reviews
    public long getReviewCounting(int type) {
        // Any type outside 0 to 3, or a missing result, returns 0.
        if (result != null) {
            switch (type) {
            case 0:
                return result.taskReviewsCount;
            case 1:
                return result.myTaskReviewsCount;
            case 2:
                return result.deliveryReviewsCount;
            case 3:
                return result.myDeliveryReviewsCount;
            }
        }
        return 0;
    }

    public tbl_members getUserProfiles() {
        // result.result is the member record inside the profile response.
        return (result != null) ? result.result : null;
    }

    public long getReviewsCount() {
        // Sum of the two review counts without "my": 3 task reviews and 2 delivery reviews give 5.
        return (result != null) ? (result.deliveryReviewsCount + result.taskReviewsCount) : 0;
    }

    public long getFeedbackCount() {
        // Adds the two "my" review counts, the ones getReviewCounting returns for types 1 and 3.
        return (result != null) ? (result.myTaskReviewsCount + result.myDeliveryReviewsCount) : 0;
    }

    public List<ReviewDTO> getListReviewsbyType(int typeofReviews) {
        // Uses the same type numbers as getReviewCounting; an unknown type or a missing result
        // gives null, not an empty list.
        if (result != null) {
            switch (typeofReviews) {
            case 0:
                return result.taskReviews;
            case 1:
                return result.myTaskReviews;
            case 2:
                return result.deliveryReviews;
            case 3:
                return result.myDeliveryReviews;
            }
        }
        return null;
    }

    public long getRunTaskCount() {
        // The running and posted counts each add the delivery and task figures; with no result
        // both return 0.
        return (result != null) ? (result.deliveryRunningTasksCount + result.taskRunningTasksCount) : 0;
    }

    public long getPostedTaskCount() {
        return (result != null) ? (result.deliveryPostTasksCount + result.taskPostTasksCount) : 0;
    }

}
