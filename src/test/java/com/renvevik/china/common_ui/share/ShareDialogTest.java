package com.renvevik.china.common_ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J29.1 分享：弹出平台面板，点"复制链接"把标题和链接放进剪贴板并提示复制成功。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareDialogTest {

    private Activity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvCache.getInstance().init(app);
        SaveManager.getInstance().init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static View findItem(View root, String title) {
        if (root instanceof TextView && title.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findItem(((ViewGroup) root).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void j29_1_copyLinkPutsTitleAndUrlOnTheClipboard() {
        BaseShareConfig config = new BaseShareConfig();
        config.platforms = Arrays.asList("wechatSession", "wechatTimeLine", "paste", "sms");
        config.title = "我今天走了8000步";
        config.url = "http://127.0.0.1:8089/h5/share?id=1";
        config.copyContent = "快来一起走";
        config.shareType = 2;
        List<String> dismissed = new ArrayList<>();
        RxShare share = RxShare.with(activity, activity.findViewById(android.R.id.content), config);
        share.setOnDismissListener(() -> dismissed.add("dismissed"));

        share.showShare();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View panel = popup.getContentView();
        assertEquals("分享给好友", ((TextView) panel.findViewById(R.id.select_tip)).getText().toString());
        RecyclerView grid = panel.findViewById(R.id.share_recycle);
        assertEquals(4, grid.getAdapter().getItemCount());

        View copy = findItem(grid, "复制链接");
        assertNotNull(copy);
        ((View) copy.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("我今天走了8000步http://127.0.0.1:8089/h5/share?id=1",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(popup.isShowing());
        assertEquals("[dismissed]", dismissed.toString());
        View tip = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findItem(tip, "复制成功"));
    }
}
