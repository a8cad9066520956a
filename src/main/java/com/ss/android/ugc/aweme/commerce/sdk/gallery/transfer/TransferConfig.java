package com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer;

import java.util.ArrayList;
import java.util.List;

/** What a gallery shows: the image urls, in order. */
public class TransferConfig {
    public List<String> imageUrls = new ArrayList<>();
}
