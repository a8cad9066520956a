/*
 * Base for API handlers that read call parameters from an IApiInvokeParam and report results as
 * strings to a ResultCallback. execute runs the subclass's handle and turns any Throwable into an
 * error result. Every send from ApiResponder ends in dispatch, which passes the event's toString
 * to callback, so callback must be set before anything is sent.
 */
package com.bytedance.bdp.app.lynxapp.api.handler;

import com.bytedance.bdp.app.lynxapp.appcontext.LynxAppContext;
import com.bytedance.bdp.appbase.service.protocol.api.config.IApiInvokeParam;
import com.bytedance.bdp.bdpbase.util.DebugUtil;

public abstract class ApiHandler extends ApiResponder {
  public LynxAppContext appContext;
  public ResultCallback callback;
  public IApiInvokeParam invokeParams;

  /**
   * Throws ClassCastException if the stored value is not a Number.
   */
  private Number getNumber(String key, Number defaultValue) {
    return (Number) getParam(key, (Object) defaultValue);
  }

  public final double getDouble(String key, double defaultValue) {
    return getNumber(key, Double.valueOf(defaultValue)).doubleValue();
  }

  /**
   * A stored 3.7 becomes 3, since intValue truncates any Number.
   */
  public final int getInt(String key, int defaultValue) {
    return getNumber(key, Integer.valueOf(defaultValue)).intValue();
  }

  public final <T> T getParam(String key, T defaultValue) {
    IApiInvokeParam params = this.invokeParams;
    if (params == null) {
      return defaultValue;
    }
    // Unchecked cast, so a wrong type only fails where the caller uses T.
    T value = (T) params.getParam(key);
    return value != null ? value : defaultValue;
  }

  protected abstract void handle();

  public abstract String getHandlerName();

  @Override // com.bytedance.bdp.app.lynxapp.api.handler.ApiResponder
  protected final void dispatch(ApiEvent apiEvent) {
    this.callback.onMessage(apiEvent.toString());
  }

  @Override // com.bytedance.bdp.app.lynxapp.api.handler.ApiResponder
  public final String getApiName() {
    return getHandlerName();
  }

  public final void notSupported() {
    sendMessage("feature is not supported in app");
  }

  public final <T> T getParamOrNull(String key) {
    IApiInvokeParam params = this.invokeParams;
    if (params == null) {
      return null;
    }
    return (T) params.getParam(key);
  }

  public final void execute() {
    try {
      handle();
    } catch (Throwable th) {
      DebugUtil.logOrThrow("ApiHandler", "ApiHandler act", th);
      sendError(th);
    }
  }
}
