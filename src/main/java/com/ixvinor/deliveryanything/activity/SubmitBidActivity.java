/*
 * Lets the current member bid on a task with a price, a finishing time picked in a dialog, a
 * description and a private message. onCreate reads the task id, owner id, end date and job type
 * from the intent. Tapping the time field opens showDateTimeDialog, which accepts only a time
 * between now and the task's end date and stores it in estimation. Submitting checks the price,
 * time and description fields. SubmitaBid then builds a tbl_bid or a tbl_bid2, depending on the
 * job type, posts it and finishes the screen on success.
 */
package com.ixvinor.deliveryanything.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.base.BaseActivity;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.common.UserConstant;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_bid;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_bid2;
import com.ixvinor.deliveryanything.ui.DateTimePicker;
import com.ixvinor.deliveryanything.ui.TopBar;
import com.ixvinor.deliveryanything.ulti.ValidationUlti;
import com.ixvinor.deliveryanything.webservice.WSAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SubmitBidActivity extends BaseActivity implements View.OnClickListener{
	private EditText price_bid,time_to_finish,comments,private_message;
	private Button submit;
	private int taskId;
	
	/**
	 * The parsed END_DATE, which is the latest time the picker accepts.
	 */
	private Date endDateTime;
	/**
	 * Set only when the dialog accepts a time; SubmitaBid formats it into timefram_dt.
	 */
	private Date estimation;
	
	SimpleDateFormat sourceFormat,timeframeFormat;
	/**
	 * Read from the UI_CONFIRM extra and sent as the bid's task_own_uid.
	 */
	private int UI_confirm_id;
	
	private String endDate ="";
	/**
	 * A value of 1 selects tbl_bid and SubmitABids. Any other value, including the default 0,
	 * selects tbl_bid2 and SubmitATaskBid.
	 */
	private int jobtype = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bid_layout);
		// sourceFormat parses the END_DATE extra. timeframeFormat is the timeframe format sent with the
		// bid.
		sourceFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		timeframeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Bundle data = getIntent().getExtras();
        if(data != null)
        {
        	taskId = data.getInt(CommConstant.TASK_ID,0);
        	UI_confirm_id = data.getInt(CommConstant.UI_CONFIRM,0);
        	endDate = data.getString(CommConstant.END_DATE);
        	jobtype =getIntent().getIntExtra("TYPE_JOB", 0);
        	
        	// If END_DATE is missing or unparsable, endDateTime stays null, and the picker then rejects
        	// every choice.
        	if(endDate != null)
        	try {
				endDateTime = sourceFormat.parse(endDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
        }
		Initialize();
	}
	private void Initialize() {
		
		topbar = (TopBar) findViewById(R.id.topBar);
		price_bid = (EditText) findViewById(R.id.submit_bid_price);
		time_to_finish = (EditText) findViewById(R.id.submit_bid_date);
		comments = (EditText) findViewById(R.id.submit_bid_comments);
		private_message = (EditText) findViewById(R.id.submit_bid_persional_message);
		submit = (Button) findViewById(R.id.submit_bid_btn);
		topbar.AssignedCaption();
		time_to_finish.setOnClickListener(this);
		submit.setOnClickListener(this);
	}
	
	
	private void showDateTimeDialog() {
		final Dialog mDateTimeDialog = new Dialog(this);

		RelativeLayout mDateTimeDialogView = (RelativeLayout) getLayoutInflater().inflate(R.layout.date_time_dialog, null);
		final DateTimePicker mDateTimePicker = (DateTimePicker) mDateTimeDialogView.findViewById(R.id.DateTimePicker);
		
		  //get the system parameters to show the preview time--12 or 24
        String timeS = Settings.System.getString(this.getContentResolver(), Settings.System.TIME_12_24);
        // A missing setting or "12" gives a 12-hour picker; any other value, such as "24", gives a
        // 24-hour one.
        boolean is24Hour = timeS==null||timeS.equals("12")?false:true;
		
        ((Button) mDateTimeDialogView.findViewById(R.id.SetDateTime)).setOnClickListener(new View.OnClickListener() {
			 @Override
	            public void onClick(View v) {
	                mDateTimePicker.clearFocus();
	                
	                Date date = new Date();
	                // A pick is accepted only if it is strictly after the current time and no
	                // later than endDateTime. A pick equal to the end time passes, while one equal
	                // to now fails.
	                if(date.getTime() < mDateTimePicker.getDateTimeMillis()  && (endDateTime != null && mDateTimePicker.getDateTimeMillis() <= endDateTime.getTime()))
	                {
	                	estimation = mDateTimePicker.getDate();
	                	 // This local format adds an AM/PM marker for display only. The bid
	                	 // itself is formatted with timeframeFormat.
	                	 SimpleDateFormat uiformat = new SimpleDateFormat("yyyy-MM-dd HH:mm a");
	                     // HH keeps the 24-hour clock, so a pick at 14:30 shows as "14:30 PM", not
	                     // "02:30 PM".
	                     String showDate = uiformat.format(estimation);
	                     
	                     time_to_finish.setText(showDate);
	                     // Only an accepted pick closes the dialog. A rejected one leaves it open
	                     // and shows a toast.
	                     mDateTimeDialog.cancel();
	                }else
	                {
	                	            	
	                	Toast.makeText(SubmitBidActivity.this, "Please input the right time!", Toast.LENGTH_SHORT).show();
	                }
	               
			 }
		});

		((Button) mDateTimeDialogView.findViewById(R.id.CancelDialog)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDateTimeDialog.cancel();
			}
		});

		((Button) mDateTimeDialogView.findViewById(R.id.ResetDateTime)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDateTimePicker.reset();
			}
		});

		mDateTimePicker.setIs24HourView(is24Hour);
		// The dialog is rebuilt on each tap and its picker is reset before showing. Cancel closes
		// it without touching estimation, and Reset only resets the picker.
		mDateTimePicker.reset();
		
		mDateTimeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDateTimeDialog.setContentView(mDateTimeDialogView);
		mDateTimeDialog.show();
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.submit_bid_date:
			showDateTimeDialog();
			break;
		case R.id.submit_bid_btn:
			// time_to_finish must be non-empty. The picker fills it only when it also sets
			// estimation, which both bid branches format.
			if(ValidationUlti.validate(new EditText[]{price_bid,time_to_finish,comments}, null))
			{
				new SubmitaBid().execute();
			}
			break;
		default:
			break;
		}
	}
	
	private class SubmitaBid extends BaseLoading{
		boolean result;
		@Override
		protected Void doInBackground(Void... params) {
			WSAdapter wsAdapter = WSAdapter.getInstance(getApplicationContext());
			
			// Both branches fill the same fields the same way; only the bid class and the
			// WSAdapter method differ.
			if(jobtype ==1)
			{
				tbl_bid bid = new tbl_bid();
				bid.b_id = 0;
				bid.bid_uid = (int)UserConstant.getInstance().getMember().mem_id;
				bid.task_id = taskId;
				bid.task_own_uid = UI_confirm_id;
				bid.timefram_dt = timeframeFormat.format(estimation);
				// Seconds since the epoch: milliseconds divided by 1000, with the remainder
				// dropped.
				bid.create_date = String.valueOf(Calendar.getInstance().getTimeInMillis()/1000);
				
				bid.description = comments.getText().toString();
				bid.private_message = private_message.getText().toString();
				bid.status = "Pending";
				// The price must be a whole number. "150" becomes 150, while "12.5" makes parseInt
				// throw NumberFormatException.
				bid.price = Integer.parseInt(price_bid.getText().toString());
				result = wsAdapter.SubmitABids(bid);
			}else
			{
				tbl_bid2 bid = new tbl_bid2();
				bid.b_id = 0;
				bid.bid_uid = (int)UserConstant.getInstance().getMember().mem_id;
				bid.task_id = taskId;
				bid.task_own_uid = UI_confirm_id;
				bid.timefram_dt = timeframeFormat.format(estimation);
				bid.create_date = String.valueOf(Calendar.getInstance().getTimeInMillis()/1000);
				
				bid.description = comments.getText().toString();
				bid.private_message = private_message.getText().toString();
				bid.status = "Pending";
				bid.price = Integer.parseInt(price_bid.getText().toString());
				result = wsAdapter.SubmitATaskBid(bid);
			}
			
			return super.doInBackground(params);
		}
		
		@Override
		protected void onPostExecute(Void ignored) {
			super.onPostExecute(ignored);
			// On success the screen closes. Otherwise a toast reports the failure and the form
			// stays filled.
			if(result)
			{
				finish();
			}else
			{
				Toast.makeText(getApplicationContext(), "Failed Bid!", Toast.LENGTH_LONG).show();;
			}
		}
	}
}
