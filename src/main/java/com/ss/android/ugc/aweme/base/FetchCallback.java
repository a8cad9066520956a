package com.ss.android.ugc.aweme.base;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;

/** Told the decoded image of a fetch, or why none of its requests gave one. */
public interface FetchCallback {
    void onSuccess(DataSource<CloseableReference<CloseableImage>> dataSource);

    void onFailure(Throwable cause);
}
