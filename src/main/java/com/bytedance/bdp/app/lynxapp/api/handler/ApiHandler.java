package com.bytedance.bdp.app.lynxapp.api.handler;

import com.bytedance.bdp.app.lynxapp.appcontext.LynxAppContext;
import com.bytedance.bdp.appbase.service.protocol.api.config.IApiInvokeParam;
import com.bytedance.bdp.bdpbase.util.DebugUtil;

public abstract class ApiHandler extends ApiResponder {
  public LynxAppContext appContext;
  public ResultCallback callback;
  public IApiInvokeParam invokeParams;

  /**
   * A parameter that is present but not a Number fails this cast; execute then reports it as an
   * error.
   */
  private Number getNumber(String str, Number number) {
    return (Number) getParam(str, (Object) number);
  }

  public final double getDouble(String str, double d) {
    return getNumber(str, Double.valueOf(d)).doubleValue();
  }

  /**
   * A Double parameter is truncated here, so 2.7 gives 2.
   */
  public final int getInt(String str, int i) {
    return getNumber(str, Integer.valueOf(i)).intValue();
  }

  /**
   * Falls back to the default when there are no invoke params or the value for the key is null.
   */
  public final <T> T getParam(String str, T t) {
    IApiInvokeParam iApiInvokeParam = this.invokeParams;
    if (iApiInvokeParam == null) {
      return t;
    }
    T t2 = (T) iApiInvokeParam.getParam(str);
    return t2 != null ? t2 : t;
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

  public final <T> T getParamOrNull(String str) {
    IApiInvokeParam iApiInvokeParam = this.invokeParams;
    if (iApiInvokeParam == null) {
      return null;
    }
    return (T) iApiInvokeParam.getParam(str);
  }

  /**
   * Throwables from handle go to DebugUtil.logOrThrow, then to sendError if that returns.
   */
  public final void execute() {
    try {
      handle();
    } catch (Throwable th) {
      DebugUtil.logOrThrow("ApiHandler", "ApiHandler act", th);
      sendError(th);
    }
  }
}
