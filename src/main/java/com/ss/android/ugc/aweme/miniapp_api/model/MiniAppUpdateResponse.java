package com.ss.android.ugc.aweme.miniapp_api.model;

/** The answer to recording a mini-app visit. */
public class MiniAppUpdateResponse extends MpBaseResponse {
}
