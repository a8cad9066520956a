// Stand-in for the VE SDK's video editor (com.ss.android.vesdk), a device-side engine: an editor
// session with nothing to render: it keeps the info stickers added to it. VeEditorScope runs its
// work on one thread.
package com.ss.android.vesdk;

import java.util.ArrayList;
import java.util.List;

public class VEEditor {
    private final List<String> mInfoStickers = new ArrayList<>();

    public VEEditor(String workspace) {
    }

    /** Adds an info sticker (its effect id) to the video; answers its index. */
    public synchronized int addInfoSticker(String effectId) {
        mInfoStickers.add(effectId);
        return mInfoStickers.size() - 1;
    }

    public synchronized List<String> getInfoStickers() {
        return new ArrayList<>(mInfoStickers);
    }
}
