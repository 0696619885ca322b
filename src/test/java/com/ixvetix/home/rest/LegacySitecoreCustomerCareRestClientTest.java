/*
 * Tests the learn-more client against a local MockWebServer that holds two queued responses: a
 * JSON body, then an HTTP 500. The client's root URL points at that server, and its error handler
 * appends each exception to a list. The first call must parse the body and request the expected
 * path. The second call must return null and leave exactly one error in the list.
 */
package com.ixvetix.home.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixvetix.home.model.rest.LearnMoreInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The learn-more links asked from a content server on 127.0.0.1; a failed request goes to the error handler. */
@RunWith(RobolectricTestRunner.class)
public class LegacySitecoreCustomerCareRestClientTest {
    private final MockWebServer server = new MockWebServer();

    /**
     * Shutting the server down after each test frees its port and ends any request still waiting.
     */
    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void learnMoreInfoIsReadFromTheRootUrlAndFailuresReachTheHandler() throws Exception {
        // MockWebServer answers in queue order, so the JSON reply serves the first call and the
        // 500 serves the second; swapping them would break both checks.
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"aboutItems\":[],\"appRobotCompatibility\":\"https://help/robots\"}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.start();

        LegacySitecoreCustomerCareRestClient client = new LegacySitecoreCustomerCareRestClient_(RuntimeEnvironment.getApplication());
        // Any trailing slash is cut so the client's own path joins cleanly to /content, giving the
        // /content/learnmore/en-US/US path checked below.
        client.setRootUrl(server.url("/content").toString().replaceAll("/$", ""));
        List<Exception> errors = new ArrayList<>();
        client.setRestErrorHandler(errors::add);

        LearnMoreInfo info = client.getLearnMoreInfo("en-US", "US");
        assertEquals("https://help/robots", info.appRobotCompatibility);
        // takeRequest returns the earliest recorded request, which is the successful call's.
        assertEquals("/content/learnmore/en-US/US", server.takeRequest().getPath());

        assertNull(client.getLearnMoreInfo("en-US", "US"));
        assertTrue(errors.size() == 1);
    }
}
