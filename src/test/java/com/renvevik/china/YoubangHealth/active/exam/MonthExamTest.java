package com.renvevik.china.YoubangHealth.active.exam;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.TasksSession;
import com.renvevik.china.YoubangHealth.active.act.SurveyClientDetailActivity;
import com.renvevik.china.YoubangHealth.active.dialog.SurveyLimitTipDialog;
import com.renvevik.china.YoubangHealth.active.exam.act.AnswerResultActivity;
import com.renvevik.china.YoubangHealth.active.exam.act.ChooseClientActivity;
import com.renvevik.china.YoubangHealth.active.exam.act.PreviewExamActivity;
import com.renvevik.china.YoubangHealth.active.exam.act.PublicRecordActivity;
import com.renvevik.china.YoubangHealth.active.exam.act.PublicSuccessActivity;
import com.renvevik.china.YoubangHealth.active.exam.act.ShareAnswerActivity;
import com.renvevik.china.YoubangHealth.active.exam.act.StartAnswerActivity;
import com.renvevik.china.YoubangHealth.active.exam.act.SurePublicActivity;
import com.renvevik.china.YoubangHealth.active.exam.act.SurveyAgentDetailActivity;
import com.renvevik.china.YoubangHealth.active.exam.bean.AnswerRequestParam;
import com.renvevik.china.YoubangHealth.active.exam.act.FourElementsActivity;
import com.renvevik.china.YoubangHealth.active.exam.act.NotesActivity;
import com.renvevik.china.YoubangHealth.active.exam.bean.PublicExamRequestParam;
import com.renvevik.china.YoubangHealth.active.exam.bean.UserFourElementBean;
import com.renvevik.china.YoubangHealth.my.client.act.NewChooseCustomActivity;
import com.renvevik.china.YoubangHealth.my.client.bean.ClientBean;
import com.renvevik.china.YoubangHealth.my.policy.act.PerfectIdCardActivity;
import com.renvevik.china.YoubangHealth.active.exam.view.AnswerExamViewPager;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.febHelp.FeedbackAndHelpActivity;
import com.renvevik.china.YoubangHealth.http.HttpHelper;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.popup.dialog.WarningDialog;
import com.renvevik.china.common.utils.SaveManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A client to whom his agent published the monthly exam opens it from his task tab's
 * card and answers it question by question; it is submitted, its result (the stand-in's count of
 * wrong answers) and its answer notes shown. The exam's card on the task tab (type
 * 3) of an agent and of a client he published it to, each from the app's start: the agent's home
 * with its SMS invitation, his preview and publish, his publish records, his clients' answers
 * shared. The stand-in's agents of these
 * tests (data.json): 13900000051 (clients 13900000052, 13900000055, 13900000056 without an ID
 * number, 13900000057 without a birthday) publishes once through
 * {@link #published()}; 13900000053 (client 13900000054) publishes through the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MonthExamTest {
    private final AppHost host = new AppHost(null);
    /** The client's questionnaire page last opened. */
    private Activity survey;

    /** The stand-in starts before the app's classes read its address (HttpUrl). */
    @BeforeClass
    public static void backend() {
        InfoSession.server();
    }

    /** The client's card opens the questionnaire page, whose 立即答题 leads to the answering. */
    @Test
    public void answeredExamIsSubmittedAndItsResultShown() {
        published();
        Activity exam = answerNow("13900000052");
        assertEquals(StartAnswerActivity.class, exam.getClass());
        // the questionnaire page showed the exam's name and rules
        assertTrue(TasksSession.shows(TasksSession.content(survey), "健康附加题"));
        assertTrue(TasksSession.shows(TasksSession.content(survey), "客户全部答对即可领取本月健康好礼"));
        // each page's "yes" (对, a true-or-false question) answers its question and turns to the next page
        AnswerExamViewPager pager = exam.findViewById(R.id.viewPager_exam);
        InfoSession.await(() -> pager.getAdapter() != null);
        host.settle();
        int questions = pager.getAdapter().getCount();
        for (int i = 0; i < questions; i++) {
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
            View yes = page.getView().findViewById(R.id.yes_exam);
            assertEquals("对", Person.text(yes));
            Person.tap(yes);
            host.settle();
        }
        assertTrue("the exam has at least five questions", questions >= 5);
        int submitted = InfoSession.count("MONTH_TASK_SUBMIT_ANSWER");
        assertEquals("提交答案", Person.text(exam.findViewById(R.id.tv_sure_choose)));
        Person.tap(exam.findViewById(R.id.tv_sure_choose));
        Dialog sure = ShadowDialog.getLatestDialog();
        Person.tap(sure.findViewById(R.id.sss));
        InfoSession.awaitRequest("MONTH_TASK_SUBMIT_ANSWER", submitted);
        assertTrue(InfoSession.lastBody("MONTH_TASK_SUBMIT_ANSWER").toString().contains("queId"));
        Intent next = host.settle();
        assertEquals(AnswerResultActivity.class.getName(), next.getComponent().getClassName());
        int results = InfoSession.count("getMETaskDes");
        Activity result = host.start(next);
        InfoSession.awaitRequest("getMETaskDes", results);
        // "yes" is the right answer of three of the stand-in's five questions (data.json)
        TextView title = result.findViewById(R.id.tv_bigtitle);
        InfoSession.await(() -> "答错2题".contentEquals(title.getText()));
        assertEquals("答错2题", Person.text(title));
        // the answer notes show what was answered against the right answer
        assertEquals("查看答题解析", Person.text(result.findViewById(R.id.check_answer)));
        Person.tap(result.findViewById(R.id.check_answer));
        Activity notes = next(NotesActivity.class);
        TasksSession.awaitShown(host, TasksSession.content(notes), "您的回答：正确（答错）");
        assertEquals("您的回答：正确（答错）", Person.text(TasksSession.find(TasksSession.content(notes), "您的回答：正确（答错）")));
    }

    /** The agent's card opens his questionnaire home; a client who has not answered gets an SMS invitation. */
    @Test
    public void agentHomeInvitesAClientBySms() {
        published();
        Activity home = agentHome("13900000051");
        View screen = TasksSession.content(home);
        TasksSession.awaitShown(host, screen, "本月已向4位客户发布健康附加题");
        TasksSession.awaitShown(host, screen, "暂未作答");
        TasksSession.tapText(screen, "邀请");
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Person.tap(popup.findViewById(R.id.ll_message));
        Intent[] sms = new Intent[1];
        InfoSession.await(() -> (sms[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_SENDTO, sms[0].getAction());
        assertEquals("smsto:", sms[0].getData().toString());
        assertTrue(sms[0].getStringExtra("sms_body").contains("meTaskId=me1&queDivision=1"));
    }

    /** The agent previews the paper, chooses his client and publishes; the stand-in records it for that client. */
    @Test
    public void agentPreviewsAndPublishesToAChosenClient() {
        Activity home = agentHome("13900000053");
        int papers = InfoSession.count("MONTH_TASK_PAPER");
        // not yet published: the button's picture reads 预览考卷并发布
        assertTrue(shows(home.findViewById(R.id.ib_click_survey), R.drawable.previewexam));
        Person.tap(home.findViewById(R.id.ib_click_survey));
        InfoSession.awaitRequest("MONTH_TASK_PAPER", papers);
        Activity preview = next(PreviewExamActivity.class);
        TasksSession.awaitShown(host, TasksSession.content(preview), "1.成年人每天步行6000步以上有益健康。");
        // the options of a true-or-false question
        assertTrue(TasksSession.shows(TasksSession.content(preview), "对") && TasksSession.shows(TasksSession.content(preview), "错"));
        assertEquals("选择客户发布", Person.text(preview.findViewById(R.id.tv_choose_client)));
        Person.tap(preview.findViewById(R.id.tv_choose_client));
        Activity choose = next(ChooseClientActivity.class);
        TasksSession.awaitShown(host, TasksSession.content(choose), "林客户");
        TasksSession.tapText(TasksSession.content(choose), "林客户");
        Person.tap(choose.findViewById(R.id.tv_sure_choose));
        // fewer than the month's ten: the app asks whether to go on
        Person.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sss));
        Activity sure = next(SurePublicActivity.class);
        TasksSession.awaitShown(host, TasksSession.content(sure), "错");
        // the chosen client's name shows whole, on one line
        TextView name = (TextView) TasksSession.find(TasksSession.content(sure), "林客户");
        assertEquals("林客户", Person.text(name));
        assertEquals(1, name.getLineCount());
        int published = InfoSession.count("PUBLISH_EXAM");
        Person.tap(sure.findViewById(R.id.tv_sure_public));
        InfoSession.awaitRequest("PUBLISH_EXAM", published);
        assertEquals(InfoSession.userId("13900000054"), InfoSession.lastBody("PUBLISH_EXAM").getAsJsonArray("userIdList").get(0).getAsString());
        Activity success = next(PublicSuccessActivity.class);
        assertEquals("me1", success.getIntent().getStringExtra("meTaskId"));
        assertEquals("邀请客户答题", Person.text(success.findViewById(R.id.tv_remind_answer)));
        // the chosen client now has the exam's tab
        TasksSession.loginAs(host, "13900000054");
        TasksSession.taskTab(host);
        assertEquals("健康附加题", TasksSession.tabOfType("3"));
    }

    /** The publish's filter: the chooser's advanced search (the filter screen, type 4) narrows the agent's clients to the women. */
    @Test
    public void chooserFilterNarrowsTheClients() {
        TasksSession.loginAs(host, "13900000051");
        Activity choose = host.start(new Intent(RuntimeEnvironment.getApplication(), ChooseClientActivity.class));
        ListView list = choose.findViewById(R.id.list_friends);
        InfoSession.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        Person.tap(choose.findViewById(R.id.search_btn_select));
        Activity filter = next(NewChooseCustomActivity.class);
        TasksSession.awaitShown(host, TasksSession.content(filter), "女");
        Person.tap(TasksSession.find(TasksSession.content(filter), "女"));
        int lists = InfoSession.count("GET_USER_OF_AGENT");
        Person.tap(filter.findViewById(R.id.filter_confirm));
        InfoSession.awaitRequest("GET_USER_OF_AGENT", lists);
        InfoSession.await(() -> list.getAdapter().getCount() == 2);
        // the rows (sorted by pinyin): 陈客户 and 吕客户, the agent's women
        assertEquals("陈客户", ((ClientBean) list.getAdapter().getItem(0)).getUserName());
        assertEquals("吕客户", ((ClientBean) list.getAdapter().getItem(1)).getUserName());
        // 清空 shows once a name is typed, and clears the search field
        assertFalse(AppHost.texts(choose.getWindow().getDecorView()).contains("清空"));
        AutoCompleteTextView search = choose.findViewById(R.id.actv);
        search.setText("陈");
        Person.tap(choose.findViewById(R.id.btn_delete));
        assertEquals("", search.getText().toString());
    }

    /** The publish's limit: a second publish in the month is refused, and the limit dialog tells why. */
    @Test
    public void secondPublishOfTheMonthIsRefused() {
        published();
        ArrayList<ClientBean> chosen = new ArrayList<>();
        ClientBean client = new ClientBean();
        client.setUserid(InfoSession.userId("13900000052"));
        chosen.add(client);
        Bundle bundle = new Bundle();
        bundle.putSerializable("listBean", chosen);
        Activity sure = host.start(new Intent(RuntimeEnvironment.getApplication(), SurePublicActivity.class).putExtras(bundle));
        host.settle();
        int published = InfoSession.count("PUBLISH_EXAM");
        Person.tap(sure.findViewById(R.id.tv_sure_public));
        InfoSession.awaitRequest("PUBLISH_EXAM", published);
        SurveyLimitTipDialog limit = TasksSession.awaitDialog(SurveyLimitTipDialog.class);
        assertTrue(AppHost.texts(limit.getWindow().getDecorView()).contains("您本月已发布过健康附加题，下个月再来吧"));
    }

    /** The agent's publish records list this month's publish with its invited clients. */
    @Test
    public void agentRecordsListThePublish() {
        published();
        Activity home = agentHome("13900000051");
        Person.tap(home.findViewById(R.id.tv_record_survey));
        Activity records = next(PublicRecordActivity.class);
        InfoSession.awaitRequest("MONTH_PUBLIC_HISTORY", 0);
        String count = "邀请4人 | " + answered() + "人参与";
        TasksSession.awaitShown(host, TasksSession.content(records), count);
        assertEquals(count, Person.text(TasksSession.find(TasksSession.content(records), count)));
        // the record's row opens to the clients who have not answered yet
        View row = TasksSession.find(TasksSession.content(records), count);
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        Person.tap(row);
        String notJoined = "未参与客户" + (4 - answered()) + "人";
        TasksSession.awaitShown(host, TasksSession.content(records), notJoined);
        assertEquals(notJoined, Person.text(TasksSession.find(TasksSession.content(records), notJoined)));
    }

    /** After publishing, the agent's button shares the answers, with what his client answered. */
    @Test
    public void agentSharesHisClientsAnswers() {
        published();
        TasksSession.loginAs(host, "13900000055");
        MainTabActivity main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        host.settle();
        // the client's answers as StartAnswerActivity submits them (the second one wrong)
        ArrayList<Map<String, String>> answers = new ArrayList<>();
        for (String[] a : new String[][]{{"mq1", "mq1a"}, {"mq2", "mq2a"}, {"mq3", "mq3a"}, {"mq4", "mq4b"}, {"mq5", "mq5a"}}) {
            Map<String, String> m = new HashMap<>();
            m.put("queId", a[0]);
            m.put("optId", a[1]);
            answers.add(m);
        }
        int before = InfoSession.count("MONTH_TASK_SUBMIT_ANSWER");
        new HttpHelper(main, main).sendRequest(HttpUrl.MONTH_TASK_SUBMIT_ANSWER, new AnswerRequestParam(answers), "submitAnswers");
        InfoSession.awaitRequest("MONTH_TASK_SUBMIT_ANSWER", before);
        Activity home = agentHome("13900000051");
        // published: the button's picture reads 分享答案
        assertTrue(shows(home.findViewById(R.id.ib_click_survey), R.drawable.shareanswer));
        Person.tap(home.findViewById(R.id.ib_click_survey));
        Activity share = next(ShareAnswerActivity.class);
        // 陈客户 answered all "yes" if the answering test ran before
        String chen = before > 0 ? "正确（答错）" : "未作答";
        String shown = "陈客户：" + chen + "，何客户：正确（答错），吕客户：未作答，施客户：未作答";
        // the screen opens with its share panel (分享到) over the analysis
        TasksSession.awaitShown(host, TasksSession.content(share), shown);
    }

    /** From the data tab's monthly reminder: its AnswerRightnow broadcast opens the questionnaire page, which asks for the rules. */
    @Test
    public void reminderBroadcastOpensTheQuestionnaire() {
        published();
        TasksSession.loginAs(host, "13900000052");
        MainTabActivity main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        host.settle();
        main.sendBroadcast(new Intent("android.intent.action.AnswerRightnow"));
        int rules = InfoSession.count("GET_MONTH_TASK_RULE");
        Activity page = next(SurveyClientDetailActivity.class);
        InfoSession.awaitRequest("GET_MONTH_TASK_RULE", rules);
        TasksSession.awaitShown(host, TasksSession.content(page), "客户全部答对即可领取本月健康好礼");
        assertEquals("客户全部答对即可领取本月健康好礼", Person.text(TasksSession.find(TasksSession.content(page), "客户全部答对即可领取本月健康好礼")));
    }

    /**
     * The exam on the data tab: once steps and sleep are up, a client the exam was published to
     * is reminded of it on the data tab (GET_MONTH_ALERT_WINDOW); 去答题 turns to the task tab.
     */
    @Test
    public void theDataTabRemindsAClientOfHisExam() {
        // the agent 13900000058 publishes to his client 13900000059 (data.json), whom no other test has
        TasksSession.loginAs(host, "13900000058");
        publish(host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class)),
                new ArrayList<>(Collections.singletonList(InfoSession.userId("13900000059"))));
        TasksSession.loginAs(host, "13900000059");
        // the data tab's first-time guides were seen on this phone before
        SaveManager.getInstance().saveActionFlashShowed();
        SaveManager.getInstance().setSuspension("1,1,1,1,1,1,1,1,1");
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(counter);
        host.close();
        MainTabActivity main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        host.settle();
        Person.closeGuides(main);
        int popups = InfoSession.count("POPUP_MSG_REMIND");
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{100}).build());
        InfoSession.awaitRequest("POPUP_MSG_REMIND", popups);
        host.settle();
        // back on the data tab, its reminders come
        Person.tap(main, R.id.layout_main_tab_data);
        WarningDialog reminder = TasksSession.awaitDialog(WarningDialog.class);
        assertEquals("您的健康伙伴邀请您参加本月健康附加题，快去任务页作答吧。", Person.text(reminder.findViewById(R.id.text)));
        Person.tap(reminder.findViewById(R.id.sss));
        host.settle();
        assertEquals(1, main.mViewPager.getCurrentItem());
    }

    /**
     * The exam's identity gate: a client without an ID number is sent to complete it (A1181), one
     * without a birthday to his four elements, with what the stand-in holds of him.
     */
    @Test
    public void clientWithoutIdentityCompletesItFirst() {
        published();
        assertEquals(PerfectIdCardActivity.class, answerNow("13900000056").getClass());
        Activity four = answerNow("13900000057");
        assertEquals(FourElementsActivity.class, four.getClass());
        assertEquals("施客户", ((UserFourElementBean) four.getIntent().getSerializableExtra("elementBean")).getUsername());
    }

    /**
     * The exam's four elements: the ID number the client types (with the birth date it gives) stays
     * when he comes back from the feedback screen that the form's error dialog opens.
     */
    @Test
    public void fourElementsKeepTheTypedNumberAfterFeedback() {
        published();
        Activity four = answerNow("13900000057");
        Person.type(four, R.id.et_idNum, "110101199001010031");
        host.settle();
        assertEquals("1990-01-01", Person.text(four, R.id.et_birth));
        Activity feedback = host.start(new Intent(four, FeedbackAndHelpActivity.class));
        host.settle();
        feedback.onBackPressed();
        host.settle();
        assertEquals(four, host.current());
        assertEquals("110101199001010031", Person.text(four, R.id.et_idNum));
        assertEquals("1990-01-01", Person.text(four, R.id.et_birth));
    }

    /** The client's questionnaire page from his exam card, and the screen its 立即答题 opens. */
    private Activity answerNow(String client) {
        TasksSession.loginAs(host, client);
        MainTabActivity main = TasksSession.taskTab(host);
        TasksSession.showTab(host, main, "3");
        int asked = InfoSession.count("getMouthsTask");
        Person.tap(TasksSession.lastShown(TasksSession.content(main), R.id.ib_detail));
        InfoSession.awaitRequest("getMouthsTask", asked);
        survey = next(SurveyClientDetailActivity.class);
        int papers = InfoSession.count("MONTH_TASK_PAPER");
        assertEquals("立即答题", Person.text(survey.findViewById(R.id.answer_rightnow)));
        Person.tap(survey.findViewById(R.id.answer_rightnow));
        InfoSession.awaitRequest("MONTH_TASK_PAPER", papers);
        Intent next = host.settle();
        return host.start(next);
    }

    /** The agent's questionnaire home as his task tab's exam card opens it. */
    private Activity agentHome(String agent) {
        TasksSession.loginAs(host, agent);
        MainTabActivity main = TasksSession.taskTab(host);
        TasksSession.showTab(host, main, "3");
        int asked = InfoSession.count("getMouthsTask");
        Person.tap(TasksSession.lastShown(TasksSession.content(main), R.id.ib_detail));
        InfoSession.awaitRequest("getMouthsTask", asked);
        return next(SurveyAgentDetailActivity.class);
    }

    /** The view's background is this picture (the state's picture the code gave it). */
    private static boolean shows(View v, int drawable) {
        return v.getBackground().getConstantState() == v.getResources().getDrawable(drawable, null).getConstantState();
    }

    /** Starts the screen the app asked for, which must be of this type. */
    private Activity next(Class<? extends Activity> type) {
        Intent next = host.settle();
        assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
        Activity a = host.start(next);
        host.settle();
        return a;
    }

    /**
     * The agent 13900000051 has published this month's exam to his four clients, as SurePublicActivity
     * sends it (once a month: a second publish is refused).
     */
    private void published() {
        TasksSession.loginAs(host, "13900000051");
        MainTabActivity main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        host.settle();
        ArrayList<String> clients = new ArrayList<>();
        clients.add(InfoSession.userId("13900000052"));
        clients.add(InfoSession.userId("13900000055"));
        clients.add(InfoSession.userId("13900000056"));
        clients.add(InfoSession.userId("13900000057"));
        publish(main, clients);
    }

    /** The logged-in agent publishes this month's exam to these clients (user ids). */
    private static void publish(MainTabActivity main, ArrayList<String> clients) {
        int before = InfoSession.count("PUBLISH_EXAM");
        new HttpHelper(main, main).sendRequest(HttpUrl.PUBLISH_EXAM, new PublicExamRequestParam("me1", "1", clients, ""), "publishExamination");
        InfoSession.awaitRequest("PUBLISH_EXAM", before);
    }

    /** How many of the agent 13900000051's clients have answered (each answer of these tests is another client's). */
    /** 复制 on the invitation popup just opened: the link it leaves on the clipboard. */
    private static String copiedInvitation(Activity screen) {
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Person.tap(popup.findViewById(R.id.ll_copy));
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        InfoSession.await(clipboard::hasPrimaryClip);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private int answered() {
        return InfoSession.count("MONTH_TASK_SUBMIT_ANSWER");
    }

    /** The agent copies his invitation for a client: the link names him by his user id, not by his session token. */
    @Test
    public void copiedInvitationCarriesNoToken() {
        published();
        Activity home = agentHome("13900000051");
        View screen = TasksSession.content(home);
        TasksSession.awaitShown(host, screen, "暂未作答");
        TasksSession.tapText(screen, "邀请");
        String link = copiedInvitation(home);
        assertTrue(link, link.contains("sbegin.html?userId=" + SaveManager.getInstance().getUserId() + "&meTaskId=me1&queDivision=1"));
        assertFalse(link, link.contains(SaveManager.getInstance().getToken()));
    }

    /** The agent copies the invitation on the screen that follows his publish: no session token in it either. */
    @Test
    public void invitationCopiedAfterPublishCarriesNoToken() {
        TasksSession.loginAs(host, "13900000051");
        Activity success = host.start(new Intent(RuntimeEnvironment.getApplication(), PublicSuccessActivity.class)
                .putExtra("meTaskId", "me1").putExtra("queDivision", "1"));
        host.settle();
        Person.tap(success.findViewById(R.id.tv_remind_answer));
        String link = copiedInvitation(success);
        assertTrue(link, link.contains("sbegin.html?userId=" + SaveManager.getInstance().getUserId() + "&meTaskId=me1&queDivision=1"));
        assertFalse(link, link.contains(SaveManager.getInstance().getToken()));
    }
}
