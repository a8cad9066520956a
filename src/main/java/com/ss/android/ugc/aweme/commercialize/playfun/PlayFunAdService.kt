package com.ss.android.ugc.aweme.commercialize.playfun

import com.ss.android.ugc.aweme.commercialize_ad_api.service.DefaultAdViewFactory

/**
 * The play-fun ads' factory (ad type 16 in AdServiceMapping). No params of that type are in the
 * app, so it makes no view, holder, widget or span: every call goes to the default factory.
 */
class PlayFunAdService : DefaultAdViewFactory()
