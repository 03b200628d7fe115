/*
 * Stand-in for the AndPermission library (com.yanzhenjie.permission, not served by any
 * registry): the request that AndPermission.with(activity) builds.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Request {

    private static final String FRAGMENT_TAG = "AndPermission";

    private final Activity mActivity;
    private int mRequestCode;
    private String[] mPermissions;
    private PermissionListener mListener;

    Request(Activity activity) {
        mActivity = activity;
    }

    public Request requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public Request permission(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public Request callback(PermissionListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * With nothing missing the listener's onSucceed comes at once. Otherwise the platform asks
     * for the missing permissions and the user's answer reaches onSucceed or onFailed. The answer
     * is caught by a headless fragment, since the app's activities don't pass it on.
     */
    public void start() {
        List<String> denied = AndPermission.getDenied(mActivity, mPermissions);
        if (denied.isEmpty()) {
            mListener.onSucceed(mRequestCode, Arrays.asList(mPermissions));
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = mPermissions;
        fragment.mListener = mListener;
        ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(denied.toArray(new String[0]), mRequestCode);
    }

    /**
     * Receives the platform's answer and removes itself.
     */
    public static class PermissionFragment extends Fragment {

        private String[] mPermissions;
        private PermissionListener mListener;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // Re-created by the system with its activity: the listener went with the old one.
            if (mListener == null)
                return;
            // An interrupted request comes back with empty arrays: nothing was granted.
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                    denied.add(permissions[i]);
            }
            if (permissions.length == 0)
                denied.addAll(AndPermission.getDenied(getActivity(), mPermissions));
            if (denied.isEmpty())
                mListener.onSucceed(requestCode, Arrays.asList(mPermissions));
            else
                mListener.onFailed(requestCode, denied);
        }
    }
}
