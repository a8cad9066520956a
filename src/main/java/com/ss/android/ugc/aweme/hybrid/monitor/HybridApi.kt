package com.ss.android.ugc.aweme.hybrid.monitor

/** An API that a hybrid (web or Lynx) page's session provides, made per request. */
interface HybridApi
