package com.ixvinor.deliveryanything.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvinor.deliveryanything.AppTestBase;
import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.common.UserConstant;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_members;
import com.ixvinor.deliveryanything.ui.TopBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserDetailActivityTest extends AppTestBase {
	@Test
	public void aBiddersProfileOpensFromTheBidOnAJob() throws Exception {
		tbl_members poster = member("dan"), bidder = member("eve");
		int postId = deliveryWithBid(poster, bidder, "Cash");
		UserConstant.getInstance().setMember(poster);
		Intent open = new Intent(context, DetailDeveliryTaskActivity.class).putExtra(CommConstant.TASK_ID, postId).putExtra("TYPE_JOB", 1);
		final DetailDeveliryTaskActivity job = Robolectric.buildActivity(DetailDeveliryTaskActivity.class, open).setup().get();
		final LinearLayout bids = (LinearLayout) job.findViewById(R.id.listOffer);
		waitFor(() -> bids.getChildCount() == 1);

		bids.getChildAt(0).findViewById(R.id.bid_image).performClick();
		UserDetailActivity profile = profileShown(next(job, UserDetailActivity.class));
		assertEquals("User's Profile", ((TopBar) profile.findViewById(R.id.topBar)).captionTopbar.getText().toString());
		assertEquals(View.GONE, profile.findViewById(R.id.bottomBar).getVisibility());
		assertEquals("eve Lee", text(profile, R.id.prof_name_tv));
		assertEquals("0", text(profile, R.id.prof_posts_count));
		assertEquals("1", text(profile, R.id.prof_runs_count));
		assertEquals("Delivery reviews received (0)", text(profile, R.id.delivery_reviews_tv));
		assertEquals(View.GONE, profile.findViewById(R.id.more_delivery_reviews).getVisibility());
	}
}
