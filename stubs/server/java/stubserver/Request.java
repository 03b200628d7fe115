/*
 * Stand-in for the school's server (used by tests and the start command): reads one request's
 * path and parameters from the query string, a url-encoded form body or a multipart/form-data body.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The parts of an HTTP request the stand-in looks at.
 */
final class Request {

    /** One uploaded file of a multipart body. */
    static final class FilePart {
        final String fileName;
        final String contentType;
        final byte[] bytes;

        FilePart(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** The path with repeated slashes folded, e.g. "//SSME/app/x.do" → "/SSME/app/x.do". */
    final String path;
    final Map<String, String> params = new HashMap<>();
    final Map<String, FilePart> files = new HashMap<>();

    Request(HttpExchange exchange) throws IOException {
        // The app joins "http://host/" and "/SSME/...", so the path arrives as "//SSME/...", which
        // java.net.URI reads as an authority; the raw string keeps it whole.
        String raw = exchange.getRequestURI().toString();
        int query = raw.indexOf('?');
        path = (query < 0 ? raw : raw.substring(0, query)).replaceAll("/{2,}", "/");
        if (query >= 0) {
            parseForm(raw.substring(query + 1));
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return;
        }
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    String get(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    int getInt(String name, int fallback) {
        try {
            return Integer.parseInt(get(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private void parseForm(String form) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /**
     * Parts are separated by "--boundary"; each has header lines, a blank line and its bytes,
     * which end with CRLF before the next separator.
     */
    private void parseMultipart(byte[] body, String boundary) {
        byte[] separator = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, separator, 0);
        while (start >= 0) {
            int partStart = start + separator.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break; // closing separator
            }
            partStart += 2; // CRLF after the separator
            int next = indexOf(body, separator, partStart);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName == null) {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            } else {
                String contentType = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) contentType = line.substring(13).trim();
                }
                files.put(name, new FilePart(fileName, contentType, data));
            }
            start = next;
        }
    }

    /** The quoted value of key="..." in a part's headers, or null. */
    private static String headerValue(String headers, String key) {
        String marker = " " + key + "=\"";
        int at = headers.indexOf(marker);
        if (at < 0) marker = ";" + key + "=\"";
        at = headers.indexOf(marker);
        if (at < 0) return null;
        int from = at + marker.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (in) {
            return in.readAllBytes();
        }
    }
}
