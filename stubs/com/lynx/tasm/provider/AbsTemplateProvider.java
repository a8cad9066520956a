package com.lynx.tasm.provider;

/** Stand-in for the Lynx engine: fetches a template's bytes for a URL. */
public abstract class AbsTemplateProvider {
    public interface Callback {
        void onSuccess(byte[] template);

        void onFailed(String msg);
    }

    public abstract void loadTemplate(String url, Callback callback);
}
