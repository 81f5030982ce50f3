package com.facebook.android;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's Facebook class (com.facebook.android.Facebook), a sign-in and
 * sharing service that cannot be reached here. Only the members the app calls are present. Its
 * dialog signs in or shares nothing: it reports cancel to the listener at once.
 */
public class Facebook {

	public Facebook(String appId) {
	}

	/**
	 * Reports cancel, whatever the action and parameters.
	 */
	public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
		listener.onCancel();
	}

	/**
	 * The outcome of a dialog.
	 */
	public interface DialogListener {

		void onComplete(Bundle values);

		void onCancel();
	}
}
