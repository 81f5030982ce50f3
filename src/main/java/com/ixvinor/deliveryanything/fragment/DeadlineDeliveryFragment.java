/*
 * Lets the user pick a future deadline for the delivery task held by DetailDeliveryJobActivity,
 * then posts that task through WSAdapter. Tapping the start area opens a date-time dialog. Its OK
 * button accepts only a time after now, fills three TextViews and sets isDate. The next button
 * refuses to continue until isDate is true, and may first show a Facebook share dialog. Loader
 * then resets some task fields, fills in zip codes and the deadline, and posts the task, finishing
 * the activity on success.
 */
package com.ixvinor.deliveryanything.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.activity.DetailDeliveryJobActivity;
import com.ixvinor.deliveryanything.base.BaseFragment;
import com.ixvinor.deliveryanything.data.wsmodel.ResponseState;
import com.ixvinor.deliveryanything.ui.DateTimePicker;
import com.ixvinor.deliveryanything.ui.TopBar;
import com.ixvinor.deliveryanything.ui.general.DialogFactory;
import com.ixvinor.deliveryanything.ulti.GeolocationUlti;
import com.ixvinor.deliveryanything.webservice.WSAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DeadlineDeliveryFragment extends BaseFragment {

	private TextView						start_year;
	private TextView						start_date;
	private TextView						start_time;

	/**
	 * Set only together with isDate becoming true, so it is non-null whenever Loader can run.
	 */
	private Date							startDate;

	private LinearLayout					start_parent;

	/**
	 * Starts false and is only ever set to true, so once a valid deadline has been chosen, later
	 * dialog cancels do not clear it.
	 */
	private boolean							isDate	= false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.deadline_delivery_main_layout, container,
				false);
		topBar = (TopBar) view.findViewById(R.id.topBar);

		// The cast requires this fragment to be hosted by DetailDeliveryJobActivity, whose task
		// object this code reads and then fills before posting.
		mActivity = (DetailDeliveryJobActivity) getActivity();

		topBar.captionTopbar.setText(((DetailDeliveryJobActivity) mActivity).task.categories);

		nextbutton = (Button) view.findViewById(R.id.next_button);

		start_parent = (LinearLayout) view
				.findViewById(R.id.detail_start_devlivery_edt);
		start_date = (TextView) start_parent.findViewById(R.id.start_day_month);
		start_year = (TextView) start_parent.findViewById(R.id.start_date_year_text);
		start_time = (TextView) start_parent.findViewById(R.id.start_time);

		// Both views report clicks to this fragment's onClick, which tells them apart by view id.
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
				// Posting needs a chosen deadline first, because Loader formats startDate.
				if (isDate) {
					// If sharing is already set, the task posts at once; otherwise the share
					// dialog is shown with the post as its Runnable, so posting happens only when
					// that dialog runs it.
					if (((DetailDeliveryJobActivity) mActivity).getSharingFacebook()) {
						new Loader().execute();
					} else {
						DialogFactory.ShareOnFacebook(mActivity, ((DetailDeliveryJobActivity) mActivity)
								.getFacebookListener(), new Runnable() {
							@Override
							public void run() {
								new Loader().execute();
							}
						}).show();
					}
				} else {
					Toast.makeText(mActivity, "Please input deadline !",
							Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
	}

	private void showDateTimeDialog(boolean isStartTime) {
		// Create the dialog
		final Dialog mDateTimeDialog = new Dialog(mActivity);
		// Transparent window background
		mDateTimeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Inflate the root layout
		final RelativeLayout mDateTimeDialogView = (RelativeLayout) mActivity.getLayoutInflater()
				.inflate(R.layout.date_time_dialog, null);
		// Grab widget instance
		final DateTimePicker mDateTimePicker = (DateTimePicker) mDateTimeDialogView
				.findViewById(R.id.DateTimePicker);
		// Check if system is set to use 24h time
		final String timeS = android.provider.Settings.System.getString(mActivity
				.getContentResolver(), android.provider.Settings.System.TIME_12_24);
		// A null setting or "12" gives a 12-hour picker; any other value, such as "24", gives a
		// 24-hour picker.
		final boolean is24h = !(timeS == null || timeS.equals("12"));

		// Update the deadline TextViews when the "OK" button is clicked
		// with a time in the future
		((Button) mDateTimeDialogView.findViewById(R.id.SetDateTime))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDateTimePicker.clearFocus();
						Date date = new Date();
						// A time at or before now is ignored, and the dialog stays open with no
						// fields changed.
						if (date.getTime() < mDateTimePicker.getDateTimeMillis()) {
							isDate = true;
							startDate = mDateTimePicker.getDate();

							// startDate is shown in three parts: day and short month, weekday with
							// year, and a 12-hour time with seconds and AM/PM.
							final SimpleDateFormat sourceFormat = new SimpleDateFormat(
									"EEEE, yyyy");
							final SimpleDateFormat desiredFormat = new SimpleDateFormat(
									"dd MMM");
							final SimpleDateFormat TimeFormat = new SimpleDateFormat(
									"hh:mm:ss a");
							start_date.setText(desiredFormat.format(startDate));
							start_year.setText(sourceFormat.format(startDate));
							start_time.setText(TimeFormat.format(startDate));

							mDateTimeDialog.dismiss();
						}
					}
				});

		// Cancel the dialog when the "Cancel" button is clicked
		((Button) mDateTimeDialogView.findViewById(R.id.CancelDialog))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDateTimeDialog.cancel();
					}
				});

		// Reset Date and Time pickers when the "Reset" button is clicked
		((Button) mDateTimeDialogView.findViewById(R.id.ResetDateTime))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDateTimePicker.reset();
					}
				});

		mDateTimePicker.setIs24HourView(is24h); // Force 24h or 12h format
												// overriding system default

		// Reset the picker before showing it
		mDateTimePicker.reset();

		// No title on the dialog window
		mDateTimeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Set the dialog content view
		mDateTimeDialog.setContentView(mDateTimeDialogView);

		// Display the dialog
		mDateTimeDialog.show();
	}

	private class Loader extends BaseLoading {
		ResponseState	response;

		@Override
		protected Void doInBackground(Void... params) {
			super.doInBackground(params);
			final SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss");
			WSAdapter wsAdapter = WSAdapter.getInstance(mActivity);
			((DetailDeliveryJobActivity) mActivity).task.post_id = 0;
			((DetailDeliveryJobActivity) mActivity).task.totalAmount = 0;
			((DetailDeliveryJobActivity) mActivity).task.willing_pay = 0;
			((DetailDeliveryJobActivity) mActivity).task.confirm_uid = 0;
			
			((DetailDeliveryJobActivity) mActivity).task.pick_zipcode = GeolocationUlti.getZipCodeFromAddress(((DetailDeliveryJobActivity) mActivity).task.pick_location);
			((DetailDeliveryJobActivity) mActivity).task.drop_zipcode = GeolocationUlti.getZipCodeFromAddress(((DetailDeliveryJobActivity) mActivity).task.drop_location);

			((DetailDeliveryJobActivity) mActivity).task.end_task_dt = format
					.format(startDate);
			response = wsAdapter
					.PostDeliveryTask(((DetailDeliveryJobActivity) mActivity).task);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Success needs both a response and a true resultStatus. The server's message is then
			// shown and the activity is closed; any other outcome shows a generic failure and
			// leaves the screen open for another try.
			if (response != null && response.resultStatus) {
				Toast.makeText(mActivity, response.resutlMessage,
						Toast.LENGTH_SHORT).show();
				mActivity.finish();
			} else {
				Toast.makeText(mActivity, "Failed to post task!",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
