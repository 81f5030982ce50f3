/*
 * End-to-end review test on a cash delivery with one bid. The poster logs in and walks the bid
 * through the detail screen's buttons from assigning the driver to giving a review. Then the
 * driver logs in and reviews the poster back. review fills and sends the review screen each button
 * opens. reviewsShown opens a profile from an avatar on the detail and reads its delivery reviews
 * page, so each review is checked on the other side's profile.
 */
package com.ixvinor.deliveryanything.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.ixvinor.deliveryanything.AppTestBase;
import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.StartApp;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_members;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GiveAReviewTest extends AppTestBase {
	@Test
	public void posterAndDriverTakeACashJobFromBidToReview() throws Exception {
		tbl_members poster = member("poster"), driver = member("driver");
		int postId = deliveryWithBid(poster, driver, "Cash");

		logIn(poster.mem_user_name, "secret");
		DetailDeveliryTaskActivity detail = detail(postId);
		// Each step is found by its label through bidAction and clicked in order, from assigning
		// the driver to opening the review screen.
		bidAction(detail, "Assign Driver").performClick();
		bidAction(detail, "Complete").performClick();
		bidAction(detail, "Pay Driver").performClick();
		bidAction(detail, "Give A Review").performClick();
		review(detail, driver.mem_user_name, "Quick and careful");

		logIn(driver.mem_user_name, "secret");
		detail = detail(postId);
		View giveAReview = detail.findViewById(R.id.bid_give_a_review_btn);
		// The driver's review button appears only once the detail has loaded, so the test waits
		// for it to be visible.
		waitFor(() -> giveAReview.getVisibility() == View.VISIBLE);
		giveAReview.performClick();
		review(detail, poster.mem_user_name, "Clear instructions");

		// Review rows read as the reviewer's name, a newline, two spaces, then the comment; the
		// driver's review of the poster sits behind edt_avatar_img.
		assertTrue(reviewsShown(detail, R.id.edt_avatar_img).contains(driver.mem_user_name + "\n  Clear instructions"));
		assertTrue(reviewsShown(detail, R.id.bid_image).contains(poster.mem_user_name + "\n  Quick and careful"));
	}

	/** On the review screen `from` opens: it names `reviewed`; four stars and `text` are sent. */
	private static void review(Activity from, String reviewed, String text) throws Exception {
		GiveAReview review = next(from, GiveAReview.class);
		// The screen must already name the member being reviewed; only the rating and text are
		// filled in.
		assertEquals(reviewed, ((EditText) review.findViewById(R.id.gr_username)).getText().toString());
		((RatingBar) review.findViewById(R.id.gr_rating)).setRating(4);
		((EditText) review.findViewById(R.id.gr_reviews)).setText(text);
		review.findViewById(R.id.gr_submit_button).performClick();
		// The screen finishes once the review is posted, and only then is the thank-you toast
		// checked.
		waitFor(review::isFinishing);
		assertEquals("Thank you, your review of " + reviewed + " has been posted", ShadowToast.getTextOfLatestToast());
	}

	/** Opens the profile behind an avatar on the detail and returns the texts of its reviews page. */
	private static String reviewsShown(DetailDeveliryTaskActivity detail, int avatar) throws Exception {
		detail.findViewById(avatar).performClick();
		UserDetailActivity profile = next(detail, UserDetailActivity.class);
		ViewPager pager = (ViewPager) profile.findViewById(R.id.pager);
		waitFor(() -> pager.getAdapter() != null);
		// Page 1 of the pager holds delivery reviews; its list appears later, so the wait checks
		// it exists and is visible.
		pager.setCurrentItem(1);
		waitFor(() -> profile.findViewById(R.id.list_delivery_reviews) != null
				&& profile.findViewById(R.id.list_delivery_reviews).getVisibility() == View.VISIBLE);
		return StartApp.texts(profile.findViewById(R.id.list_delivery_reviews));
	}
}
