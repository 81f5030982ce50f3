package com.paypal.android.sdk.payments;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the PayPal Android SDK's PayPalService (a billing service that cannot be reached
 * here). It can be started and stopped and does nothing.
 */
public class PayPalService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
