/*
 * Stand-in for the NoHttp library (com.yanzhenjie.nohttp, not served by any registry): the
 * download queue. The app only builds one and never adds a download, so it has no members yet.
 */
package com.yanzhenjie.nohttp.download;

public class DownloadQueue {
}
