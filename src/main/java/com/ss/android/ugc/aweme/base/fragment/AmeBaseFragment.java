package com.ss.android.ugc.aweme.base.fragment;

import com.bytedance.ies.uikit.base.AbsFragment;

/** Base of the app's fragments. */
public abstract class AmeBaseFragment extends AbsFragment {
    /** Whether the fragment is added and has its view. */
    public boolean isViewValid() {
        return isAdded() && getView() != null;
    }
}
