package com.bytedance.bdp.appbase.base.permission;

/** A permission service that keeps the caller's default for the safe-domain check. */
public abstract class AbsBdpPermissionService implements BdpPermissionService {
    @Override
    public boolean isCheckSafeDomain(boolean defaultValue, String type, String url) {
        return defaultValue;
    }
}
