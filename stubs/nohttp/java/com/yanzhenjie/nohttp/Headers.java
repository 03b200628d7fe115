/*
 * Stand-in for the NoHttp library (com.yanzhenjie.nohttp, not served by any registry): the
 * response headers handed to Request.parseResponse.
 */
package com.yanzhenjie.nohttp;

import java.util.List;
import java.util.Map;

public class Headers {

    private final Map<String, List<String>> mHeaders;

    /**
     * @param headers as HttpURLConnection.getHeaderFields() gives them.
     */
    public Headers(Map<String, List<String>> headers) {
        mHeaders = headers;
    }

    /**
     * The first value of a header, its name matched without case; null if absent.
     */
    public String getValue(String name) {
        for (Map.Entry<String, List<String>> entry : mHeaders.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey()) && !entry.getValue().isEmpty())
                return entry.getValue().get(0);
        }
        return null;
    }

    public String getContentType() {
        return getValue("Content-Type");
    }
}
