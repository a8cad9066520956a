/*
 * Contract an app runtime implements: it reports the tech types it supports, is opened with a type
 * and start-up parameters, can preload apps, and is told when it closes.
 */
package com.bytedance.bdp.bdpbase.core;

import com.tt.miniapphost.appbase.listener.MiniAppPreloadListCheckListener;
import com.tt.miniapphost.entity.PreLoadAppEntity;

import java.util.List;
import java.util.Map;

public interface IBdpApp {

    /*支持的技术框架*/
    String[] getBdpAppTechTypes();

    /**
     * 启动应用，需要自己实现相关逻辑
     */
    BdpError open(String type, BdpStartUpParam param, BdpAppStatusListener listener);

    /**
     * do preload
     */
    void preloadApp(List<PreLoadAppEntity> infos, Map<String, String> reportMap, MiniAppPreloadListCheckListener preCallback);

    /**
     * 关闭应用，需要自己实现相关逻辑
     */
    void onClose();
}
