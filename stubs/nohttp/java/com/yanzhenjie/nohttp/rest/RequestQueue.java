/*
 * Stand-in for the NoHttp library (com.yanzhenjie.nohttp, not served by any registry): the queue
 * that sends requests over HttpURLConnection on worker threads and answers on the main thread.
 */
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Per request, on the main thread: onStart, then onSucceed (any HTTP status, with the parsed
 * body) or onFailed (an exception while sending or parsing), then onFinish. A cancelled request
 * gets none of these from the moment it is cancelled.
 */
public class RequestQueue {

    private final ExecutorService mExecutor;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** Requests added and not yet answered, for cancelBySign and cancelAll. */
    private final Set<Request<?>> mUnFinished = Collections.synchronizedSet(new HashSet<Request<?>>());

    public RequestQueue(int threadPoolSize) {
        mExecutor = Executors.newFixedThreadPool(threadPoolSize);
    }

    /**
     * After stop() the queue sends nothing more.
     */
    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        if (mExecutor.isShutdown())
            return;
        mUnFinished.add(request);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                execute(what, request, listener);
            }
        });
    }

    private <T> void execute(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        if (request.isCanceled()) {
            mUnFinished.remove(request);
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!request.isCanceled())
                    listener.onStart(what);
            }
        });
        T result = null;
        Exception exception = null;
        try {
            request.onPreExecute();
            result = send(request);
        } catch (Exception e) {
            exception = e;
        }
        final Response<T> response = new Response<>(result, exception);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mUnFinished.remove(request);
                if (request.isCanceled())
                    return;
                if (response.getException() == null)
                    listener.onSucceed(what, response);
                else
                    listener.onFailed(what, response);
                listener.onFinish(what);
            }
        });
    }

    private static <T> T send(Request<T> request) throws Exception {
        List<Map.Entry<String, Object>> params = request.getParams();
        boolean post = request.getRequestMethod() == RequestMethod.POST;
        String url = request.url();
        if (!post && !params.isEmpty())
            url += (url.contains("?") ? "&" : "?") + formEncode(params);

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(NoHttp.getConfig().getConnectTimeout());
            connection.setReadTimeout(NoHttp.getConfig().getReadTimeout());
            connection.setRequestMethod(request.getRequestMethod().name());
            // Unlike NoHttp, where a request can carry any headers added to it, this stub sends
            // Accept as the only header taken from the request; Content-Type is set further down,
            // and only for POST.
            if (request.getAccept() != null)
                connection.setRequestProperty("Accept", request.getAccept());
            if (post) {
                connection.setDoOutput(true);
                if (hasFile(params)) {
                    String boundary = "NoHttpFormBoundary" + System.nanoTime();
                    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    try (OutputStream out = connection.getOutputStream()) {
                        writeMultipart(out, params, boundary);
                    }
                } else {
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(formEncode(params).getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
            int code = connection.getResponseCode();
            byte[] body = readAll(code >= HttpURLConnection.HTTP_BAD_REQUEST ? connection.getErrorStream() : connection.getInputStream());
            return request.parseResponse(new Headers(connection.getHeaderFields()), body);
        } finally {
            connection.disconnect();
        }
    }

    private static boolean hasFile(List<Map.Entry<String, Object>> params) {
        for (Map.Entry<String, Object> param : params) {
            if (param.getValue() instanceof File)
                return true;
        }
        return false;
    }

    private static String formEncode(List<Map.Entry<String, Object>> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> param : params) {
            if (sb.length() > 0)
                sb.append('&');
            sb.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        return sb.toString();
    }

    private static void writeMultipart(OutputStream out, List<Map.Entry<String, Object>> params, String boundary)
            throws IOException {
        for (Map.Entry<String, Object> param : params) {
            StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(param.getKey()).append('"');
            if (param.getValue() instanceof File) {
                File file = (File) param.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                head.append("; filename=\"").append(file.getName()).append("\"\r\n")
                        .append("Content-Type: ").append(type == null ? "application/octet-stream" : type)
                        .append("\r\n\r\n");
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                out.write(readAll(new FileInputStream(file)));
            } else {
                head.append("\r\nContent-Type: text/plain; charset=utf-8\r\n\r\n").append(param.getValue());
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Reads the stream to its end and closes it; null reads as empty.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in == null)
            return bytes.toByteArray();
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1)
                bytes.write(buffer, 0, n);
        } finally {
            in.close();
        }
        return bytes.toByteArray();
    }

    /**
     * Cancels every request added and not yet answered.
     */
    public void cancelAll() {
        synchronized (mUnFinished) {
            for (Request<?> request : mUnFinished)
                request.cancel();
        }
    }

    /**
     * Cancels the requests whose cancel sign is this sign.
     */
    public void cancelBySign(Object sign) {
        synchronized (mUnFinished) {
            for (Request<?> request : mUnFinished) {
                if (sign == request.getCancelSign() || (sign != null && sign.equals(request.getCancelSign())))
                    request.cancel();
            }
        }
    }

    /**
     * Stops the worker threads: requests not yet sent are dropped, later adds are ignored.
     */
    public void stop() {
        mExecutor.shutdownNow();
    }
}
