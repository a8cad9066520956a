package com.ss.android.ugc.aweme.discover.mixfeed;

/** A server-driven (Lynx) card's description: its card id and the data handed to it. */
public interface CardInfo {
    String getCardId();

    String getCardData();
}
