/*
 * Fills in the four pages of a delivery post as a logged-in member and checks what reaches the
 * server through WSAdapter. The first test walks every page with valid input, including a picture
 * from the camera, then reads the post back as one joined string, so a single assertion covers
 * every stored field. The second test gives each page one missing or invalid value, checks the
 * toast or the dialog that refuses it, and confirms nothing was posted. open picks the category
 * from the home grid by position, and that choice becomes the post's category.
 */
package com.ixvinor.deliveryanything.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * Each test starts from the home screen and the category grid, through open.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailDeliveryJobActivityTest extends AppTestBase {

	@Test
	public void aDeliveryPostedOnTheFourPagesIsOnTheServer() throws Exception {
		tbl_members member = member("sender");
		// Position 1 on the home grid is the Parcels category, which is also the category stored
		// with the post.
		DetailDeliveryJobActivity job = open(member, 1);
		assertEquals("Parcels", caption(job));

		type(job, R.id.titlte_delivery_edt, "Bring a parcel");
		type(job, R.id.detail_devlivery_edt, "A small box of books");
		// A picture that cannot be read leaves the add-picture hint showing, as the next line
		// checks.
		pickUnreadablePicture(job, R.id.layout_add_picture);
		assertEquals(View.VISIBLE, job.findViewById(R.id.text_image_add).getVisibility());
		job.findViewById(R.id.layout_add_picture).performClick();
		// The blue button in the picture dialog takes the camera path, which starts an activity
		// for a result.
		ShadowDialog.getLatestDialog().findViewById(R.id.blue_btn).performClick();
		Intent camera = shadowOf(job).getNextStartedActivityForResult().intent;
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		// The camera's reply carries the bitmap in the data extra, the form a thumbnail capture
		// returns.
		shadowOf(job).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		// assertSame shows the same bitmap object is displayed, with no copy made.
		assertSame(photo, ((BitmapDrawable) ((ImageView) job.findViewById(R.id.capture_image)).getDrawable()).getBitmap());
		assertEquals(View.GONE, job.findViewById(R.id.text_image_add).getVisibility());
		tapNext(job);

		choose((AutoCompleteTextView) job.findViewById(R.id.price_range), null, "$50 - $100");
		// Choosing the $50 - $100 range fills the fee with 10.0.
		assertEquals("10.0", ((EditText) job.findViewById(R.id.fee_charge_edit)).getText().toString());
		// The id matches the title field on page one; the expenses of 12.5 read back below show
		// the value goes to this page's expenses field.
		type(job, R.id.titlte_delivery_edt, "12.5");
		job.findViewById(R.id.cash_check).performClick();
		tapNext(job);

		choose((AutoCompleteTextView) job.findViewById(R.id.City_Selector_ACTV), null, "Springfield");
		// Typing harb narrows the suggestions before the full address is chosen; the address is
		// stored with zip 4101.
		choose((AutoCompleteTextView) job.findViewById(R.id.pickup_location_auto), "harb", "12 Harbour St, Springfield");
		choose((AutoCompleteTextView) job.findViewById(R.id.dropdown_location_auto), "mill", "210 Mill Lane, Riverton");
		tapNext(job);

		Calendar when = Calendar.getInstance();
		when.add(Calendar.DAY_OF_MONTH, 3);
		when.set(Calendar.HOUR_OF_DAY, 14);
		when.set(Calendar.MINUTE, 30);
		// The picker closing means the date three days ahead at 14:30 was accepted.
		assertFalse(deadline(job, when).isShowing());
		tapNext(job);
		// The yellow button confirms the post, after which the screen finishes and shows the
		// toast.
		ShadowDialog.getLatestDialog().findViewById(R.id.yellow_btn).performClick();
		waitFor(job::isFinishing);
		assertEquals("Your delivery \"Bring a parcel\" has been posted", ShadowToast.getTextOfLatestToast());

		WSAdapter ws = WSAdapter.getInstance(context);
		// getPostedTask with kind 1 lists this member's deliveries; the new member has posted only
		// this one.
		TaskDTO posted = ws.getPostedTask(member.mem_id, "", 1).get(0);
		TaskDTO read = ws.getDetailTaskbyId(posted.post_id, 1).result;
		// Joining the fields with bars turns a mismatch into one readable diff; 1 is the city id
		// of Springfield.
		assertEquals("Bring a parcel|A small box of books|Parcels|$50 - $100|12.5|10.0|Cash|1|12 Harbour St, Springfield|4101|210 Mill Lane, Riverton|4210",
				read.task_title + "|" + read.task_Description + "|" + read.categories + "|" + read.price + "|" + read.expenses + "|" + read.charges + "|"
						+ read.payment_method + "|" + read.city + "|" + read.pick_location + "|" + read.pick_zipcode + "|"
						+ read.drop_location + "|" + read.drop_zipcode);
		// The picker sets hours and minutes only, so seconds are stored as 00 in local time
		// without a zone.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:00").format(when.getTime()), read.end_task_dt);
	}

	@Test
	public void eachPageRefusesWhatIsMissingAndNothingIsPosted() throws Exception {
		tbl_members member = member("refused");
		DetailDeliveryJobActivity job = open(member, 0);
		// The title is left empty, so the first Next is refused with the missing-title toast.
		type(job, R.id.detail_devlivery_edt, "Some shopping");
		tapNext(job);
		assertEquals(job.getString(R.string.null_title_task), ShadowToast.getTextOfLatestToast());
		type(job, R.id.titlte_delivery_edt, "Shopping");
		// Spaces alone count as missing detail.
		type(job, R.id.detail_devlivery_edt, "   ");
		tapNext(job);
		assertEquals(job.getString(R.string.null_task_detail), ShadowToast.getTextOfLatestToast());
		type(job, R.id.detail_devlivery_edt, "Some shopping");
		tapNext(job);

		// Expenses without a price range are refused.
		type(job, R.id.titlte_delivery_edt, "20");
		tapNext(job);
		assertEquals("Please put all field on screen !", ShadowToast.getTextOfLatestToast());
		choose((AutoCompleteTextView) job.findViewById(R.id.price_range), null, "Under $50");
		tapNext(job);

		choose((AutoCompleteTextView) job.findViewById(R.id.City_Selector_ACTV), null, "Riverton");
		choose((AutoCompleteTextView) job.findViewById(R.id.pickup_location_auto), "ferry", "3 Ferry Rd, Riverton");
		// A pickup without a drop-off location is refused.
		tapNext(job);
		assertEquals("Please input all fields on the screen!", ShadowToast.getTextOfLatestToast());
		// A drop-off typed rather than chosen from suggestions is accepted, and the next tap moves
		// on.
		type(job, R.id.dropdown_location_auto, "210 Mill Lane, Riverton");
		tapNext(job);

		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		// A date in the past leaves the picker open and the deadline field empty.
		Dialog dialog = deadline(job, yesterday);
		assertTrue(dialog.isShowing());
		assertEquals("", ((TextView) job.findViewById(R.id.start_day_month)).getText().toString());
		dialog.findViewById(R.id.CancelDialog).performClick();
		tapNext(job);
		assertEquals("Please input deadline !", ShadowToast.getTextOfLatestToast());
		assertFalse(job.isFinishing());
		// A member with no posts gets null from getPostedTask rather than an empty list.
		assertNull(WSAdapter.getInstance(context).getPostedTask(member.mem_id, "", 1));
	}

	/** Logs the member in and taps the delivery category at `position` on the home grid. */
	private DetailDeliveryJobActivity open(tbl_members member, int position) throws Exception {
		PostingDeliveryJobActivity home = logIn(member.mem_user_name, "secret");
		final GridView grid = (GridView) home.findViewById(R.id.grid_deliveryanything);
		// Waits until the grid holds at least position + 1 categories before it is tapped.
		waitFor(() -> grid.getAdapter().getCount() > position);
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		return next(home, DetailDeliveryJobActivity.class);
	}
}
