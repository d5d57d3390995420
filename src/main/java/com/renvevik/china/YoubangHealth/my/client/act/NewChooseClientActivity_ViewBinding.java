/*
 * Wires the nine view fields of NewChooseClientActivity to their layout views and clears them
 * again on unbind. Each lookup through Utils.findRequiredViewAsType fails if the id is missing or
 * the view has another type, so the layout must contain all nine with matching types. unbind nulls
 * its target first, which is why a second call throws instead of doing nothing.
 */
package com.renvevik.china.YoubangHealth.my.client.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.client.view.MyLetterView;
import com.renvevik.china.common_ui.stateView.StateLayoutView;

public class NewChooseClientActivity_ViewBinding implements Unbinder {
  private NewChooseClientActivity target;

  public NewChooseClientActivity_ViewBinding(NewChooseClientActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  public NewChooseClientActivity_ViewBinding(NewChooseClientActivity target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when the view cannot be found or
    // cast.
    target.actv = Utils.findRequiredViewAsType(source, R.id.actv, "field 'actv'", TextView.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", ImageView.class);
    target.search_btn_select = Utils.findRequiredViewAsType(source, R.id.search_btn_select, "field 'search_btn_select'", LinearLayout.class);
    target.search_tv_cancel = Utils.findRequiredViewAsType(source, R.id.search_tv_cancel, "field 'search_tv_cancel'", TextView.class);
    target.ll_button = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'll_button'", LinearLayout.class);
    target.tv_sure_choose = Utils.findRequiredViewAsType(source, R.id.tv_sure_choose, "field 'tv_sure_choose'", TextView.class);
    target.list_friends = Utils.findRequiredViewAsType(source, R.id.list_friends, "field 'list_friends'", RecyclerView.class);
    target.state_layout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'state_layout'", StateLayoutView.class);
    target.right_letter = Utils.findRequiredViewAsType(source, R.id.right_letter, "field 'right_letter'", MyLetterView.class);
  }

  @Override
  public void unbind() {
    NewChooseClientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbinding is done.
    target.actv = null;
    target.btn_delete = null;
    target.search_btn_select = null;
    target.search_tv_cancel = null;
    target.ll_button = null;
    target.tv_sure_choose = null;
    target.list_friends = null;
    target.state_layout = null;
    target.right_letter = null;
  }
}
