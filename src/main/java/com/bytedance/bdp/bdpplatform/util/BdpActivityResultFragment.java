/*
 * Acts as a headless fragment that starts activities for result and routes each result back to the
 * callback registered under its request code. Callbacks wait in a sparse array keyed by request
 * code, and each result removes its entry. Once the array is empty, the fragment removes itself
 * from the host activity's fragment manager by tag. Retaining the instance keeps the fragment and
 * its pending callbacks across configuration changes.
 */
package com.bytedance.bdp.bdpplatform.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

public class BdpActivityResultFragment extends Fragment {
    /**
     * Pending callbacks keyed by request code. An entry lives from startForResult until its result
     * arrives.
     */
    private SparseArray<BdpActivtiyResultRequest.Callback> mCallbacks = new SparseArray<>();
    /**
     * Host activity, set by the creator before the add or by onAttach. Self-removal is skipped
     * while it is null.
     */
    private Activity containActivity;

    private void removeFromFragmentManager() {
        if (containActivity == null) {
            return;
        }
        FragmentManager fragmentManager = containActivity.getFragmentManager();
        // This tag must match the one BdpActivtiyResultRequest uses when adding the fragment, or
        // the lookup finds nothing and the fragment stays.
        BdpActivityResultFragment fragment = (BdpActivityResultFragment) fragmentManager.findFragmentByTag("on_act_result_event_dispatcher");
        if (fragment != null) {
            fragmentManager.beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
            // Executes the removal at once, so a later lookup by tag no longer finds this fragment
            // and a new request adds a fresh one.
            fragmentManager.executePendingTransactions();
        }
    }

    public Activity getContainActivity() {
        return containActivity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The entry is removed before the callback runs, so a callback that starts a new request
        // with the same code keeps its new entry. A result whose code has no entry is ignored.
        BdpActivtiyResultRequest.Callback callback = mCallbacks.get(requestCode);
        mCallbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
        // Self-removal happens only when nothing is pending. With two requests outstanding, the
        // fragment stays until both results arrive.
        if (mCallbacks.size() == 0) {
            removeFromFragmentManager();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.containActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and so mCallbacks, across configuration changes of the host
        // activity.
        setRetainInstance(true);
    }

    public void setContainActivity(Activity activity) {
        this.containActivity = activity;
    }

    public void startForResult(Intent intent, int requestCode, BdpActivtiyResultRequest.Callback callback) {
        // Putting a callback under a code that is already pending replaces the earlier callback,
        // which is then never called.
        mCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    public void startForResult(Intent intent, BdpActivtiyResultRequest.Callback callback) {
        // The callback's hashCode, cut to the 16 bits that a request code may use, doubles as the
        // request code, so two callbacks with equal codes overwrite each other.
        int requestCode = callback.hashCode() & 0xffff;
        mCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }
}
