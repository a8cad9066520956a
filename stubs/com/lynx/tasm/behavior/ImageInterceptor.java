package com.lynx.tasm.behavior;

/** Stand-in for the Lynx engine's contract: may point an image URL of the page elsewhere. */
public interface ImageInterceptor {
    String shouldRedirectImageUrl(String url);
}
