package com.ss.android.ugc.aweme.framework.services;

/** The signed-in user, as the account module (registered with ServiceManager) knows it. */
public interface IUserService {
    /** The current user's id; null when nobody is signed in. */
    String getCurrentUserID();
}
