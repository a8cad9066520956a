/*
 * Hosts a MixActivityContainer inside a fragment. onCreate parses the fragment arguments into
 * CrossPlatformParams and builds the container through a provider, falling back to the base class.
 * It then hands the container the arguments and the finish callback and registers it as a
 * lifecycle observer. onCreateView inflates the layout, and onViewCreated passes the view on to
 * the container, which therefore must already exist when the view is created.
 */
package com.ss.android.ugc.aweme.crossplatform.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ies.uikit.base.AbsFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.crossplatform.base.CrossPlatformUtils;
import com.ss.android.ugc.aweme.crossplatform.business.IMixActivityContainerProvider;
import com.ss.android.ugc.aweme.crossplatform.business.MixActivityContainerProvider;
import com.ss.android.ugc.aweme.crossplatform.params.base.CrossPlatformParams;

public class CrossPlatformFragment extends AbsFragment {
    public static ChangeQuickRedirect quickRedirect;
    public MixActivityContainer container;
    /**
     * Copied into the container only once, during onCreate, so it must be assigned before onCreate
     * runs for the container to receive it.
     */
    public Runnable finishCallback;
    private CrossPlatformParams params;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 80128).isSupported) {
            super.onCreate(savedInstanceState);
            // Arguments must be set before creation. The bundle is changed in place with the
            // webview_progress_bar flag, so both the parsed params and the container see that
            // flag.
            Bundle arguments = getArguments();
            arguments.putBoolean("webview_progress_bar", CrossPlatformUtils.isShowProgressBar(arguments));
            this.params = CrossPlatformParams.ParamsParser.parse(arguments);
            CrossPlatformParams params2 = this.params;
            if (!PatchProxy.proxy(new Object[]{params2}, this, quickRedirect, false, 80131).isSupported) {
                IMixActivityContainerProvider mixActivityContainerProvider = (IMixActivityContainerProvider) MixActivityContainerProvider.createIMixActivityContainerProviderbyMonsterPlugin(false);
                if (mixActivityContainerProvider != null) {
                    this.container = mixActivityContainerProvider.createMixActivityContainer(getActivity(), params2);
                }
                // Covers both a null provider and a provider that returns null, so container is
                // non-null once this step has run.
                if (this.container == null) {
                    this.container = new MixActivityContainer(getActivity(), params2);
                }
                this.container.arguments = getArguments();
                this.container.setFinishCallback(this.finishCallback);
                // As an observer, the container receives this fragment's lifecycle events.
                getLifecycle().addObserver(this.container);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, savedInstanceState}, this, quickRedirect, false, 80133);
        if (result.isSupported) {
            return (View) result.result;
        }
        PatchProxyResult layoutResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80129);
        // A redirected layout id takes precedence over fragment_cross_platform; attachToRoot is
        // false because the fragment framework attaches the returned view itself.
        return inflater.inflate(layoutResult.isSupported ? ((Integer) layoutResult.result).intValue() : R.layout.fragment_cross_platform, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, quickRedirect, false, 80132).isSupported) {
            this.container.onViewCreated(view);
            super.onViewCreated(view, savedInstanceState);
        }
    }
}
