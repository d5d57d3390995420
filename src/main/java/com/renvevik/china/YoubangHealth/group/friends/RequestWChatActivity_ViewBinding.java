/*
 * Binds thirteen view fields of RequestWChatActivity by looking up their ids under a root view,
 * and clears them all in unbind. The activity relies on these fields being set before initView and
 * loadDataSuccess touch them.
 */
package com.renvevik.china.YoubangHealth.group.friends;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common_ui.shapeview.ShapeConstraintLayout;

public class RequestWChatActivity_ViewBinding implements Unbinder {
  private RequestWChatActivity target;

  public RequestWChatActivity_ViewBinding(RequestWChatActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RequestWChatActivity_ViewBinding(RequestWChatActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent or the view has another type; the quoted
    // field name goes into that message.
    target.request_back = Utils.findRequiredViewAsType(source, R.id.request_back, "field 'request_back'", ImageView.class);
    target.share_rule = Utils.findRequiredViewAsType(source, R.id.share_rule, "field 'share_rule'", TextView.class);
    target.no_register_title = Utils.findRequiredViewAsType(source, R.id.no_register_title, "field 'no_register_title'", TextView.class);
    target.no_register_des = Utils.findRequiredViewAsType(source, R.id.no_register_des, "field 'no_register_des'", TextView.class);
    target.no_register_back = Utils.findRequiredViewAsType(source, R.id.no_register_back, "field 'no_register_back'", ShapeConstraintLayout.class);
    target.register_title = Utils.findRequiredViewAsType(source, R.id.register_title, "field 'register_title'", TextView.class);
    target.register_des = Utils.findRequiredViewAsType(source, R.id.register_des, "field 'register_des'", TextView.class);
    target.share_tip = Utils.findRequiredViewAsType(source, R.id.share_tip, "field 'share_tip'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    target.share_wx_circle = Utils.findRequiredViewAsType(source, R.id.share_wx_circle, "field 'share_wx_circle'", LinearLayout.class);
    target.share_wx = Utils.findRequiredViewAsType(source, R.id.share_wx, "field 'share_wx'", LinearLayout.class);
    target.register_back = Utils.findRequiredViewAsType(source, R.id.register_back, "field 'register_back'", ShapeConstraintLayout.class);
  }

  @Override
  public void unbind() {
    RequestWChatActivity target = this.target;
    // A second unbind call throws, since the first clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.request_back = null;
    target.share_rule = null;
    target.no_register_title = null;
    target.no_register_des = null;
    target.no_register_back = null;
    target.register_title = null;
    target.register_des = null;
    target.share_tip = null;
    target.title = null;
    target.des = null;
    target.share_wx_circle = null;
    target.share_wx = null;
    target.register_back = null;
  }
}
