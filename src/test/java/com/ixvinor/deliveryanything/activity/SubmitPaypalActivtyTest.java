/*
 * Drives the driver-payment screen against the service. payScreen builds a PayPal delivery with
 * one bid, assigns and completes it through WSAdapter, and opens the pay screen as the poster,
 * filling the fields the tests read. The first test checks the amounts shown, that a canceled
 * PayPal answer keeps the payment Pending, and that an OK result carrying a PaymentConfirmation
 * finishes the screen and records Completed. The second checks refused totals and an empty review.
 */
package com.ixvinor.deliveryanything.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixvinor.deliveryanything.AppTestBase;
import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_members;
import com.ixvinor.deliveryanything.webservice.WSAdapter;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubmitPaypalActivtyTest extends AppTestBase {
	/**
	 * Set by payScreen and read by the tests and paymentStatus, so payScreen must run first in
	 * each test.
	 */
	private tbl_members poster, driver;
	private int postId;

	@Test
	public void payPalAnswersUnpaidAndOnlyAConfirmationGivenByTheTestPays() throws Exception {
		SubmitPaypalActivty pay = payScreen();
		// The total is the fee plus the bid: 5.0 + 40 = 45.0.
		assertEquals("5.0", text(pay, R.id.pay_fee_amount));
		assertEquals("40", text(pay, R.id.pay_bid_amount));
		assertEquals("45.0", text(pay, R.id.pay_total_amount));
		assertEquals(PayPalService.class.getName(), shadowOf(pay).getNextStartedService().getComponent().getClassName());

		pay.findViewById(R.id.pay_submit_btn).performClick();
		Activity payPal = next(pay, PaymentActivity.class);
		Intent toPayPal = payPal.getIntent();
		assertEquals(driver.mem_paypal_email, toPayPal.getStringExtra("com.paypal.android.sdk.payerId"));
		// Hands the pay screen the result PaymentActivity really set, which is RESULT_CANCELED
		// with no intent, so no payment is recorded.
		shadowOf(pay).receiveResult(toPayPal, shadowOf(payPal).getResultCode(), shadowOf(payPal).getResultIntent());
		assertEquals("The user canceled.", ShadowToast.getTextOfLatestToast());
		assertFalse(pay.isFinishing());
		assertEquals("Pending", paymentStatus());

		// Only this test-built OK result carries a PaymentConfirmation; the screen finishes only
		// after handling it, so the test polls for that before reading the status back from the
		// service.
		shadowOf(pay).receiveResult(toPayPal, Activity.RESULT_OK,
				new Intent().putExtra("com.paypal.android.sdk.paymentConfirmation", new PaymentConfirmation("PAY-1")));
		waitFor(pay::isFinishing);
		assertEquals("Completed", paymentStatus());
	}

	@Test
	public void anEmptyOrLowTotalAndAReviewWithoutTextAreRefused() throws Exception {
		SubmitPaypalActivty pay = payScreen();
		// Both an empty total and 44.9, just under the 45.0 minimum, must give the same toast and
		// start no activity.
		for (String total : new String[] { "", "44.9" }) {
			((EditText) pay.findViewById(R.id.pay_total_amount)).setText(total);
			pay.findViewById(R.id.pay_submit_btn).performClick();
			assertEquals("You can't pay lower than $45.0", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(pay).getNextStartedActivity());
		}

		logIn(driver.mem_user_name, "secret");
		DetailDeveliryTaskActivity detail = detail(postId);
		View giveAReview = detail.findViewById(R.id.bid_give_a_review_btn);
		waitFor(() -> giveAReview.getVisibility() == View.VISIBLE);
		giveAReview.performClick();
		GiveAReview review = next(detail, GiveAReview.class);
		review.findViewById(R.id.gr_submit_button).performClick();
		waitFor(() -> "Please write a review".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(review.isFinishing());
	}

	/** A PayPal delivery, assigned and completed through the service; its poster presses Pay Driver on its detail. */
	private SubmitPaypalActivty payScreen() throws Exception {
		poster = member("poster");
		driver = member("driver");
		postId = deliveryWithBid(poster, driver, "PayPal");
		WSAdapter ws = WSAdapter.getInstance(context);
		int bidId = ws.getDetailTaskbyId(postId, 1).bids.get(0).bidId;
		// Moves the task to Assigned and then Completed, payment still Pending, before the poster
		// opens its detail.
		ws.AssignTask(postId, "Assigned", "Pending", bidId, "Assigned", 1);
		ws.AssignTask(postId, "Completed", "Pending", bidId, "Completed", 1);
		logIn(poster.mem_user_name, "secret");
		DetailDeveliryTaskActivity detail = detail(postId);
		bidAction(detail, "Pay Driver").performClick();
		SubmitPaypalActivty pay = next(detail, SubmitPaypalActivty.class);
		// The pay screen starts PayPalService by itself; waiting here lets the first test assert
		// on that start.
		waitFor(() -> shadowOf(pay).peekNextStartedService() != null);
		return pay;
	}

	private String paymentStatus() {
		return WSAdapter.getInstance(context).getDetailTaskbyId(postId, 1).result.payment_staus;
	}
}
