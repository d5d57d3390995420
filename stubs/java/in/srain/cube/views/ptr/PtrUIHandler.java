// Stand-in for android-Ultra-Pull-To-Refresh with load-more (in.srain.cube.views.ptr; the fork whose PtrUIHandler.onUIRefreshComplete takes isHeader is not served): a plain stand-in; the callbacks of a pull-to-refresh header.
package in.srain.cube.views.ptr;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

public interface PtrUIHandler {
    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame, boolean isHeader);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
