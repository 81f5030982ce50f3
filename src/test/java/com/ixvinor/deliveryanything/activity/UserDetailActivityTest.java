/*
 * Checks that tapping a bidder's picture on a job opens that bidder's profile as seen by someone
 * else: titled as another user's profile, without the bottom bar, and with counts matching one
 * bid, no posts and no reviews.
 */
package com.ixvinor.deliveryanything.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ixvinor.deliveryanything.AppTestBase;
import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.common.UserConstant;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_members;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserDetailActivityTest extends AppTestBase {
	@Test
	public void aBiddersProfileOpensFromTheBidOnAJob() throws Exception {
		tbl_members poster = member("dan"), bidder = member("eve");
		int postId = deliveryWithBid(poster, bidder, "Cash");
		// Makes the poster the current member directly instead of logging in.
		UserConstant.getInstance().setMember(poster);
		DetailDeveliryTaskActivity job = detail(postId);
		job.findViewById(R.id.bid_image).performClick();
		UserDetailActivity profile = profileShown(next(job, UserDetailActivity.class));
		assertEquals("User's Profile", caption(profile));
		assertEquals(View.GONE, profile.findViewById(R.id.bottomBar).getVisibility());
		assertEquals("eve Lee", text(profile, R.id.prof_name_tv));
		assertEquals("0", text(profile, R.id.prof_posts_count));
		// The single bid made by deliveryWithBid shows here as one run.
		assertEquals("1", text(profile, R.id.prof_runs_count));
		assertEquals("Delivery reviews received (0)", text(profile, R.id.delivery_reviews_tv));
		assertEquals(View.GONE, profile.findViewById(R.id.more_delivery_reviews).getVisibility());
	}
}
