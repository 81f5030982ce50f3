/*
 * Builds two dialogs from the same three-button layout, each with a transparent background and no
 * title bar. Every button closes its dialog. AddPictureDialog starts either the camera or the
 * image gallery, and the result comes back to the given activity. ShareOnFacebook opens a Facebook
 * feed dialog or runs a caller's callback. Neither method shows its dialog, so the caller must
 * call show() on the returned Dialog.
 */
package com.ixvinor.deliveryanything.ui.general;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.Facebook;
import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.common.CommConstant;

public class DialogFactory {

	/**
	 * @param mContext
	 * @return Dialog
	 */
	public static Dialog AddPictureDialog(final Activity mContext) {

		final Dialog mPhotoDialog = new Dialog(mContext);
		// The window background is made transparent so that only the inflated layout's own
		// background is drawn.
		mPhotoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		LinearLayout parentLayout = (LinearLayout) mContext.getLayoutInflater().inflate(
				R.layout.take_picture_dialog_layout, null);
		TextView titleDialog = (TextView) parentLayout.findViewById(R.id.title_dialog);
		TextView bodyDialog = (TextView) parentLayout.findViewById(R.id.bodyContentt);
		Button btn_blue = (Button) parentLayout.findViewById(R.id.blue_btn);
		Button btn_yellow = (Button) parentLayout.findViewById(R.id.yellow_btn);
		// The text of the black button is not set here, so it keeps whatever the layout gives it,
		// and this button only closes the dialog.
		Button btn_black = (Button) parentLayout.findViewById(R.id.black_btn);

		titleDialog.setText(mContext.getString(R.string.taking_picture));
		bodyDialog.setText(mContext.getString(R.string.taking_picture_content));
		btn_blue.setText(mContext.getString(R.string.Camera));
		btn_yellow.setText(mContext.getString(R.string.selecting_picture));

		btn_blue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// The photo comes back to mContext's onActivityResult with request code 1888,
					// so the check there must use the same number.
					mContext.startActivityForResult(cameraIntent, 1888);
				} catch (ActivityNotFoundException anfe) {
					// If no app can handle the intent, a toast is shown instead. The dialog is
					// cancelled in both cases.
					Toast.makeText(mContext, mContext.getString(R.string.no_camera_app_found), Toast.LENGTH_LONG)
							.show();
				}
				mPhotoDialog.cancel();

			}
		});

		btn_yellow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// The gallery pick reads from external image media. Its result returns under
					// CommConstant.RESULT_LOAD_IMAGE, which the activity must match.
					Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					mContext.startActivityForResult(i, CommConstant.RESULT_LOAD_IMAGE);
				} catch (ActivityNotFoundException anfe) {
					// The gallery failure reuses the camera's "not found" message.
					Toast.makeText(mContext, mContext.getString(R.string.no_camera_app_found), Toast.LENGTH_LONG)
							.show();
				}
				mPhotoDialog.cancel();

			}
		});

		btn_black.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPhotoDialog.cancel();

			}
		});

		// Android requires the window feature to be requested before content is set, otherwise it
		// throws, so this order must stay.
		mPhotoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mPhotoDialog.setContentView(parentLayout);
		return mPhotoDialog;
	}

	/**
	 * @param mContext
	 * @return Dialog
	 */
	public static Dialog ShareOnFacebook(final Activity mContext,final Facebook.DialogListener dialogListener,final Runnable runnable) {

		final Dialog mSharingDialog = new Dialog(mContext);
		mSharingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		// This dialog reuses the picture dialog's layout and only swaps the title, body and button
		// texts.
		LinearLayout parentLayout = (LinearLayout) mContext.getLayoutInflater().inflate(
				R.layout.take_picture_dialog_layout, null);
		TextView titleDialog = (TextView) parentLayout.findViewById(R.id.title_dialog);
		TextView bodyDialog = (TextView) parentLayout.findViewById(R.id.bodyContentt);
		Button btn_blue = (Button) parentLayout.findViewById(R.id.blue_btn);
		Button btn_yellow = (Button) parentLayout.findViewById(R.id.yellow_btn);
		Button btn_black = (Button) parentLayout.findViewById(R.id.black_btn);

		titleDialog.setText(mContext.getString(R.string.sharing_title));
		bodyDialog.setText(mContext.getString(R.string.sharing_task));
		btn_blue.setText(mContext.getString(R.string.sharing));
		btn_yellow.setText(mContext.getString(R.string.posting_task));

		btn_blue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The name and link in this bundle become the feed post's parameters for the
				// "feed" dialog.
				Bundle parameters = new Bundle();
				parameters.putString("name",
						"ErrandHub is a website that connects busy people who need a little extra help with people...");
				parameters.putString("link", "http://errandhub.example/");
				// A new Facebook client is built on every click. The outcome of the feed dialog is
				// reported to the caller's dialogListener, not handled here.
				Facebook facebookClient = new Facebook("YOUR_FACEBOOK_APP_ID");
				facebookClient.dialog(mContext, "feed",parameters,dialogListener);
				mSharingDialog.cancel();
			}
		});

		btn_yellow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is cancelled before the runnable runs, so any UI the runnable opens
				// appears after this dialog has closed. A null runnable throws on click.
				mSharingDialog.cancel();
				runnable.run();
			}
		});

		btn_black.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSharingDialog.cancel();

			}
		});

		mSharingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mSharingDialog.setContentView(parentLayout);
		return mSharingDialog;
	}
}
