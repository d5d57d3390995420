/*
 * Assigns each bound view field of GroupTaskFragment from the inflated layout by id, and on unbind
 * clears those fields and the stored fragment reference.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common_ui.pageview.AutoLinefeedLayout;

public class GroupTaskFragment_ViewBinding implements Unbinder {
  private GroupTaskFragment target;

  /**
   * Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
   * description is included in the error message.
   */
  public GroupTaskFragment_ViewBinding(GroupTaskFragment target, View source) {
    this.target = target;

    target.groupRulesTv = Utils.findRequiredViewAsType(source, R.id.group_rules_tv, "field 'groupRulesTv'", TextView.class);
    target.mGroupHomeRecyclerview = Utils.findRequiredViewAsType(source, R.id.group_home_rv, "field 'mGroupHomeRecyclerview'", RecyclerView.class);
    target.groupTaskName = Utils.findRequiredViewAsType(source, R.id.group_task_name, "field 'groupTaskName'", TextView.class);
    target.groupTaskDespise = Utils.findRequiredViewAsType(source, R.id.group_task_despise, "field 'groupTaskDespise'", TextView.class);
    target.groupDescribeStatus = Utils.findRequiredViewAsType(source, R.id.group_describe_status, "field 'groupDescribeStatus'", TextView.class);
    target.groupTaskTimeLay = Utils.findRequiredViewAsType(source, R.id.group_task_time_lay, "field 'groupTaskTimeLay'", LinearLayout.class);
    target.groupTaskTime = Utils.findRequiredViewAsType(source, R.id.group_task_time, "field 'groupTaskTime'", TextView.class);
    target.groupTaskStatus = Utils.findRequiredViewAsType(source, R.id.group_task_status, "field 'groupTaskStatus'", TextView.class);
    target.groupTaskReceive = Utils.findRequiredViewAsType(source, R.id.group_task_receive, "field 'groupTaskReceive'", TextView.class);
    target.auto_feed_lay = Utils.findRequiredViewAsType(source, R.id.auto_feed_lay, "field 'auto_feed_lay'", AutoLinefeedLayout.class);
    target.gorwth_task_img_iv = Utils.findRequiredViewAsType(source, R.id.gorwth_task_img_iv, "field 'gorwth_task_img_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupTaskFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the fragment even though it
    // still clears the fragment's fields.
    this.target = null;

    target.groupRulesTv = null;
    target.mGroupHomeRecyclerview = null;
    target.groupTaskName = null;
    target.groupTaskDespise = null;
    target.groupDescribeStatus = null;
    target.groupTaskTimeLay = null;
    target.groupTaskTime = null;
    target.groupTaskStatus = null;
    target.groupTaskReceive = null;
    target.auto_feed_lay = null;
    target.gorwth_task_img_iv = null;
  }
}
