/*
 * Shows the signed-in user's profile. onCreate builds the slide-menu scroll view at once and
 * starts LoadingUserProfile, which fetches the full profile for the member held in UserConstant.
 * Only after that load does InitializeView wire the pager, indicator and bottom bar. Pages read
 * the data through the public getters, which return 0 or null while result is unset. The review
 * type index maps 0 to task, 1 to my task, 2 to delivery and 3 to my delivery reviews.
 */
package com.ixvinor.deliveryanything.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.base.BaseFragmentActivity;
import com.ixvinor.deliveryanything.common.UserConstant;
import com.ixvinor.deliveryanything.data.wsmodel.ProfileResult;
import com.ixvinor.deliveryanything.data.wsmodel.ReviewDTO;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_members;
import com.ixvinor.deliveryanything.ui.BottomBar;
import com.ixvinor.deliveryanything.ui.ClickListenerForScrolling;
import com.ixvinor.deliveryanything.ui.MyHorizontalScrollView;
import com.ixvinor.deliveryanything.ui.SizeCallbackForMenu;
import com.ixvinor.deliveryanything.ui.TopBar;
import com.ixvinor.deliveryanything.ui.adapter.MenuListViewAdapter;
import com.ixvinor.deliveryanything.ui.adapter.UserProfileFragmentAdapter;
import com.ixvinor.deliveryanything.webservice.WSAdapter;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.List;

public class ProfileDetailActivity extends BaseFragmentActivity{

	UserProfileFragmentAdapter mAdapter;
    ViewPager mPager;
    PageIndicator mIndicator;
    private ProfileResult result;
    public MyHorizontalScrollView scrollView;
    View app;
    public View menu;
    private ListView listView;
    int btnWidth;
    Button btnSlide;
    boolean menuOut = false;
    Handler handler = new Handler();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(this);
        scrollView = (MyHorizontalScrollView) inflater
				.inflate(R.layout.main_profile_layout, null);
        setContentView(scrollView);
		menu = inflater.inflate(R.layout.horz_scroll_menu, null);
		// app only goes to the scroll view here. Its pager and bottom bar are wired later in
		// InitializeView, after the profile loads.
		app = inflater.inflate(R.layout.taskdeliveryfragment_underlines, null);
		// The top bar is looked up inside app before loading, so the slide button can be wired
		// immediately.
		topbar = (TopBar) app.findViewById(R.id.topBar);
		listView = (ListView) menu.findViewById(R.id.list);
		listView.setAdapter(new MenuListViewAdapter(this));
		btnSlide = (Button) topbar.findViewById(R.id.menu_btn);
		btnSlide.setVisibility(View.VISIBLE);
		btnSlide.setOnClickListener(new ClickListenerForScrolling(scrollView,
				menu));
		View[] children = new View[] { menu, app };
		// Scroll to app (view[1]) when layout finished.
		int scrollToViewIdx = 1;
		scrollView.initViews(children, scrollToViewIdx,
				new SizeCallbackForMenu(btnSlide));
		// The load starts last, after the scroll view and menu are set up.
		new LoadingUserProfile().execute();
    }

	 private void InitializeView()
	{
		 	// Unlike onCreate, these lookups go through the activity's findViewById, and topbar is
		 	// reassigned here.
		 	bottomBar = (BottomBar) findViewById(R.id.bottomBar);
		 	topbar = (TopBar) findViewById(R.id.topBar);
	        // The pager adapter is created only after the load finishes, so pages are not built
	        // before result is assigned. If the fetch failed, result is null and every getter
	        // returns 0 or null.
	        mAdapter = new UserProfileFragmentAdapter(getSupportFragmentManager());

	        mPager = (ViewPager)findViewById(R.id.pager);
	        mPager.setAdapter(mAdapter);

	        mIndicator = (TitlePageIndicator)findViewById(R.id.indicator);
	        mIndicator.setViewPager(mPager);
	        mIndicator.setCurrentItem(0);
			topbar.AssignedCaption();
	}
	 
	/**
	 * A null result or a type outside 0 to 3 returns 0.
	 */
	public long getReviewCounting(int type){
		if(result!=null){
			switch (type) {
			case 0://task reviewing
				return result.taskReviewsCount;
			case 1:// my task reviewing.
				return result.myTaskReviewsCount;
			case 2://delivery reviewing.
				return result.deliveryReviewsCount;
			case 3://my delivery reviewing.
				return result.myDeliveryReviewsCount;
			default:
				break;
			}
		}
		return 0;
	}
	
	public tbl_members getUserProfiles(){
		return result!=null?result.result:null;
	}
	
	/**
	 * Sums the delivery and task review counts: 3 delivery plus 2 task gives 5.
	 */
	public long getReviewsCount(){
		return result!=null?result.deliveryReviewsCount+result.taskReviewsCount:0;
	}
	
	/**
	 * Sums the two "my" counts, my task plus my delivery, as the feedback total.
	 */
	public long getFeedbackCount(){
		return result!=null?result.myTaskReviewsCount+result.myDeliveryReviewsCount:0;
	}
	
	/**
	 * Returns null for a type outside 0 to 3 or when no profile has loaded, so callers must handle
	 * null.
	 */
	public List<ReviewDTO> getListReviewsbyType(int typeofReviews){
		if(result!=null){
			switch(typeofReviews){
			case 0://task review.
				return result.taskReviews;
			case 1://my task reviews.
				return result.myTaskReviews;
			case 2://delivery reviews.
				return result.deliveryReviews;
			case 3://my delivery reviews.
				return result.myDeliveryReviews;
			}
		}
		return null;
	}
	
	/**
	 * Running tasks total delivery plus task counts, and 0 before the profile loads.
	 */
	public long getRunTaskCount(){
		return result!=null?result.deliveryRunningTasksCount+result.taskRunningTasksCount:0;
	}
	
	/**
	 * Posted tasks are summed the same way, delivery plus task.
	 */
	public long getPostedTaskCount(){
		return result!=null?result.deliveryPostTasksCount+result.taskPostTasksCount:0;
	}
	 
	private class LoadingUserProfile extends BaseLoading
	{

		@Override
		protected Void doInBackground(Void... params) {
			WSAdapter wsAdapter =  WSAdapter.getInstance(ProfileDetailActivity.this);
			// Needs a member already stored in UserConstant, as LoginActivity does on a successful
			// login.
			ProfileDetailActivity.this.result = wsAdapter.getFullUserProfile(UserConstant.getInstance().getMember().mem_id);
			return super.doInBackground(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread whether or not the fetch returned a profile, so the pager is
			// always wired.
			InitializeView();
			super.onPostExecute(result);
		}

	}
}
