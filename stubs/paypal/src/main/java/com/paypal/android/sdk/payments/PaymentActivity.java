package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the PayPal Android SDK's PaymentActivity (a billing service that cannot be reached
 * here). Nothing is ever paid: it answers RESULT_CANCELED at once, with no confirmation.
 */
public class PaymentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
