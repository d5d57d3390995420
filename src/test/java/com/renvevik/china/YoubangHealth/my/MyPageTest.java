package com.renvevik.china.YoubangHealth.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.my.client.act.MyClientActivity;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.MyBriefIntroductionActivity;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.MyBriefIntroductionEditActivity;
import com.renvevik.china.YoubangHealth.my.mybriefintroduction.bean.MyBriefIntroductionBean;
import com.renvevik.china.YoubangHealth.http.HttpHelper;

import android.app.Dialog;

import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.popup.dialog.characteristicrightsdialog.CharacteristicRightsDialog;
import org.robolectric.shadows.ShadowDialog;
import com.renvevik.china.common.utils.SaveManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab shows the stand-in's figures and, for an agent, the agent's entries (my
 * clients instead of friends and health partners, the agent's own offers), which open their
 * screens; the agent's own introduction card comes from the stand-in and opens its editing; a new member chooses a rights package.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyPageTest {

    @Test
    public void anAgentsMePageOffersTheClients() {
        MeSession.loginAgent();
        // the main screen as the login leads to it, in a host that set up the app's providers
        AppHost host = new AppHost(new java.io.File("target/me"));
        MainTabActivity main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        int pages = InfoSession.count("getLookMyPageInfo");
        InfoSession.settle();
        Person.closeGuides(main);
        Person.tap(main.findViewById(R.id.layout_main_tab_myself));
        InfoSession.awaitRequest("getLookMyPageInfo", pages);
        InfoSession.settle();
        Person.closeGuides(main);
        View clients = main.findViewById(R.id.my_customer_layout);
        InfoSession.await(() -> clients.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.my_friend_layout).getVisibility());
        assertEquals("王经理", Person.text(main, R.id.new_user_nick_name_tv));
        host.show(main);
        // 老会员的头部翻到第二页（会员卡）：画出一帧，翻页的滑动走完
        host.show(main);

        Person.tap(clients);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyClientActivity.class.getName(), next.getComponent().getClassName());

        // 代理人标签：代理人专属的三项，专属礼品打开其说明
        Person.tap(main, R.id.agent_tag_layout);
        Dialog exclusive = ShadowDialog.getLatestDialog();
        Person.tap(exclusive.findViewById(R.id.linear_gift));
        assertEquals(com.renvevik.china.common_ui.dialog.BaseTipsViewPagerDialog.class, ShadowDialog.getLatestDialog().getClass().getSuperclass());
    }

    /**
     * A new member's tag 权益待领取 opens the rights packages; the package chosen is kept by
     * the stand-in, so the Me page no longer offers it; the new members' benefits page opens.
     */
    @Test
    public void aNewMemberChoosesARightsPackage() {
        MeSession.login();
        AppHost host = new AppHost(null);
        MainTabActivity main = MeSession.meTab(host);
        TextView tag = main.findViewById(R.id.tag_benifits_tv);
        // 两个权益包，当前页为第一个
        Dialog rights = rightsDialog(tag);
        androidx.viewpager.widget.ViewPager bags = rights.findViewById(R.id.rights_bag_vp);
        assertEquals("运动健康权益包", Person.text(MeSession.withText(middlePage(bags), "运动健康权益包")));
        // 翻到第二个，再翻回第一个
        bags.setCurrentItem(bags.getCurrentItem() + 1, false);
        MeSession.frame(rights.getWindow().getDecorView());
        assertEquals("健康咨询权益包", Person.text(MeSession.withText(middlePage(bags), "健康咨询权益包")));
        bags.setCurrentItem(bags.getCurrentItem() - 1, false);
        MeSession.frame(rights.getWindow().getDecorView());
        confirmChoice(rights, tag, "rp1");

        // 重新打开我的页：服务端已记下所选的权益包，不再显示“待领取”
        MainTabActivity again = MeSession.meTab(new AppHost(null));
        TextView tagAgain = again.findViewById(R.id.tag_benifits_tv);
        InfoSession.await(() -> tagAgain.getVisibility() == View.GONE);

        Person.tap(again.findViewById(R.id.new_benefit_more_right_layout));
        Intent welfare = shadowOf(again).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), welfare.getComponent().getClassName());
        assertEquals(HttpUrl.NEW_WELFARE, welfare.getStringExtra("myUrl"));
    }

    /**
     * A new member chooses the second package; the dialog, shown again on it, lights its dot
     * alone (the dots built anew start from the first).
     */
    @Test
    public void theSecondPackageChosenLightsItsDotAlone() {
        // 另一位新会员（演示用户在本类的另一例里已选过）
        MeSession.login("13900000001");
        MainTabActivity main = MeSession.meTab(new AppHost(null));
        TextView tag = main.findViewById(R.id.tag_benifits_tv);
        Dialog rights = rightsDialog(tag);
        androidx.viewpager.widget.ViewPager bags = rights.findViewById(R.id.rights_bag_vp);
        bags.setCurrentItem(bags.getCurrentItem() + 1, false);
        MeSession.frame(rights.getWindow().getDecorView());
        confirmChoice(rights, tag, "rp2");
        MeSession.frame(rights.getWindow().getDecorView());
        android.view.ViewGroup dots = rights.findViewById(R.id.indicator_view);
        assertEquals(Color.parseColor("#ff898989"), dotColour(dots.getChildAt(0)));
        assertEquals(Color.WHITE, dotColour(dots.getChildAt(1)));
    }

    /** The person taps 权益待领取; the rights packages' dialog opens, drawn once. */
    private static Dialog rightsDialog(TextView tag) {
        InfoSession.await(() -> tag.getVisibility() == View.VISIBLE && "权益待领取".contentEquals(tag.getText()));
        int asked = InfoSession.count("getRightsPackage");
        Person.tap(tag);
        InfoSession.awaitRequest("getRightsPackage", asked);
        InfoSession.await(() -> ShadowDialog.getLatestDialog() instanceof CharacteristicRightsDialog);
        Dialog rights = ShadowDialog.getLatestDialog();
        MeSession.frame(rights.getWindow().getDecorView());
        return rights;
    }

    /** 确定, then 确认: the stand-in receives the package shown, and the tag goes. */
    private static void confirmChoice(Dialog rights, TextView tag, String detailId) {
        Person.tap(rights.findViewById(R.id.bottom_confirm_tv));
        int chosen = InfoSession.count("postSelectedRightPackage");
        Person.tap(MeSession.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        InfoSession.awaitRequest("postSelectedRightPackage", chosen);
        assertEquals(detailId, InfoSession.lastBody("postSelectedRightPackage").get("detailId").getAsString());
        InfoSession.await(() -> tag.getVisibility() == View.GONE);
    }

    private static int dotColour(View dot) {
        return ((android.graphics.drawable.GradientDrawable) dot.getBackground()).getColor().getDefaultColor();
    }

    /** An old member's header (isOld 1 in the stand-in) opens the member benefits page with the user's session. */
    @Test
    public void anOldMemberOpensTheMemberBenefits() {
        MeSession.login("13900000021");
        AppHost host = new AppHost(new java.io.File("target/me/old"));
        MainTabActivity main = MeSession.meTab(host);
        TextView points = main.findViewById(R.id.integral_count_tv);
        InfoSession.await(() -> "0".contentEquals(points.getText()));
        // 老会员的头部翻到第二页（会员卡）：画出一帧，翻页的滑动走完
        host.show(main);
        Person.tap(main.findViewById(R.id.old_benefits_more_right_layout));
        Intent benefits = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), benefits.getComponent().getClassName());
        assertEquals(HttpUrl.MEMBERSHIP_RIGHT_BENEFIT + "?userId=" + SaveManager.getInstance().getUserId()
                + "&token=" + SaveManager.getInstance().getToken(), benefits.getStringExtra("myUrl"));
    }

    /** The agent's introduction card (opened from the Me tab without extras) is its own, from the stand-in. */
    @Test
    public void anAgentsIntroductionCardIsItsOwn() {
        MeSession.loginAgent();
        AppHost host = new AppHost(new java.io.File("target/me/card"));
        MainTabActivity main = MeSession.meTab(host);
        int asked = InfoSession.count("GET_MY_INTRODUCE_INFO");
        MyBriefIntroductionActivity act = MeSession.next(host, main.findViewById(R.id.my_brief_introduction_tv));
        InfoSession.awaitRequest("GET_MY_INTRODUCE_INFO", asked);
        assertEquals(InfoSession.userId(MeSession.AGENT_PHONE), InfoSession.lastBody("GET_MY_INTRODUCE_INFO").get("agentId").getAsString());
        TextView name = act.findViewById(R.id.user_name_txt);
        InfoSession.await(() -> "王经理".contentEquals(name.getText()));
        assertEquals("王经理", Person.text(name));
        host.show(act);
        // 编辑名片
        Person.tap(act.findViewById(R.id.edit_Img));
        assertEquals(com.renvevik.china.YoubangHealth.my.mybriefintroduction.MyBriefIntroductionEditActivity.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    /** The page a pager shows in its middle (its neighbours peek in at the sides). */
    private static View middlePage(android.view.ViewGroup pager) {
        int middle = pager.getScrollX() + pager.getWidth() / 2;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() <= middle && middle < pager.getChildAt(i).getRight()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The Me tab's 健康商城 opens the health shop; a member's 我的企业 and an agent's 企业招募
     * open the company page with the user's session, each under its own action.
     */
    @Test
    public void theShopAndTheCompanyPagesOpenFromTheMeTab() throws InterruptedException {
        MeSession.login();
        AppHost host = new AppHost(new java.io.File("target/me/shop"));
        MainTabActivity main = MeSession.meTab(host);
        Person.tap(main, R.id.health_shop_layout);
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(HttpUrl.HEALTH_SHOPPING_MALL, shop.getStringExtra("myUrl"));
        // 再点下一个入口时已过了防连点的半秒
        Thread.sleep(600);
        MyWebViewActivity company = MeSession.next(host, main.findViewById(R.id.my_business_layout));
        assertEquals("MyEnterprise", company.getIntent().getAction());
        String page = HttpUrl.MY_COMPANY + SaveManager.getInstance().getUserId() + "&token=" + SaveManager.getInstance().getToken();
        assertEquals(page, shadowOf((android.webkit.WebView) company.findViewById(R.id.myWebView)).getLastLoadedUrl());

        InfoSession.logout();
        MeSession.loginAgent();
        MainTabActivity agent = MeSession.meTab(new AppHost(null));
        View business = agent.findViewById(R.id.my_business_layout);
        InfoSession.await(() -> business.getVisibility() == View.GONE);
        Thread.sleep(600);
        Person.tap(agent, R.id.enterprise_recruitment_layout);
        Intent recruit = shadowOf(agent).getNextStartedActivity();
        assertEquals("EnterpriseRecruit", recruit.getAction());
        assertEquals(HttpUrl.MY_COMPANY + InfoSession.userId(MeSession.AGENT_PHONE) + "&token=" + SaveManager.getInstance().getToken(),
                recruit.getStringExtra("myUrl"));
    }

    /** The Me tab's 友康达标 opens the test screen and says the feature is still in development. */
    @Test
    public void theYkdbEntrySaysItIsInDevelopment() {
        MeSession.login();
        MainTabActivity main = MeSession.meTab(new AppHost(null));
        Person.tap(main, R.id.ykdb_layout);
        assertEquals(com.renvevik.china.YoubangHealth.test.TestActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("该功能开发中！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** An agent's introduction card, opened from the Me tab once its answer has filled it. */
    private static MyBriefIntroductionActivity card(AppHost host) {
        MyBriefIntroductionActivity card = MeSession.next(host, MeSession.meTab(host).findViewById(R.id.my_brief_introduction_tv));
        TextView name = card.findViewById(R.id.user_name_txt);
        InfoSession.await(() -> name.getText().length() > 0);
        return card;
    }

    /** The account logged in, its card's 编辑 opens the editing of the card. */
    private static MyBriefIntroductionEditActivity editor(String phone) {
        MeSession.login(phone);
        AppHost host = new AppHost(null);
        return MeSession.next(host, card(host).findViewById(R.id.edit_Img));
    }

    /** 编辑, then back from the editing unchanged: the card asks for itself again. */
    private static void editedAndBack(MyBriefIntroductionActivity card) {
        int asked = InfoSession.count("GET_MY_INTRODUCE_INFO");
        Person.tap(card, R.id.edit_Img);
        shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        InfoSession.awaitRequest("GET_MY_INTRODUCE_INFO", asked);
        InfoSession.settle();
    }

    /** The agent's honors of the last year as the server now has them (it answers them with the card). */
    private static void honors(MyBriefIntroductionActivity card, String names) {
        MyBriefIntroductionBean intro = new MyBriefIntroductionBean();
        intro.setReceivedHonorsEnabled(1);
        intro.setReceivedHonors(names);
        InfoSession.send("UPDATE_MY_INTRODUCE_INFO", () -> new HttpHelper(card, card).sendRequest(HttpUrl.UPDATE_MY_INTRODUCE_INFO, intro, "honors"));
    }

    /** Honors the server no longer has are gone from the card fetched again: only 暂无 shows. */
    @Test
    public void honorsGoneFromTheCardLeaveNoneShown() {
        MeSession.loginAgent();
        MyBriefIntroductionActivity card = card(new AppHost(null));
        android.widget.ListView list = card.findViewById(R.id.one_year_honor_listview);
        honors(card, "年度服务之星;百万圆桌会员");
        editedAndBack(card);
        MeSession.frame(card);
        assertEquals(2, list.getChildCount());
        honors(card, "");
        editedAndBack(card);
        MeSession.frame(card);
        assertEquals(View.VISIBLE, card.findViewById(R.id.hon_view).getVisibility());
        assertEquals(0, list.getChildCount());
    }

    /** A province the login saved with no city (黄经理's account has none) is sent with the card. */
    @Test
    public void aCardWithAProvinceAndNoCityIsSent() {
        MyBriefIntroductionEditActivity edit = editor("13900000053");
        assertEquals("广东省 ", Person.text(edit, R.id.provinces_txt));
        int sent = InfoSession.count("UPDATE_MY_INTRODUCE_INFO");
        Person.tap(edit, R.id.btn_sub);
        InfoSession.awaitRequest("UPDATE_MY_INTRODUCE_INFO", sent);
        assertEquals("440000", InfoSession.lastBody("UPDATE_MY_INTRODUCE_INFO").get("userProvince").getAsString());
    }

    /** With no birthday on the card, its editing shows the one the login saved, as a date. */
    @Test
    public void theSavedBirthdayFillsTheCard() {
        MyBriefIntroductionEditActivity edit = editor("13900000051");
        assertEquals("1980年01月01日", Person.text(edit, R.id.birthday_txt));
    }

    /** A section switched on with no label to pick holds 提交, as one with none picked does. */
    @Test
    public void aSectionSwitchedOnWithNothingToPickHoldsTheSubmit() {
        MyBriefIntroductionEditActivity edit = editor(MeSession.AGENT_PHONE);
        View submit = edit.findViewById(R.id.btn_sub);
        assertTrue(submit.isEnabled());
        Person.tap(edit, R.id.professional_accreditation_switch_img);
        assertFalse(submit.isEnabled());
        Person.tap(edit, R.id.professional_accreditation_switch_img);
        Person.tap(edit, R.id.health_label_switch_img);
        assertFalse(submit.isEnabled());
    }

    /** 从相册选 a picture; the crop app it then goes to (the one asked for). */
    private static Intent pickedToCrop(MyBriefIntroductionEditActivity edit) {
        Person.tap(edit, R.id.my_head_img);
        Person.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_first_choose));
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        return shadowOf(edit).getNextStartedActivityForResult().intent;
    }

    /** A crop taken uploads the avatar; the next crop, cancelled, uploads nothing (the earlier picture stays on the phone). */
    @Test
    public void aCancelledAvatarCropUploadsNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyBriefIntroductionEditActivity edit = editor("13900000058");
        Intent crop = pickedToCrop(edit);
        // the crop app writes the cropped picture where it was asked to
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (java.io.OutputStream file = new java.io.FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        int uploads = InfoSession.count("UPLOAD_HEAD_IMG");
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent());
        InfoSession.awaitRequest("UPLOAD_HEAD_IMG", uploads);
        shadowOf(edit).receiveResult(pickedToCrop(edit), Activity.RESULT_CANCELED, new Intent());
        InfoSession.settle();
        assertEquals(uploads + 1, InfoSession.count("UPLOAD_HEAD_IMG"));
    }
}
