/*
 * Intercepts outgoing Spring HTTP requests and reroutes some of them to a separate China host.
 * intercept stores the request and its headers in fields, then checks whether the path contains a
 * China SKU or the device country code is "CN". If either holds, it swaps in the request built by
 * redirectToChinaSiteCore. The chosen request runs with the original body. Because the fields are
 * shared between calls, the check and swap happen under the instance lock, and the result is
 * copied to a local before execution.
 */
package com.ixvetix.home.rest;

import com.ixvetix.core.SkuUtils;
import com.ixvetix.home.util.LocaleUtils;

import java.io.IOException;
import java.net.URI;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;
import org.b.d.a.a_2;

public class ChinaSkuInterceptor implements ClientHttpRequestInterceptor {
    private static final String TAG = ChinaSkuInterceptor.class.getSimpleName();
    private HttpRequest mRequest;
    private HttpHeaders mHeaders;

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] bytes, ClientHttpRequestExecution execution) throws IOException {
        HttpRequest target;
        // The lock keeps a concurrent call from overwriting mRequest and mHeaders before
        // redirectToChinaSiteCore reads them.
        synchronized (this) {
            mRequest = request;
            mHeaders = mRequest.getHeaders();
            if (SkuUtils.stringContainsChinaSku(mRequest.getURI().getPath()) || LocaleUtils.getCountryCode().equals("CN")) {
                mRequest = redirectToChinaSiteCore();
            }
            target = mRequest;
        }
        // Executing outside the lock lets other requests pass through the interceptor while this
        // one is in flight.
        return execution.execute(target, bytes);
    }

    private HttpRequest redirectToChinaSiteCore() {
        String query = mRequest.getURI().getQuery();
        // The query is appended only when present: path /items with query id=3 gives the new host
        // followed by /items?id=3, and with no query just /items.
        URI uri = a_2.a("https://appcontent.china-site.example" + mRequest.getURI().getPath()
                + (query != null ? "?" + query : "")).a();
        final HttpHeaders headers = mHeaders;
        final HttpMethod method = mRequest.getMethod();
        // The replacement keeps the original method, headers and path; the body goes with it.
        return new HttpRequest() {
            @Override
            public HttpHeaders getHeaders() {
                return headers;
            }

            @Override
            public HttpMethod getMethod() {
                return method;
            }

            @Override
            public URI getURI() {
                return uri;
            }
        };
    }

}
