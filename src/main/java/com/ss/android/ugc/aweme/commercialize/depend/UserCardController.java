/*
 * Connects a long-video ad card to follow, routing and profile actions. bindAdView builds a
 * FollowUserBlock over the given view, either directly when the view is a FollowStatusHost or
 * through an adapter that forwards context and clicks. It then installs a follow listener that
 * passes failures to the AdActionListener, binds the user, and keeps the block in followBlock
 * until dismiss clears it. showAd opens the ad through AdRouter, and showUserAd opens the user's
 * profile page. isAdShowing answers with the login state from AccountProxyService, not with any
 * card state.
 */
package com.ss.android.ugc.aweme.commercialize.depend;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.account.AccountProxyService;
import com.ss.android.ugc.aweme.commercialize.listener.AdActionListener;
import com.ss.android.ugc.aweme.commercialize.router.ad.AdRouter;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;
import com.ss.android.ugc.aweme.follow.widet.FollowUserBlock;
import com.ss.android.ugc.aweme.follow.widet.FollowUserBlock.FollowCountProvider;
import com.ss.android.ugc.aweme.follow.widet.FollowUserBlock.FollowListener;
import com.ss.android.ugc.aweme.following.ui.view.FollowStatusHost;
import com.ss.android.ugc.aweme.longvideo.ad.LongVideoAdCallback;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.profile.ui.UserProfileActivity;

public final class UserCardController implements LongVideoAdCallback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds the block built by the latest bindAdView. Each bind replaces it, and dismiss sets it
     * to null.
     */
    private FollowUserBlock followBlock;

    @Override
    public final void bindAdView(User user, View view, final AdActionListener adActionListener) {
        // A supported patch replaces the whole bind and leaves followBlock unchanged.
        if (PatchProxy.proxy(new Object[]{user, view, adActionListener}, this, patchRedirect, false, 72268).isSupported) {
            return;
        }
        if (view instanceof FollowStatusHost) {
            // The count provider always reports 0.
            followBlock = new FollowUserBlock((FollowStatusHost) view, new FollowCountProvider() {
                public final int getCount() {
                    return 0;
                }
            });
        } else {
            // Wraps a plain view so it can host the follow block
            FollowStatusHost host = new FollowStatusHost() {
                public static ChangeQuickRedirect patchRedirect;

                public final Context getContext() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72266);
                    return result.isSupported ? (Context) result.result : view.getContext();
                }

                public final LifecycleOwner getLifeCycleOwner() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72264);
                    // Casts the view's context to LifecycleOwner, so the call throws
                    // ClassCastException when that context is not a LifecycleOwner.
                    return result.isSupported ? (LifecycleOwner) result.result : (LifecycleOwner) view.getContext();
                }

                // Status updates are ignored, so a wrapped plain view never shows the follow
                // state.
                public final void setFollowStatus(int followStatus, int count) {
                }

                // Click listeners installed by the block land on the plain view itself.
                public final void setOnClickListener(OnClickListener onClickListener) {
                    if (PatchProxy.proxy(new Object[]{onClickListener}, this, patchRedirect, false, 72265).isSupported) {
                        return;
                    }
                    view.setOnClickListener(onClickListener);
                }
            };
            this.followBlock = new FollowUserBlock(host, new FollowCountProvider() {
                public final int getCount() {
                    return 0;
                }
            });
        }
        // Only failures reach the ad listener; a successful follow is not reported through it.
        this.followBlock.followListener = new FollowListener() {
            public static ChangeQuickRedirect patchRedirect;

            public final void onFollowSuccess(FollowStatus followStatus) {
            }

            public final void onFollowFailed(Exception exc) {
                if (PatchProxy.proxy(new Object[]{exc}, this, patchRedirect, false, 72267).isSupported) {
                    return;
                }
                adActionListener.onFollowFailed(exc);
            }
        };
        this.followBlock.bind(user);
        // The block receives the same AdActionListener that gets follow failures.
        this.followBlock.adActionListener = adActionListener;
    }

    @Override
    public final void showAd(Context context, AwemeRawAd awemeRawAd) {
        if (PatchProxy.proxy(new Object[]{context, awemeRawAd}, this, patchRedirect, false, 72270).isSupported) {
            return;
        }
        AdRouter.open(context, awemeRawAd);
    }

    @Override
    public final void showUserAd(Context context, User user) {
        if (PatchProxy.proxy(new Object[]{context, user}, this, patchRedirect, false, 72269).isSupported) {
            return;
        }
        UserProfileActivity.start(context, user);
    }

    @Override
    public final void dismiss() {
        // Only drops the reference, and a repeated call does nothing.
        if (this.followBlock != null) {
            this.followBlock = null;
        }
    }

    @Override
    public final boolean isAdShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72271);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The result is whether a user is logged in, which callers receive as the showing answer.
        return AccountProxyService.userService().isLogin();
    }
}
