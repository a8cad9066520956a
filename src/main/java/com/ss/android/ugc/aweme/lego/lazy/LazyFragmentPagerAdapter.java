package com.ss.android.ugc.aweme.lego.lazy;

public final class LazyFragmentPagerAdapter {
    private LazyFragmentPagerAdapter() {
    }

    /** A page whose fragment is made only when it is first shown. */
    public interface LazyPage {
    }
}
