/*
 * Callback interface through which a search result reaches a view. One getter supplies the
 * SearchParams of the search. Each show method receives a separate part of the response model, so
 * an implementer can render every part on its own.
 */
package com.ss.android.ugc.aweme.discover.ui;

import com.ss.android.ugc.aweme.commercialize.model.CommercialInfo;
import com.ss.android.ugc.aweme.discover.model.GuideSearchWord;
import com.ss.android.ugc.aweme.discover.model.QueryCorrectInfo;
import com.ss.android.ugc.aweme.discover.model.SearchApiResult;
import com.ss.android.ugc.aweme.discover.model.SearchNilInfo;
import com.ss.android.ugc.aweme.discover.model.SearchPreventSuicide;
import com.ss.android.ugc.aweme.search.model.SearchParams;

import java.util.List;

public interface SearchResultCallback {
    SearchParams getSearchParams();

    void showCommercial(CommercialInfo commercialInfo);

    void showQueryCorrect(QueryCorrectInfo queryCorrectInfo);

    void showApiResult(SearchApiResult searchApiResult);

    void showNilInfo(SearchNilInfo searchNilInfo);

    void showPreventSuicide(SearchPreventSuicide suicide);

    void showGuideWords(List<GuideSearchWord> words);
}
