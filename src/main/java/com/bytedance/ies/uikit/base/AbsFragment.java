package com.bytedance.ies.uikit.base;

import androidx.fragment.app.Fragment;

/** The base of the app's fragments: it knows whether it is active (resumed and not yet paused). */
public class AbsFragment extends Fragment {
    private boolean active;

    public boolean isActive() {
        return active;
    }

    @Override
    public void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    public void onPause() {
        active = false;
        super.onPause();
    }
}
