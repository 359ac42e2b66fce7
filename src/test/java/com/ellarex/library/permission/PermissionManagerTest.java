/*
 * Robolectric tests of PermissionManager's chain of permission checks, driven by clicking the
 * explanation dialog and feeding in permission results. Each callback appends one line to calls,
 * so a single string comparison checks both which callbacks fired and in what order.
 */
package com.ellarex.library.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionManagerTest {

    /**
     * JUnit creates a new instance for each test method, so this list starts empty in every test.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void grantedPermissionsAreGuaranteedAndADenialStillFinishes() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Only CAMERA is granted, leaving RECORD_AUDIO as the one to ask for.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        PermissionManager.getInstance(activity)
                .addPermission(new PermissonItem(Manifest.permission.CAMERA, "相机", 0))
                .addPermission(new PermissonItem(Manifest.permission.RECORD_AUDIO, "录音", 0))
                .checkMutiPermission(callback());
        // The granted permission is reported at once with position 0, its add order. Nothing else
        // is called while the dialog for the missing permission is open.
        assertEquals("[guaranteed android.permission.CAMERA 0]", calls.toString());

        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the positive click queued, including the permission
        // request.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only the missing permission is requested, not the one already granted.
        assertEquals("[android.permission.RECORD_AUDIO]", Arrays.toString(request.requestedPermissions));
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        // The denial carries position 1, which comes from add order because both items were built
        // with 0. onFinished still follows the last result, even after a denial.
        assertEquals("[guaranteed android.permission.CAMERA 0, denied android.permission.RECORD_AUDIO 1, finished]", calls.toString());
    }

    @Test
    public void closingTheExplanationReportsClosed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionManager.getInstance(activity)
                .addPermission(new PermissonItem(Manifest.permission.CAMERA, "相机", 0))
                .checkMutiPermission(callback());

        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining the explanation reports only onClosed: there is no request, no denial and no
        // onFinished.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[closed]", calls.toString());
    }

    /**
     * Records each callback as its name followed by the permission and position it received.
     */
    private PermissionCallback callback() {
        return new PermissionCallback() {
            @Override
            public void onGuaranteed(String permission, int position) {
                calls.add("guaranteed " + permission + " " + position);
            }

            @Override
            public void onDenied(String permission, int position) {
                calls.add("denied " + permission + " " + position);
            }

            @Override
            public void onFinished() {
                calls.add("finished");
            }

            @Override
            public void onClosed() {
                calls.add("closed");
            }
        };
    }
}
