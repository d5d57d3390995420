/*
 * Binds the nine views of CheckRequestActivity, two ImageViews and seven TextViews, to their
 * layout ids and sets them back to null on unbind. Each lookup uses findRequiredViewAsType, so a
 * missing id or wrong view type fails during binding instead of on first use. The fields it writes
 * are package-private in the activity, so the binder must stay in the same package.
 */
package com.renvevik.china.YoubangHealth.group.request;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvevik.china.YoubangHealth.R;

public class CheckRequestActivity_ViewBinding implements Unbinder {
  private CheckRequestActivity target;

  public CheckRequestActivity_ViewBinding(CheckRequestActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CheckRequestActivity_ViewBinding(CheckRequestActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error message if the view is missing.
    target.user_head_img = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'user_head_img'", ImageView.class);
    target.request_back = Utils.findRequiredViewAsType(source, R.id.request_back, "field 'request_back'", ImageView.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'rule'", TextView.class);
    target.share_rule = Utils.findRequiredViewAsType(source, R.id.share_rule, "field 'share_rule'", TextView.class);
    target.no_join_tip = Utils.findRequiredViewAsType(source, R.id.no_join_tip, "field 'no_join_tip'", TextView.class);
    target.agree_join = Utils.findRequiredViewAsType(source, R.id.agree_join, "field 'agree_join'", TextView.class);
    target.task_name = Utils.findRequiredViewAsType(source, R.id.task_name, "field 'task_name'", TextView.class);
    target.task_title = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'task_title'", TextView.class);
    target.task_time = Utils.findRequiredViewAsType(source, R.id.task_time, "field 'task_time'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckRequestActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_head_img = null;
    target.request_back = null;
    target.rule = null;
    target.share_rule = null;
    target.no_join_tip = null;
    target.agree_join = null;
    target.task_name = null;
    target.task_title = null;
    target.task_time = null;
  }
}
