/*
 * Robolectric tests of the question page, the third page of the main screen's data tabs: answering
 * today's question, finding the answer in the question history, and sharing the question after a
 * new user picks a nickname. Each test signs up a fresh phone number, opens MainTabActivity and
 * pages right twice before acting. Results are checked on the screen and in the JSON bodies the
 * backend recorded, with last() returning the newest body for an endpoint.
 */
package com.renvevik.china.YoubangHealth.action.think;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.HealthTests;
import com.renvevik.china.YoubangHealth.action.think.act.ActivityAskHistory;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * 回答今天的健康问题、答题历史：数据页第三页（想一想）上答题，结果翻到卡片背面，
 * 答过的题出现在答题历史中
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    /**
     * Set once for the class in startBackend; last() takes the newest recorded request rather than
     * the first, so it reads the one the current test just caused.
     */
    private static StubServer.Remote backend;
    private AppHost host;
    private MainTabActivity main;

    @Rule
    public final TestRule clock = HealthTests.at(10);

    @BeforeClass
    public static void startBackend() {
        backend = StubServer.shared();
    }

    @Before
    public void signUpAndOpenTheQuestionPage() {
        HealthTests.appStarted();
        host = new AppHost(null);
        Person.signUp(host, backend, Person.newPhone(), Person.DEMO_PASSWORD);
        main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        host.settle();
        Person.closeGuides(main);
        // Guides can cover the page after each page turn, so they are closed after opening and
        // after every tap on iv_right; two taps reach the question page.
        Person.tap(main, R.id.iv_right);
        Person.closeGuides(main);
        Person.tap(main, R.id.iv_right);
        host.settle();
        Person.closeGuides(main);
        // Fails in setup if the paging landed elsewhere, before any test looks up the question
        // views.
        assertEquals("想一想", Person.text(main, R.id.tv_share_header_reback_function));
    }

    /**
     * Body of the most recent request to endpoint; with no request recorded, size() - 1 is -1 and
     * get throws.
     */
    private JsonObject last(String endpoint) {
        JsonArray all = backend.requests(endpoint).getAsJsonArray("requests");
        return all.get(all.size() - 1).getAsJsonObject().getAsJsonObject("body");
    }

    @Test
    public void todaysQuestionIsAnsweredAndShowsInTheHistory() {
        TextView question = main.findViewById(R.id.question);
        TextView yes = main.findViewById(R.id.yes);
        // Newlines are removed here and on the history row so the two texts compare equal wherever
        // each view breaks its lines.
        String asked = Person.text(question).replace("\n", "");
        assertTrue(yes.isEnabled());
        assertEquals("对", Person.text(yes));
        // 卡片列出两个选项：标记.说明
        assertEquals("对.正确     错.错误", Person.text(main, R.id.detial_describe));

        Person.tap(main, R.id.yes);
        host.settle();
        JsonObject answer = last("SUBMIT_ANSWER");
        // Only the option id's suffix is checked: the yes button must submit an id ending in "a".
        assertTrue(answer.get("optId").getAsString().endsWith("a"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_fl_card_back).getVisibility());
        String result = Person.text(main, R.id.tv_text);
        // Either verdict passes because the test does not fix the right answer; result is kept so
        // the history row's verdict can be predicted from it.
        assertTrue(result, result.equals("恭喜您，答对啦！") || result.equals("很遗憾，答错啦！"));
        assertEquals("1", Person.text(main, R.id.tv_answered));
        assertTrue(Person.text(main, R.id.construction_back).startsWith("问题解析："));
        assertFalse(yes.isEnabled());

        Person.tap(main, R.id.linear_bot);
        Intent next = host.settle();
        assertEquals(ActivityAskHistory.class.getName(), next.getComponent().getClassName());
        ActivityAskHistory history = host.start(next);
        host.settle();
        assertEquals("1", Person.text(history, R.id.tv_al));
        ListView list = history.findViewById(R.id.lv);
        View row = null;
        // Stops at the first child that holds an h_question view, which skips the list header; if
        // none does, row stays null and the next lookup throws.
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            View v = list.getChildAt(i);
            row = v.findViewById(R.id.h_question) != null ? v : null;   // 列表头之后的第一条
        }
        assertEquals(asked, Person.text(row.findViewById(R.id.h_question)).replace("\n", ""));
        assertEquals("答案：对.正确", Person.text(row.findViewById(R.id.h_answer)));
        // A result starting with 恭喜 maps to 我答对了, any other to 我答错了.
        assertEquals(result.startsWith("恭喜") ? "我答对了" : "我答错了", Person.text(row.findViewById(R.id.myRight)));
    }

    @Test
    public void theQuestionIsSharedOnceTheNewUserHasANickname() {
        Person.tap(main, R.id.btn_share);
        host.settle();
        // 新用户还没有昵称：先起昵称
        android.app.Dialog nickname = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(nickname.isShowing());
        ((TextView) nickname.findViewById(R.id.et_dialog_update_nick_name)).setText("小步");
        Person.tap(nickname.findViewById(R.id.dialog_sure));
        host.settle();

        assertEquals("小步", last("UPDATE_PETNAME").get("petName").getAsString());
        JsonObject share = last("THINK_SHARE_QUESTION");
        // The share must carry the user id SaveManager stored at sign-up, and a non-empty question
        // id.
        assertEquals(com.renvevik.china.common.utils.SaveManager.getInstance().getUserId(), share.get("userId").getAsString());
        assertTrue(share.get("queId").getAsString().length() > 0);
    }
}
