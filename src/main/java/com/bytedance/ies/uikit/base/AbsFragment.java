package com.bytedance.ies.uikit.base;

import androidx.fragment.app.Fragment;

/** The base of the app's fragments. */
public class AbsFragment extends Fragment {
}
