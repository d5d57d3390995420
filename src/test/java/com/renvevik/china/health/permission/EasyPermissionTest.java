/*
 * Exercises EasyPermission with a Robolectric FragmentActivity that setUp registers with
 * BaseActivityManager, because checkAndRequestPermission is given no activity; tearDown finishes
 * it again. Permissions the shadow application has not granted are requested through that
 * activity. answer() plays the user's reply back into the activity. Callbacks append to events,
 * and each test asserts the list's toString, so this checks both which callbacks ran and their
 * order.
 */
package com.renvevik.china.health.permission;

import com.renvevik.china.YoubangHealth.Person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.renvevik.china.common.base.BaseActivityManager;
import com.renvevik.china.health.permission.adapter.CheckPermissionWithRationaleAdapter;
import com.renvevik.china.health.permission.adapter.CheckPermissionsAdapter;
import com.renvevik.china.health.permission.adapter.CheckPermissionsSettingAdapter;
import com.renvevik.china.health.permission.bean.Permission;
import com.renvevik.china.health.permission.bean.Permissions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：已授予时直接通过；未授予时在当前界面申请，按结果回调，拒绝时说明理由或引导去设置。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EasyPermissionTest {

    private FragmentActivity activity;
    /**
     * JUnit builds a new instance for each test, so the list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseActivityManager.getInstance().addActivity(activity);
    }

    @After
    public void tearDown() {
        // Finished after each test so that activities from earlier tests do not stay registered
        // beside the next one.
        BaseActivityManager.getInstance().finishActivity(activity);
    }

    private void answer(int result) {
        // The shadow keeps the last request made through the activity; null here means
        // EasyPermission never asked, which fails the assert.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        // One result per requested permission, all the same: a request for CAMERA alone, denied,
        // gives [PERMISSION_DENIED].
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Callbacks posted to the main looper run only on idle, so without this the asserts would
        // see no events.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedPermissionPassesWithoutAsking() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        assertTrue(EasyPermission.getInstance().checkPermission(activity, Manifest.permission.CAMERA));
        EasyPermission.getInstance().checkAndRequestPermission(Manifest.permission.CAMERA, new CheckPermissionsAdapter() {
            @Override
            public void onPermissionOk(Permission permission) {
                events.add("ok " + permission.name);
            }
        });

        assertEquals("[ok android.permission.CAMERA]", events.toString());
        // No request was made, since the application already held the permission.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void askedPermissionReportsTheUsersAnswer() {
        // Robolectric grants nothing by default, so this permission must be requested.
        assertFalse(EasyPermission.getInstance().checkPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION));
        EasyPermission.getInstance().checkAndRequestPermission(Manifest.permission.ACCESS_FINE_LOCATION, new CheckPermissionsAdapter() {
            @Override
            public void onPermissionOk(Permission permission) {
                events.add("ok");
            }

            @Override
            public void onPermissionDenied(Permission permission) {
                events.add("denied");
            }
        });
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        answer(PackageManager.PERMISSION_GRANTED);

        // Only onPermissionOk ran; onPermissionDenied stayed silent for a grant.
        assertEquals("[ok]", events.toString());
    }

    @Test
    public void deniedWithRationaleExplainsAndRetries() {
        // Makes the denial below take the rationale path, which shows the adapter's message in a
        // dialog.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        EasyPermission.getInstance().checkAndRequestPermission(Manifest.permission.CALL_PHONE,
                new CheckPermissionWithRationaleAdapter("如果你拒绝了权限，你将无法拨打电话", () -> events.add("retry")) {
                    @Override
                    public void onPermissionOk(Permission permission) {
                        events.add("ok");
                    }
                });

        answer(PackageManager.PERMISSION_DENIED);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("如果你拒绝了权限，你将无法拨打电话", shadowOf(dialog).getMessage().toString());
        // The positive button runs the adapter's retry action; onPermissionOk is not called, so
        // only "retry" is recorded.
        Person.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[retry]", events.toString());
    }

    @Test
    public void aSecondRequestWaitsForTheFirstsAnswer() {
        EasyPermission.getInstance().checkAndRequestPermission(Manifest.permission.CAMERA, new CheckPermissionsAdapter() {
            @Override
            public void onPermissionOk(Permission permission) {
                events.add("camera ok");
            }

            @Override
            public void onPermissionDenied(Permission permission) {
                events.add("camera denied");
            }
        });
        EasyPermission.getInstance().checkAndRequestPermission(Manifest.permission.ACCESS_FINE_LOCATION, new CheckPermissionsAdapter() {
            @Override
            public void onPermissionOk(Permission permission) {
                events.add("location ok");
            }
        });
        // Only the first request went out; the location request is held until camera has an
        // answer.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // 系统打断了第一项申请：结果不带数据，即空数组
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // A cancelled result without data counts as a denial of camera, after which the held
        // location request is sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[camera denied]", events.toString());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        answer(PackageManager.PERMISSION_GRANTED);

        // Both callbacks ran, in request order.
        assertEquals("[camera denied, location ok]", events.toString());
    }

    @Test
    public void aGroupPassesOnlyWhenAllAreGranted() {
        // CALL_PHONE is granted up front and CAMERA is not, so the group request covers only
        // CAMERA.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Permissions permissions = Permissions.build(Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA);
        EasyPermission.getInstance().checkAndRequestPermissions(permissions, new CheckPermissionsSettingAdapter() {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {
                events.add("all " + allPermissions.length);
            }
        });
        // 只申请还没授予的那一项
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);

        // Denying CAMERA leaves the group incomplete, so onAllPermissionOk never runs and the
        // settings adapter shows its dialog instead.
        answer(PackageManager.PERMISSION_DENIED);

        assertTrue(events.isEmpty());
        assertEquals("权限已被拒绝，请在系统设置中开启相应权限",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
