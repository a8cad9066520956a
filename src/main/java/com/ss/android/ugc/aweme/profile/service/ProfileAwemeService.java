/*
 * Declares the operations a profile page can ask for on videos and ad landing pages: opening a
 * video, showing or handling ad clicks with or without a log label, opening scheme or web urls,
 * building log JSON, and exposing landing-page helpers and an ad action handler. Only the contract
 * is declared here, so which checks each call makes and what each boolean result means depend on
 * the implementation.
 */
package com.ss.android.ugc.aweme.profile.service;

import android.content.Context;

import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;
import com.ss.android.ugc.aweme.landpage.LandPageDelegate;
import com.ss.android.ugc.aweme.landpage.LandPageHelper;
import com.ss.android.ugc.aweme.profile.ui.item.ProfileTabItem;

import java.util.Map;

import org.json.JSONObject;

public interface ProfileAwemeService {

    void openAweme(Context context, Aweme aweme);

    void showAwemeAd(Context context, Aweme aweme);

    void handleAwemeClick(Context context, Aweme aweme);

    void showAwemeAdWithLabel(Context context, Aweme aweme, String label);

    void handleAwemeClickWithLabel(Context context, Aweme aweme, String label);

    boolean openSchemeUrl(Context context, String openUrl, String webUrl, boolean useWebUrl, Map<String, String> extras);

    LandPageHelper getLandPageHelper();

    boolean isAdAweme(Aweme aweme);

    JSONObject buildLogJson(Context context, Aweme aweme, String label);

    boolean hasLandPage(Aweme aweme);

    boolean openAdLanding(Context context, AwemeRawAd awemeRawAd, String label);

    boolean openUrl(Context context, String url, boolean useWebUrl);

    ProfileTabItem getAdActionHandler();

    LandPageDelegate getLandPageDelegate();
}
