/*
 * Binds filter_recycle and attaches the three click handlers of NewChooseCustomActivity, then
 * removes them again on unbind. Every target is a required view, so a layout missing
 * filter_confirm, btn_close or filter_reset fails at bind time. The handlers use ButterKnife
 * debouncing listeners, which drop a click that arrives immediately after another one.
 */
package com.renvevik.china.YoubangHealth.my.client.act;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvevik.china.YoubangHealth.R;

public class NewChooseCustomActivity_ViewBinding implements Unbinder {
  private NewChooseCustomActivity target;

  /**
   * The clickable views are kept so unbind can detach each listener.
   */
  private View closeView;
  private View filterResetView;
  private View filterConfirmView;

  public NewChooseCustomActivity_ViewBinding(NewChooseCustomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewChooseCustomActivity_ViewBinding(final NewChooseCustomActivity target, View source) {
    this.target = target;

    // Fails with the given field name if filter_recycle is absent or is not a RecyclerView.
    target.filter_recycle = Utils.findRequiredViewAsType(source, R.id.filter_recycle, "field 'filter_recycle'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.filter_confirm, "method 'filterConfirm'");
    filterConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_reset, "method 'filterReset'");
    filterResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterReset();
      }
    });
  }

  @Override
  public void unbind() {
    NewChooseCustomActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter_recycle = null;

    // Clearing the listeners stops later taps from calling into the unbound activity.
    filterConfirmView.setOnClickListener(null);
    filterConfirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    filterResetView.setOnClickListener(null);
    filterResetView = null;
  }
}
