/*
 * Runs the search screen in two states. While searchedKeyword is null, the intermediate view shows
 * word lists or suggestions for the typed text. After search() runs, the field holds the keyword
 * and the result container shows instead. Text edits, the keyboard's search key, bar touches and
 * suggestion taps lead into onKeywordChanged or search(). search() records history, builds the
 * SearchParams, passes them to subclasses and binds the logging parameters to the views. EventBus
 * events arrive only between onStart and onStop.
 */
package com.ss.android.ugc.aweme.discover.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.fragment.AmeBaseFragment;
import com.ss.android.ugc.aweme.base.ui.SimpleTextWatcher;
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils;
import com.ss.android.ugc.aweme.discover.event.SearchHistoryChangeEvent;
import com.ss.android.ugc.aweme.discover.event.SugClickEvent;
import com.ss.android.ugc.aweme.discover.model.SearchHistory;
import com.ss.android.ugc.aweme.discover.model.SearchHistoryManager;
import com.ss.android.ugc.aweme.discover.model.SearchIntermediateViewModel;
import com.ss.android.ugc.aweme.discover.model.SearchSugEntity;
import com.ss.android.ugc.aweme.discover.mob.ImpressionTracker;
import com.ss.android.ugc.aweme.discover.mob.SearchContextProvider;
import com.ss.android.ugc.aweme.discover.searchinter.callback.SearchInterCallback;
import com.ss.android.ugc.aweme.discover.viewmodel.SearchEnterViewModel;
import com.ss.android.ugc.aweme.hint.HintView;
import com.ss.android.ugc.aweme.hint.SearchHint;
import com.ss.android.ugc.aweme.hint.SearchHintPresenter;
import com.ss.android.ugc.aweme.search.model.SearchEnterModel;
import com.ss.android.ugc.aweme.search.model.SearchParams;
import com.ss.android.ugc.aweme.search.model.SearchResultParamProvider;
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The search page: the search bar (back, input, clear, search), the result tabs, and below them
 * either the intermediate page (words while the box is empty, suggestions while typing) or the
 * results of the last search.
 */
public abstract class BaseDiscoveryAndSearchFragment extends AmeBaseFragment implements HintView, SearchInterCallback {
    public static ChangeQuickRedirect patchRedirect;

    public EditText searchInputView;
    public SearchIntermediateView intermediateView;
    View clearView;
    View resultView;
    TextView resultTitleView;
    SearchHintPresenter hintPresenter;
    /** The result header's cells, which the result tabs fill from their answers. */
    public SearchViewController viewController;
    SearchTabController tabController;
    SearchIntermediateViewModel intermediateViewModel;
    /** The keyword of the results shown, or null while the intermediate page shows. */
    String searchedKeyword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchInputView = view.findViewById(R.id.et_search_kw);
        clearView = view.findViewById(R.id.btn_clear);
        intermediateView = view.findViewById(R.id.search_intermediate_view);
        resultView = view.findViewById(R.id.search_result_container);
        resultTitleView = view.findViewById(R.id.search_result_title);
        // The view model is scoped to the activity, so its dismissKeyboard signal is shared with
        // anything else in that activity that asks for the same view model.
        intermediateViewModel = ViewModelProviders.of(requireActivity()).get(SearchIntermediateViewModel.class);

        view.findViewById(R.id.iv_back).setOnClickListener(v -> requireActivity().finish());
        view.findViewById(R.id.btn_search).setOnClickListener(new FragmentClickListener(this));
        clearView.setOnClickListener(new ClearSearchClickListener(this));
        searchInputView.setOnTouchListener(new SearchTouchListener(this));
        searchInputView.setOnEditorActionListener((v, actionId, event) -> {
            // Searches on the keyboard's search action, or on a hardware Enter only at key-up, so
            // one press searches once. Returning false leaves other keys to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                handleClick();
                return true;
            }
            return false;
        });
        searchInputView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                onKeywordChanged(s.toString());
            }
        });
        intermediateView.setTouchEventListener(new SearchIntermediateListener(this));
        // Words and suggestions picked inside the intermediate view go straight to search; the
        // lambda returns Unit because the callback is a Kotlin function type.
        intermediateView.bind(this, this, keyword -> {
            search(keyword);
            return kotlin.Unit.INSTANCE;
        });
        // Observed on the view's lifecycle, so the observer goes away with the view; any emitted
        // value hides the keyboard and the cursor.
        intermediateViewModel.dismissKeyboard.observe(getViewLifecycleOwner(), dismiss -> {
            KeyboardUtils.dismissKeyboard(searchInputView);
            searchInputView.setCursorVisible(false);
        });

        tabController = new SearchTabController(this, (LinearLayout) view.findViewById(R.id.search_tabs));
        viewController = new SearchViewController(this, view);
        hintPresenter = new SearchHintPresenter(this, this);
        SearchContextProvider.INSTANCE.bindSearchParam(view, enterFrom(), -1);
        // searchedKeyword is still null here, so this shows the word lists and hides the clear
        // button.
        onKeywordChanged("");
        KeyboardUtils.openKeyboard(searchInputView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when a subscriber that is already registered registers again, hence the
        // check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Because it unregisters here, suggestion and history events arrive only while the
        // fragment is started.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Returns an empty string when there is no enter model or the model has no entry source.
     */
    String enterFrom() {
        SearchEnterModel model = SearchEnterViewModel.getModel(getActivity());
        return model == null || model.enterSearchFrom == null ? "" : model.enterSearchFrom;
    }

    /** The typed text changed: suggestions for it, or the intermediate words when it is empty. */
    void onKeywordChanged(String keyword) {
        // Text made only of spaces still shows the clear button, because only the trimmed check
        // below treats it as empty.
        clearView.setVisibility(keyword.isEmpty() ? View.GONE : View.VISIBLE);
        // search() sets searchedKeyword before it writes the keyword into the box, so the text
        // change from that write stops here and the results stay on screen.
        if (keyword.equals(searchedKeyword)) {
            return;
        }
        showIntermediate();
        // For example, "  " shows the word lists, and "ca" asks for suggestions for "ca", passed
        // on untrimmed.
        if (keyword.trim().isEmpty()) {
            intermediateView.showWords();
        } else {
            intermediateView.showSug(keyword);
        }
    }

    void showIntermediate() {
        searchedKeyword = null;
        resultView.setVisibility(View.GONE);
        intermediateView.setVisibility(View.VISIBLE);
    }

    /** The search button: searches the typed text, or the placeholder's word when nothing was typed. */
    public void handleClick() {
        // For example, "  cats " becomes "cats". Text made only of spaces falls back to the enter
        // model's searchHint, and if that is empty too, nothing happens.
        String keyword = searchInputView.getText().toString().trim();
        if (keyword.isEmpty()) {
            SearchEnterModel model = SearchEnterViewModel.getModel(getActivity());
            keyword = model != null && !TextUtils.isEmpty(model.searchHint) ? model.searchHint : "";
        }
        if (!keyword.isEmpty()) {
            search(keyword);
        }
    }

    /** A touch released on the search bar brings the intermediate page back. */
    public void onSearchBarTouchUp(View view) {
        searchInputView.setCursorVisible(true);
        // This runs only while results show. showIntermediate must clear searchedKeyword first, or
        // onKeywordChanged would return early because the box still holds the searched keyword.
        if (searchedKeyword != null) {
            showIntermediate();
            onKeywordChanged(searchInputView.getText().toString());
        }
    }

    /** Searches keyword: keeps it in the history and shows the results of the selected tab. */
    public void search(String keyword) {
        // Each call is recorded in history, whether the button, a suggestion row or an
        // intermediate word started it.
        SearchHistoryManager.INSTANCE.recordSearchHistory(new SearchHistory(keyword, 0));
        // This must be set before setText below, because the text change that setText causes
        // returns early in onKeywordChanged only when this already matches.
        searchedKeyword = keyword;
        // Writes the box only when its text differs, as after the trim in handleClick, and puts
        // the cursor at the end.
        if (!keyword.equals(searchInputView.getText().toString())) {
            searchInputView.setText(keyword);
            searchInputView.setSelection(keyword.length());
        }
        KeyboardUtils.dismissKeyboard(searchInputView);
        searchInputView.setCursorVisible(false);
        SearchParams params = new SearchParams();
        params.keyword = keyword;
        params.enterFrom = enterFrom();
        SearchResultParamProvider.setParam(requireContext(), params);
        // This must come after searchedKeyword is assigned, because it reads that field as the
        // logging keyword.
        bindSearchMobParam();
        // The hook that subclasses override to react to a new search; it does nothing here.
        onSearchParamsChanged(params);
        intermediateView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        showResultTitle();
    }

    /** The screen's search parameters, which the result cards find through their views. */
    void bindSearchMobParam() {
        // currentIndex may be outside the tab list: -1, or an index equal to the tab count, gives
        // an empty label instead of a lookup.
        int tab = SearchTabList.currentIndex;
        SearchParamBuilder param = SearchParamBuilder.Companion.create()
                .setSearchKeyword(searchedKeyword)
                .setEnterFrom(enterFrom())
                .setSearchPosition(tab)
                .setSearchLabel(tab >= 0 && tab < SearchTabList.getTabCount() ? SearchTabList.getTab(tab) : "");
        // The builder is attached to the activity's decor view, so the whole window shares it;
        // then the fragment's view is bound again with the entry source.
        ImpressionTracker.factory.setSearchParam(requireActivity().getWindow().getDecorView(), param);
        SearchContextProvider.INSTANCE.bindSearchParam(getView(), enterFrom(), -1);
    }

    void showResultTitle() {
        // Does nothing while the intermediate page shows, so onTabClicked may call it in every
        // case.
        if (searchedKeyword != null) {
            resultTitleView.setText(getString(R.string.search_result_title, searchedKeyword,
                    tabController.getTabLabel(SearchTabList.currentIndex)));
        }
    }

    /** The search that the results are for changed. */
    protected void onSearchParamsChanged(SearchParams params) {
    }

    /** A result tab was tapped. */
    protected void onTabClicked(int index) {
        // Binds again only while results show, so the logging parameters take the new tab's
        // position and label.
        if (searchedKeyword != null) {
            bindSearchMobParam();
        }
        showResultTitle();
    }

    @Override
    public void showHint(SearchHint hint) {
        // Only the placeholder text changes; the fallback in handleClick reads the enter model's
        // searchHint, not this hint.
        searchInputView.setHint(hint.getHint());
    }

    @Override
    public void onItemClick(SearchSugEntity sugEntity, String keyword, int position) {
        // Searches the row's content; the typed keyword and the row position are not used.
        search(sugEntity.content);
    }

    @Override
    public void onRouteSuccess() {
        // The tap opened a profile instead of a search, so only the keyboard is hidden.
        KeyboardUtils.dismissKeyboard(searchInputView);
    }

    /** A suggestion's arrow: its text goes into the box, and typing goes on from there. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSugClick(SugClickEvent event) {
        // setText fires the text watcher, so suggestions for the new text follow unless it equals
        // the searched keyword.
        searchInputView.setText(event.keyword);
        searchInputView.setSelection(searchInputView.getText().length());
        searchInputView.setCursorVisible(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryChanged(SearchHistoryChangeEvent event) {
        intermediateView.refreshHistory();
    }
}
