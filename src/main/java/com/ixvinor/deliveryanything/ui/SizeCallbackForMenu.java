package com.ixvinor.deliveryanything.ui;

import android.widget.Button;

/**
 * Sizes a side menu (child 0) to the screen width less the slide button's width, so the button
 * stays in sight while the menu is out; every other child gets the full size.
 */
public class SizeCallbackForMenu implements MyHorizontalScrollView.SizeCallback {
	private Button btnSlide;
	private int btnWidth;

	public SizeCallbackForMenu(Button btnSlide) {
		super();
		this.btnSlide = btnSlide;
	}

	@Override
	public void onGlobalLayout() {
		btnWidth = btnSlide.getMeasuredWidth();
	}

	@Override
	public void getViewSize(int idx, int w, int h, int[] dims) {
		dims[0] = w;
		dims[1] = h;
		final int menuIdx = 0;
		if (idx == menuIdx) {
			dims[0] = w - btnWidth;
		}
	}
}
