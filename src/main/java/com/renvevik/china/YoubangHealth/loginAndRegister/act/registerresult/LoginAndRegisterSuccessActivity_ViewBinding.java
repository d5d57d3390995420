/*
 * Binds the views of the LoginAndRegisterSuccessActivity layout to that activity's fields and
 * sends clicks on five views to its methods, then undoes both in unbind. The binding constructor
 * looks up each view by id inside a source view, stores it in a target field, and for clickable
 * views also keeps the view here so its listener can be removed later. unbind clears every field
 * and listener, and it may run only once per binding, since a second call throws.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act.registerresult;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common_ui.shapeview.ShapeConstraintLayout;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;

/**
 * Holds the activity and the clickable views it wires, so that unbind can reverse exactly what the
 * constructor set up.
 */
public class LoginAndRegisterSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private LoginAndRegisterSuccessActivity target;

  /**
   * The five click views are kept only so unbind can detach their listeners; three of them
   * (linear_rmb, linear_gift, linear_activity) have no matching field on the activity.
   */
  private View checkRightsView;

  private View openStartView;

  private View linearRmbView;

  private View linearGiftView;

  private View linearActivityView;

  /**
   * Searches the whole window through its decor view, so setContentView must already have run or
   * the required lookups below find nothing.
   */
  public LoginAndRegisterSuccessActivity_ViewBinding(LoginAndRegisterSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginAndRegisterSuccessActivity_ViewBinding(final LoginAndRegisterSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent from source or the view is not of the
    // given class; the description string names the field in that failure.
    target.company_icon = Utils.findRequiredViewAsType(source, R.id.company_icon, "field 'company_icon'", ImageView.class);
    target.content_con = Utils.findRequiredViewAsType(source, R.id.content_con, "field 'content_con'", ConstraintLayout.class);
    target.welcome = Utils.findRequiredViewAsType(source, R.id.welcome, "field 'welcome'", TextView.class);
    target.experience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'experience'", TextView.class);
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.check_rights, "field 'check_rights' and method 'checkRights'");
    target.check_rights = Utils.castView(view, R.id.check_rights, "field 'check_rights'", TextView.class);
    checkRightsView = view;
    // The debouncing listener suppresses a click that comes right after another, so a quick double
    // tap calls checkRights once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkRights();
      }
    });
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.exchange = Utils.findRequiredViewAsType(source, R.id.exchange, "field 'exchange'", TextView.class);
    target.page_title = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'page_title'", TextView.class);
    target.exchange_more = Utils.findRequiredViewAsType(source, R.id.exchange_more, "field 'exchange_more'", TextView.class);
    target.price_con = Utils.findRequiredViewAsType(source, R.id.price_con, "field 'price_con'", ConstraintLayout.class);
    target.agent_action = Utils.findRequiredViewAsType(source, R.id.agent_action, "field 'agent_action'", ConstraintLayout.class);
    target.register_success_con = Utils.findRequiredViewAsType(source, R.id.register_success_con, "field 'register_success_con'", ShapeConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.open_start, "field 'open_start' and method 'openStart'");
    target.open_start = Utils.castView(view, R.id.open_start, "field 'open_start'", ShapeTextView.class);
    openStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openStart();
      }
    });
    target.reward_recycle = Utils.findRequiredViewAsType(source, R.id.reward_recycle, "field 'reward_recycle'", RecyclerView.class);
    target.wonderful_recycle = Utils.findRequiredViewAsType(source, R.id.wonderful_recycle, "field 'wonderful_recycle'", RecyclerView.class);
    // Only a click handler is needed here, so the view is found but never assigned to the
    // activity.
    view = Utils.findRequiredView(source, R.id.linear_rmb, "method 'showHealthPrice'");
    linearRmbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHealthPrice();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_gift, "method 'showGiftPrice'");
    linearGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showGiftPrice();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_activity, "method 'showRequestPrice'");
    linearActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showRequestPrice();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any clearing, so a second unbind sees null
    // and throws instead of touching the activity again.
    LoginAndRegisterSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.company_icon = null;
    target.content_con = null;
    target.welcome = null;
    target.experience = null;
    target.check_rights = null;
    target.level = null;
    target.exchange = null;
    target.page_title = null;
    target.exchange_more = null;
    target.price_con = null;
    target.agent_action = null;
    target.register_success_con = null;
    target.open_start = null;
    target.reward_recycle = null;
    target.wonderful_recycle = null;

    // Removing each listener drops the anonymous class that holds the activity, after which the
    // view field itself is released.
    checkRightsView.setOnClickListener(null);
    checkRightsView = null;
    openStartView.setOnClickListener(null);
    openStartView = null;
    linearRmbView.setOnClickListener(null);
    linearRmbView = null;
    linearGiftView.setOnClickListener(null);
    linearGiftView = null;
    linearActivityView.setOnClickListener(null);
    linearActivityView = null;
  }
}
