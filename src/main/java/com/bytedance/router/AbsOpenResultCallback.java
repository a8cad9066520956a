/*
 * Implements the six callback methods shown with empty bodies, so a subclass overrides only the
 * events it needs and the rest do nothing.
 */
package com.bytedance.router;

public abstract class AbsOpenResultCallback implements OpenResultCallback {
    @Override
    public void onMatched(String url) {

    }

    @Override
    public void onIntercept(String url) {

    }

    @Override
    public void onMissed(String url) {

    }

    @Override
    public void onActionResult(Object o) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail(String type, String msg) {

    }

}
