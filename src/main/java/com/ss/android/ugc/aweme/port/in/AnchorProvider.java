package com.ss.android.ugc.aweme.port.in;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.draft.model.DraftModel;

/** The app's anchor service for the publish page: recommended anchors and the draft's anchor JSON. */
public interface AnchorProvider {
    /** Sends each recommended anchor list of the request (as an AnchorModel JSON) to the callback. */
    AnchorSession observeAnchor(FragmentActivity activity, String requestId, TextResultCallback callback);

    /** A fresh anchor JSON that keeps only the draft's own info. */
    String buildDraftAnchor(DraftModel draftModel);

    /** The anchor JSON of a mini app (an EditAnchorData JSON), or null for none. */
    String buildMicroAppAnchor(String editAnchorJson);
}
