/*
 * Implements the BdpAccountService host interface on top of the app's account, login and carrier
 * services, translating their callbacks and codes into the Bdp callback types. Phone binding goes
 * through BdpTransferActivity started for result, and its RESULT_OK maps to onSuccess. The masked
 * phone and auth token lookups treat carrier result code "0" as success, and login calls
 * getUserInfo again once login succeeds. getUserInfo builds its BdpUserInfo from the user service,
 * the default Locale and the session id. Every public method first lets a PatchProxy redirect
 * replace its body and result.
 */
package com.tt.appbrandimpl.bdp.service.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.bytedance.bdp.bdpplatform.util.BdpActivtiyResultRequest;
import com.bytedance.bdp.serviceapi.hostimpl.account.BdpAccountService;
import com.bytedance.bdp.serviceapi.hostimpl.account.listener.BdpBindPhoneNumberCallback;
import com.bytedance.bdp.serviceapi.hostimpl.account.listener.BdpGetMaskedPhoneAuthTokenCallback;
import com.bytedance.bdp.serviceapi.hostimpl.account.listener.BdpGetMaskedPhoneCallback;
import com.bytedance.bdp.serviceapi.hostimpl.account.listener.BdpLoginCallback;
import com.bytedance.bdp.serviceapi.hostimpl.account.model.BdpUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.AccountService;
import com.ss.android.ugc.aweme.IAccountService;
import com.ss.android.ugc.aweme.IAccountUserService;
import com.ss.android.ugc.aweme.base.component.ActivityResultCallback;
import com.ss.android.ugc.aweme.login.LoginHelper;
import com.ss.android.ugc.aweme.miniapp.impl.CarrierServiceDependImpl;
import com.ss.android.ugc.aweme.miniapp_api.listener.OnCarrierAuthTokenCallback;
import com.ss.android.ugc.aweme.miniapp_api.listener.OnMaskedPhoneCallback;
import com.ss.android.ugc.aweme.miniapp_api.model.LoginModel;
import com.ss.android.ugc.aweme.miniapp_api.model.MpUser;
import com.ss.android.ugc.aweme.utils.SessionIdUtils;
import com.tt.appbrandimpl.bdp.View.BdpTransferActivity;

import java.util.Locale;

public class BdpAccountServiceImpl implements BdpAccountService {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Address whose cookies getLoginCookie returns and getUserInfo also reads.
     */
    private String apiUrlPrefix = "http://api.example";
    BdpUserInfo userInfo = new BdpUserInfo();

    @Override // com.bytedance.bdp.serviceapi.hostimpl.account.BdpAccountService
    public void bindPhoneNumber(Activity activity, final BdpBindPhoneNumberCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, 211269).isSupported) {
            return;
        }
        // A null activity cannot start the transfer activity, so the callback fails immediately.
        if (activity == null) {
            callback.onFail();
            return;
        }
        final Activity targetActivity = activity;
        Intent intent = new Intent(targetActivity, BdpTransferActivity.class);
        intent.putExtra("proxy_type", 0);
        BdpActivtiyResultRequest activityResultRequest = new BdpActivtiyResultRequest(targetActivity);
        // Trace: the transfer activity gets platformId 7 and resultCode 1 from bindMobile, sets -1
        // (RESULT_OK) and finishes, so resultCode here is -1 and onSuccess runs. A cancelled or
        // unavailable binding returns 0, and onFail runs.
        activityResultRequest.startForResult(intent, new BdpActivtiyResultRequest.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.bytedance.bdp.bdpplatform.util.BdpActivtiyResultRequest.Callback
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 211263).isSupported) {
                    return;
                }
                if (callback != null) {
                    // Any result other than -1 fails, including the default RESULT_CANCELED when
                    // the transfer activity finishes without setting a result.
                    if (resultCode == -1) {
                        callback.onSuccess();
                        return;
                    }
                    callback.onFail();
                }
            }
        });
    }

    @Override // com.bytedance.bdp.serviceapi.hostimpl.account.BdpAccountService
    public String getCurrentCarrier() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 211268);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A new CarrierServiceDependImpl is created on each call, and nothing is cached here.
        return new CarrierServiceDependImpl().getCurrentCarrier();
    }

    @Override // com.bytedance.bdp.serviceapi.hostimpl.account.BdpAccountService
    public String getLoginCookie() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 211272);
        if (result.isSupported) {
            return (String) result.result;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // Returns the Cookie header string CookieManager holds for apiUrlPrefix, with the
        // name=value pairs joined by semicolons, or null when none is stored.
        return cookieManager.getCookie(this.apiUrlPrefix);
    }

    @Override // com.bytedance.bdp.serviceapi.hostimpl.account.BdpAccountService
    public void getMaskedPhone(final BdpGetMaskedPhoneCallback callback) {
        // A null callback returns early without querying the carrier, since there would be nowhere
        // to deliver the result.
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 211271).isSupported || callback == null) {
            return;
        }
        CarrierServiceDependImpl carrierService = new CarrierServiceDependImpl();
        carrierService.getMaskedPhone(new OnMaskedPhoneCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.ss.android.ugc.aweme.miniapp_api.listener.OnMaskedPhoneCallback
            public void onResult(String obscuredMobile, String resultCode, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{obscuredMobile, resultCode, errorMsg}, this, changeQuickRedirect, false, 211261).isSupported) {
                    return;
                }
                // Carrier result code "0" means success and any other code goes to onFail with
                // errorMsg. TextUtils.equals returns false when comparing a null code with "0", so
                // a null resultCode also counts as failure.
                if (TextUtils.equals("0", resultCode)) {
                    callback.onSuccess(obscuredMobile);
                } else {
                    callback.onFail(errorMsg);
                }
            }
        });
    }

    @Override // com.bytedance.bdp.serviceapi.hostimpl.account.BdpAccountService
    public void getMaskedPhoneAuthToken(final BdpGetMaskedPhoneAuthTokenCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 211267).isSupported || callback == null) {
            return;
        }
        CarrierServiceDependImpl carrierService = new CarrierServiceDependImpl();
        carrierService.getAuthToken(new OnCarrierAuthTokenCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.ss.android.ugc.aweme.miniapp_api.listener.OnCarrierAuthTokenCallback
            public void onResult(String obscuredMobile, String authToken, String resultCode, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{obscuredMobile, authToken, resultCode, errorMsg}, this, changeQuickRedirect, false, 211262).isSupported) {
                    return;
                }
                // Same success rule as getMaskedPhone: only resultCode "0" passes the masked
                // number and the token on. The token itself is not checked for null or empty.
                if (TextUtils.equals("0", resultCode)) {
                    callback.onSuccess(obscuredMobile, authToken);
                } else {
                    callback.onFail(errorMsg);
                }
            }
        });
    }

    @Override // com.bytedance.bdp.serviceapi.hostimpl.account.BdpAccountService
    public BdpUserInfo getUserInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 211266);
        if (result.isSupported) {
            return (BdpUserInfo) result.result;
        }
        LoginModel loginModel = new LoginModel();
        // userService may be null. In that case loginModel keeps its initial fields and user
        // becomes a new MpUser, so the result reports whatever defaults those types hold.
        IAccountUserService userService = ((IAccountService) AccountService.createIAccountServicebyMonsterPlugin(false)).userService();
        if (userService != null) {
            loginModel.isLogin = userService.isLogin();
            loginModel.avatarUrl = userService.getAvatarUrl();
        }
        // getMpUserFromUser supplies the nickname, gender, userId and secUid read below from the
        // current account user.
        MpUser user = userService != null ? new MpUser().getMpUserFromUser(userService.getCurUser()) : new MpUser();
        String avatarUrl = loginModel.avatarUrl;
        boolean isLogin = loginModel.isLogin;
        // Language and country come from the default Locale at call time, for example "en" and
        // "US" under en_US, so they follow later locale changes.
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        String sessionId = SessionIdUtils.getSessionId();
        CookieManager.getInstance().getCookie(this.apiUrlPrefix);
        // Builds a new BdpUserInfo rather than filling the userInfo field, which this method
        // leaves untouched.
        BdpUserInfo userInfo = new BdpUserInfo();
        userInfo.avatarUrl = avatarUrl;
        userInfo.nickName = user.nickName;
        userInfo.gender = user.gender;
        userInfo.language = language;
        userInfo.country = country;
        userInfo.isLogin = isLogin;
        userInfo.userId = user.userId;
        userInfo.secUID = user.secUid;
        userInfo.sessionId = sessionId;
        return userInfo;
    }

    @Override // com.bytedance.bdp.serviceapi.hostimpl.account.BdpAccountService
    public void login(Activity activity, final BdpLoginCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, 211270).isSupported || callback == null) {
            return;
        }
        // The login outcome is delivered through the ActivityResultCallback below rather than
        // returned.
        LoginHelper.login(activity, "", "click_mp", null, new ActivityResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.ss.android.ugc.aweme.base.component.ActivityResultCallback
            public void onResultOK() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 211265).isSupported) {
                    return;
                }
                if (callback != null) {
                    // On success the user info is read again after login completes, so isLogin,
                    // the ids and the avatar come from the account state at that moment.
                    callback.onSuccess(BdpAccountServiceImpl.this.getUserInfo());
                }
            }

            @Override // com.ss.android.ugc.aweme.base.component.ActivityResultCallback
            public void onResultCancelled(Bundle bundle) {
                if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 211264).isSupported) {
                    return;
                }
                if (callback != null) {
                    // Cancellation carries no code or message, so both onCancel arguments are
                    // empty strings.
                    callback.onCancel("", "");
                }
            }
        });
    }
}
