/*
 * Edits the logged-in member's profile on two pager pages and saves it through
 * WSAdapter.UpdateUserInformation. Each page fragment calls InitializePersonalInfo or
 * InitializeOtherInfo once its views exist; those methods fill the views from member and route
 * their buttons to onClick. Every save starts from getProfile, which copies the stored values,
 * changes only the fields concerned and sends them with UpdateProfile; once a response arrives,
 * its onPostExecute copies the sent values back into member. A phone can be verified only after
 * SendCode has succeeded, since VerifyCode compares against verifyCode. Camera, gallery and PayPal
 * results all return through onActivityResult.
 */
package com.ixvinor.deliveryanything.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.facebook.android.Facebook;
import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.base.BaseFragmentActivity;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.common.UserConstant;
import com.ixvinor.deliveryanything.data.database.manager.CategoriesManager;
import com.ixvinor.deliveryanything.data.database.manager.CityManager;
import com.ixvinor.deliveryanything.data.wsmodel.ResponseState;
import com.ixvinor.deliveryanything.data.wsmodel.UserProfileDTO;
import com.ixvinor.deliveryanything.data.wsmodel.VectorByte;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_city;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_members;
import com.ixvinor.deliveryanything.data.wsmodel.tbl_task_categories;
import com.ixvinor.deliveryanything.fragment.EditUserOtherInformationFragment;
import com.ixvinor.deliveryanything.fragment.EditUserProfileFragment;
import com.ixvinor.deliveryanything.ui.BottomBar;
import com.ixvinor.deliveryanything.ui.TopBar;
import com.ixvinor.deliveryanything.ui.adapter.SkillInterestingAdapter;
import com.ixvinor.deliveryanything.ui.general.DialogFactory;
import com.ixvinor.deliveryanything.ulti.ConvertUtils;
import com.ixvinor.deliveryanything.ulti.ValidationUlti;
import com.ixvinor.deliveryanything.webservice.WSAdapter;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TitlePageIndicator;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Edit my profile: the personal page (EditUserProfileFragment) and the other-information page
 * (EditUserOtherInformationFragment), both filled from the logged-in member. Submit saves them;
 * the phone is verified by a code sent by SMS, Facebook and PayPal through their services.
 */
public class EditUserActivity extends BaseFragmentActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * onActivityResult uses this value to tell the PayPal screen's result apart from the camera
	 * and gallery results.
	 */
	private static final int PAYPAL_VERIFY = 1;

	EditUserFragmentAdapter mAdapter;
	ViewPager mPager;
	PageIndicator mIndicator;
	/**
	 * Read in onCreate; getProfile copies from it, and UpdateProfile writes the saved values back
	 * into it.
	 */
	private tbl_members member;
	/**
	 * The member's city, or the one picked from the dropdown.
	 */
	private tbl_city city;
	/**
	 * Built only in InitializeOtherInfo, so Submit needs the other-information page to have been
	 * initialized first.
	 */
	private SkillInterestingAdapter skillAdapter;
	/**
	 * The code last sent by SMS and the phone it went to; null until a send succeeds.
	 */
	private String verifyCode;
	private String verifyPhone;
	/**
	 * The picture taken or picked, sent by Submit; null until one is.
	 */
	private Bitmap picture;

	/**
	 * A completed dialog changes only facebook_verify; the rest of the profile is sent as stored,
	 * and isSubmit false keeps this screen open.
	 */
	private Facebook.DialogListener facebookListener = new Facebook.DialogListener() {

		@Override
		public void onComplete(Bundle values) {
			UserProfileDTO profile = getProfile();
			profile.facebook_verify = "yes";
			new UpdateProfile(profile, false).execute();
		}

		@Override
		public void onCancel() {
			Toast.makeText(EditUserActivity.this, getString(R.string.facebook_not_verified),
					Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taskdeliveryfragment_underlines);
		// member must be set before Initialize, since the pages' callbacks read it when the pager
		// creates them.
		member = UserConstant.getInstance().getMember();
		Initialize();
	}

	private void Initialize() {
		topbar = (TopBar) findViewById(R.id.topBar);
		bottomBar = (BottomBar) findViewById(R.id.bottomBar);
		// This screen hides the bottom bar; topbar is still assigned so onPostCreate can set the
		// caption.
		bottomBar.setVisibility(View.GONE);
		mAdapter = new EditUserFragmentAdapter(getSupportFragmentManager());

		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);

		mIndicator = (TitlePageIndicator) findViewById(R.id.indicator);
		mIndicator.setViewPager(mPager);
		mIndicator.setCurrentItem(0);
	}

	/**
	 * Called by EditUserProfileFragment once its views are bound.
	 */
	public void InitializePersonalInfo() {
		EditUserProfileFragment page = EditUserProfileFragment.getInstances();
		List<tbl_city> listCities = CityManager.getInstance(this).getAllCity();
		// A null list from CityManager becomes an empty one, so the match loop and the dropdown
		// still run.
		if (listCities == null)
			listCities = new ArrayList<tbl_city>();
		city = null;
		// mem_city holds the city id as a string, so each id is converted before comparing; for
		// example, id 12 matches "12". If several cities match, the last one wins; if none does,
		// city stays null and the field is left blank.
		for (tbl_city item : listCities) {
			if (String.valueOf(item.id).equals(member.mem_city))
				city = item;
		}
		// The text is set before the adapter, so it does not open the dropdown.
		page.getCitySelection().setText(city != null ? city.toString() : "");
		page.getCitySelection().setAdapter(new ArrayAdapter<tbl_city>(this,
				android.R.layout.simple_dropdown_item_1line, listCities));
		// Picking an item only replaces city, and Submit reads city, not the typed text, so text
		// typed without a pick is not saved.
		page.getCitySelection().setOnItemClickListener(this);

		page.getUserName().setText(member.mem_user_name);
		page.getFirstName().setText(member.mem_fname);
		page.getLastName().setText(member.mem_lname);
		page.getPaypal().setText(member.mem_paypal_email);
		page.getEmail().setText(member.mem_email);
		page.getMobile_Phone().setText(member.mobile_phone);

		// These buttons and the other page's photo button share onClick, which switches on the
		// view id.
		page.getSubmit().setOnClickListener(this);
		page.getSubmit_verify_code().setOnClickListener(this);
		page.getPhone_verify_btn().setOnClickListener(this);
		page.getFacebook_verify_btn().setOnClickListener(this);
		page.getPaypalVerify_btn().setOnClickListener(this);
	}

	/**
	 * Called by EditUserOtherInformationFragment once its views are bound. The member's skills
	 * ("~3~7~") are ticked among the task categories.
	 */
	public void InitializeOtherInfo() {
		EditUserOtherInformationFragment page = EditUserOtherInformationFragment.getInstances();
		page.getAbout_user().setText(member.mem_about);
		new AQuery(this).id(page.getAvatar_mv()).image(member.mem_image);
		page.getTake_photo().setOnClickListener(this);

		List<tbl_task_categories> categories = CategoriesManager.getInstance(this).getTaskCategories();
		List<tbl_task_categories> skills = new ArrayList<tbl_task_categories>();
		for (tbl_task_categories category : categories) {
			// A category is ticked when its id appears between tildes; for example, skills
			// "~12~5~" ticks 12 and 5 but not 1 or 2. A null skills string ticks nothing.
			if (member.skills != null && member.skills.contains("~" + category.id + "~"))
				skills.add(category);
		}
		// The adapter gets all categories plus the ticked ones; its getListSkills is what Submit
		// saves as skills.
		skillAdapter = new SkillInterestingAdapter(categories, skills, this);
		page.getListSkills().setAdapter(skillAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Items come from the ArrayAdapter set in InitializePersonalInfo, so the cast to tbl_city
		// holds.
		city = (tbl_city) adapterView.getItemAtPosition(position);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edt_submit_button:
			Submit();
			break;
		case R.id.edt_phone_verify:
			SendCode();
			break;
		case R.id.edt_verify_submit_button:
			VerifyCode();
			break;
		case R.id.edt_take_picture:
			DialogFactory.AddPictureDialog(this).show();
			break;
		case R.id.edt_facebook_verify:
			// The result of the oauth dialog comes back through facebookListener.
			new Facebook("YOUR_FACEBOOK_APP_ID").dialog(this, "oauth", new Bundle(), facebookListener);
			break;
		case R.id.edt_paypal_verify:
			// A confirmed payment of 0.01 AUD counts as PayPal verification; its result returns to
			// onActivityResult under PAYPAL_VERIFY.
			PayPalPayment payment = new PayPalPayment(new BigDecimal("0.01"), "AUD",
					getString(R.string.paypal_verify_description));
			Intent intent = new Intent(this, PaymentActivity.class);
			intent.putExtra("com.paypal.android.sdk.environment", "live");
			intent.putExtra("com.paypal.android.sdk.clientId", "YOUR_PAYPAL_CLIENT_ID");
			// The stored PayPal e-mail is passed, not the one on the page, so an edit that has not
			// been saved is not used here.
			intent.putExtra("com.paypal.android.sdk.payerId", member.mem_paypal_email);
			intent.putExtra("com.paypal.android.sdk.payment", payment);
			startActivityForResult(intent, PAYPAL_VERIFY);
			break;
		default:
			break;
		}
	}

	/**
	 * Saves both pages. Every field of the personal page is required; both e-mails must be valid.
	 */
	private void Submit() {
		EditUserProfileFragment page = EditUserProfileFragment.getInstances();
		EditUserOtherInformationFragment other = EditUserOtherInformationFragment.getInstances();
		// The checks stop at the first failure and show one toast; nothing is sent until all three
		// pass.
		if (!ValidationUlti.validate(new EditText[] { page.getUserName(), page.getFirstName(),
				page.getLastName(), page.getEmail(), page.getPaypal(), page.getMobile_Phone() },
				page.getCitySelection())) {
			Toast.makeText(this, getString(R.string.please_input_all_field), Toast.LENGTH_SHORT).show();
			return;
		}
		if (!ValidationUlti.isEmailValid(page.getEmail().getText().toString())) {
			Toast.makeText(this, getString(R.string.email_error), Toast.LENGTH_SHORT).show();
			return;
		}
		if (!ValidationUlti.isEmailValid(page.getPaypal().getText().toString())) {
			Toast.makeText(this, getString(R.string.paypal_error), Toast.LENGTH_SHORT).show();
			return;
		}
		// Starting from getProfile keeps the verify flags, allow_email, transport and code, which
		// the page does not show; only the typed fields are replaced below.
		UserProfileDTO profile = getProfile();
		profile.mem_user_name = page.getUserName().getText().toString();
		profile.mem_fname = page.getFirstName().getText().toString();
		profile.mem_lname = page.getLastName().getText().toString();
		profile.mem_email = page.getEmail().getText().toString();
		profile.mem_paypal_email = page.getPaypal().getText().toString();
		profile.mobile = page.getMobile_Phone().getText().toString();
		// A new phone is verified again by its own code.
		if (!profile.mobile.equals(member.mobile_phone))
			profile.phone_verify = "no";
		// With no city matched or picked, the mem_city copied by getProfile is sent unchanged.
		if (city != null)
			profile.mem_city = String.valueOf(city.id);
		profile.mem_about = other.getAbout_user().getText().toString();
		profile.skills = skillAdapter.getListSkills();
		// The picture is sent as PNG bytes at quality 100; with no picture, mem_image stays unset,
		// as getProfile leaves it.
		if (picture != null) {
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			picture.compress(Bitmap.CompressFormat.PNG, 100, png);
			profile.mem_image = new VectorByte(png.toByteArray());
		}
		// isSubmit true makes UpdateProfile open the profile screen again once the save is done.
		new UpdateProfile(profile, true).execute();
	}

	/**
	 * Sends a new code by SMS to the phone typed on the personal page.
	 */
	private void SendCode() {
		// The number comes from the field, so a phone that has not been saved yet can be verified.
		String phone = EditUserProfileFragment.getInstances().getMobile_Phone().getText().toString().trim();
		if (phone.length() == 0) {
			Toast.makeText(this, getString(R.string.verify_phone_empty), Toast.LENGTH_SHORT).show();
			return;
		}
		// The new code is stored in verifyCode only once the send succeeds, so after a failed send
		// the previous code still matches.
		new SendCodeTask(phone, ConvertUtils.RandomString()).execute();
	}

	/**
	 * The code typed back must be the one last sent; the phone it went to is then saved as
	 * verified.
	 */
	private void VerifyCode() {
		String code = EditUserProfileFragment.getInstances().getVerify_Code().getText().toString().trim();
		// verifyCode is null until a send succeeds, so nothing matches before then. The phone
		// saved is verifyPhone, the one the code went to, even if the field has changed since.
		if (verifyCode != null && verifyCode.equals(code)) {
			UserProfileDTO profile = getProfile();
			profile.mobile = verifyPhone;
			profile.phone_verify = "yes";
			profile.verification_code = code;
			new UpdateProfile(profile, false).execute();
		} else {
			Toast.makeText(this, getString(R.string.verify_code_wrong), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Success needs RESULT_OK and a confirmation extra; a cancel or an error shows a toast and
		// saves nothing.
		if (requestCode == PAYPAL_VERIFY) {
			if (resultCode == RESULT_OK && data != null
					&& data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation") != null) {
				UserProfileDTO profile = getProfile();
				profile.paypal_verify = "yes";
				new UpdateProfile(profile, false).execute();
			} else {
				Toast.makeText(this, getString(R.string.paypal_not_verified), Toast.LENGTH_SHORT).show();
			}
		}
		// The camera (request code 1888) hands back a Bitmap in the "data" extra.
		if (requestCode == 1888 && resultCode == RESULT_OK)
			showPicture((Bitmap) data.getExtras().get("data"));
		// A gallery pick returns a content Uri; its file path is read from the MediaStore DATA column.
		if (requestCode == CommConstant.RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
			// A provider that gives no cursor, no row or no path column gives no picture.
			if (cursor == null)
				return;
			int column = cursor.getColumnIndex(filePathColumn[0]);
			String path = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
			cursor.close();
			if (path != null)
				showPicture(BitmapFactory.decodeFile(path));
		}
	}

	/**
	 * Shows the picture in the other-information page's avatar and keeps it for Submit.
	 */
	private void showPicture(Bitmap bitmap) {
		// The picture is kept here and uploaded only by Submit.
		picture = bitmap;
		new AQuery(this).id(EditUserOtherInformationFragment.getInstances().getAvatar_mv()).image(bitmap);
	}

	/**
	 * The member as stored, in the form UpdateUserInformation takes. With no picture sent, the
	 * server keeps the stored one.
	 */
	private UserProfileDTO getProfile() {
		// Every field except mem_image is copied from member, so a save that changes one flag
		// sends the rest as stored; transportations goes into tranportation.
		UserProfileDTO profile = new UserProfileDTO();
		profile.mem_id = member.mem_id;
		profile.mem_user_name = member.mem_user_name;
		profile.mem_email = member.mem_email;
		profile.mem_fname = member.mem_fname;
		profile.mem_lname = member.mem_lname;
		profile.mem_about = member.mem_about;
		profile.mem_city = member.mem_city;
		profile.mem_paypal_email = member.mem_paypal_email;
		profile.mobile = member.mobile_phone;
		profile.skills = member.skills;
		profile.allow_email = member.allow_email;
		profile.paypal_verify = member.paypal_verify;
		profile.facebook_verify = member.facebook_verify;
		profile.phone_verify = member.phone_verify;
		profile.tranportation = member.transportations;
		profile.verification_code = member.verification_code;
		return profile;
	}

	/**
	 * Page 0 is the personal page, page 1 the other information.
	 */
	private class EditUserFragmentAdapter extends FragmentPagerAdapter {

		public EditUserFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Both pages are the shared instances from getInstances, which is also how
			// Initialize*, Submit and showPicture reach their views.
			if (position == 0)
				return EditUserProfileFragment.getInstances();
			return EditUserOtherInformationFragment.getInstances();
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return getString(position == 0 ? R.string.edit_page_personal : R.string.edit_page_other);
		}
	}

	/**
	 * The progress dialog opens when this object is built, and the SMS is sent off the UI thread.
	 */
	private class SendCodeTask extends BaseLoading {
		private String phone;
		private String code;
		ResponseState response;

		public SendCodeTask(String phone, String code) {
			super();
			this.phone = phone;
			this.code = code;
		}

		@Override
		protected Void doInBackground(Void... params) {
			WSAdapter wsAdapter = WSAdapter.getInstance(getApplicationContext());
			// The SMS text is the verify_sms_text string with the code placed by String.format.
			response = wsAdapter.SendSMS(phone, String.format(getString(R.string.verify_sms_text), code));
			return super.doInBackground(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Only resultStatus true stores the code and phone pair; a null response counts as a
			// failure.
			if (response != null && response.resultStatus) {
				verifyCode = code;
				verifyPhone = phone;
				Toast.makeText(EditUserActivity.this, getString(R.string.verify_code_sent), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(EditUserActivity.this, getString(R.string.verify_code_send_failed),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Sends the profile; once saved, the member keeps the new values. After Submit the profile
	 * screen opens again, so it shows them.
	 */
	private class UpdateProfile extends BaseLoading {
		private UserProfileDTO profile;
		/**
		 * True only from Submit; the Facebook, PayPal and phone saves pass false and stay on this
		 * screen.
		 */
		private boolean isSubmit;
		ResponseState response;

		public UpdateProfile(UserProfileDTO profile, boolean isSubmit) {
			super();
			this.profile = profile;
			this.isSubmit = isSubmit;
		}

		@Override
		protected Void doInBackground(Void... params) {
			WSAdapter wsAdapter = WSAdapter.getInstance(getApplicationContext());
			response = wsAdapter.UpdateUserInformation(profile);
			return super.doInBackground(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Only a null response is treated as a failure; any other response copies the sent
			// values into member and shows the server's message.
			if (response == null) {
				Toast.makeText(EditUserActivity.this, getString(R.string.update_profile_failed),
						Toast.LENGTH_SHORT).show();
				return;
			}
			member.mem_user_name = profile.mem_user_name;
			member.mem_email = profile.mem_email;
			member.mem_fname = profile.mem_fname;
			member.mem_lname = profile.mem_lname;
			member.mem_about = profile.mem_about;
			member.mem_city = profile.mem_city;
			member.mem_paypal_email = profile.mem_paypal_email;
			member.mobile_phone = profile.mobile;
			member.skills = profile.skills;
			member.paypal_verify = profile.paypal_verify;
			member.facebook_verify = profile.facebook_verify;
			member.phone_verify = profile.phone_verify;
			member.verification_code = profile.verification_code;
			Toast.makeText(EditUserActivity.this, response.resutlMessage, Toast.LENGTH_SHORT).show();
			// FLAG_ACTIVITY_CLEAR_TOP reuses a profile screen already in the task and removes the
			// screens above it; finish then closes this one.
			if (isSubmit) {
				Intent intent = new Intent(EditUserActivity.this, ProfileDetailActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		}
	}
}
