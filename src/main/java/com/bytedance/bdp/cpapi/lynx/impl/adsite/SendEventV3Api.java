/*
 * Forwards a named event with its parameters to the BdpEventService found through BdpManager, and
 * answers not supported when that service is absent.
 */
package com.bytedance.bdp.cpapi.lynx.impl.adsite;

import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInfoEntity;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.cpapi.api.handler.AbsReportEventApi;
import com.bytedance.bdp.cpapi.lynx.impl.ApiContext;
import com.bytedance.bdp.serviceapi.defaults.event.BdpEventService;

public final class SendEventV3Api extends AbsReportEventApi {

  public SendEventV3Api(ApiContext context, ApiInfoEntity apiInfo) {
    super(context, apiInfo);
  }

  @Override
  public void handle(ReportEventParam paramParser, ApiInvokeInfo apiInvokeInfo) {
    BdpEventService bdpEventService = BdpManager.getInst().getService(BdpEventService.class);
    if (bdpEventService == null) {
      callNotSupported();
      return;
    }
    // eventName and params are passed exactly as parsed, with no defaults or checks here, and
    // success is reported right after the send call returns.
    bdpEventService.sendEventV3(paramParser.eventName, paramParser.params);
    callSuccess();
  }
}
