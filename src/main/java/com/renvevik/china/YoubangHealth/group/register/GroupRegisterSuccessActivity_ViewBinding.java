/*
 * Binds the five TextViews of GroupRegisterSuccessActivity to their layout ids and sets them back
 * to null on unbind. Each lookup is required, so a missing id or a view of another type fails at
 * bind time rather than on first use.
 */
package com.renvevik.china.YoubangHealth.group.register;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvevik.china.YoubangHealth.R;

public class GroupRegisterSuccessActivity_ViewBinding implements Unbinder {
  private GroupRegisterSuccessActivity target;

  public GroupRegisterSuccessActivity_ViewBinding(GroupRegisterSuccessActivity target) {
    // The one-argument form searches the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public GroupRegisterSuccessActivity_ViewBinding(GroupRegisterSuccessActivity target,
      View source) {
    this.target = target;

    // The quoted field name goes into the error message if the view is missing.
    target.user_level_des = Utils.findRequiredViewAsType(source, R.id.user_level_des, "field 'user_level_des'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description_result = Utils.findRequiredViewAsType(source, R.id.description_result, "field 'description_result'", TextView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", TextView.class);
    target.request = Utils.findRequiredViewAsType(source, R.id.request, "field 'request'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupRegisterSuccessActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_level_des = null;
    target.name = null;
    target.description_result = null;
    target.start = null;
    target.request = null;
  }
}
