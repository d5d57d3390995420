/*
 * Binds InvitationFriendActivity's views for ButterKnife. The constructor finds four required
 * views in the source view, casts them into the activity's fields, and routes taps on
 * request_friend_button to onClick through a debouncing listener. unbind reverses this by nulling
 * the fields and detaching that listener, and it can succeed only once.
 */
package com.renvevik.china.YoubangHealth.group.friends;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;
import com.renvevik.china.common_ui.stateView.StateLayoutView;

public class InvitationFriendActivity_ViewBinding implements Unbinder {
  private InvitationFriendActivity target;

  private View view12b3;

  @UiThread
  public InvitationFriendActivity_ViewBinding(InvitationFriendActivity target) {
    // Without an explicit source view, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationFriendActivity_ViewBinding(final InvitationFriendActivity target, View source) {
    this.target = target;

    View view;
    target.custom_recycle = Utils.findRequiredViewAsType(source, R.id.custom_recycle, "field 'custom_recycle'", RecyclerView.class);
    target.state_layout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'state_layout'", StateLayoutView.class);
    view = Utils.findRequiredView(source, R.id.request_friend_button, "field 'request_button' and method 'onClick'");
    target.request_button = Utils.castView(view, R.id.request_friend_button, "field 'request_button'", ShapeTextView.class);
    // Kept so unbind can remove the click listener.
    view12b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationFriendActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.custom_recycle = null;
    target.state_layout = null;
    target.request_button = null;
    target.description = null;

    view12b3.setOnClickListener(null);
    view12b3 = null;
  }
}
