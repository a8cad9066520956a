/*
 * Empty MediaApiCallback implementation, so calls use the interface's own default bodies.
 */
package com.ss.android.ugc.aweme.commercialize.depend

import com.ss.android.ugc.aweme.commercialize.media.api.callback.MediaApiCallback

class MediaApiStub : MediaApiCallback {}
