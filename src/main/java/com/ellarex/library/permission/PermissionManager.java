/*
 * Runs one runtime-permission request over items added by chained addPermission calls.
 * checkMutiPermission reports already-granted items at once. If the context is a FragmentActivity,
 * it then shows a non-cancelable dialog listing the rest. Pressing next adds a headless
 * RequestFragment, which asks the system and passes the answer to onResult; onResult maps each
 * permission back to its position and ends with onFinished.
 */
package com.ellarex.library.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限申请：已授予的直接回调onGuaranteed，其余先说明再向系统申请，全部处理完回调onFinished
 */
public class PermissionManager {

    private final Context mContext;
    private final List<PermissonItem> mItems = new ArrayList<>();

    private PermissionManager(Context context) {
        mContext = context;
    }

    /**
     * Each call returns a new manager, so items added for one request never carry into another.
     */
    public static PermissionManager getInstance(Context context) {
        return new PermissionManager(context);
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public PermissionManager addPermission(PermissonItem item) {
        mItems.add(item);
        return this;
    }

    public void checkMutiPermission(final PermissionCallback callback) {
        final ArrayList<String> ungranted = new ArrayList<>();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < mItems.size(); i++) {
            PermissonItem item = mItems.get(i);
            // Granted items are reported here with their index i before any dialog appears, so one
            // run can fire onGuaranteed for some items now and onDenied for others later.
            if (checkPermission(mContext, item.permission)) {
                callback.onGuaranteed(item.permission, i);
            } else {
                ungranted.add(item.permission);
                names.append(item.permissionName).append('\n');
            }
        }
        // When nothing is left to ask for, the run ends here and no dialog or fragment is created.
        if (ungranted.isEmpty()) {
            callback.onFinished();
            return;
        }
        // The fragment route needs a FragmentActivity. Otherwise every ungranted permission goes
        // straight to onResult as denied: two missing items give onDenied twice, then onFinished.
        if (!(mContext instanceof FragmentActivity)) {
            int[] denied = new int[ungranted.size()];
            Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
            onResult(ungranted.toArray(new String[0]), denied, callback);
            return;
        }
        new AlertDialog.Builder(mContext)
                .setTitle("需要以下权限")
                .setMessage(names.toString().trim())
                .setCancelable(false)
                .setNegativeButton("关闭", (dialog, which) -> callback.onClosed())
                .setPositiveButton("下一步", (dialog, which) -> {
                    // Manager and callback are plain fields set here before the transaction. Only
                    // the permission list travels in the arguments Bundle.
                    RequestFragment fragment = new RequestFragment();
                    fragment.manager = this;
                    fragment.callback = callback;
                    Bundle args = new Bundle();
                    args.putStringArrayList("permissions", ungranted);
                    fragment.setArguments(args);
                    ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                            .add(fragment, "permission").commitAllowingStateLoss();
                })
                .show();
    }

    /**
     * 非Activity时无法申请，全部视为拒绝
     */
    private void onResult(String[] permissions, int[] grantResults, PermissionCallback callback) {
        for (int i = 0; i < permissions.length; i++) {
            // The position comes from scanning mItems for the first item with the same permission
            // string. If one permission was added twice, both results report the earlier index.
            int position = 0;
            while (!mItems.get(position).permission.equals(permissions[i])) {
                position++;
            }
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                callback.onGuaranteed(permissions[i], position);
            } else {
                callback.onDenied(permissions[i], position);
            }
        }
        callback.onFinished();
    }

    /**
     * Headless fragment that sends the system request as soon as it is created and removes itself
     * once the result arrives.
     */
    public static class RequestFragment extends Fragment {
        PermissionManager manager;
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The request code is fixed at 1; the answer comes back to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(getArguments().getStringArrayList("permissions").toArray(new String[0]), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            manager.onResult(permissions, grantResults, callback);
            // The fragment removes itself after forwarding the result so it does not stay in the
            // activity. commitAllowingStateLoss lets this run even after state was saved.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
