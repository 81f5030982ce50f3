package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * Stand-in for the PayPal Android SDK's PayPalPayment (a billing service that cannot be reached
 * here): the amount, currency and description of a payment, carried to PaymentActivity in an
 * Intent.
 */
public class PayPalPayment implements Parcelable {

	private BigDecimal amount;
	private String currency;
	private String shortDescription;

	public PayPalPayment(BigDecimal amount, String currency, String shortDescription) {
		this.amount = amount;
		this.currency = currency;
		this.shortDescription = shortDescription;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(amount != null ? amount.toString() : null);
		dest.writeString(currency);
		dest.writeString(shortDescription);
	}

	public static final Parcelable.Creator<PayPalPayment> CREATOR = new Parcelable.Creator<PayPalPayment>() {

		@Override
		public PayPalPayment createFromParcel(Parcel source) {
			String amount = source.readString();
			return new PayPalPayment(amount != null ? new BigDecimal(amount) : null, source.readString(),
					source.readString());
		}

		@Override
		public PayPalPayment[] newArray(int size) {
			return new PayPalPayment[size];
		}
	};
}
