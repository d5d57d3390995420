/*
 * Binds the views of GroupTaskAnswerDetailsActivity to its fields and later clears them. The
 * constructor looks up each view by resource id under a source view, casts it to the field's type
 * and assigns it to the target. unbind then nulls the same fields and drops the reference to the
 * target. A binding can be unbound only once, because unbind throws when the target is already
 * cleared. Binding has to happen after the activity's content view is set, or the required lookups
 * fail.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.grouptask.view.GroupAnwerDetailsView;
import com.renvevik.china.common_ui.shapeview.ShapeConstraintLayout;

public class GroupTaskAnswerDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; null means the bindings are already
   * cleared.
   */
  private GroupTaskAnswerDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found.
   */
  @UiThread
  public GroupTaskAnswerDetailsActivity_ViewBinding(GroupTaskAnswerDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupTaskAnswerDetailsActivity_ViewBinding(GroupTaskAnswerDetailsActivity target,
      View source) {
    // Kept so that unbind can reach the same activity later.
    this.target = target;

    // Each lookup throws IllegalStateException, quoting its description string, when the id is
    // missing under source or the view has another type. A failure partway leaves the earlier
    // fields already assigned.
    target.groupStepBackLay = Utils.findRequiredViewAsType(source, R.id.group_step_back_lay, "field 'groupStepBackLay'", LinearLayout.class);
    // The id name differs from the field name here; it is the id that must exist in the layout.
    target.groupTopShareLay = Utils.findRequiredViewAsType(source, R.id.group_step_hlep_lay, "field 'groupTopShareLay'", LinearLayout.class);
    target.topShareTv = Utils.findRequiredViewAsType(source, R.id.top_share_tv, "field 'topShareTv'", TextView.class);
    target.topShareIv = Utils.findRequiredViewAsType(source, R.id.top_share_iv, "field 'topShareIv'", ImageView.class);
    target.llNotification = Utils.findRequiredViewAsType(source, R.id.ll_notification, "field 'llNotification'", LinearLayout.class);
    target.groupNotificationIv = Utils.findRequiredViewAsType(source, R.id.group_notification_iv, "field 'groupNotificationIv'", ImageView.class);
    target.llAwardAndRule = Utils.findRequiredViewAsType(source, R.id.ll_award_and_rule, "field 'llAwardAndRule'", LinearLayout.class);
    target.topBgLayout = Utils.findRequiredViewAsType(source, R.id.top_bg_layout, "field 'topBgLayout'", ConstraintLayout.class);
    target.groupTaskName = Utils.findRequiredViewAsType(source, R.id.group_task_name, "field 'groupTaskName'", TextView.class);
    target.groupTaskDespise = Utils.findRequiredViewAsType(source, R.id.group_task_despise, "field 'groupTaskDespise'", TextView.class);
    target.groupTaskTime = Utils.findRequiredViewAsType(source, R.id.group_task_time, "field 'groupTaskTime'", TextView.class);
    target.groupTaskStatus = Utils.findRequiredViewAsType(source, R.id.group_task_status, "field 'groupTaskStatus'", TextView.class);
    target.trueTv = Utils.findRequiredViewAsType(source, R.id.true_tv, "field 'trueTv'", TextView.class);
    target.questionCountTv = Utils.findRequiredViewAsType(source, R.id.question_count_tv, "field 'questionCountTv'", TextView.class);
    target.taskDayTv = Utils.findRequiredViewAsType(source, R.id.task_day_tv, "field 'taskDayTv'", TextView.class);
    target.groupCountTv = Utils.findRequiredViewAsType(source, R.id.group_count_tv, "field 'groupCountTv'", TextView.class);
    target.modifyNameLayout = Utils.findRequiredViewAsType(source, R.id.modify_name_layout, "field 'modifyNameLayout'", ShapeConstraintLayout.class);
    target.questionDescTv = Utils.findRequiredViewAsType(source, R.id.question_desc_tv, "field 'questionDescTv'", TextView.class);
    target.groupDescTv = Utils.findRequiredViewAsType(source, R.id.group_desc_tv, "field 'groupDescTv'", TextView.class);
    target.groupSimpleMembersLayout = Utils.findRequiredViewAsType(source, R.id.group_simple_members_layout, "field 'groupSimpleMembersLayout'", ConstraintLayout.class);
    target.groupTeamName = Utils.findRequiredViewAsType(source, R.id.group_team_name_tv, "field 'groupTeamName'", TextView.class);
    target.currentUserLayout = Utils.findRequiredViewAsType(source, R.id.current_user_layout, "field 'currentUserLayout'", ShapeConstraintLayout.class);
    target.groupTaskStepRoundBg = Utils.findRequiredViewAsType(source, R.id.group_task_step_round_bg, "field 'groupTaskStepRoundBg'", ImageView.class);
    // The view with this id must be a GroupAnwerDetailsView or a subclass, since the lookup casts
    // to that type.
    target.groupStepView = Utils.findRequiredViewAsType(source, R.id.group_task_view, "field 'groupStepView'", GroupAnwerDetailsView.class);
    target.groupTaskDetailsRv = Utils.findRequiredViewAsType(source, R.id.group_task_details_rv, "field 'groupTaskDetailsRv'", RecyclerView.class);
    // Expects a GridView, and the id name again differs from the field name.
    target.groupMenbers = Utils.findRequiredViewAsType(source, R.id.group_members_gv, "field 'groupMenbers'", GridView.class);
    target.userHeadGroupImg = Utils.findRequiredViewAsType(source, R.id.user_head_group_img, "field 'userHeadGroupImg'", ImageView.class);
    target.groupUserNickname = Utils.findRequiredViewAsType(source, R.id.group_user_nickname, "field 'groupUserNickname'", TextView.class);
    target.groupIsCaptain = Utils.findRequiredViewAsType(source, R.id.group_is_captain, "field 'groupIsCaptain'", TextView.class);
    target.answerCountTv = Utils.findRequiredViewAsType(source, R.id.answer_count_tv, "field 'answerCountTv'", TextView.class);
    target.todayAnswerNums = Utils.findRequiredViewAsType(source, R.id.today_answer_nums, "field 'todayAnswerNums'", TextView.class);
    target.groupTaskRanking = Utils.findRequiredViewAsType(source, R.id.group_task_ranking_tv, "field 'groupTaskRanking'", TextView.class);
    target.groupTaskRankingIv = Utils.findRequiredViewAsType(source, R.id.group_task_ranking_iv, "field 'groupTaskRankingIv'", ImageView.class);
    target.groupTaskMembersRv = Utils.findRequiredViewAsType(source, R.id.group_task_members_rv, "field 'groupTaskMembersRv'", RecyclerView.class);
    target.groupAnswerTaskOngoing = Utils.findRequiredViewAsType(source, R.id.group_answer_task_ongoing, "field 'groupAnswerTaskOngoing'", LinearLayout.class);
    target.todayAnswerTv = Utils.findRequiredViewAsType(source, R.id.today_answer_tv, "field 'todayAnswerTv'", TextView.class);
    target.cumulativeAnswerTv = Utils.findRequiredViewAsType(source, R.id.cumulative_answer_tv, "field 'cumulativeAnswerTv'", TextView.class);
    target.noNetHomeLay = Utils.findRequiredViewAsType(source, R.id.nonet_home_lay, "field 'noNetHomeLay'", LinearLayout.class);
    target.netOkHomeLay = Utils.findRequiredViewAsType(source, R.id.net_ok_lay, "field 'netOkHomeLay'", LinearLayout.class);
    target.noNetBackLay = Utils.findRequiredViewAsType(source, R.id.nonet_back_lay, "field 'noNetBackLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local so it can be checked and cleared before the fields are nulled.
    GroupTaskAnswerDetailsActivity target = this.target;
    // A second call fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first stops this binding object from holding the activity, even if
    // the object itself is kept around.
    this.target = null;

    // Nulls each field assigned in the constructor, so the activity no longer references the
    // views. A field added to the constructor needs a matching line here.
    target.groupStepBackLay = null;
    target.groupTopShareLay = null;
    target.topShareTv = null;
    target.topShareIv = null;
    target.llNotification = null;
    target.groupNotificationIv = null;
    target.llAwardAndRule = null;
    target.topBgLayout = null;
    target.groupTaskName = null;
    target.groupTaskDespise = null;
    target.groupTaskTime = null;
    target.groupTaskStatus = null;
    target.trueTv = null;
    target.questionCountTv = null;
    target.taskDayTv = null;
    target.groupCountTv = null;
    target.modifyNameLayout = null;
    target.questionDescTv = null;
    target.groupDescTv = null;
    target.groupSimpleMembersLayout = null;
    target.groupTeamName = null;
    target.currentUserLayout = null;
    target.groupTaskStepRoundBg = null;
    target.groupStepView = null;
    target.groupTaskDetailsRv = null;
    target.groupMenbers = null;
    target.userHeadGroupImg = null;
    target.groupUserNickname = null;
    target.groupIsCaptain = null;
    target.answerCountTv = null;
    target.todayAnswerNums = null;
    target.groupTaskRanking = null;
    target.groupTaskRankingIv = null;
    target.groupTaskMembersRv = null;
    target.groupAnswerTaskOngoing = null;
    target.todayAnswerTv = null;
    target.cumulativeAnswerTv = null;
    target.noNetHomeLay = null;
    target.netOkHomeLay = null;
    target.noNetBackLay = null;
  }
}
