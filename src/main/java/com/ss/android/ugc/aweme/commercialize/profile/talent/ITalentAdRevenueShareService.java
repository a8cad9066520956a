package com.ss.android.ugc.aweme.commercialize.profile.talent;

import org.json.JSONObject;

/**
 * The talent ad revenue share: ads shown on a talent's profile page, whose landing-page stats carry
 * the talent's share data.
 */
public interface ITalentAdRevenueShareService {
    /** Whether the talent's profile page is the one showing. */
    boolean isInTalentProfilePage();

    /** Adds the talent's share data for the ad (by its log extra) to the event's data. */
    void checkAppendAdExtraData(String logExtra, JSONObject eventData);
}
