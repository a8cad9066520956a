/*
 * Turns handler outcomes into ApiEvent objects tagged with getApiName and hands them to the
 * subclass's dispatch.
 */
package com.bytedance.bdp.app.lynxapp.api.handler;

import com.bytedance.bdp.app.lynxapp.api.ChooseAddressHandler;

import org.json.JSONObject;

public abstract class ApiResponder {
  private void sendJsonResult(String message, JSONObject data) {
    // Only data is carried: the message argument is not used and the event's message is set to
    // null.
    dispatch(ApiEvent.Builder.fromData(getApiName(), data).setMessage(null).build());
  }

  private void sendMessageResult(String message, JSONObject data, int results) {
    // Builds a message event with code 0 and null data, whatever data and results are passed.
    dispatch(ApiEvent.Builder.fromMessage(getApiName(), message, 0).setData(null).build());
  }

  protected abstract String getApiName();

  protected abstract void dispatch(ApiEvent apiEvent);

  public final void sendMessage(String message) {
    sendMessageResult(message, null, 0);
  }

  public final void sendError(Throwable th) {
    sendMessageResult(ChooseAddressHandler.errorMessage(th), null, 0);
  }

  public final void sendJson(JSONObject data) {
    sendJsonResult(null, data);
  }

  public final void sendSuccess() {
    sendJsonResult(null, null);
  }
}
