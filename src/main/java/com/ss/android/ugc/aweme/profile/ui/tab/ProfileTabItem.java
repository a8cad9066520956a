package com.ss.android.ugc.aweme.profile.ui.tab;

/** A tab of the profile page (the user's videos, likes ...). */
public interface ProfileTabItem {
    /** The tab's name in the tab bar. */
    String getTabName();
}
