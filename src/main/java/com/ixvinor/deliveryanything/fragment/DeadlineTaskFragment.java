/*
 * Collects a task's deadline through a date-and-time dialog and then posts the task held by the
 * hosting DetailTaskJobActivity. Tapping the deadline row opens the dialog, and confirming a
 * moment later than now sets startDate, fills the three labels and sets isDate. The next button
 * refuses to post until isDate is true. It then either starts a Loader at once or, when the
 * activity reports no Facebook sharing, shows a share dialog that is handed a Runnable starting
 * the same Loader. The Loader fills the remaining task fields, sends the task through WSAdapter
 * and finishes the activity on success.
 */
package com.ixvinor.deliveryanything.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.activity.DetailTaskJobActivity;
import com.ixvinor.deliveryanything.base.BaseFragment;
import com.ixvinor.deliveryanything.data.wsmodel.ResponseState;
import com.ixvinor.deliveryanything.ui.DateTimePicker;
import com.ixvinor.deliveryanything.ui.TopBar;
import com.ixvinor.deliveryanything.ui.general.DialogFactory;
import com.ixvinor.deliveryanything.ulti.GeolocationUlti;
import com.ixvinor.deliveryanything.webservice.WSAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DeadlineTaskFragment extends BaseFragment {

	private LinearLayout start_parent;
	private TextView start_time, start_date, start_year;
	/**
	 * Chosen deadline; it is set only together with isDate, so any path gated on isDate being true
	 * finds it non-null.
	 */
	private Date startDate;
	/**
	 * Gates the next button; nothing here sets it back to false once a future deadline has been
	 * confirmed.
	 */
	private boolean isDate = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.deadline_delivery_main_layout,
				container, false);
		topBar = (TopBar) view.findViewById(R.id.topBar);
		// The cast ties this fragment to DetailTaskJobActivity; any other host throws
		// ClassCastException here.
		mActivity = (DetailTaskJobActivity) getActivity();
		
		topBar.captionTopbar.setText(((DetailTaskJobActivity) mActivity).task.categories);

		nextbutton = (Button) view.findViewById(R.id.next_button);
		start_parent = (LinearLayout) view.findViewById(R.id.detail_start_devlivery_edt);
		start_date   = (TextView) start_parent.findViewById(R.id.start_day_month);
		start_year   = (TextView) start_parent.findViewById(R.id.start_date_year_text);
		start_time   = (TextView) start_parent.findViewById(R.id.start_time);

		start_parent.setOnClickListener(this);
		nextbutton.setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.detail_start_devlivery_edt:
			showDateTimeDialog(true);
			break;
		case R.id.next_button:
			if (isDate == true) {
				// With sharing already on, the task is posted directly; otherwise the posting is
				// passed to the share dialog as its Runnable.
				if(((DetailTaskJobActivity)mActivity).getSharingFacebook()){
					new Loader().execute();
				}
				else
				{
					DialogFactory.ShareOnFacebook(mActivity, ((DetailTaskJobActivity)mActivity).getFacebookListener(), new Runnable(){

						@Override
						public void run() {
							new Loader().execute();
						}
						
					}).show();
				}
			}
			else 
			{
				Toast.makeText(mActivity, "Please input deadline !", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}

	}

	private void showDateTimeDialog(boolean isStartTime) {
		final Dialog mDateTimeDialog = new Dialog(mActivity);
		mDateTimeDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		final RelativeLayout mDateTimeDialogView = (RelativeLayout) mActivity
				.getLayoutInflater().inflate(R.layout.date_time_dialog, null);
		final DateTimePicker mDateTimePicker = (DateTimePicker) mDateTimeDialogView
				.findViewById(R.id.DateTimePicker);
		String timeS = Settings.System.getString(mActivity.getContentResolver(),
				Settings.System.TIME_12_24);
		// A missing setting or the value "12" gives a 12-hour picker; any other value gives a
		// 24-hour one.
		boolean is24h = timeS != null && !timeS.equals("12");

		Button SetDateTime = (Button) mDateTimeDialogView
				.findViewById(R.id.SetDateTime);
		SetDateTime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDateTimePicker.clearFocus();
				long currentTime = Calendar.getInstance().getTime().getTime();
				long endDatemil = mDateTimePicker.getDate().getTime();
				// A time at or before now is ignored: the dialog stays open and the earlier
				// deadline and labels, if any, are kept.
				if (currentTime < endDatemil) {

					isDate = true;
					startDate = mDateTimePicker.getDate();
					// The labels always show 12-hour time whatever the picker mode, so a deadline
					// at 15:30 reads 03:30:00 PM, with "dd MMM" for day and month and "EEEE, yyyy"
					// for weekday and year.
					SimpleDateFormat sourceFormat = new SimpleDateFormat(
							"EEEE, yyyy");
					SimpleDateFormat desiredFormat = new SimpleDateFormat(
							"dd MMM");
					SimpleDateFormat TimeFormat = new SimpleDateFormat(
							"hh:mm:ss a");
					start_date.setText(desiredFormat
							.format(startDate));
					
					start_year.setText(sourceFormat.format(startDate));

					start_time.setText(TimeFormat
							.format(startDate));
					
					mDateTimeDialog.dismiss();
				}
			}
		});

		Button CancelDialog = (Button) mDateTimeDialogView
				.findViewById(R.id.CancelDialog);
		CancelDialog.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling leaves startDate, isDate and the labels as they were.
				mDateTimeDialog.cancel();
			}
		});

		Button ResetDateTime = (Button) mDateTimeDialogView
				.findViewById(R.id.ResetDateTime);
		ResetDateTime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDateTimePicker.reset();
			}
		});

		mDateTimePicker.setIs24HourView(is24h);
		// Window features must be requested before content is set, so this call has to stay ahead
		// of setContentView.
		mDateTimeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The picker is reset before showing, so each opening starts from its reset value.
		mDateTimePicker.reset();
		mDateTimeDialog.setContentView(mDateTimeDialogView);
		mDateTimeDialog.show();
	}
	
	private class Loader extends BaseLoading {

		/**
		 * Written in doInBackground and read in onPostExecute; it stays null if PostTask returns
		 * null.
		 */
		ResponseState response;
		@Override
		protected Void doInBackground(Void... params) {
			super.doInBackground(params);
			
			// Uses 24-hour HH and no zone, so the deadline goes out in the device's default time
			// zone: a 15:30 deadline becomes T15:30:00 rather than the 03:30 PM shown on screen.
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss");
			// Before posting, the id and money fields are zeroed and both zip codes are derived
			// from the pick and drop locations, all on the activity's shared task object.
			WSAdapter wsAdapter = WSAdapter.getInstance(mActivity);
			
			((DetailTaskJobActivity) mActivity).task.post_id = 0;
			((DetailTaskJobActivity) mActivity).task.totalAmount = 0;
			((DetailTaskJobActivity) mActivity).task.willing_pay = 0;
			((DetailTaskJobActivity) mActivity).task.confirm_uid = 0;
			((DetailTaskJobActivity) mActivity).task.pick_zipcode = GeolocationUlti.getZipCodeFromAddress(((DetailTaskJobActivity) mActivity).task.pick_location);
			((DetailTaskJobActivity) mActivity).task.drop_zipcode = GeolocationUlti.getZipCodeFromAddress(((DetailTaskJobActivity) mActivity).task.drop_location);
			
			((DetailTaskJobActivity) mActivity).task.end_task_dt = format.format(startDate);
			
			// The object sent is the activity's own task, so the zeroed fields, zip codes and
			// end_task_dt stay set on it after the call.
			response = wsAdapter.PostTask(((DetailTaskJobActivity) mActivity).task);
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// A null response and a false resultStatus both count as failure; the activity then
			// stays open.
			if(response != null && response.resultStatus){
				Toast.makeText(mActivity, response.resutlMessage, Toast.LENGTH_SHORT).show();
				mActivity.finish();
			}
			else {
				Toast.makeText(mActivity, "Failed to post task!", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
