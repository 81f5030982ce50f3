package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the PayPal Android SDK's PaymentConfirmation (a billing service that cannot be
 * reached here): the proof of a completed payment, returned by PaymentActivity under the extra
 * "com.paypal.android.sdk.paymentConfirmation". The stand-in PaymentActivity never returns one;
 * nothing in the app creates one.
 */
public class PaymentConfirmation implements Parcelable {

	private String paymentId;

	public PaymentConfirmation(String paymentId) {
		this.paymentId = paymentId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(paymentId);
	}

	public static final Parcelable.Creator<PaymentConfirmation> CREATOR = new Parcelable.Creator<PaymentConfirmation>() {

		@Override
		public PaymentConfirmation createFromParcel(Parcel source) {
			return new PaymentConfirmation(source.readString());
		}

		@Override
		public PaymentConfirmation[] newArray(int size) {
			return new PaymentConfirmation[size];
		}
	};
}
