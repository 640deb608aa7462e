// Replacement of the app's server for local runs and tests (the real one can't be had): a small
// JDK HttpServer on 127.0.0.1 that answers the paths the app calls from what earlier calls stored
// in memory. This file: start/stop, routing, form and multipart parsing, replies, session check.
package com.iu.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Backend {

    /** One server path: returns the reply's data object, or throws Refused for succeed 0. */
    interface Route {
        JSONObject handle(Call call) throws Exception;
    }

    /** A request the server turns down: replied as succeed 0 with this code and message. */
    static class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final int ERR_REFUSED = 1;
    static final int ERR_SESSION = 2;
    static final int ERR_NOT_FOUND = 3;

    /** One multipart part. */
    static class Part {
        String name;
        String filename;
        byte[] data;
    }

    /** What a route gets: the parsed `json` field, the session's account, uploaded parts. */
    static class Call {
        final Backend backend;
        final Store store;
        final JSONObject json;
        final List<Part> parts;
        Store.Account me;

        Call(Backend backend, JSONObject json, List<Part> parts) {
            this.backend = backend;
            this.store = backend.store;
            this.json = json;
            this.parts = parts;
        }

        int i(String key) {
            return json.optInt(key);
        }

        String s(String key) {
            Object v = json.opt(key);
            return v == null || v == JSONObject.NULL ? "" : v.toString();
        }

        String pic(String name) {
            return backend.pictureUrl(name);
        }
    }

    static Refused refuse(String message) {
        return new Refused(ERR_REFUSED, message);
    }

    static Refused notFound(String message) {
        return new Refused(ERR_NOT_FOUND, message);
    }

    final Store store;
    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final Set<String> openRoutes = new HashSet<String>();
    private final java.util.concurrent.atomic.AtomicInteger served = new java.util.concurrent.atomic.AtomicInteger();

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        store = new Store();
        AccountRoutes.register(this);
        MessageRoutes.register(this);
        CommentRoutes.register(this);
        TodoRoutes.register(this);
        FollowRoutes.register(this);
        ClassRoutes.register(this);
        GroupRoutes.register(this);
        LetterRoutes.register(this);
        MiscRoutes.register(this);
        server.createContext("/", this::exchange);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "iu-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1 on a free port. */
    public static Backend start() {
        try {
            Backend backend = new Backend();
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The base URL, e.g. http://127.0.0.1:40123 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * The captcha code issued with a cookie by getESCookieAndCheckcodePicture (a person reads it
     * from the picture; a test can ask here). Null for an unknown cookie.
     */
    public String checkcode(String cookie) {
        synchronized (store) {
            Store.Captcha captcha = store.captchas.get(cookie);
            return captcha == null ? null : captcha.code;
        }
    }

    /** How many requests have been answered so far (the start command waits until it stops changing). */
    public int served() {
        return served.get();
    }

    /** Registers a path; open paths need no session. */
    void on(String path, boolean needsSession, Route route) {
        routes.put(path, route);
        if (!needsSession)
            openRoutes.add(path);
    }

    String pictureUrl(String name) {
        return name == null || name.isEmpty() ? "" : url() + "/pictures/" + name;
    }

    String messageUrl(int messageId) {
        return url() + "/message/" + messageId;
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()))
                serveGet(ex, path);
            else
                servePost(ex, path);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
            served.incrementAndGet();
        }
    }

    private void serveGet(HttpExchange ex, String path) throws IOException {
        byte[] body = null;
        String type = null;
        synchronized (store) {
            if (path.startsWith("/pictures/")) {
                String name = path.substring("/pictures/".length());
                body = store.pictures.get(name);
                type = name.endsWith(".png") ? "image/png" : "image/jpeg";
            } else if (path.startsWith("/message/")) {
                Store.Message m = store.messages.get(parseInt(path.substring("/message/".length())));
                if (m != null && !m.deleted) {
                    body = ("<html><head><meta charset=\"utf-8\"><title>" + html(m.title) + "</title></head><body><h3>"
                            + html(m.title) + "</h3><p>" + html(m.content) + "</p></body></html>")
                            .getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                }
            }
        }
        if (body == null)
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        else
            send(ex, 200, type, body);
    }

    private void servePost(HttpExchange ex, String path) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        Route route = routes.get(path);
        JSONObject reply;
        int code = 200;
        if (route == null) {
            code = 404;
            reply = reply(ERR_NOT_FOUND, "unknown path " + path, null);
        } else {
            reply = call(path, route, contentType, body, ex.getRequestURI().getRawQuery());
        }
        send(ex, code, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject call(String path, Route route, String contentType, byte[] body, String query) {
        try {
            List<Part> parts = new ArrayList<Part>();
            Map<String, String> form = new HashMap<String, String>();
            if (query != null)
                parseForm(query, form);
            if (contentType != null && contentType.toLowerCase().startsWith("multipart/"))
                parts = parseMultipart(contentType, body);
            else
                parseForm(new String(body, StandardCharsets.UTF_8), form);
            JSONObject json;
            try {
                json = new JSONObject(form.containsKey("json") ? form.get("json") : "{}");
            } catch (JSONException e) {
                throw refuse("json字段格式错误");
            }
            Call call = new Call(this, json, parts);
            synchronized (store) {
                if (!openRoutes.contains(path))
                    call.me = sessionAccount(json.optJSONObject("session"));
                return reply(0, "", route.handle(call));
            }
        } catch (Refused r) {
            return reply(r.code, r.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            return reply(500, String.valueOf(e), null);
        }
    }

    private Store.Account sessionAccount(JSONObject session) throws Refused {
        if (session != null) {
            String uid = session.optString("uid");
            String owner = store.sessions.get(session.optString("sid"));
            if (owner != null && owner.equals(uid))
                return store.accounts.get(uid);
        }
        throw new Refused(ERR_SESSION, "登录已失效，请重新登录");
    }

    private static JSONObject reply(int errorCode, String message, JSONObject data) {
        JSONObject reply = new JSONObject();
        try {
            JSONObject status = new JSONObject();
            status.put("succeed", errorCode == 0 ? 1 : 0);
            status.put("error_code", errorCode);
            status.put("error_mesg", message == null ? "" : message);
            reply.put("status", status);
            reply.put("data", data == null ? new JSONObject() : data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return reply;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0)
            out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> form) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty())
                continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body at its boundary; each part keeps name, filename, bytes. */
    static List<Part> parseMultipart(String contentType, byte[] body) {
        List<Part> parts = new ArrayList<Part>();
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary="))
                boundary = p.substring("boundary=".length()).replace("\"", "");
        }
        if (boundary == null)
            return parts;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')
                break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0)
                break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next)
                break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next delimiter
            Part part = new Part();
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition")) {
                    part.name = headerParam(line, "name");
                    part.filename = headerParam(line, "filename");
                }
            }
            int dataStart = headerEnd + 4;
            part.data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, part.data, 0, part.data.length);
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static String headerParam(String line, String key) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++)
                if (data[i + j] != pattern[j])
                    continue outer;
            return i;
        }
        return -1;
    }

    static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String html(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
