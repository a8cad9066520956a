package com.lynx.tasm;

import android.content.Context;
import android.widget.FrameLayout;

import com.lynx.tasm.provider.AbsTemplateProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Lynx engine: the view that renders a template. It draws nothing; it keeps the template (bytes or URL)
 * and data that it was last asked to render, fetching a URL through the engine's template provider, and tells its
 * clients when a render starts and when its template has loaded; it keeps the global events sent to the page.
 */
public class LynxView extends FrameLayout {
    private byte[] template;
    private String templateUrl;
    private String templateData;
    private final List<LynxViewClient> clients = new ArrayList<>();

    public LynxView(Context context) {
        super(context);
    }

    public void renderTemplateWithBaseUrl(byte[] template, String data, String baseUrl) {
        this.template = template;
        this.templateData = data;
        this.templateUrl = baseUrl;
        for (LynxViewClient client : clients) client.onPageStart(baseUrl);
        loaded();
    }

    public void renderTemplateUrl(String url, String data) {
        this.templateUrl = url;
        this.templateData = data;
        for (LynxViewClient client : clients) client.onPageStart(url);
        AbsTemplateProvider provider = LynxEnv.inst().getTemplateProvider();
        if (provider != null) {
            provider.loadTemplate(url, new AbsTemplateProvider.Callback() {
                @Override
                public void onSuccess(byte[] bytes) {
                    post(() -> {
                        template = bytes;
                        loaded();
                    });
                }

                @Override
                public void onFailed(String msg) {
                }
            });
        }
    }

    private com.lynx.tasm.behavior.ImageInterceptor imageInterceptor;

    /** Image URLs of the page go through the interceptor, which may point them elsewhere. */
    public void setImageInterceptor(com.lynx.tasm.behavior.ImageInterceptor interceptor) {
        imageInterceptor = interceptor;
    }

    public String redirectImageUrl(String url) {
        return imageInterceptor == null ? url : imageInterceptor.shouldRedirectImageUrl(url);
    }

    private final java.util.Map<String, com.lynx.jsbridge.LynxModule> modules = new java.util.LinkedHashMap<>();

    void addModule(String name, com.lynx.jsbridge.LynxModule module) {
        modules.put(name, module);
    }

    /** The native module that the page's JS reaches by that name, or null. */
    public com.lynx.jsbridge.LynxModule getModule(String name) {
        return modules.get(name);
    }

    private final List<java.util.Map.Entry<String, com.lynx.react.bridge.JavaOnlyArray>> globalEvents = new ArrayList<>();

    /** Hands a global event to the page's JS; with no JS engine here, the view keeps each, in order. */
    public void sendGlobalEvent(String name, com.lynx.react.bridge.JavaOnlyArray params) {
        globalEvents.add(new java.util.AbstractMap.SimpleEntry<>(name, params));
    }

    public List<java.util.Map.Entry<String, com.lynx.react.bridge.JavaOnlyArray>> getGlobalEvents() {
        return globalEvents;
    }

    public void addLynxViewClient(LynxViewClient client) {
        clients.add(client);
    }

    private void loaded() {
        for (LynxViewClient client : clients) {
            client.onFirstScreen();
            client.onLoadSuccess();
        }
    }

    public byte[] getTemplate() {
        return template;
    }

    public String getTemplateUrl() {
        return templateUrl;
    }

    public String getTemplateData() {
        return templateData;
    }

    // Drops the rendered template and its data; the view shows nothing afterwards.
    public void destroy() {
        template = null;
        templateUrl = null;
        templateData = null;
    }
}
