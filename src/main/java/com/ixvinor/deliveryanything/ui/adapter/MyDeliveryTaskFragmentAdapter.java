/*
 * Supplies the two pages of the tasks-and-deliveries pager, mapping position 0 to the delivery
 * list and any other position to the task list, with titles from TITLES.
 */
package com.ixvinor.deliveryanything.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixvinor.deliveryanything.fragment.MyDeliveryFragment;
import com.ixvinor.deliveryanything.fragment.MyTaskFragment;

/**
 * Pages of "Tasks & Deliveries": 0 my deliveries, 1 my tasks (the fragments' shared instances).
 */
public class MyDeliveryTaskFragmentAdapter extends FragmentPagerAdapter {
	private static final String[] TITLES = new String[] { "Deliveries", "Tasks" };

	public MyDeliveryTaskFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0)
			return MyDeliveryFragment.GetInstances();
		return MyTaskFragment.GetInstances();
	}

	@Override
	public int getCount() {
		// The page count follows TITLES, so an extra title with no branch in getItem shows the
		// task page again.
		return TITLES.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return TITLES[position];
	}
}
