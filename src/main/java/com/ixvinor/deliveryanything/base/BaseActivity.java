package com.ixvinor.deliveryanything.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;

import com.ixvinor.deliveryanything.R;
import com.ixvinor.deliveryanything.ui.BottomBar;
import com.ixvinor.deliveryanything.ui.TopBar;

/**
 * Base of the plain screens. Subclasses assign topbar (and bottomBar) in onCreate; the caption is
 * set here once onCreate has run.
 */
public class BaseActivity extends Activity {

	protected TopBar topbar;
	protected BottomBar bottomBar;

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Every screen with a topbar gets its caption here, whether or not it set one itself.
		if (topbar != null)
			topbar.AssignedCaption();
	}

	/**
	 * Background work with a progress dialog. The dialog is shown when the task object is created,
	 * on the UI thread, and closed in onPostExecute.
	 */
	public class BaseLoading extends AsyncTask<Void, Void, Void> {
		protected ProgressDialog progressDialog = ProgressDialog.show(BaseActivity.this, null, getString(R.string.loading_data));

		public BaseLoading() {
			super();
		}

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (progressDialog.isShowing()) {
				try {
					progressDialog.cancel();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
}
