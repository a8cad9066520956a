package com.bytedance.bdp.bdpbase.service;

/** What every service that the mini-app platform looks up by interface is. */
public interface IBdpService {
}
