/*
 * Builds one equal-width text tab per SearchTabList entry inside a horizontal container, each
 * tagged with its index. At start it selects the general tab, or index 0 if that index is
 * negative. Selecting writes SearchTabList.currentIndex, recolours the tabs and posts the index to
 * searchTabIndex of the activity-scoped SearchIntermediateViewModel. A tap does the same and then
 * hands the index to the fragment.
 */
package com.ss.android.ugc.aweme.discover.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.discover.model.SearchIntermediateViewModel;

import androidx.lifecycle.ViewModelProviders;

/** The result tabs, one per SearchTabList entry; a tap selects one and tells the fragment. */
public class SearchTabController {
    private final BaseDiscoveryAndSearchFragment fragment;
    private final LinearLayout container;

    SearchTabController(BaseDiscoveryAndSearchFragment fragment, LinearLayout container) {
        this.fragment = fragment;
        this.container = container;
        for (int i = 0; i < SearchTabList.getTabCount(); i++) {
            TextView tab = new TextView(container.getContext());
            tab.setText(getTabLabel(i));
            tab.setTag(i);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding(24, 16, 24, 16);
            tab.setOnClickListener(new TabClickListener(this));
            // Width 0 with weight 1 splits the row evenly among the tabs.
            container.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        selectTab(SearchTabList.GENERAL_INDEX < 0 ? 0 : SearchTabList.GENERAL_INDEX);
    }

    /** The tab's name as shown. */
    String getTabLabel(int index) {
        // An index out of range gets an empty label.
        if (index < 0 || index >= SearchTabList.getTabCount()) {
            return "";
        }
        String tab = SearchTabList.getTab(index);
        // Looks up a string resource named search_tab_ plus the tab key, such as search_tab_music.
        // getIdentifier returns 0 when there is none, and then the raw key is shown.
        int id = container.getResources().getIdentifier("search_tab_" + tab, "string", container.getContext().getPackageName());
        return id == 0 ? tab : container.getResources().getString(id);
    }

    /** Marks the tab selected; the other tabs are unmarked. */
    void selectTab(int index) {
        SearchTabList.currentIndex = index;
        // Child i must be tab i; the constructor adds them in index order.
        for (int i = 0; i < container.getChildCount(); i++) {
            View tab = container.getChildAt(i);
            tab.setSelected(i == index);
            ((TextView) tab).setTextColor(container.getResources().getColor(i == index ? R.color.search_tab_selected : R.color.search_tab_normal));
        }
        // LiveData.setValue must be called on the main thread, which the click and construction
        // paths run on.
        ViewModelProviders.of(fragment.requireActivity()).get(SearchIntermediateViewModel.class).searchTabIndex.setValue(index);
    }

    public void onTabClick(View view) {
        // The tag set in the constructor holds the tab index as an Integer.
        int index = (Integer) view.getTag();
        selectTab(index);
        fragment.onTabClicked(index);
    }

    /** A card's "more" button, which opens the card's full list. */
    public interface ItemMoreListener {
        void onMoreClick();
    }
}
