/*
 * Connects the fragment's sixteen view fields to the views of its layout and clears them again.
 * The constructor looks up each view by id inside source and assigns it to the matching field of
 * target. Utils.findRequiredViewAsType throws an IllegalStateException naming the field when a
 * view is missing or of the wrong type, so every id must exist in the layout with the declared
 * class. unbind() may be called only once per binding.
 */
package com.renvevik.china.YoubangHealth.active.newdiscovery.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.growthplan.GorowplanProgressBar;

public class NewdiscoveryTaskFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the fragment. It is set to null on unbind, which marks the
   * binding as cleared.
   */
  private NewdiscoveryTaskFragment target;

  public NewdiscoveryTaskFragment_ViewBinding(NewdiscoveryTaskFragment target, View source) {
    this.target = target;

    // The string names the field in the exception message if this lookup fails.
    target.new_discovery_name = Utils.findRequiredViewAsType(source, R.id.new_discovery_name, "field 'new_discovery_name'", TextView.class);
    target.new_discovery_description = Utils.findRequiredViewAsType(source, R.id.new_discovery_description, "field 'new_discovery_description'", TextView.class);
    target.new_discovery_time = Utils.findRequiredViewAsType(source, R.id.new_discovery_time, "field 'new_discovery_time'", TextView.class);
    target.new_discovery_end = Utils.findRequiredViewAsType(source, R.id.new_discovery_end, "field 'new_discovery_end'", TextView.class);
    target.new_discovery_open = Utils.findRequiredViewAsType(source, R.id.new_discovery_open, "field 'new_discovery_open'", ConstraintLayout.class);
    target.new_discovery_end_description = Utils.findRequiredViewAsType(source, R.id.new_discovery_end_description, "field 'new_discovery_end_description'", TextView.class);
    target.receive_task = Utils.findRequiredViewAsType(source, R.id.receive_task, "field 'receive_task'", TextView.class);
    target.new_discovery_fail = Utils.findRequiredViewAsType(source, R.id.new_discovery_fail, "field 'new_discovery_fail'", ConstraintLayout.class);
    target.new_discovery_ongoing_des = Utils.findRequiredViewAsType(source, R.id.new_discovery_ongoing_des, "field 'new_discovery_ongoing_des'", TextView.class);
    target.new_discovery_end_des = Utils.findRequiredViewAsType(source, R.id.new_discovery_end_des, "field 'new_discovery_end_des'", TextView.class);
    target.new_discovery_ongoing_lay = Utils.findRequiredViewAsType(source, R.id.new_discovery_ongoing_lay, "field 'new_discovery_ongoing_lay'", LinearLayout.class);
    target.exclusivetask_bar = Utils.findRequiredViewAsType(source, R.id.exclusivetask_bar, "field 'exclusivetask_bar'", GorowplanProgressBar.class);
    target.task_youxing = Utils.findRequiredViewAsType(source, R.id.task_youxing, "field 'task_youxing'", TextView.class);
    target.task_tips = Utils.findRequiredViewAsType(source, R.id.task_tips, "field 'task_tips'", TextView.class);
    target.go_details_strategy = Utils.findRequiredViewAsType(source, R.id.go_details_strategy, "field 'go_details_strategy'", TextView.class);
    target.new_discovery_img = Utils.findRequiredViewAsType(source, R.id.new_discovery_img, "field 'new_discovery_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewdiscoveryTaskFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to its views, so fragment code must not
    // touch them after unbinding.
    target.new_discovery_name = null;
    target.new_discovery_description = null;
    target.new_discovery_time = null;
    target.new_discovery_end = null;
    target.new_discovery_open = null;
    target.new_discovery_end_description = null;
    target.receive_task = null;
    target.new_discovery_fail = null;
    target.new_discovery_ongoing_des = null;
    target.new_discovery_end_des = null;
    target.new_discovery_ongoing_lay = null;
    target.exclusivetask_bar = null;
    target.task_youxing = null;
    target.task_tips = null;
    target.go_details_strategy = null;
    target.new_discovery_img = null;
  }
}
