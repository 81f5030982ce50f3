/*
 * After login, shows the posting pages in a swipeable pager with a title indicator, between the
 * top and bottom bars inherited from BaseFragmentActivity.
 */
package com.ixvinor.deliveryanything.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.base.BaseFragmentActivity;
import com.ixvinor.deliveryanything.ui.BottomBar;
import com.ixvinor.deliveryanything.ui.TopBar;
import com.ixvinor.deliveryanything.ui.adapter.PostingDeliveryTaskFragmentAdapter;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TitlePageIndicator;

public class PostingDeliveryJobActivity extends BaseFragmentActivity {

	PostingDeliveryTaskFragmentAdapter mAdapter;
	ViewPager mPager;
	PageIndicator mIndicator;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.postingtaskdeliveryfragment_layout);
		Initialize();
		
	}

	private void Initialize() {
		topbar = (TopBar) findViewById(R.id.topBar);
		bottomBar = (BottomBar) findViewById(R.id.bottomBar);
		// The support fragment manager is passed so the adapter can supply the fragment for each
		// page.
		mAdapter = new PostingDeliveryTaskFragmentAdapter(getSupportFragmentManager());

        mPager = (ViewPager)findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);

        mIndicator = (TitlePageIndicator)findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        // Opens on the first page. The top bar caption is assigned only after the pager and
        // indicator are set up.
        mIndicator.setCurrentItem(0);
		topbar.AssignedCaption();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

}
