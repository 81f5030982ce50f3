package com.ixvinor.deliveryanything;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixvinor.deliveryanything.activity.DetailDeveliryTaskActivity;
import com.ixvinor.deliveryanything.activity.LoginActivity;
import com.ixvinor.deliveryanything.activity.PostingDeliveryJobActivity;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.activity.ProfileDetailActivity;
import com.ixvinor.deliveryanything.data.database.manager.BidDTOManager;
import com.ixvinor.deliveryanything.data.database.manager.CategoriesManager;
import com.ixvinor.deliveryanything.data.database.manager.CityManager;
import com.ixvinor.deliveryanything.data.database.manager.CommentDTOManager;
import com.ixvinor.deliveryanything.data.wsmodel.ASMXResource;
import com.ixvinor.deliveryanything.data.wsmodel.LoginResult;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_bid;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_members;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_post_task;
import com.ixvinor.deliveryanything.fragment.EditUserOtherInformationFragment;
import com.ixvinor.deliveryanything.fragment.EditUserProfileFragment;
import com.ixvinor.deliveryanything.fragment.MyDeliveryFragment;
import com.ixvinor.deliveryanything.fragment.MyTaskFragment;
import com.ixvinor.deliveryanything.ui.TopBar;
import com.ixvinor.deliveryanything.ulti.SecurityUtils;
import com.ixvinor.deliveryanything.webservice.WSAdapter;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import standin.StandInServer;

/**
 * Starts the stand-in server once, points the app at it, and forgets the app's singletons before each test: they keep
 * the first Context they are given, and Robolectric gives each test a new one. The My tasks pages' static running-tab
 * flags are cleared too, as their screen's onDestroy would. Helpers drive the screens.
 */
public abstract class AppTestBase {
	protected static StandInServer server;
	private static int members;
	protected final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void startServerAndResetSingletons() throws Exception {
		if (server == null)
			server = StandInServer.start(0);
		ASMXResource.SERVER = server.url();
		Class<?>[] singletons = { WSAdapter.class, CityManager.class, CategoriesManager.class, BidDTOManager.class,
				CommentDTOManager.class, MyDeliveryFragment.class, MyTaskFragment.class, EditUserProfileFragment.class,
				EditUserOtherInformationFragment.class };
		for (Class<?> c : singletons)
			for (Field f : c.getDeclaredFields())
				if (Modifier.isStatic(f.getModifiers()) && (f.getType() == c || f.getType() == boolean.class)) {
					f.setAccessible(true);
					f.set(null, f.getType() == c ? null : false);
				}
	}

	/** Lets the loads a test leaves running end, and their results land, in that test rather than in the next one. */
	@After
	public void finishLoads() throws Exception {
		final ThreadPoolExecutor loads = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		waitFor(() -> loads.getActiveCount() == 0 && loads.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle());
	}

	public static String hash(String password) throws Exception {
		return SecurityUtils.returnSHA512(SecurityUtils.bytesToHex(new SecurityUtils().encrypt(password)));
	}

	/** Registers a new member with password "secret" (user name made unique) and logs it in through the service. */
	protected tbl_members member(String name) throws Exception {
		String user = name + (++members);
		WSAdapter ws = WSAdapter.getInstance(context);
		assertTrue(ws.UserRegister(user, user + "@mail.test", hash("secret"), name, "Lee", "1", user + "@pay.test", "0400") != null);
		LoginResult login = ws.UserLogin(user, hash("secret"), "device");
		assertTrue(login.responseState.resultStatus);
		return login.tblMember;
	}

	/** Posts a delivery for the poster, with a fee of 5, through the service and returns its id. */
	protected int postDelivery(tbl_members poster, String title, String payment) {
		tbl_post_task job = new tbl_post_task();
		job.posted_id = (int) poster.mem_id;
		job.task_title = title;
		job.city = 1;
		job.charges = 5;
		job.payment_method = payment;
		job.end_task_dt = "2030-01-02T10:00:00";
		WSAdapter ws = WSAdapter.getInstance(context);
		assertTrue(ws.PostDeliveryTask(job) != null);
		return ws.getPostedTask(poster.mem_id, "", 1).get(0).post_id;
	}

	/** Places the bidder's bid on a delivery, with a private message for its poster, through the service. */
	protected void bid(tbl_members bidder, int postId, tbl_members poster, String privateMessage) {
		tbl_bid bid = new tbl_bid();
		bid.task_id = postId;
		bid.bid_uid = (int) bidder.mem_id;
		bid.task_own_uid = (int) poster.mem_id;
		bid.price = 40;
		bid.timefram_dt = "2030-01-01 09:00";
		bid.description = "I can";
		bid.private_message = privateMessage;
		bid.status = "Pending";
		assertTrue(WSAdapter.getInstance(context).SubmitABids(bid));
	}

	/** Runs the main looper until the condition holds, while background tasks finish; fails after 20 s. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/**
	 * Taps the button, running the background work of the loaders it starts at once, then lays the list out, as a device
	 * may, before their onPostExecute (queued on the main looper) runs: a list whose data changed unnotified throws.
	 */
	protected static void tapThenLayOut(View button, ListView list) {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		button.performClick();
		ShadowPausedAsyncTask.overrideExecutor(null);
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() + 1);
	}

	/** The text of the view `textId` in each row the list shows. */
	protected static List<String> rows(ListView list, int textId) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View text = list.getChildAt(i).findViewById(textId);
			if (text != null)
				texts.add(((TextView) text).getText().toString());
		}
		return texts;
	}

	/** Waits for the screen that `from` starts, checks its class and opens it. */
	protected static <T extends Activity> T next(final Activity from, Class<T> screen) throws Exception {
		final Intent[] started = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return (started[0] = shadowOf(from).getNextStartedActivity()) != null;
			}
		});
		assertEquals(screen.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(screen, started[0]).setup().get();
	}

	/** Logs in on the launcher screen, as a person would, and returns the home screen it opens. */
	protected static PostingDeliveryJobActivity logIn(String user, String password) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.user_input)).setText(user);
		((EditText) login.findViewById(R.id.pass_input)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		return next(login, PostingDeliveryJobActivity.class);
	}

	/** Posts a delivery of `poster` paid by `payment`, with one bid of `driver`, through the service; returns its id. */
	protected int deliveryWithBid(tbl_members poster, tbl_members driver, String payment) throws Exception {
		int postId = postDelivery(poster, "Move a sofa", payment);
		bid(driver, postId, poster, null);
		return postId;
	}

	/** Opens a delivery's detail as the browse page does and waits for its bid row. */
	protected static DetailDeveliryTaskActivity detail(int postId) throws Exception {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailDeveliryTaskActivity.class)
				.putExtra(CommConstant.TASK_ID, postId).putExtra("TYPE_JOB", 1);
		final DetailDeveliryTaskActivity detail = Robolectric.buildActivity(DetailDeveliryTaskActivity.class, open).setup().get();
		waitFor(() -> detail.findViewById(R.id.bid_actoin_btn) != null);
		return detail;
	}

	/** The detail's bid-row button, once it reads `text`. */
	protected static Button bidAction(final Activity detail, final String text) throws Exception {
		waitFor(() -> text.equals(((Button) detail.findViewById(R.id.bid_actoin_btn)).getText().toString()));
		return (Button) detail.findViewById(R.id.bid_actoin_btn);
	}

	/** Logs in and opens My account from the bottom bar, once its profile has loaded. */
	protected static ProfileDetailActivity myAccount(tbl_members member) throws Exception {
		PostingDeliveryJobActivity home = logIn(member.mem_user_name, "secret");
		home.findViewById(R.id.my_profile_tab).performClick();
		return profileShown(next(home, ProfileDetailActivity.class));
	}

	/** Waits until a profile screen (My account or a member's profile) shows the member's name. */
	protected static <T extends Activity> T profileShown(final T profile) throws Exception {
		waitFor(() -> profile.findViewById(R.id.prof_name_tv) != null && text(profile, R.id.prof_name_tv).length() > 0);
		return profile;
	}

	/** The caption of the screen's top bar. */
	protected static String caption(Activity screen) {
		return ((TopBar) screen.findViewById(R.id.topBar)).captionTopbar.getText().toString();
	}

	/** The text of a TextView on the screen. */
	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Picks `choice` from an autocomplete field's list as a person would: types `typed` into the field, or, when it is
	 * null, touches the field (the pages open the whole list on touch) once its list has loaded; then taps the row.
	 */
	protected static void choose(final AutoCompleteTextView field, String typed, final String choice) throws Exception {
		if (typed == null) {
			waitFor(() -> field.getAdapter().getCount() > 0);
			field.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
		} else {
			field.requestFocus();
			field.setText(typed);
		}
		final int[] at = { -1 };
		waitFor(() -> {
			for (int i = 0; i < field.getAdapter().getCount(); i++)
				if (choice.equals(field.getAdapter().getItem(i).toString()))
					at[0] = i;
			return at[0] >= 0;
		});
		// Robolectric's window reports itself GONE, so the field never opens its list for filter results by itself.
		if (!field.isPopupShowing())
			field.showDropDown();
		ListView rows = ((ListPopupWindow) ReflectionHelpers.getField(field, "mPopup")).getListView();
		rows.performItemClick(rows.getAdapter().getView(at[0], null, rows), at[0], at[0]);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** On a deadline page: taps the deadline, sets the dialog's pickers to `when` and taps Set; returns the dialog. */
	protected static Dialog deadline(Activity page, Calendar when) {
		page.findViewById(R.id.detail_start_devlivery_edt).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.date_time_picker_date)).updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH),
				when.get(Calendar.DAY_OF_MONTH));
		((TimePicker) dialog.findViewById(R.id.date_time_picker_time)).setHour(when.get(Calendar.HOUR_OF_DAY));
		((TimePicker) dialog.findViewById(R.id.date_time_picker_time)).setMinute(when.get(Calendar.MINUTE));
		dialog.findViewById(R.id.SetDateTime).performClick();
		return dialog;
	}

	/** Taps `addPicture`, then the dialog's gallery button, and answers with a picture whose provider gives no cursor. */
	protected static void pickUnreadablePicture(Activity screen, int addPicture) {
		screen.findViewById(addPicture).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.yellow_btn).performClick();
		shadowOf(screen).getNextStartedActivityForResult();
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://cloud.example/photo/1")));
	}

	protected static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Taps the page's Next (or Post) button and lets the page it leads to come up. */
	protected static void tapNext(Activity screen) {
		screen.findViewById(R.id.next_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
