package com.renvevik.china.YoubangHealth.active.exam;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.TasksSession;
import com.renvevik.china.YoubangHealth.active.exam.act.AnswerResultActivity;
import com.renvevik.china.YoubangHealth.active.exam.act.StartAnswerActivity;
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
 * stand-in's count of right answers) shown.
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
        // each page's "yes" answers the question and turns to the next page
        int answered = 0;
        for (int i = 0; i < 20; i++) {
            View yes = TasksSession.lastShown(TasksSession.content(exam), R.id.yes_exam);
            if (yes == null || exam.findViewById(R.id.tv_sure_choose).isClickable()) {
                break;
            }
            yes.performClick();
            host.settle();
            answered++;
        }
        assertTrue("the exam has at least five questions", answered >= 5);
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
        TextView title = result.findViewById(R.id.tv_bigtitle);
        InfoSession.await(() -> title.length() > 0);
    }
}
