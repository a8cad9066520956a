package com.ss.android.ugc.aweme.miniapp_api.model;

import java.io.Serializable;

/** A mini app in search results. */
public class MicroAppInfo implements Serializable {
}
