// Stand-in for OnTabSelectListener of FlycoTabLayout (not served): a plain stand-in (the tab layouts themselves are the app's own aia.view classes).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
