/*
 * Lets the user write a review and star rating about another user for a task, and posts it to the
 * web service. Initialize reads the task id, both user ids, task type, role and user name from the
 * launching intent, then wires the submit button. PostReviews builds the request from the current
 * field values off the UI thread. Its onPostExecute shows the server's message and closes the
 * screen only when the server reports success.
 */
package com.ixvinor.deliveryanything.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.base.BaseActivity;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.data.wsmodel.PostReviewDTO;
import com.ixvinor.deliveryanything.data.wsmodel.ResponseState;
import com.ixvinor.deliveryanything.webservice.WSAdapter;

import java.util.Calendar;

public class GiveAReview extends BaseActivity {
	private EditText userNameEdt;
	private EditText reviewsEdt;
	private RatingBar ratingRB;
	private Button subButton;
	private int task_id;
	private int toUid;
	private int fromUid;
	private int typeofTask;
	private int typeofReviews;
	private String userName;
	private String role;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_review_for_user);
		Initialize();
	}

	private void Initialize() {
		userNameEdt = (EditText) findViewById(R.id.gr_username);
		reviewsEdt = (EditText) findViewById(R.id.gr_reviews);
		ratingRB = (RatingBar) findViewById(R.id.gr_rating);
		subButton = (Button) findViewById(R.id.gr_submit_button);
		Bundle extras = getIntent().getExtras();
		if(extras!=null){
			task_id = extras.getInt(CommConstant.TASK_ID,0);
			toUid = extras.getInt("TO_UI", 0);
			// FROM_UI is read as a long and narrowed to int, while the other ids are read as int,
			// so the caller must put each extra with the matching type or the default 0 is
			// returned.
			fromUid = (int) extras.getLong("FROM_UI",0);
			typeofTask = extras.getInt("TYPE_JOB");
			typeofReviews = extras.getInt("REVIEW_TYPES");
			userName = extras.getString("USERNAME");
			role = extras.getString("ROLE");
			userNameEdt.setText(userName);
			// The reviewed user's name comes from the intent and is shown read-only.
			userNameEdt.setEnabled(false);
			// The listener is only set inside the extras check, so a launch without extras leaves
			// the submit button inert.
			subButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					new PostReviews().execute();
				}
			});
		}
	}
	/**
	 * response is written in doInBackground and read in onPostExecute on the UI thread.
	 */
	private class PostReviews extends BaseLoading
	{
		private ResponseState response;
		@Override
		protected Void doInBackground(Void... params) {
			PostReviewDTO postReview = new PostReviewDTO();
			postReview.comment = reviewsEdt.getText().toString();
			postReview.from_uid =  fromUid;
			postReview.to_uid = toUid;
			// getRating returns a float and the cast truncates, so a 3.5 star rating is sent as 3.
			postReview.rating_no = (int)ratingRB.getRating();
			postReview.task_id = task_id;
			// The creation time is sent as whole seconds in a string: 12345678 ms becomes "12345".
			postReview.create_date = String.valueOf(Calendar.getInstance().getTime().getTime()/1000);
			WSAdapter wsAdapter = WSAdapter.getInstance(getApplicationContext());
			response = wsAdapter.GiveAReview(postReview,typeofTask,role);
			return super.doInBackground(params);
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// A null response shows nothing and keeps the screen open.
			if(response != null){
				Toast.makeText(getApplicationContext(), response.resutlMessage, Toast.LENGTH_SHORT).show();
				// On a failed status the message is shown but the activity stays, so the user can
				// edit and resubmit.
				if(response.resultStatus)
					finish();
				}
			}
		
	}
	
}
