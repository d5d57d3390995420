// Stand-in for android-Ultra-Pull-To-Refresh with load-more (in.srain.cube.views.ptr; the fork whose PtrUIHandler.onUIRefreshComplete takes isHeader is not served): a plain stand-in, a FrameLayout with the refresh offset and mode a header reads.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PtrFrameLayout extends FrameLayout {
    public static final byte PTR_STATUS_PREPARE = 2;

    private boolean pullToRefresh;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 下拉超过这个距离（像素）松手即刷新 */
    public int getOffsetToRefresh() {
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    /** true：拉到位即刷新；false：松手才刷新 */
    public boolean isPullToRefresh() {
        return pullToRefresh;
    }
}
