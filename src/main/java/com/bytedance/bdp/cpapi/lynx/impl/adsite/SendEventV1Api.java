/*
 * Forwards an old-style log event to the process-wide BdpEventService obtained from BdpManager
 * rather than from the API context. Success is reported once the event has been handed over, and
 * the call ends as not supported when that service is absent.
 */
package com.bytedance.bdp.cpapi.lynx.impl.adsite;

import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.cpapi.api.handler.AbsLogEventApi;
import com.bytedance.bdp.cpapi.lynx.impl.ApiContext;
import com.bytedance.bdp.serviceapi.defaults.event.BdpEventService;

public final class SendEventV1Api extends AbsLogEventApi {
  public SendEventV1Api(ApiContext context, ApiInfoEntity apiInfo) {
    super(context, apiInfo);
  }

  @Override
  public void handle(LogEventParam paramParser, ApiInvokeInfo apiInvokeInfo) {
    BdpEventService bdpEventService = BdpManager.getInst().getService(BdpEventService.class);
    if (bdpEventService == null) {
      callNotSupported();
      return;
    }
    // Missing value and extValue are sent as 0, for example a call with only tag and label sends 0
    // and 0; the first argument is a fixed category string, and tag, label and extJson pass
    // through unchanged.
    long value = paramParser.value == null ? 0 : paramParser.value.longValue();
    long extValue = paramParser.extValue == null ? 0 : paramParser.extValue.longValue();
    bdpEventService.sendEventV1("umeng", paramParser.tag, paramParser.label, value, extValue, paramParser.extJson);
    callSuccess();
  }
}
