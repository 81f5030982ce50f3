/*
 * Posts a cleaning task through the four pages of the task screen, which is reached from the
 * second page of the home pager. The flow is the same as a delivery's, but only a pickup location
 * is given, and the server stores it as both pickup and drop-off. The last Next opens a sharing
 * dialog: cancelling it posts nothing and keeps the screen open, while a second Next and its
 * confirm post the task.
 */
package com.ixvinor.deliveryanything.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;

import com.ixvinor.deliveryanything.AppTestBase;
import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.data.wsmodel.TaskDTO;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_members;
import com.ixvinor.deliveryanything.webservice.WSAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DetailTaskJobActivityTest extends AppTestBase {

	@Test
	public void aTaskPostedOnTheFourPagesIsOnTheServerEvenWhenSharingIsCancelled() throws Exception {
		tbl_members member = member("tasker");
		PostingDeliveryJobActivity home = logIn(member.mem_user_name, "secret");
		((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(1);
		// The fragment is found by the tag that FragmentPagerAdapter gives each page,
		// android:switcher: followed by the pager id and the position.
		final GridView grid = (GridView) home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1")
				.getView().findViewById(R.id.grid_deliveryanything);
		waitFor(() -> grid.getAdapter().getCount() > 0);
		// The first task category is Cleaning.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		DetailTaskJobActivity job = next(home, DetailTaskJobActivity.class);
		assertEquals("Cleaning", caption(job));
		pickUnreadablePicture(job, R.id.layout_add_picture);
		assertEquals(View.VISIBLE, job.findViewById(R.id.text_image_add).getVisibility());

		type(job, R.id.titlte_delivery_edt, "Clean the kitchen");
		type(job, R.id.detail_devlivery_edt, "Oven and floor");
		tapNext(job);
		choose((AutoCompleteTextView) job.findViewById(R.id.price_range), null, "Under $50");
		// This page's expenses field shares the title field's id; 15.5 is read back as the
		// expenses.
		type(job, R.id.titlte_delivery_edt, "15.5");
		job.findViewById(R.id.paypal_check).performClick();
		tapNext(job);
		choose((AutoCompleteTextView) job.findViewById(R.id.City_Selector_ACTV), null, "Springfield");
		// Only a pickup is chosen; the read-back below shows the same address and zip 4103 stored
		// as the drop-off too.
		choose((AutoCompleteTextView) job.findViewById(R.id.pickup_location_auto), "station", "7 Station Ave, Springfield");
		tapNext(job);
		Calendar when = Calendar.getInstance();
		when.add(Calendar.DAY_OF_MONTH, 2);
		when.set(Calendar.HOUR_OF_DAY, 9);
		when.set(Calendar.MINUTE, 15);
		deadline(job, when);

		tapNext(job);
		// The blue button cancels the sharing dialog, which closes it without posting.
		ShadowDialog.getLatestDialog().findViewById(R.id.blue_btn).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		WSAdapter ws = WSAdapter.getInstance(context);
		// Kind 2 lists tasks; null shows the cancel posted nothing.
		assertNull(ws.getPostedTask(member.mem_id, "", 2));
		tapNext(job);
		// A second Next reopens the dialog, and the yellow button posts the task.
		ShadowDialog.getLatestDialog().findViewById(R.id.yellow_btn).performClick();
		waitFor(job::isFinishing);
		assertEquals("Your task \"Clean the kitchen\" has been posted", ShadowToast.getTextOfLatestToast());

		TaskDTO read = ws.getDetailTaskbyId(ws.getPostedTask(member.mem_id, "", 2).get(0).post_id, 2).result;
		// A fee of 5.0 comes with the Under $50 range, and PayPal from the checkbox ticked on page
		// two.
		assertEquals("Clean the kitchen|Oven and floor|Cleaning|Under $50|15.5|5.0|PayPal|1|7 Station Ave, Springfield|4103|7 Station Ave, Springfield|4103",
				read.task_title + "|" + read.task_Description + "|" + read.categories + "|" + read.price + "|" + read.expenses + "|" + read.charges + "|"
						+ read.payment_method + "|" + read.city + "|" + read.pick_location + "|" + read.pick_zipcode + "|"
						+ read.drop_location + "|" + read.drop_zipcode);
		// Seconds are stored as 00, since the picker sets only hours and minutes.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:00").format(when.getTime()), read.end_task_dt);
	}
}
