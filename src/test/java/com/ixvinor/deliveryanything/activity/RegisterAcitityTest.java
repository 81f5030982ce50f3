/*
 * Tests the registration screen. A form filled through the screen creates a member who can log in
 * with the PayPal email and city given. Four forms, each breaking one rule, show the matching
 * error and start no register task. After a rotation the city's text comes back but counts as not
 * picked, and a taken user name gets a failed-register toast. fill() writes the eight text fields
 * in FIELDS order and picks the city from its dropdown.
 */
package com.ixvinor.deliveryanything.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvinor.deliveryanything.AppTestBase;
import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.common.UserConstant;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_members;
import com.ixvinor.deliveryanything.webservice.WSAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterAcitityTest extends AppTestBase {
	/**
	 * The order here is the order of the values passed to fill, eight in all.
	 */
	private static final int[] FIELDS = { R.id.reg_user_name, R.id.reg_password, R.id.reg_password_confirm, R.id.reg_email, R.id.reg_first_name,
			R.id.reg_last_name, R.id.reg_paypal_email, R.id.reg_phone_number };

	/** Fills every field, then touches the city field and picks Riverton from its dropdown. */
	private void fill(RegisterAcitity screen, String... values) throws Exception {
		for (int i = 0; i < FIELDS.length; i++)
			((EditText) screen.findViewById(FIELDS[i])).setText(values[i]);
		choose((AutoCompleteTextView) screen.findViewById(R.id.reg_city), null, "Riverton");
	}

	@Test
	public void aMemberRegisteredOnTheScreenLogsIn() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.register_text).performClick();
		final RegisterAcitity screen = next(login, RegisterAcitity.class);
		TextView user = (TextView) screen.findViewById(R.id.reg_user_name);
		// The user name field must use the Signika font file.
		assertEquals("fonts/Signika-Regular.ttf", shadowOf(user.getTypeface()).getFontDescription().getFamilyName());

		fill(screen, "newcomer", "secret", "secret", "new@mail.test", "Nina", "Cole", "nina@pay.test", "0400 111 222");
		assertEquals("Riverton", ((TextView) screen.findViewById(R.id.reg_city)).getText().toString());
		screen.findViewById(R.id.reg_submit_button).performClick();
		waitFor(() -> screen.isFinishing());
		assertEquals("Welcome newcomer, your account has been created", ShadowToast.getTextOfLatestToast());

		logIn("newcomer", "secret");
		tbl_members member = UserConstant.getInstance().getMember();
		assertEquals("nina@pay.test", member.mem_paypal_email);
		// The city is stored as "2", not the name Riverton shown on screen.
		assertEquals("2", member.mem_city);
	}

	@Test
	public void refusalsShowTheirMessageAndSendNothing() throws Exception {
		String taken = member("taken").mem_user_name;
		RegisterAcitity screen = Robolectric.buildActivity(RegisterAcitity.class).setup().get();
		TextView error = (TextView) screen.findViewById(R.id.error_message);
		// Each form breaks one rule: blank phone, confirm differing in case, email without a dot
		// part, PayPal email without @.
		String[][] forms = {
				{ "fresh", "secret", "secret", "f@mail.test", "F", "Lee", "f@pay.test", " " },
				{ "fresh", "secret", "secreT", "f@mail.test", "F", "Lee", "f@pay.test", "1" },
				{ "fresh", "secret", "secret", "f@mail", "F", "Lee", "f@pay.test", "1" },
				{ "fresh", "secret", "secret", "f@mail.test", "F", "Lee", "pay.test", "1" } };
		int[] messages = { R.string.please_input_all_field, R.string.password_confirm, R.string.email_error, R.string.paypal_error };
		for (int i = 0; i < forms.length; i++) {
			fill(screen, forms[i]);
			// Taken before the click; if registering had started, a new loading dialog would be
			// the latest, so assertSame proves none began.
			Dialog loading = ShadowDialog.getLatestDialog();
			screen.findViewById(R.id.reg_submit_button).performClick();
			assertEquals("* " + screen.getString(messages[i]), error.getText().toString());
			assertSame("no register task started", loading, ShadowDialog.getLatestDialog());
		}
		// Logging in as "fresh" fails, so none of the refused forms created an account.
		assertFalse(WSAdapter.getInstance(context).UserLogin("fresh", hash("secret"), "d").responseState.resultStatus);

		// After a rotation the city's text is back but no city was picked on this screen.
		ActivityController<RegisterAcitity> turned = Robolectric.buildActivity(RegisterAcitity.class).setup();
		fill(turned.get(), "turner", "secret", "secret", "t@mail.test", "T", "Lee", "t@pay.test", "1");
		RegisterAcitity again = turned.recreate().get();
		assertEquals("Riverton", ((TextView) again.findViewById(R.id.reg_city)).getText().toString());
		again.findViewById(R.id.reg_submit_button).performClick();
		assertEquals("* " + again.getString(R.string.please_input_all_field), ((TextView) again.findViewById(R.id.error_message)).getText().toString());

		// A taken user name passes every local check; the server refuses it, a toast shows and the
		// screen stays open.
		fill(screen, taken, "other", "other", "t@mail.test", "T", "Lee", "t@pay.test", "1");
		screen.findViewById(R.id.reg_submit_button).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Register failed!", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
	}
}
