/*
 * Attaches the invitation screen's views: the constructor finds the list, state layout, button and
 * description under a root view and stores them in the activity's fields. unbind clears those
 * fields so the views can be released.
 */
package com.renvevik.china.YoubangHealth.group.custom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;
import com.renvevik.china.common_ui.stateView.StateLayoutView;

public class CustomerInvitationActivity_ViewBinding implements Unbinder {
  private CustomerInvitationActivity target;

  @UiThread
  public CustomerInvitationActivity_ViewBinding(CustomerInvitationActivity target) {
    // Without a given root, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerInvitationActivity_ViewBinding(CustomerInvitationActivity target, View source) {
    this.target = target;

    // A view that is missing under the root or has another type makes the lookup throw, naming the
    // field in the message.
    target.custom_recycle = Utils.findRequiredViewAsType(source, R.id.custom_recycle, "field 'custom_recycle'", RecyclerView.class);
    target.state_layout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'state_layout'", StateLayoutView.class);
    target.request_button = Utils.findRequiredViewAsType(source, R.id.request_button, "field 'request_button'", ShapeTextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerInvitationActivity target = this.target;
    // Only the first unbind succeeds; target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.custom_recycle = null;
    target.state_layout = null;
    target.request_button = null;
    target.description = null;
  }
}
