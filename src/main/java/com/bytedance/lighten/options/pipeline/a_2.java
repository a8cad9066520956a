package com.bytedance.lighten.options.pipeline;

import java.util.List;

/** An image's url list: the same image at several addresses, the first one tried first. */
public class a_2 {
    public final List<String> urls;

    public a_2(List<String> urls) {
        this.urls = urls;
    }
}
