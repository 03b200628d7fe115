/*
 * Stand-in for the NoHttp library (com.yanzhenjie.nohttp, not served by any registry): the
 * decoding of a response body as text, which the app's GsonRequest calls.
 */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

import java.nio.charset.Charset;

public class StringRequest {

    /**
     * The body decoded with the charset of its Content-Type, UTF-8 when none is named.
     */
    public static String parseResponseString(Headers responseHeaders, byte[] responseBody) {
        if (responseBody == null || responseBody.length == 0)
            return "";
        String charset = "UTF-8";
        String contentType = responseHeaders == null ? null : responseHeaders.getContentType();
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.regionMatches(true, 0, "charset=", 0, 8))
                    charset = part.substring(8).replace("\"", "").trim();
            }
        }
        return new String(responseBody, Charset.forName(charset));
    }
}
