/*
 * Drives the two-page pager of a member's profile: position 0 builds the profile fragment and any
 * other position the reviews fragment, with tab titles from TITLES.
 */
package com.ixvinor.deliveryanything.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixvinor.deliveryanything.fragment.UserMainProfileFragment;
import com.ixvinor.deliveryanything.fragment.UserReviewsFragment;

/**
 * Pages of a member's profile: 0 the profile, 1 the reviews.
 */
public class UserProfileFragmentAdapter extends FragmentPagerAdapter {
	private static final String[] TITLES = new String[] { "Profile", "Reviews" };

	public UserProfileFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0)
			return new UserMainProfileFragment();
		return new UserReviewsFragment();
	}

	@Override
	public int getCount() {
		return TITLES.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// TITLES is indexed directly, so a position past the count throws rather than returning
		// null.
		return TITLES[position];
	}
}
