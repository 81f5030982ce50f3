package com.ixvinor.deliveryanything.ui;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.ixvinor.deliveryanything.activity.MyDeleveryTaskActivity;

/**
 * Toggles a side menu by scrolling the given scroll view. menuOut is static, so every instance
 * shares one open/closed flag; a new screen starts with its menu closed. The flag records the last
 * toggle, not the actual scroll position.
 */
public class ClickListenerForScrolling  implements View.OnClickListener {

    HorizontalScrollView scrollView;
    View menu;
    public static boolean menuOut = false;
    public ClickListenerForScrolling(HorizontalScrollView scrollView, View menu) {
        super();
        this.scrollView = scrollView;
        this.menu = menu;
        menuOut = false;
    }
    @Override
    public void onClick(View v) {
        
        Context context = menu.getContext();
        // Measured width is 0 if the menu hasn't been measured yet. Closing would then scroll to
        // 0.
        int menuWidth = menu.getMeasuredWidth();
        menu.setVisibility(View.VISIBLE);
        // Ensure menu is visible
        if (!menuOut) {
            // Scroll to 0 to reveal menu
            scrollView.smoothScrollTo(0, 0);
        }
        else {
            // Scroll to menuWidth so menu isn't on screen.
            scrollView.smoothScrollTo(menuWidth, 0);
        }
        // The flag flips after the scroll has been requested, so the next tap does the opposite.
        menuOut = !menuOut;
        // On the task screen, the filter adapter is refreshed after every toggle, open or close.
        if(context instanceof  MyDeleveryTaskActivity){
            ((MyDeleveryTaskActivity)context).filterAdapter.SetUpdate();
        }
    }


  }
