/*
 * Feeds the home screen's two-page pager, building a delivery-category fragment for position 0 and
 * a task-category fragment for any other position, titled from TITLES.
 */
package com.ixvinor.deliveryanything.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixvinor.deliveryanything.fragment.PostingDeliveryFragment;
import com.ixvinor.deliveryanything.fragment.PostingTaskFragment;

/**
 * Pages of the home screen: 0 the delivery categories, 1 the task categories.
 */
public class PostingDeliveryTaskFragmentAdapter extends FragmentPagerAdapter {
	private static final String[] TITLES = new String[] { "Delivery", "Task" };

	public PostingDeliveryTaskFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when its manager holds no fragment for the page, so
		// each new instance is made once per page.
		if (position == 0)
			return new PostingDeliveryFragment();
		return new PostingTaskFragment();
	}

	@Override
	public int getCount() {
		return TITLES.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return TITLES[position];
	}
}
