package com.lynx.tasm;

/**
 * Stand-in for the Lynx engine's page callbacks: a LynxView tells each added client when a render
 * starts, when its first screen is shown and when the template has loaded.
 */
public class LynxViewClient {
    public void onPageStart(String url) {
    }

    public void onFirstScreen() {
    }

    public void onLoadSuccess() {
    }

    public void onLoadFailed(String msg) {
    }

    public void onPageUpdate() {
    }

    public void onReceivedError(String msg) {
    }

    public void onRuntimeReady() {
    }

    public void onFirstLoadPerfReady(LynxPerfMetric metric) {
    }

    public void onUpdatePerfReady(LynxPerfMetric metric) {
    }
}
