/*
 * Shows one delivery task fetched from the web service by task id and job type, and lets the
 * viewer act on its bids. onCreate reads the extras and binds the views, and onResume starts a
 * Loader. The Loader's background step stores the result in taskDTO, and its onPostExecute fills
 * the owner profile, the task fields and the bid rows. Each bid row gets an action button whose
 * label and effect depend on the task, bid and payment statuses. Bid actions run SubmitBid, which
 * starts a fresh Loader on success, while the other buttons open related screens with the task id
 * and TYPE_JOB in their extras.
 */
package com.ixvinor.deliveryanything.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.base.BaseActivity;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.common.UserConstant;
import com.ixvinor.deliveryanything.data.wsmodel.BidDTO;
import com.ixvinor.deliveryanything.data.wsmodel.ViewTaskDTO;
import com.ixvinor.deliveryanything.ui.TopBar;
import com.ixvinor.deliveryanything.webservice.WSAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DetailDeveliryTaskActivity extends BaseActivity implements
		OnClickListener {
	/**
	 * This screen's TYPE_JOB, set in onCreate. It is forwarded as TYPE_JOB and to the web service
	 * calls; 2 hides the dropdown row.
	 */
	public int jobtype = 0;
	private TextView task_title_tv;
	private TextView city_title;
	private TextView price_range;
	private TextView status;
	private TextView must_be_done_tv;
	private TextView fee_tv;
	private TextView payment_tv;
	private ImageView avatar_user;
	private Loader loader;
	private TextView task_description;
	private TextView userName;
	private RatingBar ratingBar;
	private TextView run_count;
	private TextView post_count;
	private TextView review_count;
	private TextView comments;
	private TextView bids_tv;
	private Button makeabid;
	/**
	 * Activity-wide adapter used by SubmitBid; Loader fetches its own instance through getInstance
	 * instead.
	 */
	private WSAdapter wsAdapter;
	/**
	 * Comes from the TASK_ID extra, 0 when absent, and is used only for the fetch; the click
	 * handlers send taskDTO.result.post_id instead.
	 */
	private int taskId;
	/**
	 * Written by Loader on its background thread and then read on the UI thread by onPostExecute
	 * and by every click handler, which dereference it without a null check.
	 */
	private ViewTaskDTO taskDTO;
	private LinearLayout listBids;
	private LinearLayout leave_comment;
	private TextView bid_description;
	private TextView dropoff_tv;
	private TextView pickup_tv;
	private TextView category_tv;
	private TextView out_pocket_tv;
	private TableRow dropdown_text;
	/**
	 * Shown and wired only when the current member is the bidder on the first non-pending bid of a
	 * non-pending task.
	 */
	private Button giveaReviews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.task_detail_layout);
		wsAdapter = WSAdapter.getInstance(getApplicationContext());
		taskId = getIntent().getIntExtra(CommConstant.TASK_ID, 0);
		// Must be read before Initialize, which checks jobtype to decide whether to hide the
		// dropdown row.
		jobtype = getIntent().getIntExtra("TYPE_JOB", 0);
		Initialize();

	}

	private void Initialize() {
		task_title_tv = (TextView) findViewById(R.id.tsk_title);
		city_title = (TextView) findViewById(R.id.tsk_bid_count);
		price_range = (TextView) findViewById(R.id.tsk_status);
		status = (TextView) findViewById(R.id.tsk_price_range);
		comments = (TextView) findViewById(R.id.write_comment);
		bids_tv = (TextView) findViewById(R.id.bids_count_label);
		bid_description = (TextView) findViewById(R.id.noctice_label);
		listBids = (LinearLayout) findViewById(R.id.listOffer);
		leave_comment = (LinearLayout) findViewById(R.id.leave_comment);
		makeabid = (Button) findViewById(R.id.bid_btn);
		task_description = (TextView) findViewById(R.id.task_description);
		avatar_user = (ImageView) findViewById(R.id.edt_avatar_img);
		userName = (TextView) findViewById(R.id.prof_name_tv);
		ratingBar = (RatingBar) findViewById(R.id.prof_rating_star);
		run_count = (TextView) findViewById(R.id.prof_runs_count);
		review_count = (TextView) findViewById(R.id.prof_reviews_count);
		post_count = (TextView) findViewById(R.id.prof_posts_count);
		category_tv = (TextView) findViewById(R.id.td_cat);
		out_pocket_tv = (TextView) findViewById(R.id.td_out_of_pocket_expenses);
		fee_tv = (TextView) findViewById(R.id.td_delivery_fee);
		payment_tv = (TextView) findViewById(R.id.td_payment);
		pickup_tv = (TextView) findViewById(R.id.td_pickup);
		dropoff_tv = (TextView) findViewById(R.id.td_dropoff);
		must_be_done_tv = (TextView) findViewById(R.id.td_mustbe);
		giveaReviews = (Button)findViewById(R.id.bid_give_a_review_btn);
		// topbar is not declared in this class, so it is a field inherited from BaseActivity.
		topbar = (TopBar)findViewById(R.id.topBar);
		dropdown_text = (TableRow)findViewById(R.id.dropdown_text);
		if(jobtype == 2)
		{
			dropdown_text.setVisibility(View.GONE);
		}
		
		// All four listeners go to onClick below, which picks the action by view id.
		makeabid.setOnClickListener(this);
		avatar_user.setOnClickListener(this);
		leave_comment.setOnClickListener(this);
		bids_tv.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads each time the screen comes to the foreground, but does not start a second Loader
		// while the previous one is still RUNNING.
		if (loader == null || loader.getStatus() != AsyncTask.Status.RUNNING) {
			loader = new Loader();
			loader.execute();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 6616 from the review launches is not checked here; the reload in onResume
		// follows the return anyway.
		super.onActivityResult(requestCode, resultCode, data);
		
	}

	private class Loader extends BaseLoading {

		@Override
		protected Void doInBackground(Void... params) {
			WSAdapter wAdapter = WSAdapter
					.getInstance(getApplicationContext());
			// A null result makes onPostExecute close the activity instead of rendering.
			taskDTO = wAdapter.getDetailTaskbyId(taskId, jobtype);
			return super.doInBackground(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			if (taskDTO == null) {
				super.onPostExecute(result);
				// The screen closes after the base post-execute step when nothing could be loaded.
				finish();
			} else {
				AQuery aQuery = new AQuery(getApplicationContext());
				task_title_tv.setText(taskDTO.result.task_title);
				city_title.setText(taskDTO.result.city_name);
				price_range.setText(taskDTO.result.price);
				status.setText(taskDTO.result.status);
				int comments_counts = 0;
				int bids_count = 0;
				// Null comment or bid lists count as 0, so the labels read "(0)" rather than
				// failing.
				if (taskDTO.comments != null) {
					comments_counts = taskDTO.comments.size();
				}
				if (taskDTO.bids != null) {
					bids_count = taskDTO.bids.size();
				}
				comments.setText(getString(R.string.write_comment) + " ("
						+ comments_counts + ") ");
				// The count goes in with a trailing space, so three bids pass "3 " to the bids
				// format string.
				bids_tv.setText(String.format(getString(R.string.bids),
						bids_count + " "));
				// With no bids the notice label stays visible and the list is left untouched.
				if(bids_count > 0)
				{
					bid_description.setVisibility(View.GONE);
					listBids.setVisibility(View.VISIBLE);
					int count = 0;
					// Clears rows from an earlier load, since Loader also runs on every resume and
					// after each successful SubmitBid.
					listBids.removeAllViews();
					// Two modes: for a non-Pending task only the first bid whose own status is not
					// Pending is shown; for a Pending task up to three bids are shown, each with
					// an Assign Driver button.
					for (final BidDTO bidDTO : taskDTO.bids) {
						View view = getLayoutInflater().inflate(R.layout.bid_item_layout, null);
						ImageView avatar = (ImageView) view.findViewById(R.id.bid_image);
						TextView userName = (TextView) view.findViewById(R.id.bid_userName);
						TextView comment = (TextView) view.findViewById(R.id.bid_comment);
						TextView price = (TextView) view.findViewById(R.id.bid_price);
						RatingBar rating = (RatingBar) view.findViewById(R.id.bid_rating);
						TextView bid_date = (TextView) view.findViewById(R.id.bid_finish_date);
						avatar.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent i = new Intent(getApplicationContext(), UserDetailActivity.class);
								i.putExtra(CommConstant.MEMBER_ID, bidDTO.bid_uid);
								startActivity(i);
							}
						});
						Button submit = (Button)view.findViewById(R.id.bid_actoin_btn);
						// Action buttons are for the task poster only and are hidden for any other
						// member.
						if(taskDTO.result.posted_id != UserConstant.getInstance().getMember().mem_id)
						{
							submit.setVisibility(View.GONE);
						}
						// Status comparisons ignore case, so "pending" and "PENDING" both take the
						// Pending paths.
						if (!taskDTO.result.status.equalsIgnoreCase("Pending")) {
							aQuery.id(avatar).image(bidDTO.userImage);
							userName.setText(bidDTO.userName + "");
							comment.setText(bidDTO.publicMessage + "");
							price.setText("$" +bidDTO.bidPrice );
							rating.setRating(bidDTO.lastRating);
							bid_date.setText(bidDTO.dateCompleted);
							
							// In a non-Pending task, bids still marked Pending add no row and the
							// loop moves on to the next bid.
							if(!bidDTO.status.equalsIgnoreCase("Pending"))
							{
								if(bidDTO.status.equalsIgnoreCase("Assigned"))
								{
									// An Assigned bid offers Complete, which sends task Completed,
									// payment Pending and bid Completed.
									submit.setText("Complete");
									submit.setOnClickListener(new OnClickListener() {
										
										@Override
										public void onClick(View v) {
											new SubmitBid(bidDTO.task_id, "Completed", "Pending", bidDTO.bidId, "Completed").execute();
										}
									});
								}
								else if(bidDTO.status.equalsIgnoreCase("Completed") && !taskDTO.result.payment_staus.equalsIgnoreCase("Completed"))
								{
									// A Completed bid with unfinished payment offers Pay Driver.
									submit.setText("Pay Driver");
									submit.setOnClickListener(new OnClickListener() {
										
										@Override
										public void onClick(View v) {
											// Cash marks payment Completed directly through
											// SubmitBid; any other method opens the PayPal screen
											// with the fee, the bid price, the bidder's user id
											// under the PAYPAL_EMAIL key, and the task and bid
											// ids.
											if(taskDTO.result.payment_method.equalsIgnoreCase("Cash"))
											{
												new SubmitBid(bidDTO.task_id, "Completed", "Completed", bidDTO.bidId, "Completed").execute();
											}
											else
											{
												Bundle bundle = new Bundle();
												bundle.putFloat("FEE_TASK", taskDTO.result.charges);
												bundle.putInt("BID_AMOUNT", bidDTO.bidPrice);
												bundle.putInt("PAYPAL_EMAIL",bidDTO.bid_uid);
												bundle.putString("TASK_NAME", taskDTO.result.task_title);
												bundle.putInt(CommConstant.TASK_ID, taskDTO.result.post_id);
												bundle.putInt(CommConstant.BID_ID, bidDTO.bidId);
												bundle.putInt("TYPE_JOB", jobtype);
												Intent intent = new Intent(getApplicationContext(),SubmitPaypalActivty.class);
												intent.putExtras(bundle);
												startActivity(intent);
											}
										}
									});
								}
								else if(bidDTO.status.equalsIgnoreCase("Completed") && taskDTO.result.payment_staus.equalsIgnoreCase("Completed"))
								{
									// Once both bid and payment are Completed the poster may
									// review the bidder; REVIEW_TYPES is 2 when jobtype is 1 and 0
									// for any other job type.
									submit.setText("Give A Review");
									submit.setOnClickListener(new OnClickListener() {
										
										@Override
										public void onClick(View v) {
											Intent intent = new Intent(DetailDeveliryTaskActivity.this,GiveAReview.class);
											intent.putExtra(CommConstant.TASK_ID, taskDTO.result.post_id);
											intent.putExtra("TO_UI", bidDTO.bid_uid);
											intent.putExtra("FROM_UI", UserConstant.getInstance().getMember().mem_id);
											intent.putExtra("TYPE_JOB", jobtype);
											intent.putExtra("REVIEW_TYPES", jobtype == 1 ? 2 : 0);
											intent.putExtra("USERNAME", bidDTO.userName);
											intent.putExtra("ROLE","poster");
											startActivityForResult(intent, 6616);
										}
									});
								}
								
								// When the viewer is this bid's bidder, the separate review button
								// lets them review the task poster with ROLE "bidder".
								if(bidDTO.bid_uid == UserConstant.getInstance().getMember().mem_id){
									giveaReviews.setOnClickListener(new OnClickListener() {
										
										@Override
										public void onClick(View v) {
											Intent intent = new Intent(DetailDeveliryTaskActivity.this,GiveAReview.class);
											intent.putExtra(CommConstant.TASK_ID, taskDTO.result.post_id);
											intent.putExtra("TO_UI", taskDTO.result.posted_id);
											intent.putExtra("FROM_UI", UserConstant.getInstance().getMember().mem_id);
											intent.putExtra("TYPE_JOB", jobtype);
											intent.putExtra("REVIEW_TYPES", jobtype == 1 ? 2 : 0);
											intent.putExtra("USERNAME", taskDTO.ownerDetail.username);
											intent.putExtra("ROLE", "bidder");
											startActivityForResult(intent, 6616);
										}
									});
									giveaReviews.setVisibility(View.VISIBLE);
								}
								
								listBids.addView(view);
								// only the first non-pending bid is shown
								break;
							}
						
						}else
						{
							// count grows for every bid in a Pending task, including the ones not
							// drawn: with five bids only the first three get rows, yet all five
							// are checked for the viewer's own bid.
							if(count < 3)
							{
								if(taskDTO.result.posted_id != UserConstant.getInstance().getMember().mem_id)
								{
									submit.setVisibility(View.GONE);
								}
								aQuery.id(avatar).image(bidDTO.userImage);
								userName.setText(bidDTO.userName + "");
								comment.setText(bidDTO.publicMessage + "");
								price.setText("$" +bidDTO.bidPrice );
								rating.setRating(bidDTO.lastRating);
								// The parse pattern is chosen by whether the text contains a T; on
								// a null value or any parse error the date view keeps its layout
								// text.
								try {
									SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm");
									if(bidDTO.dateCompleted != null && bidDTO.dateCompleted.contains("T"))
									{
										formater = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
									}
									Date _date = formater.parse(bidDTO.dateCompleted);
									SimpleDateFormat formater1 = new SimpleDateFormat("EEE, dd MMMM yyyy h:mm a");
									bid_date.setText(formater1.format(_date));
								} catch (Exception e) {
								}
								
								// Assign Driver sends task Assigned, payment Pending and bid
								// Assigned.
								submit.setText("Assign Driver");
								submit.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										new SubmitBid(bidDTO.task_id, "Assigned", "Pending", bidDTO.bidId, "Assigned").execute();
									}
								});
								
								listBids.addView(view);
							}
							// Hides Make a Bid once the viewer has a bid on this Pending task.
							if(bidDTO.bid_uid == UserConstant.getInstance().getMember().mem_id){
								makeabid.setVisibility(View.GONE);
							}
							
							count++;
						}
						
					}
				}
				
				// Owner profile and task fields are filled whether or not there are bids.
				task_description.setText(taskDTO.result.task_Description);
				userName.setText(taskDTO.ownerDetail.username);
				run_count.setText(taskDTO.ownerDetail.deliveriesCount + "");
				review_count.setText(taskDTO.ownerDetail.reviewsCount + "");
				post_count.setText(taskDTO.ownerDetail.postsCount + "");
				aQuery.id(avatar_user).image(taskDTO.ownerDetail.image);
				ratingBar.setRating(taskDTO.ownerDetail.rating);
				
				category_tv.setText(taskDTO.result.categories);
				// Amounts are joined to a leading dollar sign by plain string concatenation, with
				// no number formatting.
				out_pocket_tv.setText("$" + taskDTO.result.expenses);
				payment_tv.setText(taskDTO.result.payment_method);
				pickup_tv.setText(taskDTO.result.pick_location);
				dropoff_tv.setText(taskDTO.result.drop_location);
				fee_tv.setText("$" + taskDTO.result.charges);

				// The end date must match yyyy-MM-dd'T'HH:mm:ss; a ParseException leaves the
				// must-be-done view unchanged and prints the trace.
				try {
					SimpleDateFormat format = new SimpleDateFormat(
							"yyyy-MM-dd'T'HH:mm:ss");
					Date _date = format.parse(taskDTO.result.end_task_dt);
					SimpleDateFormat formater = new SimpleDateFormat(
							"EEE, dd MMMM yyyy h:mm a");
					must_be_done_tv.setText(formater.format(_date));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// The task poster cannot bid on their own task.
				if(taskDTO.result.posted_id == UserConstant.getInstance().getMember().mem_id)
				{
					makeabid.setVisibility(View.GONE);
				}
				// The base post-execute step runs only after all views are filled.
				super.onPostExecute(result);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edt_avatar_img:
		{
			Intent i = new Intent(getApplicationContext(), UserDetailActivity.class);
			// Avatar tap opens the poster's profile.
			i.putExtra(CommConstant.MEMBER_ID, taskDTO.result.posted_id);
			startActivity(i);
		}
		break;
		case R.id.bids_count_label:
		{
			Intent intent = new Intent(getApplicationContext(),TaskBidsActivity.class);
			Bundle data = new Bundle();
			data.putInt(CommConstant.TASK_ID, taskDTO.result.post_id);
			data.putInt("TYPE_JOB", jobtype);
			// OWNER_ID lets the bids screen tell the poster apart from other members.
			data.putInt("OWNER_ID", taskDTO.result.posted_id);
			intent.putExtras(data);
			startActivity(intent);
		}
		break;
		case R.id.bid_btn:
		{
			Intent intent = new Intent(getApplicationContext(),SubmitBidActivity.class);
			Bundle data = new Bundle();
			data.putInt(CommConstant.TASK_ID, taskDTO.result.post_id);
			// The bid screen also receives the task's confirm_uid and its raw end date string.
			data.putInt(CommConstant.UI_CONFIRM, taskDTO.result.confirm_uid);
			data.putString(CommConstant.END_DATE, taskDTO.result.end_task_dt);
			data.putInt("TYPE_JOB", jobtype);
			intent.putExtras(data);
			startActivity(intent);
		}
		break;
		case R.id.leave_comment:
		{
			Intent intent = new Intent(getApplicationContext(),TaskCommentsActivity.class);
			Bundle data = new Bundle();
			data.putInt(CommConstant.TASK_ID, taskDTO.result.post_id);
			data.putInt("TYPE_JOB", jobtype);
			intent.putExtras(data);
			startActivity(intent);
		}
		break;
		default:
			break;
		}
		
	}
	/**
	 * Sends one status update covering the task, payment and bid together, then reloads or reports
	 * failure.
	 */
	private class SubmitBid extends BaseLoading
	{
		boolean isOk;
		private int taskId;
		private String taskStatus;
		private String paymentStatus;
		private int bidId;
		private String bidStatus;
		public SubmitBid(int task_id, String taskStatus,String paymentStatus, int bidId, String bidStatus)
		{
			this.taskId = task_id;
			this.taskStatus = taskStatus;
			this.paymentStatus = paymentStatus;
			this.bidId = bidId;
			this.bidStatus = bidStatus;
			
		}
		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the UI thread; the boolean result is kept in isOk for onPostExecute.
			isOk = wsAdapter.AssignTask(taskId, taskStatus, paymentStatus, bidId, bidStatus, jobtype);
			return super.doInBackground(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if(isOk)
			{
				// This new Loader is not stored in the loader field, so the RUNNING guard in
				// onResume does not see it.
				new Loader().execute();
			}else
			{
				// On failure the screen keeps its current state and only shows a short toast.
				Toast.makeText(DetailDeveliryTaskActivity.this, "Failed Submit", Toast.LENGTH_SHORT).show();
			}
		}
		
	}

}
