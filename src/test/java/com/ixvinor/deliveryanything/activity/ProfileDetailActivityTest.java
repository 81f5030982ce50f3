/*
 * Tests My account. A member who posted a job and received a review sees the counts, rating, name
 * and the latest review on the profile. See-all lists that review with its author. The side menu
 * has nine rows: edit, the push switch, six links and log out. Tapping them opens the edit page,
 * turns push off in shared preferences, opens each link with a view intent, and logs out to the
 * login screen.
 */
package com.ixvinor.deliveryanything.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RatingBar;

import com.ixvinor.deliveryanything.AppTestBase;
import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.data.wsmodel.PostReviewDTO;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_members;
import com.ixvinor.deliveryanything.webservice.WSAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileDetailActivityTest extends AppTestBase {
	@Test
	public void myAccountShowsWhatRegistrationAndReviewsStoredAndSeeAllListsThem() throws Exception {
		WSAdapter ws = WSAdapter.getInstance(context);
		tbl_members me = member("ann"), driver = member("bob");
		int postId = deliveryWithBid(me, driver, "Cash");
		// The bid is assigned before the driver reviews the poster, as done for the job reviewed
		// here.
		assertTrue(ws.AssignTask(postId, "Assigned", "Pending", ws.getDetailTaskbyId(postId, 1).bids.get(0).bidId, "Assigned", 1));
		PostReviewDTO review = new PostReviewDTO();
		review.task_id = postId;
		review.from_uid = (int) driver.mem_id;
		review.to_uid = (int) me.mem_id;
		review.rating_no = 4;
		review.comment = "Friendly and clear";
		// The driver's four-star review of the poster, sent directly through the web service.
		assertTrue(ws.GiveAReview(review, 1, "bidder").resultStatus);

		ProfileDetailActivity profile = myAccount(me);
		assertEquals("ann Lee", text(profile, R.id.prof_name_tv));
		assertEquals("1", text(profile, R.id.prof_posts_count));
		assertEquals("1", text(profile, R.id.prof_reviews_count));
		// One review of four stars gives an average of 4.
		assertEquals(4f, ((RatingBar) profile.findViewById(R.id.prof_rating_star)).getRating(), 0.01f);
		assertEquals("", text(profile, R.id.prof_skillandinterest));
		assertEquals("Delivery reviews received (1)", text(profile, R.id.delivery_reviews_tv));
		assertEquals("Friendly and clear", text(profile, R.id.rf_comment));

		profile.findViewById(R.id.more_delivery_reviews).performClick();
		final UserReviewsActivity all = next(profile, UserReviewsActivity.class);
		final ListView list = (ListView) all.findViewById(R.id.rf_listview);
		waitFor(() -> list.getChildCount() == 1);
		assertEquals("Friendly and clear", text(all, R.id.rf_comment));
		assertEquals(driver.mem_user_name, text(all, R.id.rf_name));
	}

	@Test
	public void theSideMenuEditsThePushSwitchOpensTheLinksAndLogsOut() throws Exception {
		ProfileDetailActivity profile = myAccount(member("cat"));
		profile.findViewById(R.id.menu_btn).performClick();
		final ListView menu = (ListView) profile.findViewById(R.id.list);
		waitFor(() -> menu.getChildCount() == 9);

		menu.getChildAt(0).findViewById(R.id.menu_item_btn).performClick();
		next(profile, EditUserActivity.class);

		menu.getChildAt(1).findViewById(R.id.filter_checker).performClick();
		// The default passed is true, so only a stored false makes this pass.
		assertFalse(profile.getSharedPreferences(CommConstant.PROJECT_ID, Context.MODE_PRIVATE).getBoolean(CommConstant.PUSH_NOTIFICATION, true));

		for (int i = 2; i < 8; i++) {
			menu.getChildAt(i).findViewById(R.id.menu_item_btn).performClick();
			Intent link = shadowOf(profile).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, link.getAction());
			// Rows 2 to 7 open URLs[0] to URLs[5] in order.
			assertEquals(CommConstant.URLs[i - 2], link.getDataString());
		}

		menu.getChildAt(8).findViewById(R.id.menu_item_btn).performClick();
		next(profile, LoginActivity.class);
		// Logging out opens the login screen and finishes the profile.
		assertTrue(profile.isFinishing());
	}
}
