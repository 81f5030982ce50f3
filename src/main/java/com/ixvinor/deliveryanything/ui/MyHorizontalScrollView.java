package com.ixvinor.deliveryanything.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Horizontal strip holding a side menu and the screen beside it. The user cannot drag it; it
 * moves only through scrollTo/smoothScrollTo (see ClickListenerForScrolling).
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

	/**
	 * Gives each child of initViews its size once this view knows its own.
	 */
	public interface SizeCallback {
		/**
		 * Called after the first layout, before any getViewSize call.
		 */
		void onGlobalLayout();

		/**
		 * Writes the width and height of child idx into dims[0] and dims[1], for a scroll view of
		 * w by h.
		 */
		void getViewSize(int idx, int w, int h, int[] dims);
	}

	/** Scroll position to apply after the next layout, or -1. */
	private int scrollToViewPos = -1;

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
	}

	/**
	 * Adds the children side by side at once, so their views are part of the screen right away.
	 * After the first layout each child is sized by the callback and the strip is scrolled so
	 * that child scrollToViewIdx starts at the left edge. The children go into this view's one
	 * child, the layout's horizontal LinearLayout.
	 */
	public void initViews(final View[] children, final int scrollToViewIdx, final SizeCallback sizeCallback) {
		final ViewGroup parent = (ViewGroup) getChildAt(0);
		// Until the first layout every child is one screen wide, and the strip already starts at
		// child scrollToViewIdx.
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		for (View child : children) {
			parent.addView(child, new LinearLayout.LayoutParams(screenWidth, LayoutParams.MATCH_PARENT));
		}
		scrollToViewPos = screenWidth * scrollToViewIdx;
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				getViewTreeObserver().removeGlobalOnLayoutListener(this);
				sizeCallback.onGlobalLayout();
				int w = getMeasuredWidth();
				int h = getMeasuredHeight();
				int[] dims = new int[2];
				int pos = 0;
				for (int i = 0; i < children.length; i++) {
					sizeCallback.getViewSize(i, w, h, dims);
					children[i].setLayoutParams(new LinearLayout.LayoutParams(dims[0], dims[1]));
					if (i < scrollToViewIdx)
						pos += dims[0];
				}
				scrollToViewPos = pos;
				requestLayout();
			}
		});
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (scrollToViewPos >= 0) {
			scrollTo(scrollToViewPos, 0);
			scrollToViewPos = -1;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}
}
