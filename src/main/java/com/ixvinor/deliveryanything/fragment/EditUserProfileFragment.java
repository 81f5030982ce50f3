/*
 * Holds the personal profile form, with name, city, email, PayPal, phone and verification-code
 * fields plus the submit and verify buttons, and hands each view out through a getter.
 * onCreateView looks up every view and only then calls InitializePersonalInfo on the hosting
 * EditUserActivity, so that setup runs with all fields assigned. A static INSTANCES field tracks
 * one shared fragment: each constructor call overwrites it, onDestroy clears it and getInstances
 * builds a new one when it is empty.
 */
package com.ixvinor.deliveryanything.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.activity.EditUserActivity;
import com.ixvinor.deliveryanything.base.BaseFragment;

public class EditUserProfileFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Static, so it stays set across screens until onDestroy puts it back to null.
	 */
	private static EditUserProfileFragment INSTANCES = null;
	private EditUserActivity mUserActivity;
	private AutoCompleteTextView citySelection;
	private EditText userName, firstName, lastName, Paypal, Email, Mobile_Phone,
			Verify_Code;
	private Button submit, phone_verify_btn, paypalVerify_btn,
			facebook_verify_btn, submit_verify_code;

	/**
	 * The system also creates the fragment when its screen is re-created, as after a rotation:
	 * the newest instance is the shared one.
	 */
	public EditUserProfileFragment() {
		INSTANCES = this;
	}

	/**
	 * Lets go of the shared instance with its screen, so a finished screen is not kept.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		INSTANCES = null;
	}

	/**
	 * Creates the instance when there is none and returns the shared one.
	 */
	public static EditUserProfileFragment getInstances() {
		// After onDestroy this yields a fresh fragment whose view getters return null until its
		// own onCreateView runs.
		if (INSTANCES == null) {
			INSTANCES = new EditUserProfileFragment();
		}
		return INSTANCES;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the root's layout parameters are not resolved against
		// container; the system attaches the returned view.
		View view = inflater.inflate(R.layout.person_infor_layout, null);
		mActivity = getActivity();
		// Any host other than EditUserActivity throws ClassCastException here.
		mUserActivity = (EditUserActivity) mActivity;
		citySelection = (AutoCompleteTextView) view
				.findViewById(R.id.edt_city);
		userName = (EditText) view.findViewById(R.id.edt_userName);
		firstName = (EditText) view.findViewById(R.id.edt_first_name);
		lastName = (EditText) view.findViewById(R.id.edt_last_name);
		Paypal = (EditText) view.findViewById(R.id.edt_paypal_email);
		Email = (EditText) view.findViewById(R.id.edt_email);
		Mobile_Phone = (EditText) view.findViewById(R.id.edt_user_phone);
		submit = (Button) view.findViewById(R.id.edt_submit_button);
		submit_verify_code = (Button) view.findViewById(R.id.edt_verify_submit_button);

		facebook_verify_btn = (Button) view
				.findViewById(R.id.edt_facebook_verify);
		phone_verify_btn = (Button) view.findViewById(R.id.edt_phone_verify);
		paypalVerify_btn = (Button) view.findViewById(R.id.edt_paypal_verify);
		Verify_Code = (EditText) view.findViewById(R.id.edt_verify_code);
		// Must stay after every findViewById, so the activity's setup runs with every field of
		// this fragment already assigned.
		mUserActivity.InitializePersonalInfo();
		return view;
	}

	/**
	 * Each view getter returns null until onCreateView has run on this instance.
	 */
	public AutoCompleteTextView getCitySelection() {
		return citySelection;
	}

	public EditText getUserName() {
		return userName;
	}

	public EditText getFirstName() {
		return firstName;
	}

	public EditText getLastName() {
		return lastName;
	}

	public EditText getPaypal() {
		return Paypal;
	}

	public EditText getEmail() {
		return Email;
	}

	public EditText getMobile_Phone() {
		return Mobile_Phone;
	}

	public Button getSubmit() {
		return submit;
	}

	public EditText getVerify_Code() {
		return Verify_Code;
	}

	public Button getSubmit_verify_code() {
		return submit_verify_code;
	}

	public Button getFacebook_verify_btn() {
		return facebook_verify_btn;
	}

	public Button getPaypalVerify_btn() {
		return paypalVerify_btn;
	}

	public Button getPhone_verify_btn() {
		return phone_verify_btn;
	}

}
