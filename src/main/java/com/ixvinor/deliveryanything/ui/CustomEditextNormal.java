/*
 * An EditText whose three constructors all end in init, which sets a font loaded from the app's
 * assets; in the layout editor preview it keeps the default font instead.
 */
package com.ixvinor.deliveryanything.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomEditextNormal extends EditText {

    public CustomEditextNormal(Context context) {
        super(context);
        init();
    }

    public CustomEditextNormal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CustomEditextNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (!isInEditMode()) {
            // The font is loaded from the asset file again for every field created.
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Signika-Regular.ttf");
            setTypeface(tf);
        }
    }
}
