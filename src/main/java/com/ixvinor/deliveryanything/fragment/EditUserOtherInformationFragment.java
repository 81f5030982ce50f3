package com.ixvinor.deliveryanything.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.activity.EditUserActivity;
import com.ixvinor.deliveryanything.base.BaseFragment;

/**
 * This fragment describe edit information depend on work and user self
 */
public class EditUserOtherInformationFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * One shared instance is handed out by getInstances(). Its view fields are rebound on every
	 * onCreateView.
	 */
	private static EditUserOtherInformationFragment INSTANCES = null;
	private ImageView Avatar_mv;
	private TextView take_photo;
	private EditUserActivity mUserActivity;
	private EditText about_user;
	private ListView listSkills;

	/**
	 * The system also creates the fragment when its screen is re-created, as after a rotation:
	 * the newest instance is the shared one.
	 */
	public EditUserOtherInformationFragment() {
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

	public static EditUserOtherInformationFragment getInstances() {
		if (INSTANCES == null) {
			INSTANCES = new EditUserOtherInformationFragment();
		}
		return INSTANCES;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the root's layout_ attributes are not applied.
		View view = inflater.inflate(R.layout.user_other_infor_layout, null);
		mActivity = getActivity();
		// The host must be EditUserActivity, or this cast throws.
		mUserActivity = (EditUserActivity) mActivity;
		Avatar_mv = (ImageView) view.findViewById(R.id.edt_avatar_img);
		take_photo = (TextView) view.findViewById(R.id.edt_take_picture);
		about_user = (EditText) view.findViewById(R.id.edt_aboutEditText);
		listSkills = (ListView) view.findViewById(R.id.edit_listSkills);

		// Runs after every view is bound, so the getters return views rather than null if the
		// activity reads them here.
		mUserActivity.InitializeOtherInfo();
		return view;
	}

	/**
	 * The getters return null until onCreateView has run.
	 */
	public TextView getTake_photo() {
		return take_photo;
	}

	public ImageView getAvatar_mv() {
		return Avatar_mv;
	}

	public EditText getAbout_user() {
		return about_user;
	}

	public String getSkills() {

		return "";
	}

	public ListView getListSkills() {
		return listSkills;
	}

}
