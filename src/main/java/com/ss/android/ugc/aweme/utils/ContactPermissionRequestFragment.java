/*
 * Adds a view-less fragment to the activity, gives it the listener, and starts the READ_CONTACTS
 * request from it, so the system sends the answer back to this fragment. The first grant result
 * decides which listener method runs. The fragment then drops the listener and removes itself.
 */
package com.ss.android.ugc.aweme.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import com.ss.android.ugc.aweme.friends.ui.ContactsPermissionListener;

/**
 * A view-less fragment over the activity that asks the system for the contacts permission and
 * hands its answer to the listener, then leaves.
 */
public final class ContactPermissionRequestFragment extends Fragment {
    private static final int REQUEST_CODE = 1024;
    private ContactsPermissionListener listener;

    static void request(Activity activity, ContactsPermissionListener listener) {
        ContactPermissionRequestFragment fragment = new ContactPermissionRequestFragment();
        fragment.listener = listener;
        // commitNow attaches the fragment right away, because requestPermissions on a framework
        // fragment that is not yet attached throws.
        activity.getFragmentManager().beginTransaction().add(fragment, "contact_permission").commitNow();
        fragment.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with another request code, or ones that arrive after the listener was cleared,
        // are ignored.
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        // An empty result array, as happens when the request is interrupted, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
        listener = null;
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
