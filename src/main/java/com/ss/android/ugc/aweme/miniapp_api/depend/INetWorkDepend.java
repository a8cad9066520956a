package com.ss.android.ugc.aweme.miniapp_api.depend;

/** A host depend that the mini-app runtime is handed at its start. */
public interface INetWorkDepend {
}
