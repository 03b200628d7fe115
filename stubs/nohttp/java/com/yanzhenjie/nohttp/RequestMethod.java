/*
 * Stand-in for the NoHttp library (com.yanzhenjie.nohttp, not served by any registry): the
 * request methods the app sends.
 */
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET,
    POST
}
