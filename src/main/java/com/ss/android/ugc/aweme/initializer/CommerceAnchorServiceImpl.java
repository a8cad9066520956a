/*
 * Provides anchor helpers: an observer that turns recommended-anchor lists into JSON callbacks,
 * builders that create or edit anchor JSON strings, and checks forwarded to commerce media and
 * ad-click services. Most builders parse or create an AnchorModel, set one or a few fields and
 * serialize it back with Gson or LogPbUtils. Every public method first asks PatchProxy, and when
 * the result is supported it returns that result and skips the body. observeAnchor registers its
 * observer on the activity-scoped RecommendAnchorViewModel live data before returning the
 * AnchorBindTask whose bindRequest starts the load that fills it.
 */
package com.ss.android.ugc.aweme.initializer;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorType;
import com.ss.android.ugc.aweme.commercialize.media.api.service.ICommerceMediaService;
import com.ss.android.ugc.aweme.commercialize.media.impl.service.CommerceMediaServiceImpl;
import com.ss.android.ugc.aweme.commercialize.model.AnchorModel;
import com.ss.android.ugc.aweme.commercialize.utils.AdClickHelper;
import com.ss.android.ugc.aweme.draft.DraftCommerceUtils;
import com.ss.android.ugc.aweme.draft.model.DraftModel;
import com.ss.android.ugc.aweme.miniapp.anchor.AnchorLinks;
import com.ss.android.ugc.aweme.miniapp.anchor.RecommendAnchorViewModel;
import com.ss.android.ugc.aweme.music.model.Music;
import com.ss.android.ugc.aweme.port.in.AnchorProvider;
import com.ss.android.ugc.aweme.port.in.AnchorSession;
import com.ss.android.ugc.aweme.port.in.TextResultCallback;
import com.ss.android.ugc.aweme.shortvideo.edit.EditAnchorData;
import com.ss.android.ugc.aweme.utils.LogPbUtils;

import org.json.JSONObject;

import java.util.List;

public final class CommerceAnchorServiceImpl implements AnchorProvider {
    public static ChangeQuickRedirect redirector;

    private CommerceAnchorServiceImpl() {
    }

    /**
     * ViewModelProviders scopes the view model to the activity, so repeated calls for one activity
     * share one live data; each call adds another lifecycle-bound observer and returns a task tied
     * to that view model and this request id.
     */
    public final AnchorSession observeAnchor(FragmentActivity fragmentActivity, final String requestId, final TextResultCallback callback) {
        Object[] objArr = {fragmentActivity, requestId, callback};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, redirector, false, 127695);
        if (proxy.isSupported) {
            return (AnchorSession) proxy.result;
        }
        RecommendAnchorViewModel recommendAnchorViewModel = ViewModelProviders.of(fragmentActivity).get(RecommendAnchorViewModel.class);
        // When this view-model check is supported, its result is used as the live data and the
        // recommendAnchors field is neither read nor created.
        PatchProxyResult liveDataProxy = PatchProxy.proxy(new Object[0], recommendAnchorViewModel, RecommendAnchorViewModel.redirector, false, 139127);
        MutableLiveData anchorList;
        if (liveDataProxy.isSupported) {
            anchorList = (MutableLiveData) liveDataProxy.result;
        } else {
            // The live data is created lazily on first access.
            if (recommendAnchorViewModel.recommendAnchors == null) {
                recommendAnchorViewModel.recommendAnchors = new MutableLiveData();
            }
            anchorList = recommendAnchorViewModel.recommendAnchors;
        }
        // The observer does not compare request ids; it labels every list posted to the shared
        // live data with this call's requestId.
        anchorList.observe(fragmentActivity, new AnchorListObserver(requestId, callback));
        return new AnchorBindTask(recommendAnchorViewModel, requestId);
    }

    public final String buildDraftAnchor(DraftModel draftModel) {
        Object[] objArr = {draftModel};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, redirector, false, 127688);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A supported DraftCommerceUtils check returns its result; otherwise draftModel.extras is
        // read without a null check, so draftModel and its extras must be non-null.
        PatchProxyResult draftProxy = PatchProxy.proxy(new Object[]{draftModel}, null, DraftCommerceUtils.redirector, true, 90807);
        if (draftProxy.isSupported) {
            return (String) draftProxy.result;
        }
        // Only the draft info of the stored anchor is carried over into a fresh anchor.
        String anchorJson = draftModel.extras.anchorJson;
        AnchorModel anchorModel = AnchorModel.fromJson("");
        // The stored JSON is parsed only to read draftInfo, which is assigned by reference into
        // the new model.
        anchorModel.draftInfo = AnchorModel.fromJson(anchorJson).draftInfo;
        return AnchorModel.toJson(anchorModel);
    }

    /**
     * Returns null for empty input or for JSON that Gson rejects or parses to null; otherwise
     * builds a micro-app anchor with sourceType 4 and the parsed title.
     */
    public final String buildMicroAppAnchor(String editAnchorJson) {
        EditAnchorData editAnchorData;
        Object[] objArr = {editAnchorJson};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, redirector, false, 127686);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(editAnchorJson)) {
            return null;
        }
        try {
            // Only JsonSyntaxException is caught; any other runtime exception from parsing
            // propagates to the caller.
            editAnchorData = new Gson().fromJson(editAnchorJson, EditAnchorData.class);
        } catch (JsonSyntaxException unused) {
            editAnchorData = null;
        }
        if (editAnchorData == null) {
            return null;
        }
        AnchorModel anchorModel = new AnchorModel();
        anchorModel.type = AnchorType.MICRO_APP.getTYPE();
        anchorModel.title = editAnchorData.getAnchorTitle();
        // The raw input string is stored, not a re-serialization of editAnchorData, so fields that
        // EditAnchorData does not declare are kept in extra.
        anchorModel.extra = editAnchorJson;
        anchorModel.sourceType = 4;
        return new Gson().toJson(anchorModel);
    }

    public final String buildAnchorLink(String id, int type) {
        Object[] objArr = {id, Integer.valueOf(type)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, redirector, false, 127685);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return AnchorLinks.MiniAppAnchorActions.buildLink(id, type);
    }

    /**
     * Parses anchorJson, overwrites only query and re-serializes with a default Gson, which leaves
     * the field out of the output when query is null.
     */
    public final String buildAnchorWithQuery(String anchorJson, String query) {
        Object[] objArr = {anchorJson, query};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, redirector, false, 127680);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AnchorModel anchorModel = AnchorModel.fromJson(anchorJson);
        anchorModel.query = query;
        return new Gson().toJson(anchorModel);
    }

    /**
     * Returns null when content is empty, or when anchorJson holds an anchor that already has a type.
     * Otherwise it returns a new photo MV anchor.
     */
    public final String buildPhotoMvAnchor(String anchorJson, String content, String musicId, int isSingleTemplate) {
        AnchorModel anchorModel;
        Object[] objArr = {anchorJson, content, musicId, Integer.valueOf(isSingleTemplate)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, redirector, false, 127690);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // An existing anchor is only replaced when it has no type.
        if (TextUtils.isEmpty(anchorJson) || LogPbUtils.fromJson(anchorJson, AnchorModel.class).type == AnchorType.NO_TYPE.getTYPE()) {
            anchorModel = new AnchorModel();
            anchorModel.type = AnchorType.PHOTO_MV_ANCHOR.getTYPE();
            anchorModel.content = content;
            anchorModel.sourceType = 10;
            JSONObject jSONObject = new JSONObject();
            // Any exception from put is swallowed, leaving extra with the keys added so far; a
            // null musicId makes JSONObject.put drop music_id, so extra may hold only
            // is_single_template.
            try {
                jSONObject.put("music_id", musicId);
                jSONObject.put("is_single_template", isSingleTemplate);
            } catch (Exception unused) {
            }
            anchorModel.extra = jSONObject.toString();
        } else {
            return null;
        }
        // Serialized with LogPbUtils, the same helper used to parse the existing anchor above.
        return LogPbUtils.toJson(anchorModel);
    }

    /**
     * A commerce media service is created through
     * createICommerceMediaServicebyMonsterPlugin(false) on each call, and its
     * shouldUseCommerceMusic answer is returned.
     */
    public final boolean isCommerceMusicEnabled() {
        Object[] objArr = new Object[0];
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, redirector, false, 127694);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return ((ICommerceMediaService) CommerceMediaServiceImpl.createICommerceMediaServicebyMonsterPlugin(false)).shouldUseCommerceMusic();
    }

    /**
     * Forwards context, url and extra to AdClickHelper.handle and returns its boolean unchanged.
     */
    public final boolean canUseMusic(Context context, String url, String extra) {
        Object[] objArr = {context, url, extra};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, redirector, false, 127683);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return AdClickHelper.handle(context, url, extra);
    }

    /**
     * The flag is packed as byte 1 or 0 only for the PatchProxy arguments; the original boolean
     * goes to AdClickHelper.handleWithFlag.
     */
    public final boolean canUseMusicWithFlag(Context context, String url, boolean flag) {
        Object[] objArr = {context, url, Byte.valueOf(flag ? (byte) 1 : (byte) 0)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, redirector, false, 127689);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return AdClickHelper.handleWithFlag(context, url, flag);
    }

    /**
     * A newly created commerce media service decides whether the music is not commerce music, and
     * its answer is returned unchanged.
     */
    public final boolean isNotCommerceMusic2(Music music) {
        Object[] objArr = {music};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, redirector, false, 127691);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return ((ICommerceMediaService) CommerceMediaServiceImpl.createICommerceMediaServicebyMonsterPlugin(false)).isNotCommerceMusic(music);
    }

    /**
     * Same parse, set and serialize pattern as buildAnchorWithQuery, here writing extraT;
     * withExtraU, withExtraV and withExtraR below differ only in the field written.
     */
    public final String withExtraT(String anchorJson, String value) {
        Object[] objArr = {anchorJson, value};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, redirector, false, 127684);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AnchorModel anchorModel = AnchorModel.fromJson(anchorJson);
        anchorModel.extraT = value;
        return new Gson().toJson(anchorModel);
    }

    public final String withExtraU(String anchorJson, String value) {
        Object[] objArr = {anchorJson, value};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, redirector, false, 127697);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AnchorModel anchorModel = AnchorModel.fromJson(anchorJson);
        anchorModel.extraU = value;
        return new Gson().toJson(anchorModel);
    }

    public final String withExtraV(String anchorJson, String value) {
        Object[] objArr = {anchorJson, value};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, redirector, false, 127682);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AnchorModel anchorModel = AnchorModel.fromJson(anchorJson);
        anchorModel.extraV = value;
        return new Gson().toJson(anchorModel);
    }

    public final String withExtraR(String anchorJson, String value) {
        Object[] objArr = {anchorJson, value};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, redirector, false, 127681);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AnchorModel anchorModel = AnchorModel.fromJson(anchorJson);
        anchorModel.extraR = value;
        return new Gson().toJson(anchorModel);
    }

    /**
     * Bridges live-data changes to a TextResultCallback: each change becomes a fresh AnchorModel
     * holding only the list and the request id captured at registration, sent as Gson JSON.
     */
    static final class AnchorListObserver implements Observer {
        public static ChangeQuickRedirect redirector;
        private final String requestId;
        private final TextResultCallback callback;

        AnchorListObserver(String requestId, TextResultCallback callback) {
            this.requestId = requestId;
            this.callback = callback;
        }

        public final void onChanged(Object obj) {
            if (PatchProxy.proxy(new Object[]{obj}, this, redirector, false, 127678).isSupported) {
                return;
            }
            // The cast expects the live data to carry List values; a null update yields a model
            // whose null anchorList a default Gson omits from the JSON.
            List list = (List) obj;
            // This check uses the outer class redirector; when supported, the callback is not
            // called for this change.
            if (!PatchProxy.proxy(new Object[]{requestId, callback, list}, null, CommerceAnchorServiceImpl.redirector, true, 127693).isSupported) {
                AnchorModel anchorModel = new AnchorModel();
                anchorModel.anchorList = list;
                anchorModel.requestId = requestId;
                callback.onResult(new Gson().toJson(anchorModel));
            }
        }
    }
}
