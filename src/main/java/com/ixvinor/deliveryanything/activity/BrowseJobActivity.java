/*
 * Shows the browse screen as a two-page ViewPager, with a TitlePageIndicator bound to the pager so
 * its titles follow the swipes. onCreate inflates the layout before Initialize, because Initialize
 * looks up every view with findViewById and would get null without it.
 */
package com.ixvinor.deliveryanything.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.base.BaseFragmentActivity;
import com.ixvinor.deliveryanything.fragment.BrowseDeliveryFragment;
import com.ixvinor.deliveryanything.fragment.BrowseTaskFragment;
import com.ixvinor.deliveryanything.ui.BottomBar;
import com.ixvinor.deliveryanything.ui.TopBar;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TitlePageIndicator;

/**
 * The bottom bar's search tab: open deliveries (page 0) and open tasks (page 1) in a pager with a
 * title indicator.
 */
public class BrowseJobActivity extends BaseFragmentActivity {

	BrowseJobFragmentAdapter mAdapter;
	ViewPager mPager;
	PageIndicator mIndicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taskdeliveryfragment_underlines);
		Initialize();
	}

	private void Initialize() {
		// topbar has to be assigned before onCreate returns, because
		// BaseFragmentActivity.onPostCreate reads it to set the caption.
		topbar = (TopBar) findViewById(R.id.topBar);
		bottomBar = (BottomBar) findViewById(R.id.bottomBar);
		// FragmentPagerAdapter keeps the pages it creates in this manager, so getItem runs only
		// when a page is first needed.
		mAdapter = new BrowseJobFragmentAdapter(getSupportFragmentManager());

		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);

		mIndicator = (TitlePageIndicator) findViewById(R.id.indicator);
		mIndicator.setViewPager(mPager);
		// The indicator passes this on to the pager, so the screen opens on the deliveries page.
		mIndicator.setCurrentItem(0);
	}

	/**
	 * Page 0 lists deliveries, page 1 tasks.
	 */
	private class BrowseJobFragmentAdapter extends FragmentPagerAdapter {

		public BrowseJobFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			if (position == 0)
				return new BrowseDeliveryFragment();
			// Any position other than 0 gives the task page; with getCount at 2, that can only be
			// position 1.
			return new BrowseTaskFragment();
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return getString(position == 0 ? R.string.browse_page_deliveries : R.string.browse_page_tasks);
		}
	}
}
