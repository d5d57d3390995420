/*
 * Connects each view field of GroupRequestActivity to the view with the matching id in its layout,
 * and clears those fields again on unbind. The constructor looks up all 22 fields in one pass, so
 * every id must be present under the root with the expected type or the binding fails. unbind
 * nulls the same 22 fields and can run only once per binding.
 */
package com.renvevik.china.YoubangHealth.group.request;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common_ui.shapeview.ShapeConstraintLayout;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;

public class GroupRequestActivity_ViewBinding implements Unbinder {
  private GroupRequestActivity target;

  /**
   * Uses the window's decor view as the search root, so the views can sit anywhere in the
   * activity's content, but the layout must already be set or the lookups fail.
   */
  public GroupRequestActivity_ViewBinding(GroupRequestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupRequestActivity_ViewBinding(GroupRequestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class, and the quoted field name goes into that error.
    target.request_back = Utils.findRequiredViewAsType(source, R.id.request_back, "field 'request_back'", ImageView.class);
    target.friend_tip = Utils.findRequiredViewAsType(source, R.id.friend_tip, "field 'friend_tip'", ImageView.class);
    target.wx_tip = Utils.findRequiredViewAsType(source, R.id.wx_tip, "field 'wx_tip'", ImageView.class);
    target.partner_tip = Utils.findRequiredViewAsType(source, R.id.partner_tip, "field 'partner_tip'", ImageView.class);
    target.rule_left = Utils.findRequiredViewAsType(source, R.id.rule_left, "field 'rule_left'", TextView.class);
    target.rule_right = Utils.findRequiredViewAsType(source, R.id.rule_right, "field 'rule_right'", TextView.class);
    target.friend_title = Utils.findRequiredViewAsType(source, R.id.friend_title, "field 'friend_title'", TextView.class);
    target.friend_des = Utils.findRequiredViewAsType(source, R.id.friend_des, "field 'friend_des'", TextView.class);
    target.wx_title = Utils.findRequiredViewAsType(source, R.id.wx_title, "field 'wx_title'", TextView.class);
    target.wx_des = Utils.findRequiredViewAsType(source, R.id.wx_des, "field 'wx_des'", TextView.class);
    target.partner_title = Utils.findRequiredViewAsType(source, R.id.partner_title, "field 'partner_title'", TextView.class);
    target.partner_des = Utils.findRequiredViewAsType(source, R.id.partner_des, "field 'partner_des'", TextView.class);
    target.friend_back = Utils.findRequiredViewAsType(source, R.id.friend_back, "field 'friend_back'", ShapeConstraintLayout.class);
    target.wx_back = Utils.findRequiredViewAsType(source, R.id.wx_back, "field 'wx_back'", ShapeConstraintLayout.class);
    target.partner_back = Utils.findRequiredViewAsType(source, R.id.partner_back, "field 'partner_back'", ShapeConstraintLayout.class);
    target.shape_partner_request = Utils.findRequiredViewAsType(source, R.id.shape_partner_request, "field 'shape_partner_request'", ShapeTextView.class);
    target.shape_friend_request = Utils.findRequiredViewAsType(source, R.id.shape_friend_request, "field 'shape_friend_request'", ShapeTextView.class);
    target.wx_request = Utils.findRequiredViewAsType(source, R.id.wx_request, "field 'wx_request'", ShapeTextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    target.partner_des_tip = Utils.findRequiredViewAsType(source, R.id.partner_des_tip, "field 'partner_des_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupRequestActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so any later use of them
    // from the activity throws NullPointerException.
    target.request_back = null;
    target.friend_tip = null;
    target.wx_tip = null;
    target.partner_tip = null;
    target.rule_left = null;
    target.rule_right = null;
    target.friend_title = null;
    target.friend_des = null;
    target.wx_title = null;
    target.wx_des = null;
    target.partner_title = null;
    target.partner_des = null;
    target.friend_back = null;
    target.wx_back = null;
    target.partner_back = null;
    target.shape_partner_request = null;
    target.shape_friend_request = null;
    target.wx_request = null;
    target.container = null;
    target.title = null;
    target.des = null;
    target.partner_des_tip = null;
  }
}
