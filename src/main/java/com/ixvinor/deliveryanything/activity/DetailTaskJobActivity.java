package com.ixvinor.deliveryanything.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.facebook.android.Facebook;
import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.base.BaseFragmentActivity;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.common.UserConstant;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_post_task2;
import com.ixvinor.deliveryanything.fragment.DeadlineTaskFragment;
import com.ixvinor.deliveryanything.fragment.DetailTaskFragment;
import com.ixvinor.deliveryanything.fragment.FeeTaskFragment;
import com.ixvinor.deliveryanything.fragment.LocationTaskFragment;

/**
 * Posting a task in four pages: detail (0), fee (1), location (2) and deadline (3). Each page
 * writes into task and moves on with setCurrentPage; the last one posts it. Started with the
 * category name in the CATE_ID extra.
 */
public class DetailTaskJobActivity extends BaseFragmentActivity {

	/**
	 * The task being built, posted by the logged-in member.
	 */
	public tbl_post_task2 task = new tbl_post_task2();

	/**
	 * True once the job has been shared on Facebook; the deadline page then posts without
	 * offering the share dialog.
	 */
	private boolean sharingFacebook = false;

	private Facebook.DialogListener facebookListener = new Facebook.DialogListener() {

		@Override
		public void onComplete(Bundle values) {
			sharingFacebook = true;
		}

		@Override
		public void onCancel() {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.job_wizard_layout);
		task.categories = getIntent().getStringExtra(CommConstant.CATE_ID);
		task.posted_id = (int) UserConstant.getInstance().getMember().mem_id;
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.job_page, new DetailTaskFragment()).commit();
		}
	}

	/**
	 * Shows page 0 to 3 in place of the current one; Back returns to the previous page.
	 */
	public void setCurrentPage(int page) {
		Fragment fragment;
		switch (page) {
		case 1:
			fragment = new FeeTaskFragment();
			break;
		case 2:
			fragment = new LocationTaskFragment();
			break;
		case 3:
			fragment = new DeadlineTaskFragment();
			break;
		default:
			fragment = new DetailTaskFragment();
			break;
		}
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.job_page, fragment).addToBackStack(null).commit();
	}

	public boolean getSharingFacebook() {
		return sharingFacebook;
	}

	public Facebook.DialogListener getFacebookListener() {
		return facebookListener;
	}

	/**
	 * DialogFactory starts the camera and the gallery from this activity, so their results are
	 * handed on to the page shown.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Fragment page = getSupportFragmentManager().findFragmentById(R.id.job_page);
		if ((requestCode >> 16) == 0 && page != null) {
			page.onActivityResult(requestCode, resultCode, data);
		}
	}
}
