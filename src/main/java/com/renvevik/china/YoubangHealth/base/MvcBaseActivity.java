/*
 * Base activity for screens built on one layout: initView installs the subclass's layout, wires an
 * optional back button and title bar, and the rest of the class offers a cached view lookup and
 * helpers that pack typed extras into an Intent before launching another activity. Subclasses
 * supply the layout id through initLayout and fill the title bar in setToolBar. getView only finds
 * views after initView has set the content. One Gson instance is kept per activity and handed out
 * by getGSon.
 */
package com.renvevik.china.YoubangHealth.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.google.gson.Gson;

import java.io.Serializable;

public abstract class MvcBaseActivity extends BaseActivity {


    /**
     * Cache from view id to view, filled lazily by getView and never cleared, so its entries
     * belong to the layout set in initView.
     */
    private final SparseArray<View> views = new SparseArray<>();

    private Gson gson = new Gson();

    protected ImageView back_front;

    @Override
    protected void initView() {
        // The layout must be set first, because every getView call below searches it.
        setContentView(initLayout());
        // The back button is optional, and layouts without it get no toolbar setup either, since
        // setToolBar is only reached inside this branch.
        back_front = getView(R.id.back_front);
        if (back_front != null) {
            back_front.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);
                    finish();
                }
            });
            TextView page_title = getView(R.id.page_title);
            // right_opt may be null when the layout lacks it; only page_title is required before
            // setToolBar runs.
            TextView right_opt = getView(R.id.right_opt);
            if (page_title != null) {
                setToolBar(page_title, right_opt);
            }
        }
    }

    //设置标题栏标题及右侧按钮
    protected abstract void setToolBar(TextView page_title, TextView right_opt);

    protected abstract int initLayout();

    public Gson getGSon() {
        // Normally returns the shared instance; the null branch hands back a new Gson on each call
        // without storing it.
        if (gson == null) {
            return new Gson();
        }
        return gson;
    }


    //根据传入的控件ID返回控件
    public <T extends View> T getView(int id) {

        // A lookup that found nothing is stored as null, which reads as absent, so a missing id is
        // searched again on every call.
        View view = views.get(id);
        if (view == null) {
            view = this.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: the caller's target type must match the real view class, or a
        // ClassCastException is thrown at the caller's assignment.
        return (T) view;
    }

    /**
     * Searches the dialog's own views on each call and does not use the activity cache.
     */
    public <T extends View> T getView(int id, Dialog dialog) {
         return dialog.findViewById(id);
    }
    /**
     * 具备简单意义的页面跳转，满足无页面传参需求
     */
    public void startActivity(Activity activity, Class targetActivity) {
        // Passes an empty key and an empty string, so the target still receives one String extra.
        startActivity(activity, targetActivity, "", "");
    }

    /**
     * 具备简单意义的页面跳转
     *
     * @param value          String、boolean、int、float、Serializable、Parcelable
     */
    public void startActivity(Activity activity, Class targetActivity, String key, Object value) {
        // activity is only the Intent's context; the launch itself goes through this activity.
        Intent intent = new Intent(activity, targetActivity);
        // String, Boolean, Integer and Float are all Serializable, so they are tested first to be
        // stored as typed extras. Any other type, or null, adds no extra.
        if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(key, (Boolean) value);
        } else if (value instanceof Integer) {
            intent.putExtra(key, (Integer) value);
        } else if (value instanceof Float) {
            intent.putExtra(key, (Float) value);
        } else if (value instanceof Serializable) {
            intent.putExtra(key, (Serializable) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
        }
        startActivity(intent);

    }

    /**
     * 有多个参数时的页面跳转
     */
    public void startActivity(Activity activity, Class targetActivity, String[] keys, Object[] values) {
        Intent intent = new Intent(activity, targetActivity);
        // values must have at least keys.length entries. A repeated key keeps its last value,
        // because putExtra replaces earlier ones.
        for (int i = 0; i < keys.length; i++) {
            if (values[i] instanceof String) {
                intent.putExtra(keys[i], (String) values[i]);
            } else if (values[i] instanceof Boolean) {
                intent.putExtra(keys[i], (Boolean) values[i]);
            } else if (values[i] instanceof Integer) {
                intent.putExtra(keys[i], (Integer) values[i]);
            } else if (values[i] instanceof Float) {
                intent.putExtra(keys[i], (Float) values[i]);
            } else if (values[i] instanceof Serializable) {
                intent.putExtra(keys[i], (Serializable) values[i]);
            } else if (values[i] instanceof Parcelable) {
                intent.putExtra(keys[i], (Parcelable) values[i]);
            }
        }
        startActivity(intent);

    }


    /**
     * 带返回值的无参页面跳转
     */
    public void startActivityForResult(Activity activity, Class targetActivity, int requestCode) {
        startActivityForResult(activity, targetActivity, "", "", requestCode);
    }

    /**
     * 带返回值的有参页面跳转
     */
    public void startActivityForResult(Activity activity, Class targetActivity, String keys, String values, int requestCode) {
        Intent intent = new Intent(activity, targetActivity);
        // The extra is added even when key and value are empty, as the overload without arguments
        // passes them.
        intent.putExtra(keys, values);
        startActivityForResult(intent, requestCode);
    }


    /**
     * 多参数的带返回值的页面跳转
     */
    public void startActivityForResult(Activity activity, Class targetActivity, String[] keys, Object[] values, int requestCode) {
        Intent intent = new Intent(activity, targetActivity);
        // Same type dispatch as the multi-key startActivity; only the launch differs, using
        // requestCode so the result comes back to this activity.
        for (int i = 0; i < keys.length; i++) {
            if (values[i] instanceof String) {
                intent.putExtra(keys[i], (String) values[i]);
            } else if (values[i] instanceof Boolean) {
                intent.putExtra(keys[i], (Boolean) values[i]);
            } else if (values[i] instanceof Integer) {
                intent.putExtra(keys[i], (Integer) values[i]);
            } else if (values[i] instanceof Float) {
                intent.putExtra(keys[i], (Float) values[i]);
            } else if (values[i] instanceof Serializable) {
                intent.putExtra(keys[i], (Serializable) values[i]);
            } else if (values[i] instanceof Parcelable) {
                intent.putExtra(keys[i], (Parcelable) values[i]);
            }
        }
        startActivityForResult(intent, requestCode);
    }


}
