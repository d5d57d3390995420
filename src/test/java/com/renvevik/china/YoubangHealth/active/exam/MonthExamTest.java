package com.renvevik.china.YoubangHealth.active.exam;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.TasksSession;
import com.renvevik.china.YoubangHealth.active.exam.act.AnswerResultActivity;
import com.renvevik.china.YoubangHealth.active.exam.act.StartAnswerActivity;
import com.renvevik.china.YoubangHealth.active.exam.view.AnswerExamViewPager;
import com.renvevik.china.YoubangHealth.aia.InfoSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J8.2, J8.3: the monthly exam answered question by question, submitted, and its result (the
 * stand-in's count of wrong answers) shown.
 */
@RunWith(RobolectricTestRunner.class)
public class MonthExamTest {
    private final AppHost host = new AppHost(null);

    /** The stand-in starts before the app's classes read its address (HttpUrl). */
    @BeforeClass
    public static void backend() {
        InfoSession.server();
    }

    @Test
    public void answeredExamIsSubmittedAndItsResultShown() {
        TasksSession.login();
        int asked = TasksSession.count("MONTH_TASK_QUESTION");
        Activity exam = host.start(new Intent(RuntimeEnvironment.getApplication(), StartAnswerActivity.class));
        TasksSession.awaitRequest("MONTH_TASK_QUESTION", asked);
        host.settle();
        // each page's "yes" answers its question and turns to the next page
        AnswerExamViewPager pager = exam.findViewById(R.id.viewPager_exam);
        InfoSession.await(() -> pager.getAdapter() != null);
        int questions = pager.getAdapter().getCount();
        for (int i = 0; i < questions; i++) {
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
            page.getView().findViewById(R.id.yes_exam).performClick();
            host.settle();
        }
        assertTrue("the exam has at least five questions", questions >= 5);
        int submitted = TasksSession.count("MONTH_TASK_SUBMIT_ANSWER");
        exam.findViewById(R.id.tv_sure_choose).performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.sss).performClick();
        TasksSession.awaitRequest("MONTH_TASK_SUBMIT_ANSWER", submitted);
        assertTrue(TasksSession.lastBody("MONTH_TASK_SUBMIT_ANSWER").toString().contains("queId"));
        Intent next = host.settle();
        assertEquals(AnswerResultActivity.class.getName(), next.getComponent().getClassName());
        int results = TasksSession.count("getMETaskDes");
        Activity result = host.start(next);
        TasksSession.awaitRequest("getMETaskDes", results);
        // "yes" is the right answer of three of the stand-in's five questions (data.json)
        TextView title = result.findViewById(R.id.tv_bigtitle);
        InfoSession.await(() -> "答错2题".contentEquals(title.getText()));
    }
}
