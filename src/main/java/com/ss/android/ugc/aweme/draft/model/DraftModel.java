package com.ss.android.ugc.aweme.draft.model;

/** A video's draft: what the publish page keeps of it (its extras). */
public class DraftModel {
    public final Extras extras = new Extras();

    /** The draft's extras: the anchor JSON (an AnchorModel) that its publish page binds. */
    public static class Extras {
        public String anchorJson;
    }
}
