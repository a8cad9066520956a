package com.ss.android.ugc.aweme.discover.ui;

import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.discover.model.SearchPreventSuicide;

/** The result header's help cell: shown for searches that get one, closed by its close button. */
public class SearchViewController {
    final SearchPreventSuicideCell preventSuicideCell;

    SearchViewController(BaseDiscoveryAndSearchFragment fragment, View root) {
        ViewGroup container = root.findViewById(R.id.search_prevent_suicide);
        preventSuicideCell = new SearchPreventSuicideCell(fragment.requireContext(), container);
        preventSuicideCell.closeView.setOnClickListener(new DiscoverClickListener(this));
    }

    /** Shows the help cell: the hotline opens its call dialog, the message its help page. */
    public void showPreventSuicide(SearchPreventSuicide suicide) {
        preventSuicideCell.container.setVisibility(View.VISIBLE);
        preventSuicideCell.hintView.setVisibility(View.VISIBLE);
        preventSuicideCell.titleView.setText(suicide.phone);
        preventSuicideCell.titleView.setOnClickListener(new PreventSuicideCallListener(preventSuicideCell, suicide));
        preventSuicideCell.messageView.setOnClickListener(new PreventSuicideWebListener(preventSuicideCell, suicide));
    }

    /** The close button: the cell goes. */
    public void hideViews(View view) {
        ViewHelper.hideViews(preventSuicideCell.hintView);
        preventSuicideCell.hide();
    }
}
