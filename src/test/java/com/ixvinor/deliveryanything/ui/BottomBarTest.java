/*
 * Walks the bottom bar tab by tab, each click made on the screen the previous tab opened, and
 * checks that the expected activity starts and shows its caption. The last tab leads back to the
 * posting screen the walk began on.
 */
package com.ixvinor.deliveryanything.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ixvinor.deliveryanything.AppTestBase;
import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.activity.BrowseJobActivity;
import com.ixvinor.deliveryanything.activity.MessageActivity;
import com.ixvinor.deliveryanything.activity.MyDeleveryTaskActivity;
import com.ixvinor.deliveryanything.activity.PostingDeliveryJobActivity;
import com.ixvinor.deliveryanything.activity.ProfileDetailActivity;
import com.ixvinor.deliveryanything.common.UserConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BottomBarTest extends AppTestBase {
	@Test
	public void eachTabOpensItsScreenShowingItsCaption() throws Exception {
		UserConstant.getInstance().setMember(member("tabs"));
		Activity screen = Robolectric.buildActivity(PostingDeliveryJobActivity.class).setup().get();
		int[] tabs = { R.id.my_search_tab, R.id.my_task_tab, R.id.my_message_tab, R.id.my_profile_tab, R.id.my_post_tab };
		Class<?>[] screens = { BrowseJobActivity.class, MyDeleveryTaskActivity.class, MessageActivity.class, ProfileDetailActivity.class,
				PostingDeliveryJobActivity.class };
		// Captions line up with tabs and screens by index; the tasks caption keeps its leading
		// spaces as displayed, and the posting caption is read from resources.
		String[] captions = { "Finding Jobs", "   Tasks & Deliveries", "My Messages", "My Account", screen.getString(R.string.topbar_postdeliver) };
		for (int i = 0; i < tabs.length; i++) {
			screen.findViewById(tabs[i]).performClick();
			// asSubclass lets the Class<?> array element be passed where an Activity class is
			// required.
			screen = next(screen, screens[i].asSubclass(Activity.class));
			assertEquals(captions[i], caption(screen));
		}
	}
}
