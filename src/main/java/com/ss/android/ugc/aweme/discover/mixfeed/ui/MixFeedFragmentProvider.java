/*
 * Hands out a Fragment on request; MixFeedViewAdapter receives one through setFragmentProvider.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui;

import androidx.fragment.app.Fragment;

public interface MixFeedFragmentProvider {
    Fragment getFragment();
}
