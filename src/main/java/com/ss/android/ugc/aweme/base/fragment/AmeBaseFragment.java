package com.ss.android.ugc.aweme.base.fragment;

import androidx.fragment.app.Fragment;

/** Base of the app's fragments. */
public abstract class AmeBaseFragment extends Fragment {
    /** Whether the fragment is added and has its view. */
    public boolean isViewValid() {
        return isAdded() && getView() != null;
    }
}
