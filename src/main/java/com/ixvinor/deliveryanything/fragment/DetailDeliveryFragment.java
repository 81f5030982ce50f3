/*
 * First step of a delivery job form: it reads a title and a description and lets the user attach a
 * picture. Tapping the picture area opens DialogFactory's add-picture dialog, and the outcome
 * arrives in onActivityResult, which shows either a returned bitmap or an image path from the
 * media store in image_taker. The next button copies the text into the task held by
 * DetailDeliveryJobActivity and moves that activity to page 1.
 */
package com.ixvinor.deliveryanything.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.activity.DetailDeliveryJobActivity;
import com.ixvinor.deliveryanything.base.BaseFragment;
import com.ixvinor.deliveryanything.common.CommConstant;
import com.ixvinor.deliveryanything.ui.TopBar;
import com.ixvinor.deliveryanything.ui.general.DialogFactory;

public class DetailDeliveryFragment extends BaseFragment implements View.OnClickListener {

	private LinearLayout layout_add_picture;
	private TextView addText;
	private EditText taskName, taskDescription;
	public ImageView image_taker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.detail_delivery_main_layout,
				container, false);
		topBar = (TopBar) view.findViewById(R.id.topBar);
		taskName = (EditText) view.findViewById(R.id.titlte_delivery_edt);
		taskDescription = (EditText) view
				.findViewById(R.id.detail_devlivery_edt);
		nextbutton = (Button) view.findViewById(R.id.next_button);

		layout_add_picture = (LinearLayout) view
				.findViewById(R.id.layout_add_picture);
		addText = (TextView) layout_add_picture
				.findViewById(R.id.text_image_add);
		image_taker = (ImageView) layout_add_picture
				.findViewById(R.id.capture_image);
		layout_add_picture.setOnClickListener(this);

		nextbutton.setOnClickListener(this);

		// Assigned after the views are found; the cast makes DetailDeliveryJobActivity the only
		// host that works, any other throwing ClassCastException.
		mActivity = (DetailDeliveryJobActivity) getActivity();
		topBar.captionTopbar.setText(((DetailDeliveryJobActivity)mActivity).task.categories);
		
		return view;
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.layout_add_picture:
			DialogFactory.AddPictureDialog(mActivity).show();
			break;
		case R.id.next_button:
			String TaskName = taskName.getText().toString();
			String TaskDetail = taskDescription.getText().toString();
			// Whitespace-only text fails the trim check: a title of "  " shows the null_title_task
			// message and nothing is stored. The title is checked first, so with both fields blank
			// only the title message appears.
			if ((TaskName != null) && (TaskName.trim().length() > 0)) {
				if ((TaskDetail != null) && (TaskDetail.trim().length() > 0)) {
					((DetailDeliveryJobActivity) mActivity).task.task_title = TaskName;
					((DetailDeliveryJobActivity) mActivity).task.task_Description = TaskDetail;
					((DetailDeliveryJobActivity) mActivity).setCurrentPage(1);
				} else {
					Toast.makeText(mActivity,
							mActivity.getString(R.string.null_task_detail),
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(mActivity,
						mActivity.getString(R.string.null_title_task),
						Toast.LENGTH_LONG).show();
			}
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AQuery aq = new AQuery(mActivity);
		// Request code 1888 expects a Bitmap under the "data" extra; once it is shown, the hint is
		// hidden and the area stops reacting to taps, so the picture cannot be swapped from here.
		if (requestCode == 1888
				&& resultCode == Activity.RESULT_OK) {
			addText.setVisibility(View.GONE);
			layout_add_picture.setOnClickListener(null);
			aq.id(image_taker).image((Bitmap) data.getExtras().get("data"));
		}

		// Resolves the returned URI to a file path through the MediaStore DATA column, then loads
		// that path into image_taker with AQuery.
		if (requestCode == CommConstant.RESULT_LOAD_IMAGE
				&& resultCode == Activity.RESULT_OK && null != data) {
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			// Get the cursor
			Cursor cursor = mActivity.getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
			// A provider that gives no cursor, no row or no path column gives no picture.
			if (cursor == null)
				return;
			// Move to first row
			boolean hasRow = cursor.moveToFirst();

			// getColumnIndex gives -1 for an absent column, which the next line turns into a null
			// path, as it does for a cursor with no row.
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String imgDecodableString = hasRow && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
			// Closed before the null check, so the cursor is released whether or not a path was
			// found.
			cursor.close();
			if (imgDecodableString == null)
				return;
			addText.setVisibility(View.GONE);
			layout_add_picture.setOnClickListener(null);
			aq.id(image_taker).image(imgDecodableString);
		}
	}

}
