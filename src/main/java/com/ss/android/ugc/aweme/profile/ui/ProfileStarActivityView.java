/*
 * Profile header view that shows a user's star activity entrance: an icon, a description and a tap
 * target. bind reads the entrance from the User and picks the image, inflating the ViewStub layout
 * on first use. It sets a click listener that routes to the open or web url, and logs link and ad
 * events. The view hides itself when there is no entrance, no description, or no usable image.
 */
package com.ss.android.ugc.aweme.profile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.bytedance.ies.dmt.ui.widget.DmtTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ImageLoader;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.commercialize.log.AdLog;
import com.ss.android.ugc.aweme.commercialize.AdServices;
import com.ss.android.ugc.aweme.commercialize.utils.router.AdDownloadParams;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;
import com.ss.android.ugc.aweme.profile.model.StarActivityEntrance;
import com.ss.android.ugc.aweme.profile.model.User;

import java.util.HashMap;
import java.util.Map;

public class ProfileStarActivityView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Ad data from the last bound entrance with one; it drives the starpage_ad show, click and
     * show_fail events and the tracker calls.
     */
    public AwemeRawAd rawAd;
    /**
     * Holds the entrance layout uninflated until inflateViews first needs it, so a hidden entrance
     * never builds its views.
     */
    private ViewStub viewStub;
    private StarActivityEntrance starActivityEntrance;
    private RemoteImageView headImageView;
    private DmtTextView descriptionView;
    private RemoteImageView badgeImageView;
    /**
     * Guards inflateViews; a ViewStub can be inflated only once, so the flag makes repeat calls
     * harmless.
     */
    private boolean inflated;
    public ProfileStarActivityView(Context context) {
        this(context, null);
    }

    /**
     * Adds the ViewStub as this frame's only child; the child views are looked up only after
     * inflation.
     */
    public ProfileStarActivityView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 158743).isSupported) {
            return;
        }
        this.viewStub = new ViewStub(getContext());
        viewStub.setLayoutResource(R.layout.profile_star_activity_entrance);
        this.addView(viewStub);
    }

    /**
     * Inflates on first call and caches the three child views; every method that touches those
     * views calls this first.
     */
    private void inflateViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 158741).isSupported) {
            if (!inflated) {
                this.viewStub.inflate();
                this.inflated = true;
                headImageView = findViewById(R.id.star_activity_head);
                descriptionView = findViewById(R.id.star_activity_desc);
                badgeImageView = findViewById(R.id.star_activity_badge);
            }
        }
    }

    /**
     * An empty description returns before inflating, leaving any earlier text in place.
     */
    private void setDescription(String description) {
        if (!PatchProxy.proxy(new Object[]{description}, this, changeQuickRedirect, false, 158738).isSupported) {
            if (description.isEmpty()) {
                return;
            }
            inflateViews();
            descriptionView.setText(description);
        }
    }

    /**
     * The entrance and its raw ad are read before the visibility decision, so the show_fail check
     * below can tell a missing description apart from a missing entrance.
     */
    public final void bind(final User user, final String enterFrom) {
        if (!PatchProxy.proxy(new Object[]{user, enterFrom}, this, changeQuickRedirect, false, 158745).isSupported) {
            if (user != null) {
                starActivityEntrance = user.getStarActivityEntrance();
                if (starActivityEntrance != null) {
                    rawAd = starActivityEntrance.getAwemeRawAd();
                }
            }

            // Hidden when there is no user, no entrance, or a null description; an empty
            // description passes this check.
            if (user == null || (starActivityEntrance == null) || (starActivityEntrance.getDescription() == null)) {
                setVisibility(View.GONE);
                // show_fail is logged only for an ad entrance that arrived without a description.
                if (starActivityEntrance != null && rawAd != null && starActivityEntrance.getDescription() == null) {
                    AdLog.newEvent().tag("starpage_ad").label("show_fail").creativeId(rawAd.getCreativeId()).refer("title_link").logExtra(rawAd.getLogExtra()).send(getContext());
                }

            } else {
                // A server head image takes priority; type 1, 2 or 3 chooses a built-in icon only
                // when no head image is given.
                if (starActivityEntrance.getHeadImage() != null) {
                    setIvStarActivityAvatar(starActivityEntrance.getHeadImage());
                } else if (starActivityEntrance.getType() == 1) {
                    // Without a head image, a built-in icon is chosen by entrance type
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 158739).isSupported) {

                        inflateViews();
                        this.headImageView.setImageResource(R.drawable.star_activity_icon_type1);
                    }
                } else if (starActivityEntrance.getType() == 2) {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 158742).isSupported) {

                        inflateViews();
                        this.headImageView.setImageResource(R.drawable.star_activity_icon_type2);
                    }
                } else if (starActivityEntrance.getType() == 3) {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 158740).isSupported) {

                        inflateViews();
                        this.headImageView.setImageResource(R.drawable.star_activity_icon_type3);
                    }
                } else {
                    setVisibility(View.GONE);
                    return;
                }

                setDescription(starActivityEntrance.getDescription());
                // Built once per bind and captured by the listener, so clicks use the urls from
                // this bind.
                final AdDownloadParams linkParams = new AdDownloadParams.AdRequestBuilder()
                        .openUrl(starActivityEntrance.getOpenUrl())
                        .webUrl(starActivityEntrance.getWebUrl()).params;
                this.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 158737).isSupported) {

                            ClickAgent.onClick(view);
                            // Navigation goes first; the click_link event and ad click tracking
                            // follow in the same tap.
                            AdServices.getRouter().buildAction(getContext(), linkParams).execute();
                            Map params = new HashMap(3);
                            params.put("enter_from", enterFrom);
                            params.put("link_type", "star_activity");
                            params.put("author_id", user.getUid());
                            EventLogger.log("click_link", params);
                            // Only entrances carrying ad data send starpage_ad click events and
                            // click tracking urls.
                            if (rawAd != null) {
                                AdLog.newEvent().tag("starpage_ad").label("click").creativeId(rawAd.getCreativeId()).refer("title_link").logExtra(rawAd.getLogExtra()).send(getContext());
                                AdServices.getTracker().trackClick(rawAd.getClickTrackUrlList(), rawAd.getCreativeId(), rawAd.getLogExtra());
                            }

                        }
                    }
                });

                // show_link is logged on every bind that reaches this point, so rebinding the same
                // user logs it again.
                Map params = new HashMap(3);
                params.put("enter_from", enterFrom);
                params.put("link_type", "star_activity");
                params.put("author_id", user.getUid());
                EventLogger.log("show_link", params);
                this.setVisibility(View.VISIBLE);
                // Ad show tracking fires alongside making the view visible, once per bind.
                if (rawAd != null) {
                    AdLog.newEvent().tag("starpage_ad").label("show").creativeId(rawAd.getCreativeId()).refer("title_link").logExtra(rawAd.getLogExtra()).send(getContext());
                    AdServices.getTracker().trackShow(rawAd.getTrackUrlList(), rawAd.getCreativeId(), rawAd.getLogExtra());
                }

            }

        }
    }

    /**
     * A null UrlModel returns before inflating, leaving any previous image in place.
     */
    public void setIvStarActivityAvatar(final UrlModel urlModel) {
        if (PatchProxy.proxy(new Object[]{urlModel}, this, changeQuickRedirect, false, 158744).isSupported) {
            return;
        }

        if (urlModel == null) {
            return;
        }
        inflateViews();
        // While the remote image is loading or after it fails, the head area shows the
        // star_activity_head_failure color instead of staying blank.
        headImageView.getHierarchy().setFailureImage(R.color.star_activity_head_failure);
        ImageLoader.bindImage(headImageView, urlModel);
    }
}
