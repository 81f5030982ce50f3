/*
 * Drives the job browsing screens as two logged-in members, with jobs created directly through
 * WSAdapter so each test controls titles, prices and end dates. Each test posts its own jobs,
 * opens BrowseJobActivity from the home screen's search tab, then taps through to detail, bid and
 * comment screens. Robolectric does not launch activities that another activity starts, so each
 * helper takes the started intent and builds that activity itself. Many steps are asynchronous, so
 * the tests wait on visible conditions such as row counts, titles or finishing rather than on
 * fixed delays.
 */
package com.ixvinor.deliveryanything.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvinor.deliveryanything.AppTestBase;
import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.data.wsmodel.TaskDTO;
import com.ixvinor.deliveryanything.data.wsmodel.ViewTaskDTO;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_members;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_post_task;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_post_task2;
import com.ixvinor.deliveryanything.ui.general.XListView;
import com.ixvinor.deliveryanything.webservice.WSAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Browsing jobs, a job's detail, bidding and commenting, as a second member and the poster do it. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobActivityTest extends AppTestBase {
	/**
	 * Milliseconds in an hour and a day; HOUR is a long, so 24 * HOUR and 3 * DAY + HOUR are
	 * computed in long arithmetic.
	 */
	private static final long HOUR = 3600000L, DAY = 24 * HOUR;

	@Test
	public void browsingShowsTheOpenDeliveriesAndTasksAndLoadsMore() throws Exception {
		// Twelve deliveries are posted in order, so newest first puts Parcel 12 at the top and two
		// of them past a first page of ten.
		tbl_members poster = member("poster");
		for (int i = 1; i <= 12; i++)
			post(poster, "Parcel " + i + " of " + poster.mem_user_name);
		tbl_post_task2 task = new tbl_post_task2();
		task.posted_id = (int) poster.mem_id;
		task.task_title = "Paint a fence for " + poster.mem_user_name;
		task.city = 1;
		// Same end date as the deliveries, written as local time without a zone: 3 * DAY + HOUR is
		// 262,800,000 ms, or 73 hours from now.
		task.end_task_dt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(System.currentTimeMillis() + 3 * DAY + HOUR));
		assertNotNull(WSAdapter.getInstance(context).PostTask(task));

		BrowseJobActivity browse = browse(member("driver"));
		assertEquals("Finding Jobs", caption(browse));
		// The adapter is kept from this point on, so the later checks read the same adapter
		// through load-more and refresh.
		final ListAdapter rows = list(browse, 0).getAdapter();
		// 12 rows are 1 header, 10 deliveries and 1 footer, so data rows run from 1 to 10.
		assertEquals("a header, the first ten deliveries, the load-more footer", 12, rows.getCount());
		View first = rows.getView(1, null, list(browse, 0));
		assertEquals("Parcel 12 of " + poster.mem_user_name, text(first, R.id.tsk_title));
		assertEquals("$50 - $100", text(first, R.id.tsk_price_range));
		assertEquals("Pending", text(first, R.id.tsk_status));
		assertEquals("0", text(first, R.id.tsk_bid_count));
		// The extra hour on the end date keeps the time left above three whole days while the test
		// runs, which is why the row reads 3 Days.
		assertEquals(" 3 Days from now.", text(first, R.id.tsk_time));
		// Rows 1 to 10 hold Parcel 12 down to Parcel 3, since row r holds Parcel 13 - r.
		assertEquals("Parcel 3 of " + poster.mem_user_name, ((TaskDTO) rows.getItem(10)).task_title);

		// The last row is the load-more footer; clicking it fetches the next page.
		rows.getView(rows.getCount() - 1, null, list(browse, 0)).performClick();
		waitFor(() -> rows.getCount() > 12);
		// The new page is appended after row 10, so Parcel 2 and Parcel 1 land at rows 11 and 12.
		assertEquals("Parcel 2 of " + poster.mem_user_name, ((TaskDTO) rows.getItem(11)).task_title);
		assertEquals("Parcel 1 of " + poster.mem_user_name, ((TaskDTO) rows.getItem(12)).task_title);

		// A pull to refresh empties the list 2 s later and reloads it; the list is laid out while it reloads.
		List<Runnable> reload = new ArrayList<Runnable>();
		// Background AsyncTask work is collected in reload instead of run, so the reload waits
		// while the list is emptied and laid out.
		ShadowPausedAsyncTask.overrideExecutor(reload::add);
		((XListView.IXListViewListener) ReflectionHelpers.getField(list(browse, 0), "mListener")).onRefresh();
		// Running two seconds of main-looper time fires the delayed clearing of the list.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// A null override ends the capture, so tasks started after this point run normally.
		ShadowPausedAsyncTask.overrideExecutor(null);
		ListView deliveries = list(browse, 0);
		// Growing the bottom edge by one pixel changes the bounds, so the layout really runs on
		// the emptied list before the reload lands.
		deliveries.layout(deliveries.getLeft(), deliveries.getTop(), deliveries.getRight(), deliveries.getBottom() + 1);
		// Only the first captured task, the reload, is run here.
		reload.get(0).run();
		// A count of 12 again means the refresh loaded only the first page: header, ten deliveries
		// and footer.
		waitFor(() -> rows.getCount() == 12);

		// The delivery's controller is kept so its detail can be resumed after the task's detail
		// has been opened.
		ActivityController<DetailDeveliryTaskActivity> delivery = open(browse, 0, "Parcel 12 of " + poster.mem_user_name);
		ListView tasks = list(browse, 1);
		// More than 2 rows means at least one task besides the header and footer.
		waitFor(() -> tasks.getAdapter().getCount() > 2);
		assertEquals(task.task_title, ((TaskDTO) tasks.getAdapter().getItem(1)).task_title);
		// The task on page 1 opens the same detail activity class as the delivery, now captioned
		// for a task.
		DetailDeveliryTaskActivity detail = open(browse, 1, task.task_title).get();
		assertEquals("Task's Detail", caption(detail));
		// Back on the delivery's detail, opened before the task's, its links still say delivery.
		delivery.pause().resume().get().findViewById(R.id.leave_comment).performClick();
		// The default of 0 makes a missing extra fail as well as a wrong one; 1 is the kind these
		// tests pass to getPostedTask and getDetailTaskbyId for deliveries, 2 for tasks.
		assertEquals(1, shadowOf(delivery.get()).getNextStartedActivity().getIntExtra("TYPE_JOB", 0));
	}

	@Test
	public void aBidPlacedShowsInTheDetailAndInTheBidListWhereThePosterCanAssignIt() throws Exception {
		tbl_members poster = member("poster"), driver = member("driver");
		String title = "Sofa of " + poster.mem_user_name;
		post(poster, title);
		ActivityController<DetailDeveliryTaskActivity> controller = open(browse(driver), 0, title);
		DetailDeveliryTaskActivity detail = controller.get();
		assertEquals("Delivery Detail", caption(detail));
		// post sets expenses to 12.5 and charges to 5, which the detail shows as $12.5 and $5.0.
		assertEquals("$12.5", text(detail.getWindow().getDecorView(), R.id.td_out_of_pocket_expenses));
		assertEquals("$5.0", text(detail.getWindow().getDecorView(), R.id.td_delivery_fee));
		assertEquals(poster.mem_user_name, text(detail.getWindow().getDecorView(), R.id.prof_name_tv));

		detail.findViewById(R.id.bid_btn).performClick();
		SubmitBidActivity bid = next(detail, SubmitBidActivity.class);
		assertEquals("Bid/Offer", caption(bid));
		((EditText) bid.findViewById(R.id.submit_bid_price)).setText("40");
		// One day ahead falls before the job's end, three days and an hour out, so the picker
		// accepts it and closes.
		assertFalse(pick(bid, 1).isShowing());
		((EditText) bid.findViewById(R.id.submit_bid_comments)).setText("I have a van");
		bid.findViewById(R.id.submit_bid_btn).performClick();
		// The bid screen finishing is the sign that the bid was accepted.
		waitFor(bid::isFinishing);

		// Pausing and resuming the detail makes it load again, which brings in the new bid.
		controller.pause().resume();
		LinearLayout offers = (LinearLayout) detail.findViewById(R.id.listOffer);
		waitFor(() -> offers.getChildCount() == 1);
		assertEquals(driver.mem_user_name, text(offers.getChildAt(0), R.id.bid_userName));
		assertEquals("$40", text(offers.getChildAt(0), R.id.bid_price));
		assertEquals("I have a van", text(offers.getChildAt(0), R.id.bid_comment));
		// Once this member has bid, the detail hides the bid button.
		assertEquals("one bid is enough", View.GONE, detail.findViewById(R.id.bid_btn).getVisibility());

		View row = bids(detail);
		assertEquals(driver.mem_user_name, text(row, R.id.bid_userName));
		assertEquals("$40", text(row, R.id.bid_price));
		// The bidder's own row has no action button; the poster's view below shows one.
		assertEquals(View.GONE, row.findViewById(R.id.bid_actoin_btn).getVisibility());

		// The poster opens the same job through a browse screen of their own, so the row is seen
		// from the poster's side.
		row = bids(open(browse(poster), 0, title).get());
		assertEquals(driver.mem_user_name, text(row, R.id.bid_userName));
		assertEquals(View.VISIBLE, row.findViewById(R.id.bid_actoin_btn).getVisibility());
		assertEquals("Assign Driver", text(row, R.id.bid_actoin_btn));
	}

	@Test
	public void aCommentPostedShowsInTheListAndThePosterReadsIt() throws Exception {
		tbl_members poster = member("poster"), driver = member("driver");
		String title = "Boxes of " + poster.mem_user_name;
		post(poster, title);
		// The comment list's context is the comments activity, which is how its input field and
		// send button are reached.
		ListView list = comments(open(browse(driver), 0, title).get());
		((EditText) ((Activity) list.getContext()).findViewById(R.id.rcm_input_test)).setText("Is it heavy?");
		((Activity) list.getContext()).findViewById(R.id.rcm_btn).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("Is it heavy?", text(list.getAdapter().getView(0, null, list), R.id.cm_detail));
		assertEquals(driver.mem_user_name, text(list.getAdapter().getView(0, null, list), R.id.cm_user_name));

		DetailDeveliryTaskActivity detail = open(browse(poster), 0, title).get();
		// The label on the poster's detail carries the count of comments on the server, with a
		// trailing space.
		assertEquals("Comments (1) ", text(detail.getWindow().getDecorView(), R.id.write_comment));
		ListView read = comments(detail);
		waitFor(() -> read.getAdapter().getCount() == 1);
		assertEquals("Is it heavy?", text(read.getAdapter().getView(0, null, read), R.id.cm_detail));
		assertEquals(driver.mem_user_name, text(read.getAdapter().getView(0, null, read), R.id.cm_user_name));
	}

	@Test
	public void aBidNeedsATimeBeforeTheEndAndACommentAndABlankCommentIsNotPosted() throws Exception {
		tbl_members poster = member("poster");
		String title = "Lamp of " + poster.mem_user_name;
		post(poster, title);
		DetailDeveliryTaskActivity detail = open(browse(member("driver")), 0, title).get();
		// The job's id is read from the detail's intent so a bid screen can be built later without
		// the other extras.
		int postId = detail.getIntent().getIntExtra(CommConstant.TASK_ID, 0);
		detail.findViewById(R.id.bid_btn).performClick();
		SubmitBidActivity bid = next(detail, SubmitBidActivity.class);
		((EditText) bid.findViewById(R.id.submit_bid_price)).setText("40");
		TextView time = (TextView) bid.findViewById(R.id.submit_bid_date);
		// -1 is before today and 5 is past the end three days and an hour away; both must be
		// refused.
		for (int days : new int[] { -1, 5 }) {
			ShadowToast.reset();
			Dialog dialog = pick(bid, days);
			// A refused date keeps the dialog open, shows the toast and leaves the time field
			// empty.
			assertEquals("Please input the right time!", ShadowToast.getTextOfLatestToast());
			assertTrue(dialog.isShowing());
			assertEquals("", time.getText().toString());
			// Cancel closes the dialog, so the next pick opens a fresh one.
			dialog.findViewById(R.id.CancelDialog).performClick();
		}
		// One day ahead is inside the window, so the dialog closes and fills the time field.
		assertFalse(pick(bid, 1).isShowing());
		assertFalse(time.getText().toString().isEmpty());
		// Built with only TASK_ID, this bid screen receives no end date, so even one day ahead is
		// refused.
		SubmitBidActivity noEnd = Robolectric.buildActivity(SubmitBidActivity.class,
				new Intent(context, SubmitBidActivity.class).putExtra(CommConstant.TASK_ID, postId)).setup().get();
		ShadowToast.reset();
		assertTrue("a job without an end date takes no time", pick(noEnd, 1).isShowing());
		assertEquals("Please input the right time!", ShadowToast.getTextOfLatestToast());
		((EditText) bid.findViewById(R.id.submit_bid_comments)).setText("  ");
		// The comment holds only spaces, and that counts as blank.
		bid.findViewById(R.id.submit_bid_btn).performClick();
		// Idling the main looper runs any work the click posted before the screen is checked.
		shadowOf(bid.getMainLooper()).idle();
		assertFalse("a bid without a comment stays on the screen", bid.isFinishing());
		assertEquals(bid.getString(R.string.field_required), ((EditText) bid.findViewById(R.id.submit_bid_comments)).getError().toString());

		ListView list = comments(detail);
		EditText comment = (EditText) ((Activity) list.getContext()).findViewById(R.id.rcm_input_test);
		comment.setText("   ");
		((Activity) list.getContext()).findViewById(R.id.rcm_btn).performClick();
		// Every activity here shares one main looper, so the bid screen's looper also runs the
		// comment screen's work.
		shadowOf(bid.getMainLooper()).idle();
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(bid.getString(R.string.field_required), comment.getError().toString());

		// The server copy proves neither the blank bid nor the blank comment was sent; 1 is the
		// delivery kind.
		ViewTaskDTO onServer = WSAdapter.getInstance(context).getDetailTaskbyId(postId, 1);
		assertEquals(0, onServer.bids.size());
		assertEquals(0, onServer.comments.size());
	}

	/** Posts a delivery through the service, ending in three days and an hour. */
	private void post(tbl_members poster, String title) {
		// Every delivery gets the same fields apart from its title, so tests match rows by title
		// alone.
		tbl_post_task job = new tbl_post_task();
		job.posted_id = (int) poster.mem_id;
		job.task_title = title;
		job.categories = "Furniture";
		job.city = 1;
		job.pick_location = "7 Station Ave, Springfield";
		job.drop_location = "210 Mill Lane, Riverton";
		job.price = "$50 - $100";
		job.expenses = 12.5f;
		job.charges = 5;
		// The end date uses the same local format and the same 73-hour offset as the task in the
		// first test.
		job.end_task_dt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(System.currentTimeMillis() + 3 * DAY + HOUR));
		job.payment_method = "Cash";
		job.task_Description = "Two flights of stairs";
		assertNotNull(WSAdapter.getInstance(context).PostDeliveryTask(job));
	}

	/** Logs in and taps the bottom bar's search tab; returns the screen once the deliveries have loaded. */
	private static BrowseJobActivity browse(tbl_members who) throws Exception {
		// Each member created by member logs in with the password secret.
		PostingDeliveryJobActivity home = logIn(who.mem_user_name, "secret");
		home.findViewById(R.id.my_search_tab).performClick();
		BrowseJobActivity browse = next(home, BrowseJobActivity.class);
		// More than 2 rows means at least one delivery besides the header and footer.
		waitFor(() -> list(browse, 0).getAdapter().getCount() > 2);
		return browse;
	}

	/** The list on page 0 (deliveries) or 1 (tasks). */
	private static ListView list(BrowseJobActivity browse, int page) {
		ViewPager pager = (ViewPager) browse.findViewById(R.id.pager);
		// The page's view is taken as the pager's child at that index, so both pages need to be
		// attached children of the pager.
		return (ListView) pager.getChildAt(page).findViewById(R.id.list_task);
	}

	/** Taps the row with this title and opens the detail it starts, once loaded. */
	private static ActivityController<DetailDeveliryTaskActivity> open(BrowseJobActivity browse, int page, String title) throws Exception {
		ListView list = list(browse, page);
		// Row 0 is the header, so the search starts at 1; the title must be among the rows already
		// loaded.
		int row = 1;
		while (!title.equals(((TaskDTO) list.getAdapter().getItem(row)).task_title))
			row++;
		// The row's position is passed as both the position and the id of the click.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		// The click only records an intent, so the detail is built from it here and taken through
		// setup.
		ActivityController<DetailDeveliryTaskActivity> controller = Robolectric.buildActivity(DetailDeveliryTaskActivity.class,
				shadowOf(browse).getNextStartedActivity()).setup();
		View root = controller.get().getWindow().getDecorView();
		// The detail fills its title from the server, so a matching title means the job's data has
		// arrived.
		waitFor(() -> title.equals(text(root, R.id.tsk_title)));
		return controller;
	}

	/** Taps the bid time field, sets the dialog's date to `days` from now and presses Set. */
	private static Dialog pick(SubmitBidActivity bid, int days) {
		bid.findViewById(R.id.submit_bid_date).performClick();
		// The latest dialog is the date and time picker that the tap just opened.
		Dialog dialog = ShadowDialog.getLatestDialog();
		Calendar when = Calendar.getInstance();
		// Adding days through Calendar rolls over month and year ends; only the date is changed,
		// and the time keeps the picker's value.
		when.add(Calendar.DAY_OF_MONTH, days);
		((DatePicker) dialog.findViewById(R.id.date_time_picker_date)).updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH),
				when.get(Calendar.DAY_OF_MONTH));
		// The dialog is returned so callers can read the outcome: closed means accepted, still
		// showing means refused.
		dialog.findViewById(R.id.SetDateTime).performClick();
		return dialog;
	}

	/** Taps the bids label and returns the first row of the bid list. */
	private static View bids(DetailDeveliryTaskActivity detail) throws Exception {
		detail.findViewById(R.id.bids_count_label).performClick();
		TaskBidsActivity bids = next(detail, TaskBidsActivity.class);
		assertEquals("Bids", caption(bids));
		ListView list = (ListView) bids.findViewById(R.id.rf_listview);
		// Each test places at most one bid per job, so a single row is expected.
		waitFor(() -> list.getAdapter().getCount() == 1);
		return list.getAdapter().getView(0, null, list);
	}

	/** Taps the comments area and returns the comment list once loaded. */
	private static ListView comments(DetailDeveliryTaskActivity detail) throws Exception {
		detail.findViewById(R.id.leave_comment).performClick();
		TaskCommentsActivity comments = next(detail, TaskCommentsActivity.class);
		assertEquals("Comments", caption(comments));
		// Idling lets the comments start loading; callers still wait for the rows they expect.
		shadowOf(comments.getMainLooper()).idle();
		return (ListView) comments.findViewById(R.id.rcm_listview);
	}

	private static String text(View root, int id) {
		// The cast needs the id to name a TextView or a subclass of it.
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
