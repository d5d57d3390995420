/*
 * Robolectric tests of the My Data screen. Each test signs in and opens ActivityMyData, then waits
 * for the profile to load before editing. It then checks through InfoSession's request log what
 * the save request carried, or that no save request was sent. The region step reaches the
 * activity's private picker view by reflection and waits for the city wheel to fill, because the
 * cities arrive in their own response.
 */
package com.renvevik.china.YoubangHealth.my;

import android.widget.EditText;

import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.my.setting.act.ActivityMyData;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.cyclewheel.CycleWheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * My data shows what the stand-in holds, its region is chosen from the province list, a
 * nickname edit reaches it and is kept; an empty
 * nickname is refused without a request.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyDataTest {

    /** A signed-in person opens 我的资料 and waits for it to show the stand-in's data. */
    private static ActivityMyData myDataLoaded() {
        MeSession.login();
        // The count is read before the screen opens, so that awaitRequest waits for this screen's
        // own profile load and not an earlier one.
        int loads = InfoSession.count("getMyInfo");
        ActivityMyData act = MeSession.open(ActivityMyData.class);
        InfoSession.awaitRequest("getMyInfo", loads);
        EditText nickname = act.findViewById(R.id.et_nickname);
        // A non-empty nickname field shows that the loaded profile has been bound into the form,
        // not merely received.
        InfoSession.await(() -> nickname.getText().length() > 0);
        return act;
    }

    @Test
    public void nicknameEditReachesTheBackend() {
        ActivityMyData act = myDataLoaded();
        EditText nickname = act.findViewById(R.id.et_nickname);

        // 所在地区：点开省市选择框，不滚动就确定：摆出的省及其城市
        Person.tap(act.findViewById(R.id.change_pro_city));
        // v_province is a private field, and reflection is the only way to reach the picker's
        // view, so renaming that field breaks this test.
        android.view.View cities = org.robolectric.util.ReflectionHelpers.getField(act, "v_province");
        // 省市随自己的应答而来：人等滚轮摆出城市、弹出框画出后，才点确定
        CycleWheelView city = cities.findViewById(R.id.cy_city);
        InfoSession.await(() -> city.getSelectLabel().length() > 0);
        // A frame is drawn so the picker dialog is laid out before its confirm button is tapped.
        MeSession.frame(cities.getRootView());
        Person.tap(cities.findViewById(R.id.tv_sure_province));
        // The pattern needs two non-blank parts separated by one space: province, then city.
        assertTrue(Person.text(act, R.id.et_province).matches("\\S+ \\S+"));

        int saves = InfoSession.count("saveMyInfo");
        nickname.setText("小友");
        Person.tap(act.findViewById(R.id.btn_sub));
        InfoSession.awaitRequest("saveMyInfo", saves);
        assertEquals("小友", InfoSession.lastBody("saveMyInfo").get("petName").getAsString());
        assertTrue(InfoSession.lastBody("saveMyInfo").get("city").getAsString().length() > 0);
        // SaveManager gets the new nickname only after the save response, so this is a wait rather
        // than a plain assertion.
        InfoSession.await(() -> "小友".equals(SaveManager.getInstance().getPetName()));
    }

    @Test
    public void nicknameWithSpacesAroundIsSavedTrimmed() {
        ActivityMyData act = myDataLoaded();
        EditText nickname = act.findViewById(R.id.et_nickname);
        // Settling first lets the work left over from loading finish before the save count is
        // taken.
        InfoSession.settle();
        int saves = InfoSession.count("saveMyInfo");
        nickname.setText(" 小友 ");
        Person.tap(act.findViewById(R.id.btn_sub));
        InfoSession.awaitRequest("saveMyInfo", saves);
        assertEquals("小友", InfoSession.lastBody("saveMyInfo").get("petName").getAsString());
    }

    @Test
    public void emptyNicknameSendsNothing() {
        MeSession.login();
        ActivityMyData act = MeSession.open(ActivityMyData.class);
        InfoSession.settle();
        int saves = InfoSession.count("saveMyInfo");
        ((EditText) act.findViewById(R.id.et_nickname)).setText("  ");
        Person.tap(act.findViewById(R.id.btn_sub));
        InfoSession.settle();
        assertEquals(saves, InfoSession.count("saveMyInfo"));
        assertTrue(!act.isFinishing());
    }
}
