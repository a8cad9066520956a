/*
 * Checks that the request log is parsed from a response's request info: the network timings and
 * client details come from its JSON, and a response with no info gives null.
 */
package com.ss.android.ugc.aweme.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bytedance.frameworks.baselib.network.http.HttpRequestInfo;
import com.ss.android.ugc.aweme.discover.model.suggest.SuggestWordResponse;

import org.junit.Test;

/** The request log of a response: its network timings read from the client's JSON log. */
public class RequestLogParserTest {
    @Test
    public void timingsAreReadFromTheLogAndNoInfoGivesNull() {
        HttpRequestInfo info = new HttpRequestInfo();
        // The durations are strings in the log and stay strings after parsing; the key "unknown"
        // shows that extra keys are ignored.
        info.requestLog = "{\"timing\":{\"detailed_duration\":{\"dns\":\"12\",\"tcp\":\"30\",\"ttfb\":\"88\"}},"
                + "\"other\":{\"libcore\":\"chromium\"},\"unknown\":1}";
        SuggestWordResponse response = new SuggestWordResponse();
        response.setRequestInfo(info);
        RequestLog log = RequestLogParser.parseRequestLog(response);
        assertEquals("12", log.timingInfo.detailedDuration.dnsTime);
        assertEquals("88", log.timingInfo.detailedDuration.ttfbTime);
        assertEquals("chromium", log.otherInfo.libcore);

        // A response that was never given request info yields null, not an empty log.
        assertNull(RequestLogParser.parseRequestLog(new SuggestWordResponse()));
    }
}
