/*
 * Hosts the phone-number binding step for the account service. An intent with proxy_type 0 starts
 * this activity, onCreate reads the extra and runs bindPhoneProxy, and the binding callback sets
 * RESULT_OK (-1) or RESULT_CANCELED (0) before finishing, so the launcher's result callback sees
 * the outcome. Each lifecycle override first lets a PatchProxy redirect take over. It then reports
 * the event to LifecycleDetectionUtils before the framework method runs. onStop hands the
 * framework call to BdpTransferActivityLancet, which comes back through superOnStop.
 */
package com.tt.appbrandimpl.bdp.View;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.LifecycleDetectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.AccountService;
import com.ss.android.ugc.aweme.IAccountService;

public class BdpTransferActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kind of work requested through the proxy_type extra, 0 when the extra is absent. Only 0
     * starts any work; any other value leaves the activity open with nothing to do.
     */
    private int proxyType;

    private void bindPhoneProxy() {
        final IAccountService iAccountService;
        // When the account service or its bindService() is null, the activity sets RESULT_CANCELED
        // (0) and finishes.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 211253).isSupported) {
            return;
        }
        if ((iAccountService = (IAccountService) AccountService.createIAccountServicebyMonsterPlugin(false)) == null || iAccountService.bindService() == null) {
            setResult(0);
            finish();
            return;
        }
        // The activity is finished only from onResult, so the caller's result callback waits until
        // bindMobile reports back.
        iAccountService.bindService().bindMobile(this, "applet_authorize", null, new IAccountService.LoginCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.ss.android.ugc.aweme.IAccountService.LoginCallback
            public void onResult(int platformId, int resultCode, Object error) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(platformId), Integer.valueOf(resultCode), error}, this, changeQuickRedirect, false, 211249).isSupported) {
                    return;
                }
                // Only platformId 7 sets a result: resultCode 1 gives RESULT_OK (-1), and anything
                // else gives RESULT_CANCELED (0). For another platformId the activity finishes
                // with whatever result was set earlier, by default RESULT_CANCELED, which
                // bindPhoneNumber treats as a failure.
                if (platformId == 7) {
                    if (1 == resultCode) {
                        BdpTransferActivity.this.setResult(-1);
                    } else {
                        BdpTransferActivity.this.setResult(0);
                    }
                }
                BdpTransferActivity.this.finish();
            }
        });
    }

    @Override // android.app.Activity
    public void onActivityResult(int arg0, int arg1, Intent arg2) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(arg0), Integer.valueOf(arg1), arg2}, this, changeQuickRedirect, false, 211256).isSupported) {
            return;
        }
        super.onActivityResult(arg0, arg1, arg2);
    }

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 211252).isSupported) {
            return;
        }
        // Lifecycle reporting comes before the framework call here and in every override below.
        LifecycleDetectionUtils.onActivityCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        // Example: bindPhoneNumber puts proxy_type 0, so proxyType is 0 and binding starts. An
        // intent without the extra also yields 0.
        this.proxyType = getIntent().getIntExtra("proxy_type", 0);
        // proxy_type 0 is the phone binding that bindPhoneNumber asks for.
        if (this.proxyType == 0) {
            bindPhoneProxy();
        }
    }

    @Override // android.app.Activity
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 211257).isSupported) {
            return;
        }
        LifecycleDetectionUtils.onActivityDestroy(this);
        super.onDestroy();
    }

    @Override // android.app.Activity
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 211258).isSupported) {
            return;
        }
        LifecycleDetectionUtils.onActivityPause(this);
        super.onPause();
    }

    @Override // android.app.Activity
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 211255).isSupported) {
            return;
        }
        LifecycleDetectionUtils.onActivityResume(this);
        super.onResume();
    }

    @Override // android.app.Activity
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 211259).isSupported) {
            return;
        }
        LifecycleDetectionUtils.onActivitySaveInstanceState(this, outState);
        super.onSaveInstanceState(outState);
    }

    @Override // android.app.Activity
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 211254).isSupported) {
            return;
        }
        LifecycleDetectionUtils.onActivityStart(this);
        super.onStart();
    }

    @Override // android.app.Activity
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 211251).isSupported) {
            return;
        }
        LifecycleDetectionUtils.onActivityStop(this);
        // super.onStop is not called here; the lancet calls superOnStop, and dropping that call
        // would make the framework throw for a missing super.onStop.
        BdpTransferActivityLancet.dispatchPreDrawOnStop(this);
    }

    /**
     * Bridge that lets BdpTransferActivityLancet reach Activity.onStop from outside the class. It
     * must run exactly once per onStop.
     */
    public void superOnStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 211260).isSupported) {
            return;
        }
        super.onStop();
    }
}
