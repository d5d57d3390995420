/*
 * Callbacks a pager reports: setup complete, page released, page selected.
 */
package com.renvevik.china.YoubangHealth.active.moveprotect.adapter;

public interface OnPagerListener {
    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isButtom);
}
