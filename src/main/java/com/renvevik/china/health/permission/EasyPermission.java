/*
 * Checks runtime permissions and requests the missing ones from whichever activity
 * BaseActivityManager reports on top. Requests go through a retained PermissionFragment that
 * handles one request at a time and queues the rest. Results are turned into Permission objects
 * and passed to the adapters, whose default denial handling calls back into showDialog and
 * showSettingsDialog. When there is no usable activity, the result is reported as denied at once,
 * without asking.
 */
package com.renvevik.china.health.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.renvevik.china.common.base.BaseActivityManager;
import com.renvevik.china.common.base.BaseContentProvider;
import com.renvevik.china.health.permission.adapter.CheckPermissionsAdapter;
import com.renvevik.china.health.permission.adapter.CheckPermissionsSettingAdapter;
import com.renvevik.china.health.permission.bean.Permission;
import com.renvevik.china.health.permission.bean.Permissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：检查、在当前界面（BaseActivityManager 的栈顶界面）申请、引导去系统设置。
 * 申请通过一个不可见的 Fragment 发出并接收结果。
 */
public class EasyPermission {

    /**
     * The tag lets request reuse the one PermissionFragment already added to an activity instead
     * of adding a second.
     */
    private static final String FRAGMENT_TAG = "EasyPermissionFragment";
    private static final EasyPermission INSTANCE = new EasyPermission();

    private EasyPermission() {
    }

    public static EasyPermission getInstance() {
        return INSTANCE;
    }

    public boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 已授予时直接回调 onPermissionOk，否则申请后按结果回调
     */
    public void checkAndRequestPermission(final String permission, final CheckPermissionsAdapter adapter) {
        Activity activity = BaseActivityManager.getInstance().getTopActivity();
        // The application context is enough for the check itself, but a request still needs the
        // activity.
        Context context = activity != null ? activity : BaseContentProvider.context;
        // With no context at all, the check is skipped. request then receives a null activity and
        // reports the permission as denied.
        if (context != null && checkPermission(context, permission)) {
            // An already granted permission carries shouldRationale false.
            adapter.onPermissionOk(new Permission(permission, true, false));
            return;
        }
        request(activity, new String[]{permission}, new ResultCallback() {
            @Override
            public void onResult(Permission[] results) {
                if (results.length > 0 && results[0].granted) {
                    adapter.onPermissionOk(results[0]);
                } else {
                    // An empty result, which the platform delivers when the request is
                    // interrupted, is reported as a denial without a rationale.
                    adapter.onPermissionDenied(results.length > 0 ? results[0] : new Permission(permission, false, false));
                }
            }
        });
    }

    /**
     * 全部已授予时直接回调 onAllPermissionOk，否则申请未授予的几项，全部通过才回调 onAllPermissionOk
     */
    public void checkAndRequestPermissions(Permissions permissions, final CheckPermissionsSettingAdapter adapter) {
        Activity activity = BaseActivityManager.getInstance().getTopActivity();
        Context context = activity != null ? activity : BaseContentProvider.context;
        final String[] names = permissions.getPermissions();
        final List<String> missing = new ArrayList<>();
        for (String name : names) {
            // Without a context, every name counts as missing and is requested.
            if (context == null || !checkPermission(context, name)) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            // This also covers an empty Permissions: no names means nothing is missing, and the
            // callback gets an empty array.
            adapter.onAllPermissionOk(granted(names));
            return;
        }
        request(activity, missing.toArray(new String[0]), new ResultCallback() {
            @Override
            public void onResult(Permission[] results) {
                List<Permission> denied = new ArrayList<>();
                // An interrupted request returns no results, so every requested name is marked
                // denied.
                if (results.length == 0) {
                    for (String name : missing) {
                        denied.add(new Permission(name, false, false));
                    }
                }
                for (Permission result : results) {
                    if (!result.granted) {
                        denied.add(result);
                    }
                }
                if (denied.isEmpty()) {
                    // Reports every name, including ones held before the request. Example: with
                    // CAMERA held and LOCATION just granted, both arrive marked granted.
                    adapter.onAllPermissionOk(granted(names));
                } else {
                    // Holds only the names denied in this request; names held before never appear
                    // here.
                    adapter.onPermissionDenied(denied.toArray(new Permission[0]));
                }
            }
        });
    }

    /**
     * 打开本应用的系统设置页，用户可在其中开启权限
     */
    public void goPermissionSettings() {
        Activity activity = BaseActivityManager.getInstance().getTopActivity();
        Context context = activity != null ? activity : BaseContentProvider.context;
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 弹窗说明，点确认按钮执行 onConfirm
     */
    public void showDialog(String message, String confirmText, final Runnable onConfirm) {
        Activity activity = BaseActivityManager.getInstance().getTopActivity();
        // With no live activity, no dialog appears and onConfirm never runs.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onConfirm != null) {
                            onConfirm.run();
                        }
                    }
                })
                .show();
    }

    public void showSettingsDialog() {
        showDialog("权限已被拒绝，请在系统设置中开启相应权限", "去设置", new Runnable() {
            @Override
            public void run() {
                goPermissionSettings();
            }
        });
    }

    private static Permission[] granted(String[] names) {
        Permission[] result = new Permission[names.length];
        for (int i = 0; i < names.length; i++) {
            result[i] = new Permission(names[i], true, false);
        }
        return result;
    }

    private void request(Activity activity, String[] permissions, ResultCallback callback) {
        // Covers a null activity, one that is not a FragmentActivity, and one that is finishing.
        // Every name is reported denied with shouldRationale false, and the callback runs before
        // request returns.
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            // 没有可用的界面发起申请：按被拒绝处理
            Permission[] results = new Permission[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                results[i] = new Permission(permissions[i], false, false);
            }
            callback.onResult(results);
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            // Committing now attaches the fragment before fragment.request calls
            // requestPermissions, which needs the fragment attached to its activity.
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        fragment.request(permissions, callback);
    }

    interface ResultCallback {
        void onResult(Permission[] results);
    }

    /**
     * 发出申请并接收结果的不可见 Fragment
     */
    public static class PermissionFragment extends Fragment {
        /**
         * Results with any other request code are ignored.
         */
        private static final int REQUEST_CODE = 0x2a;
        /**
         * Non-null while a request is waiting for its result; further requests queue in pending.
         */
        private ResultCallback callback;
        private final List<Runnable> pending = new ArrayList<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retained so the fragment and the waiting callback survive configuration changes of
            // the activity.
            setRetainInstance(true);
        }

        void request(String[] permissions, ResultCallback callback) {
            if (this.callback != null) {
                // Queued requests run one at a time, oldest first, after the current result
                // arrives.
                pending.add(() -> request(permissions, callback));
                return;
            }
            this.callback = callback;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            Permission[] results = new Permission[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                // A missing grant entry counts as denied.
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                // shouldRationale can be true only for a denied permission, and only when the
                // system still suggests explaining before asking again.
                results[i] = new Permission(permissions[i], granted, !granted && shouldShowRequestPermissionRationale(permissions[i]));
            }
            ResultCallback current = callback;
            // Clearing before the call lets the callback start a new request itself. That request
            // becomes the current one, and the queued entries keep waiting.
            callback = null;
            current.onResult(results);
            if (callback == null && !pending.isEmpty()) {
                pending.remove(0).run();
            }
        }
    }
}
