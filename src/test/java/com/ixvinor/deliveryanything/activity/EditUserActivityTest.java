/*
 * Robolectric tests for the member edit page. Each test reaches it through My account's side menu
 * with editPage, then types, ticks skills or clicks verify buttons, and submits. It then checks
 * either the profile screen that follows or the copy of the member that stored() reads back from
 * the web service. The editing field carries the edit activity opened last, so editPage can
 * destroy it before opening another and the rotation test can recreate it. Toast checks go through
 * toastAfter, which clears old toasts first so a stale message cannot end its wait.
 */
package com.ixvinor.deliveryanything.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixvinor.deliveryanything.AppTestBase;
import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_members;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_task_categories;
import com.ixvinor.deliveryanything.ui.adapter.SkillInterestingAdapter;
import com.ixvinor.deliveryanything.webservice.WSAdapter;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditUserActivityTest extends AppTestBase {
	/**
	 * Controller of the edit page opened most recently; null until editPage first runs, then
	 * replaced on each call.
	 */
	private ActivityController<EditUserActivity> editing;

	@Test
	public void editSaveAndSeeTheChangeWithSkillsAndWithout() throws Exception {
		tbl_members me = member("fay");
		EditUserActivity edit = editPage(myAccount(me));
		assertEquals(me.mem_user_name, text(edit, R.id.edt_userName));
		assertEquals("Springfield", text(edit, R.id.edt_city));
		type(edit, R.id.edt_first_name, "Fiona");
		type(edit, R.id.edt_aboutEditText, "I carry parcels");
		// Ticks rows 2 and 4 of the skills list; the profile below expects these two to read
		// "Handyman,Pet Care".
		tick(edit, 2, 4);
		edit.findViewById(R.id.edt_submit_button).performClick();
		ProfileDetailActivity profile = profileShown(next(edit, ProfileDetailActivity.class));
		assertEquals("Fiona Lee", text(profile, R.id.prof_name_tv));
		assertEquals("I carry parcels", text(profile, R.id.prof_about_me));
		assertEquals("Handyman,Pet Care", text(profile, R.id.prof_skillandinterest));

		// Opened from the profile the first save produced; editPage destroys the first edit page
		// before building this one.
		edit = editPage(profile);
		// Clicking the same two rows again unticks them, so after this save the skills text comes
		// back empty while the name edit stays.
		tick(edit, 2, 4);
		edit.findViewById(R.id.edt_submit_button).performClick();
		profile = profileShown(next(edit, ProfileDetailActivity.class));
		assertEquals("", text(profile, R.id.prof_skillandinterest));
		assertEquals("Fiona Lee", text(profile, R.id.prof_name_tv));
	}

	@Test
	public void anEditMadeAfterARotationIsSaved() throws Exception {
		editPage(myAccount(member("rot")));
		// recreate rebuilds the page as a rotation would; the name typed on the new instance must
		// still reach the save.
		EditUserActivity edit = editing.recreate().get();
		type(edit, R.id.edt_first_name, "Rosa");
		edit.findViewById(R.id.edt_submit_button).performClick();
		assertEquals("Rosa Lee", text(profileShown(next(edit, ProfileDetailActivity.class)), R.id.prof_name_tv));
	}

	@Test
	public void aPictureFromTheCameraIsSavedAndShownOnMyAccount() throws Exception {
		tbl_members me = member("eve");
		EditUserActivity edit = editPage(myAccount(me));
		pickUnreadablePicture(edit, R.id.edt_take_picture);
		edit.findViewById(R.id.edt_take_picture).performClick();
		// The picture button opens a dialog; its blue button is the choice that starts the camera
		// intent checked next.
		ShadowDialog.getLatestDialog().findViewById(R.id.blue_btn).performClick();
		Intent camera = shadowOf(edit).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		final Bitmap photo = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.rgb(200, 40, 90));
		// The camera answers with the photo in the "data" extra: an 8x6 bitmap of one colour, so
		// sameAs can compare it pixel for pixel later.
		shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		edit.findViewById(R.id.edt_submit_button).performClick();
		ProfileDetailActivity profile = profileShown(next(edit, ProfileDetailActivity.class));
		// Decodes the image at the stored member's URL, proving the saved picture equals the photo
		// taken.
		assertTrue(BitmapFactory.decodeStream(new URL(stored(me).mem_image).openStream()).sameAs(photo));
		final ImageView avatar = (ImageView) profile.findViewById(R.id.prof_avatar_img);
		// The avatar is filled after the screen opens, so the test waits until it holds a bitmap
		// equal to the photo.
		waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) avatar.getDrawable()).getBitmap().sameAs(photo));
	}

	@Test
	public void theSmsCodeVerifiesThePhoneAndAPaymentVerifiesPayPal() throws Exception {
		final tbl_members me = member("gus");
		EditUserActivity edit = editPage(myAccount(me));
		assertEquals(edit.getString(R.string.verify_code_sent), toastAfter(edit, R.id.edt_phone_verify));
		// The code is the last word of the SMS sent to that number, everything after its final
		// space.
		String sms = server.lastSmsTo("0400");
		EditText code = (EditText) edit.findViewById(R.id.edt_verify_code);
		// Typed as key events from the virtual keyboard map, so the field gets the code as
		// keystrokes.
		for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(sms.substring(sms.lastIndexOf(' ') + 1).toCharArray()))
			code.dispatchKeyEvent(key);
		assertEquals("Your profile has been updated and your phone verified", toastAfter(edit, R.id.edt_verify_submit_button));
		assertEquals("yes", stored(me).phone_verify);

		edit.findViewById(R.id.edt_paypal_verify).performClick();
		Intent pay = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
		// The PayPal reply is faked with a confirmation under the SDK's confirmation key; the
		// stored flag changes later, hence the wait.
		shadowOf(edit).receiveResult(pay, Activity.RESULT_OK,
				new Intent().putExtra("com.paypal.android.sdk.paymentConfirmation", new PaymentConfirmation("PAY-1")));
		waitFor(() -> "yes".equals(stored(me).paypal_verify));
	}

	@Test
	public void refusals() throws Exception {
		tbl_members me = member("hal"), other = member("ivy");
		EditUserActivity edit = editPage(myAccount(me));
		// A lone space counts as an empty field. Each refusal below is corrected before the next,
		// so only one rule fails per submit.
		type(edit, R.id.edt_first_name, " ");
		assertEquals(edit.getString(R.string.please_input_all_field), toastAfter(edit, R.id.edt_submit_button));
		type(edit, R.id.edt_first_name, "Hal");
		type(edit, R.id.edt_email, "hal.mail.test");
		assertEquals(edit.getString(R.string.email_error), toastAfter(edit, R.id.edt_submit_button));
		type(edit, R.id.edt_email, "hal@mail.test");
		type(edit, R.id.edt_paypal_email, "hal@");
		assertEquals(edit.getString(R.string.paypal_error), toastAfter(edit, R.id.edt_submit_button));
		type(edit, R.id.edt_paypal_email, "hal@pay.test");
		// Another member's user name passes every local check but the update fails, and no next
		// screen is started.
		type(edit, R.id.edt_userName, other.mem_user_name);
		assertEquals(edit.getString(R.string.update_profile_failed), toastAfter(edit, R.id.edt_submit_button));
		assertNull(shadowOf(edit).getNextStartedActivity());

		// A ten-letter code is refused before any code is sent and again after one is sent;
		// phone_verify stays "no".
		type(edit, R.id.edt_verify_code, "abcdefghij");
		assertEquals(edit.getString(R.string.verify_code_wrong), toastAfter(edit, R.id.edt_verify_submit_button));
		assertEquals(edit.getString(R.string.verify_code_sent), toastAfter(edit, R.id.edt_phone_verify));
		assertEquals(edit.getString(R.string.verify_code_wrong), toastAfter(edit, R.id.edt_verify_submit_button));
		assertEquals("no", stored(me).phone_verify);

		assertEquals(edit.getString(R.string.facebook_not_verified), toastAfter(edit, R.id.edt_facebook_verify));
		edit.findViewById(R.id.edt_paypal_verify).performClick();
		Intent pay = shadowOf(edit).getNextStartedActivityForResult().intent;
		// The real payment screen is built and its result passed back with no user action, which
		// gives the not-verified toast.
		Activity paypal = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
		shadowOf(edit).receiveResult(pay, shadowOf(paypal).getResultCode(), shadowOf(paypal).getResultIntent());
		assertEquals(edit.getString(R.string.paypal_not_verified), ShadowToast.getTextOfLatestToast());
		assertEquals("no", stored(me).paypal_verify);
	}

	@Test
	public void skillsTickedOnAListBuiltWithoutTheMembersSkillsAreKept() {
		tbl_task_categories cleaning = new tbl_task_categories();
		cleaning.id = 3;
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		// The adapter gets null in place of the member's skills; ticking row 0 still records
		// category 3 as "~3~".
		SkillInterestingAdapter skills = new SkillInterestingAdapter(Arrays.asList(cleaning), null, screen);
		skills.getView(0, null, new ListView(screen)).findViewById(R.id.filter_checker).performClick();
		assertEquals("~3~", skills.getListSkills());
	}

	/**
	 * Opens the edit page from My account's side menu. The edit page opened before has finished by then: it is
	 * destroyed first, as Android does.
	 */
	private EditUserActivity editPage(ProfileDetailActivity profile) throws Exception {
		// The menu fills only after layout, so the wait comes before row 0, the edit entry, is
		// clicked.
		if (editing != null)
			editing.pause().stop().destroy();
		profile.findViewById(R.id.menu_btn).performClick();
		final ListView menu = (ListView) profile.findViewById(R.id.list);
		waitFor(() -> menu.getChildCount() > 0);
		menu.getChildAt(0).findViewById(R.id.menu_item_btn).performClick();
		Intent open = shadowOf(profile).getNextStartedActivity();
		assertEquals(EditUserActivity.class.getName(), open.getComponent().getClassName());
		// setup runs create, start and resume on the activity built from the intent the profile
		// started.
		editing = Robolectric.buildActivity(EditUserActivity.class, open).setup();
		return editing.get();
	}

	/** Clicks the skill boxes at these rows of the other-information page. */
	private static void tick(EditUserActivity edit, int... rows) throws Exception {
		final ListView skills = (ListView) edit.findViewById(R.id.edit_listSkills);
		// More than four rows are needed so any index up to 4 passed in rows exists.
		waitFor(() -> skills.getChildCount() > 4);
		for (int row : rows)
			skills.getChildAt(row).findViewById(R.id.filter_checker).performClick();
	}

	/** Clicks the view and returns the toast shown once the work it started is done. */
	private static String toastAfter(Activity screen, int id) throws Exception {
		// Reset first so a toast left by an earlier click cannot satisfy the wait at once.
		ShadowToast.reset();
		screen.findViewById(id).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	private tbl_members stored(tbl_members member) {
		// Fetches the member by id from the web service so checks see what was saved, not the
		// object the test holds.
		return WSAdapter.getInstance(context).getFullUserProfile(member.mem_id).result;
	}
}
