package com.bytedance.bdp.bdpbase.service;

/** A service interface listed in the registry, with its description. */
public class BdpServiceInfo {
    private final Class<? extends IBdpService> service;
    private String desc;

    public BdpServiceInfo(Class<? extends IBdpService> service) {
        this.service = service;
    }

    public BdpServiceInfo setDesc(String desc) {
        this.desc = desc;
        return this;
    }
}
