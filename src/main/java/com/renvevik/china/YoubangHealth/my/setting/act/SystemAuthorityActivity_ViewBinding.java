/*
 * ButterKnife binding that looks up authority_recycle in the given root view, or in the window's
 * decor view for the one-argument constructor, and clears the field on unbind.
 * findRequiredViewAsType throws if the id is missing or is not a RecyclerView.
 */
package com.renvevik.china.YoubangHealth.my.setting.act;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvevik.china.YoubangHealth.R;

public class SystemAuthorityActivity_ViewBinding implements Unbinder {
  private SystemAuthorityActivity target;

  public SystemAuthorityActivity_ViewBinding(SystemAuthorityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemAuthorityActivity_ViewBinding(SystemAuthorityActivity target, View source) {
    this.target = target;

    target.authority_recycle = Utils.findRequiredViewAsType(source, R.id.authority_recycle, "field 'authority_recycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SystemAuthorityActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authority_recycle = null;
  }
}
