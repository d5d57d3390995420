/*
 * Click handlers for date and count controls, each given the clicked view.
 */
package com.renvevik.china.YoubangHealth.my.mystar.callback;

import android.view.View;

public interface SortOnClickListener {
    void dateOnClick(View view);
    void countOnClick(View view);
}
