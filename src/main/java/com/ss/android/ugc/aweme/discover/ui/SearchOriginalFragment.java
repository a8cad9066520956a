/*
 * Base of a single-list result tab. Once the view exists, it builds a full-size list under a
 * status line, creates the subclass's adapter and presenter, and sends search requests through the
 * presenter with the array from getRequestParams. A search arrives through onSearchParamSet. If
 * the list or presenter does not exist yet, the search is held in pendingSearch and sent at the
 * end of onViewCreated. Results and errors come back through the ListView callbacks, which fill
 * the adapter, set its footer and switch the status line between loading, empty and failed.
 * Subclasses supply the presenter, adapter and search type, and may add request parameters or
 * limit paging.
 */
package com.ss.android.ugc.aweme.discover.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.fragment.AmeBaseFragment;
import com.ss.android.ugc.aweme.commercialize.model.CommercialInfo;
import com.ss.android.ugc.aweme.common.mvp.ListView;
import com.ss.android.ugc.aweme.discover.adapter.SearchBaseAdapter;
import com.ss.android.ugc.aweme.discover.model.GuideSearchWord;
import com.ss.android.ugc.aweme.discover.model.QueryCorrectInfo;
import com.ss.android.ugc.aweme.discover.model.SearchApiResult;
import com.ss.android.ugc.aweme.discover.model.SearchNilInfo;
import com.ss.android.ugc.aweme.discover.model.SearchPreventSuicide;
import com.ss.android.ugc.aweme.discover.presenter.BaseSearchPresenter;
import com.ss.android.ugc.aweme.discover.presenter.SearchViewPresenter;
import com.ss.android.ugc.aweme.search.common.SearchConfig;
import com.ss.android.ugc.aweme.search.model.SearchParams;

import java.util.List;

/**
 * A result tab beside "All": the results of the searched keyword in one list, from the tab's
 * presenter, with the next page as the list nears its end and a line for loading, nothing found
 * or a failure.
 */
public abstract class SearchOriginalFragment<T> extends AmeBaseFragment implements ListView<T>, SearchResultCallback, SearchConfig {
    /** The tab's index in SearchTabList. */
    public int offset;
    /**
     * Never null: onSearchParamSet turns a null keyword into an empty string.
     */
    protected String keyword = "";
    /**
     * Subclasses hand this to the adapter in createAdapter, so a search set before the view exists
     * reaches the adapter that way; later searches update adapter.searchModel directly.
     */
    protected SearchParams searchParam = new SearchParams();
    protected SearchViewPresenter presenter;
    protected SearchBaseAdapter<T> adapter;
    private RecyclerView recyclerView;
    private TextView statusView;
    /**
     * Set when a search arrives before the list and presenter exist; onViewCreated clears it and
     * sends the first page.
     */
    private boolean pendingSearch;

    /** Makes the presenter and binds its model and this page. */
    public abstract void initPresenter();

    /** A presenter over the tab's list model, bound to this page. */
    protected <M extends BaseSearchPresenter<?, ?>> void bindPresenter(M model) {
        // The presenter is typed by the model it drives, but the field keeps it raw so that each
        // tab can store its own kind.
        SearchViewPresenter<M> searchPresenter = new SearchViewPresenter<>();
        searchPresenter.bindModel(model);
        searchPresenter.bindSearchView(this);
        presenter = searchPresenter;
    }

    public abstract void createAdapter();

    /** The tab's name in the search logs. */
    public abstract String getSearchType();

    /** The keyword of the search, for the adapter's rows. */
    public void setKeyword(String keyword) {
        // Before createAdapter has run there is no adapter; subclasses then pass the keyword field
        // to the adapter they create.
        if (adapter != null) {
            adapter.keyword = keyword;
        }
    }

    /** What the model's request takes: the query type (1 first page, 4 next page) and the keyword. */
    protected Object[] getRequestParams(int queryType) {
        // Subclasses append their own fields after these two; the music tab, for example, returns
        // {queryType, keyword, 1, 0}.
        return new Object[]{queryType, keyword};
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * By default the server's flag alone decides. loadMore calls this with true, so an override
     * that returns false there stops every further page.
     */
    public boolean canLoadMore(boolean hasMore) {
        return hasMore;
    }

    public void setupItemDecoration(View view, Bundle savedInstanceState) {
    }

    /** Called once the list and its adapter are set up. */
    public void onViewCreated(View view) {
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built in code: the status line overlays the top of the full-size list inside a
        // FrameLayout.
        FrameLayout root = new FrameLayout(inflater.getContext());
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setId(R.id.search_tab_list);
        statusView = new TextView(inflater.getContext());
        statusView.setId(R.id.search_tab_status);
        statusView.setPadding(32, 32, 32, 32);
        root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(statusView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before the presenter is bound and before it is set on the list;
        // subclasses build it from searchParam and keyword as they stand at this point.
        createAdapter();
        initPresenter();
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(adapter);
        setupItemDecoration(view, savedInstanceState);
        onViewCreated(view);
        // A search that came in early is sent now that recyclerView and presenter both exist.
        if (pendingSearch) {
            pendingSearch = false;
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.unBindModel();
            presenter.unBindView();
        }
        // With recyclerView null, a search that arrives while there is no view is held in
        // pendingSearch instead of being sent.
        recyclerView = null;
        super.onDestroyView();
    }

    /** Searches the parameters' keyword on this tab. */
    public void onSearchParamSet(SearchParams params) {
        searchParam = params;
        keyword = params.keyword == null ? "" : params.keyword;
        if (adapter != null) {
            adapter.searchModel = params;
        }
        setKeyword(keyword);
        // recyclerView exists only between onCreateView and onDestroyView, and presenter only
        // after initPresenter; both are needed to send.
        if (recyclerView != null && presenter != null) {
            refresh();
        } else {
            pendingSearch = true;
        }
    }

    private void refresh() {
        // Query type 1 asks for the first page; the loading line stays until a result or an error
        // replaces it.
        showStatus(R.string.search_mix_loading);
        presenter.sendRequest(getRequestParams(1));
    }

    @Override
    public void loadMore() {
        // Query type 4 asks for the next page. It is sent only when the model reports more and
        // canLoadMore agrees; a model whose hasMore is false sends nothing.
        if (presenter != null && presenter.mModel != null && presenter.mModel.isHasMore() && canLoadMore(true)) {
            presenter.sendRequest(getRequestParams(4));
        }
    }

    private void showStatus(int textId) {
        if (statusView != null) {
            statusView.setText(textId);
            statusView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refresh and next-page results both land here. The footer shows only when more pages may
     * come. A null or empty list switches the status line to empty, and any other list hides it.
     */
    private void showList(List<T> list, boolean hasMore) {
        adapter.setData(list);
        adapter.setShowFooter(canLoadMore(hasMore));
        if (isEmptyResult(list)) {
            showStatus(R.string.search_mix_empty);
        } else if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    /** Whether the tab shows nothing for the list that its presenter gave. */
    protected boolean isEmptyResult(List<T> list) {
        // Tabs may override this to count a non-empty list as empty too.
        return list == null || list.isEmpty();
    }

    @Override
    public void onRefreshResult(List<T> list, boolean hasMore) {
        showList(list, hasMore);
    }

    @Override
    public void onLoadMoreResult(List<T> list, boolean hasMore) {
        showList(list, hasMore);
    }

    @Override
    public void onLoadLatestResult(List<T> list, boolean hasNew) {
    }

    @Override
    public void showLoadEmpty() {
        adapter.setShowFooter(false);
        showStatus(R.string.search_mix_empty);
    }

    @Override
    public void onRefreshError(Exception e) {
        // The failure line shows only over an empty list; when rows are already shown they stay
        // and the status line is hidden.
        if (adapter.getBasicItemCount() == 0) {
            showStatus(R.string.search_mix_failed);
        } else if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMoreError(Exception e) {
        // A failed next page only drops the footer; loaded rows and the status line stay as they
        // are.
        adapter.setShowFooter(false);
    }

    @Override
    public SearchParams getSearchParams() {
        return searchParam;
    }

    /**
     * These search-view callbacks do nothing on these tabs.
     */
    @Override
    public void showCommercial(CommercialInfo commercialInfo) {
    }

    @Override
    public void showQueryCorrect(QueryCorrectInfo queryCorrectInfo) {
    }

    @Override
    public void showApiResult(SearchApiResult searchApiResult) {
    }

    @Override
    public void showNilInfo(SearchNilInfo searchNilInfo) {
    }

    @Override
    public void showPreventSuicide(SearchPreventSuicide suicide) {
    }

    @Override
    public void showGuideWords(List<GuideSearchWord> words) {
    }
}
