/*
 * A Button created from layout XML that keeps the typeface it inflated with but forces its style
 * to bold.
 */
package com.ixvinor.deliveryanything.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button whose label is always bold.
 */
public class CustomButtonBold extends Button {

	public CustomButtonBold(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(getTypeface(), Typeface.BOLD);
	}
}
