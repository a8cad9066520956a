package com.ss.android.ugc.aweme.poi.preview.transfer;

import java.util.ArrayList;
import java.util.List;

/** What an image preview shows: the image urls in order, their titles, and whether they may be saved. */
public class TransferConfig {
    public List<String> imageUrls = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public boolean enableDownload;

    /** The count of real pages (the pager may loop over them). */
    public int getRealSize() {
        return imageUrls.size();
    }

    public boolean getEnableDownload() {
        return enableDownload;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    /** The title of the page at index, or null when it has none. */
    public String getTitle(int index) {
        return index >= 0 && index < titles.size() ? titles.get(index) : null;
    }
}
