package com.renvevik.china.YoubangHealth.loginAndRegister;

import android.app.Activity;
import android.content.Intent;

import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.febHelp.FeedbackAndHelpActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.AccountSettingActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.EnterpriseRegisterActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.LoginOrRegisterActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.PerfectEnterpriseInfoActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.RegisterIdentityFourElementsActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.registerresult.LoginAndRegisterSuccessActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.registerresult.NoThisPersonMessageActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.EnterpriseParam;
import com.renvevik.china.common.utils.SaveManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The policy holder's identity check, the enterprise register,
 * setting up the account, the success screen, and the screen for a person the records do not know.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private static StubServer.Remote backend;

    @BeforeClass
    public static void startBackend() {
        backend = StubServer.shared();
    }

    /** The register tab's "policy holder" entry, then name and ID number as a person types them. */
    private static Intent identityCheck(AppHost host, String name, String idNumber) {
        SaveManager.getInstance().savePriveteAgreementState(true);
        Activity login = host.start(new Intent(RuntimeEnvironment.getApplication(), LoginOrRegisterActivity.class));
        host.settle();
        Person.tap(login, R.id.register_now_btn);
        Person.tap(login, R.id.register_policy_layout);
        Intent next = host.settle();
        assertEquals(RegisterIdentityFourElementsActivity.class.getName(), next.getComponent().getClassName());
        Activity identity = host.start(next);
        host.settle();
        Person.type(identity, R.id.et_idNum, idNumber);
        Person.type(identity, R.id.et_name, name);
        Person.tap(identity, R.id.btn_sub);
        return host.settle();
    }

    /** A policy holder on record passes on to account setting with the records' user id. */
    @Test
    public void policyHolderPassesIdentityCheck() {
        Intent next = identityCheck(new AppHost(null), "张三", "310101199001011234");
        assertEquals(AccountSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("900001", next.getStringExtra("userId"));
        assertEquals("310101199001011234", next.getStringExtra("idNumber"));
    }

    /** Someone the records do not know is sent to the "not found" help screen. */
    @Test
    public void unknownPersonGetsNotFoundScreen() {
        AppHost host = new AppHost(null);
        Intent next = identityCheck(host, "王五", "110101199003070011");
        assertEquals(NoThisPersonMessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("whichFeedBack"));
        // 联系客服: the logged-out feedback hub opens for a person not on record
        Activity notFound = host.start(next);
        Person.tap(notFound, R.id.feedBackTextView);
        next = host.settle();
        assertEquals(FeedbackAndHelpActivity.class.getName(), next.getComponent().getClassName());
        // back from it, the screen is not left under the request's spinner
        Person.reach(notFound.findViewById(R.id.feedBackTextView));
    }

    /** Phone, SMS code, password and agreement set up the account; the success screen shows. */
    @Test
    public void accountIsSetUpAndSuccessShown() {
        AppHost host = new AppHost(null);
        String phone = Person.newPhone();
        Activity success = Person.signUp(host, backend, phone, "pass1234");
        assertTrue(success instanceof LoginAndRegisterSuccessActivity);
        assertEquals("注册成功", Person.text(success, R.id.page_title));
        assertEquals("恭喜您成为普通会员", Person.text(success, R.id.level));
        assertTrue(backend.state().getAsJsonObject("users").toString().contains(phone));
        assertTrue(SaveManager.getInstance().getToken().length() > 0);
    }

    /**
     * The register tab's enterprise entry: a company e-mail gets its code, the company's
     * region, branch and department are picked in turn, and the identity check follows with them.
     */
    @Test
    public void enterpriseEmailLeadsToIdentityCheck() {
        AppHost host = new AppHost(null);
        SaveManager.getInstance().savePriveteAgreementState(true);
        Activity login = host.start(new Intent(RuntimeEnvironment.getApplication(), LoginOrRegisterActivity.class));
        host.settle();
        Person.tap(login, R.id.register_now_btn);
        Person.tap(login, R.id.enterprise_register_layout);
        Intent next = host.settle();
        assertEquals(EnterpriseRegisterActivity.class.getName(), next.getComponent().getClassName());
        Activity mail = host.start(next);
        host.settle();
        String email = "li.si@health-tech.cn";
        Person.type(mail, R.id.et_email, email);
        Person.tap(mail, R.id.getCode);
        host.settle();
        Person.type(mail, R.id.et_code, backend.smsCode(email));
        Person.tap(mail, R.id.btn_sub);
        next = host.settle();
        assertEquals(PerfectEnterpriseInfoActivity.class.getName(), next.getComponent().getClassName());
        Activity company = host.start(next);
        host.settle();
        assertEquals("健康科技有限公司", Person.text(company, R.id.enterprise_name_txt));
        for (int row : new int[]{R.id.region_txt, R.id.branch_company_txt, R.id.et_department}) {
            Person.tap(company, row);
            // the wheel shows the first entry chosen: confirm it
            Person.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ss));
        }
        assertEquals("市场部", Person.text(company, R.id.et_department));
        Person.tap(company, R.id.btn_sub);
        next = host.settle();
        assertEquals(RegisterIdentityFourElementsActivity.class.getName(), next.getComponent().getClassName());
        EnterpriseParam chosen = (EnterpriseParam) next.getSerializableExtra("enterpriseParam");
        assertEquals("r1/b1", chosen.getUserRegional() + "/" + chosen.getUserBranch());
        assertEquals(email, next.getStringExtra("email"));
    }
}
