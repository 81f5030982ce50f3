/*
 * Tests the login screen. A registered member who logs in reaches the post-delivery home: the
 * session member is set, the caption is right and the category grid fills with "Groceries" first.
 * The first two cells must load different pictures. Blank input is refused with a toast, and no
 * next screen opens.
 */
package com.ixvinor.deliveryanything.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.ixvinor.deliveryanything.AppTestBase;
import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.common.UserConstant;
import com.ixvinor.deliveryanything.data.modelcontroller.PostTaskModel;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_members;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestBase {
	@Test
	public void logInReachesTheHomeScreenWithTheDeliveryCategories() throws Exception {
		tbl_members member = member("home");
		PostingDeliveryJobActivity home = logIn(member.mem_user_name, "secret");
		// UserConstant's singleton holds the logged-in member, so its id must match the one that
		// logged in.
		assertEquals(member.mem_id, UserConstant.getInstance().getMember().mem_id);
		assertEquals(home.getString(R.string.topbar_postdeliver), caption(home));
		final GridView grid = (GridView) home.findViewById(R.id.grid_deliveryanything);
		waitFor(() -> grid.getAdapter().getCount() > 0);
		assertEquals("Groceries", ((PostTaskModel) grid.getAdapter().getItem(0)).getName());
		// Pictures arrive after the adapter has items, so the wait covers both cells before the
		// bitmaps are compared.
		waitFor(() -> grid.getChildCount() > 1 && picture(grid, 0) instanceof BitmapDrawable && picture(grid, 1) instanceof BitmapDrawable);
		assertFalse(((BitmapDrawable) picture(grid, 0)).getBitmap().sameAs(((BitmapDrawable) picture(grid, 1)).getBitmap()));
	}

	/** The picture the grid's cell shows. */
	private static Drawable picture(GridView grid, int cell) {
		return ((ImageView) grid.getChildAt(cell).findViewById(R.id.captionImage)).getDrawable();
	}

	@Test
	public void blankInputIsRefused() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.user_input)).setText("  ");
		login.findViewById(R.id.login_btn).performClick();
		// Runs pending main-looper work so the toast the click posts is shown before it is read.
		shadowOf(login.getMainLooper()).idle();
		assertEquals(login.getString(R.string.login_input), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
