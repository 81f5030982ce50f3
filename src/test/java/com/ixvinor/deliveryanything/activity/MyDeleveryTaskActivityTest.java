/*
 * Tests the My deliveries screen. Jobs the member posted show on the posted tab, and jobs they bid
 * on show on the run-delivery tab. The status filter in the side menu narrows the run-delivery
 * list and is saved to shared preferences. When two tab loads overlap, the list ends on the last
 * tab tapped. A recreated screen shows its pages again, read through the fragment's static
 * GetInstances.
 */
package com.ixvinor.deliveryanything.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.ixvinor.deliveryanything.AppTestBase;
import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_members;
import com.ixvinor.deliveryanything.fragment.MyDeliveryFragment;
import com.ixvinor.deliveryanything.webservice.WSAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyDeleveryTaskActivityTest extends AppTestBase {
	@Test
	public void postedAndBidOnDeliveriesShowOnTheirTabsAndTheStatusFilterNarrowsThem() throws Exception {
		tbl_members me = member("me"), other = member("other");
		postDelivery(me, "Carry my boxes", "Cash");
		int open = postDelivery(other, "Fetch a parcel", "Cash");
		// A bid with an empty message; only the bid itself matters here.
		bid(me, open, other, "");
		int taken = postDelivery(other, "Bring the keys", "Cash");
		bid(me, taken, other, "");
		WSAdapter ws = WSAdapter.getInstance(context);
		// Assigning the bid gives "Bring the keys" a different status from "Fetch a parcel", which
		// the filter below relies on.
		assertTrue(ws.AssignTask(taken, "Assigned", "", ws.getDetailTaskbyId(taken, 1).bids.get(0).bidId, "Assigned", 1));

		PostingDeliveryJobActivity home = logIn(me.mem_user_name, "secret");
		home.findViewById(R.id.my_task_tab).performClick();
		MyDeleveryTaskActivity screen = next(home, MyDeleveryTaskActivity.class);
		View page = MyDeliveryFragment.GetInstances().getView();
		final ListView list = (ListView) page.findViewById(R.id.list_task);
		// The posted tab is shown first and lists only the member's own job.
		waitFor(() -> rows(list, R.id.tsk_title).equals(Arrays.asList("Carry my boxes")));

		tapThenLayOut(page.findViewById(R.id.tab_run_delivery), list);
		// The run-delivery tab lists both jobs the member bid on, in this order.
		waitFor(() -> rows(list, R.id.tsk_title).equals(Arrays.asList("Bring the keys", "Fetch a parcel")));

		screen.findViewById(R.id.menu_btn).performClick();
		ListView filter = (ListView) screen.findViewById(R.id.list);
		// Waits until every entry of Filter_Menu has a row before one is ticked.
		waitFor(() -> filter.getChildCount() == CommConstant.Filter_Menu.length);
		// Ticking row 3 and closing the menu leaves only the job that was not assigned; the choice
		// is saved as "1" under STATUSES.
		filter.getChildAt(3).findViewById(R.id.filter_checker).performClick();
		tapThenLayOut(screen.findViewById(R.id.menu_btn), list);
		waitFor(() -> rows(list, R.id.tsk_title).equals(Arrays.asList("Fetch a parcel")));
		assertEquals("1", screen.getSharedPreferences(CommConstant.PROJECT_ID, Context.MODE_PRIVATE).getString(CommConstant.STATUSES, null));

		// The tabs tapped while a load runs: the list ends on the last tab's jobs.
		List<Runnable> held = new ArrayList<Runnable>();
		// Async tasks are collected, not run, so both tab loads are queued before either runs;
		// they then run in order, and the later tab's rows must be the ones left.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		page.findViewById(R.id.posted_tab).performClick();
		page.findViewById(R.id.tab_run_delivery).performClick();
		ShadowPausedAsyncTask.overrideExecutor(null);
		held.forEach(Runnable::run);
		waitFor(() -> rows(list, R.id.tsk_title).equals(Arrays.asList("Fetch a parcel")));
	}

	@Test
	public void afterARotationThePagesComeBack() throws Exception {
		tbl_members me = member("turner");
		postDelivery(me, "Carry my chairs", "Cash");
		logIn(me.mem_user_name, "secret");
		// recreate stands in for a rotation; the list is read from the fragment instance after it.
		Robolectric.buildActivity(MyDeleveryTaskActivity.class).setup().recreate();
		final ListView list = (ListView) MyDeliveryFragment.GetInstances().getView().findViewById(R.id.list_task);
		waitFor(() -> rows(list, R.id.tsk_title).equals(Arrays.asList("Carry my chairs")));
	}
}
