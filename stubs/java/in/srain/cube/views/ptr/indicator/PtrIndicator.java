// Stand-in for android-Ultra-Pull-To-Refresh with load-more (in.srain.cube.views.ptr; the fork whose PtrUIHandler.onUIRefreshComplete takes isHeader is not served): a plain stand-in holding the header's current and last offsets.
package in.srain.cube.views.ptr.indicator;

public class PtrIndicator {
    private int currentPosY;
    private int lastPosY;

    public int getCurrentPosY() {
        return currentPosY;
    }

    public int getLastPosY() {
        return lastPosY;
    }
}
