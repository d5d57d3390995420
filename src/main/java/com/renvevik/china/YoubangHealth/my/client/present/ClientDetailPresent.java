/*
 * Places phone calls from the client detail screen. startCall dials a number with an ACTION_CALL
 * intent, and callPhone asks for the CALL_PHONE permission through EasyPermission, showing a
 * rationale message on refusal.
 */
package com.renvevik.china.YoubangHealth.my.client.present;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.renvevik.china.health.permission.EasyPermission;
import com.renvevik.china.health.permission.adapter.CheckPermissionWithRationaleAdapter;
import com.renvevik.china.health.permission.bean.Permission;

public class ClientDetailPresent {

    public void requestClientDetail() {

    }

    /**
     * This dials directly rather than opening the dialer, so CALL_PHONE must already be granted;
     * phoneNub is appended to the tel: scheme unchanged.
     */
    protected void startCall(String phoneNub, Context context) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNub);
        intent.setData(data);
        context.startActivity(intent);
    }

    public void callPhone() {
        // The rationale Runnable calls callPhone again, so the check and request repeat each time
        // the rationale is acted on.
        EasyPermission.getInstance().checkAndRequestPermission(android.Manifest.permission.CALL_PHONE,//不给权限不准拨打电话
                new CheckPermissionWithRationaleAdapter("如果你拒绝了权限，你将无法拨打电话，请点击授予权限", new Runnable() {
                    @Override
                    public void run() {
                        callPhone();
                    }
                }) {
                    @Override
                    public void onPermissionOk(Permission permission) {
                    }
                });
    }
}
