/*
 * Lets code start an activity for result from any Activity and receive the result through a
 * callback, without that activity overriding onActivityResult. The constructor finds the headless
 * BdpActivityResultFragment under a fixed tag, or adds one if none is found. Both startForResult
 * methods forward to that fragment, so requests on the same activity share it while it stays
 * attached.
 */
package com.bytedance.bdp.bdpplatform.util;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;

import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.defaults.thread.BdpThreadService;

public class BdpActivtiyResultRequest {
    private BdpActivityResultFragment fragment;
    /**
     * Must match the literal tag that BdpActivityResultFragment looks up when it removes itself.
     */
    private static final String FRAGMENT_TAG = "on_act_result_event_dispatcher";

    public interface Callback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public BdpActivtiyResultRequest(Activity activity) {
        this.fragment = getEventDispatchFragment(activity);
    }

    private BdpActivityResultFragment findEventDispatchFragment(FragmentManager fm) {
        return (BdpActivityResultFragment) fm.findFragmentByTag(FRAGMENT_TAG);
    }

    private BdpActivityResultFragment getEventDispatchFragment(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        BdpActivityResultFragment fragment = findEventDispatchFragment(fragmentManager);
        BdpActivityResultFragment result = fragment;
        if (fragment == null) {
            result = new BdpActivityResultFragment();
            // Set before the add is committed, so the fragment knows its host even before onAttach
            // runs.
            result.setContainActivity(activity);
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state. The transaction is only queued here.
            fragmentManager.beginTransaction().add(result, FRAGMENT_TAG).commitAllowingStateLoss();
            // The queued add is executed through the thread service's UI-thread runner, because
            // executePendingTransactions has to be called on the main thread.
            BdpManager.getInst().getService(BdpThreadService.class).runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    fragmentManager.executePendingTransactions();
                }
            });
        }
        return result;
    }

    public void startForResult(Intent intent, int requestCode, Callback callback) {
        this.fragment.startForResult(intent, requestCode, callback);
    }

    public void startForResult(Intent intent, Callback callback) {
        this.fragment.startForResult(intent, callback);
    }

}
