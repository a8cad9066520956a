package com.bytedance.android.live.user;

import com.bytedance.android.live.base.BaseService;
import com.bytedance.android.live.base.model.user.User;

/**
 * Stand-in for the live SDK's user service: the signed-in user, or null.
 */
public interface UserService extends BaseService {
    User user();
}
