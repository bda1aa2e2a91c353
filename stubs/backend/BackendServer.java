// Stand-in for the app's backend server, written from the app's own calls (network/*Task,
// Support/FileUploadTask, Support/ImageDownloadTask); it is not the real server. All state
// (users, keys, push tokens, messages, uploaded images) lives in memory in one instance.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackendServer {
    private static final int PAGE_SIZE = 6;

    private static class User {
        long id;
        String name;
        String appKey;
        String userKey;
        String token;
        String tokenLanguage;
    }

    private static class Message {
        long did;
        long uid;
        String postBy;
        String language;
        int tid;
        int cid;
        String text;      // cid 1
        String imageMsg;  // cid 2: the address as posted
        int imageNo;      // cid 2: index into images, from 1
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();

    // Guarded by this. User n is users.get(n - 1); likewise for images; messages are in did order.
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> usersByMobile = new HashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<byte[]> images = new ArrayList<>();

    private BackendServer(HttpServer server) {
        this.server = server;
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Binds 127.0.0.1:port, starts serving and returns the running server. */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            BackendServer backend = new BackendServer(http);
            http.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stops at once and frees the port. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
        BackendServer backend = start(port);
        System.out.println("Backend stub listening on " + backend.baseUrl());
        Thread.currentThread().join(); // serve until killed
    }

    private String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                byte[] image = image(path.substring("/images/".length()));
                if (image == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "image/png", image);
                }
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            JSONObject reply;
            try {
                switch (path) {
                    case "/api/register":
                        reply = register(json(body));
                        break;
                    case "/api/messages":
                        reply = messages(json(body));
                        break;
                    case "/api/post":
                        reply = post(json(body));
                        break;
                    case "/api/token":
                        reply = token(json(body));
                        break;
                    case "/api/upload":
                        reply = upload(ex.getRequestHeaders().getFirst("Content-Type"), body);
                        break;
                    default:
                        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                        return;
                }
            } catch (JSONException | NumberFormatException e) {
                // unparsable body or a missing / malformed field
                reply = refuse("bad request: " + e.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8",
                    reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // POST /api/register {name, mobile, hr}
    private synchronized JSONObject register(JSONObject req) throws JSONException {
        String name = text(req, "name").trim();
        String mobile = text(req, "mobile").trim();
        if (name.isEmpty() || mobile.isEmpty()) {
            return refuse("name and mobile are required");
        }
        User user = usersByMobile.get(mobile);
        if (user == null) {
            user = new User();
            user.id = users.size() + 1;
            user.name = name;
            user.appKey = newKey();
            user.userKey = newKey();
            users.add(user);
            usersByMobile.put(mobile, user);
        }
        return ok().put("id", user.id).put("appkey", user.appKey).put("userkey", user.userKey);
    }

    // POST /api/messages {did, l, id, tid, appkey}: one page, newest first
    private synchronized JSONObject messages(JSONObject req) throws JSONException {
        User user = user(req.getLong("id"));
        if (user == null || !user.appKey.equals(text(req, "appkey"))) {
            return refuse("unknown user or wrong appkey");
        }
        long before = req.getLong("did");
        String language = text(req, "l");
        int tid = req.getInt("tid");
        JSONArray data = new JSONArray();
        for (int i = messages.size() - 1; i >= 0 && data.length() < PAGE_SIZE; i--) {
            Message m = messages.get(i);
            if (before > 0 && m.did >= before) {
                continue;
            }
            if (!m.language.equals(language) || (tid != 0 && m.tid != tid)) {
                continue;
            }
            JSONObject item = new JSONObject()
                    .put("cid", m.cid)
                    .put("did", m.did)
                    .put("tid", m.tid)
                    .put("postby", m.postBy)
                    .put("uid", m.uid);
            if (m.cid == 1) {
                item.put("text_msg", m.text);
            } else {
                item.put("image_msg", m.imageMsg);
                item.put("base", Base64.getEncoder().encodeToString(images.get(m.imageNo - 1)));
            }
            data.put(item);
        }
        return ok().put("data", data);
    }

    // POST /api/post {id, l, tid, cid, text_msg | image_msg, userkey}
    private synchronized JSONObject post(JSONObject req) throws JSONException {
        User user = user(req.getLong("id"));
        if (user == null || !user.userKey.equals(text(req, "userkey"))) {
            return refuse("unknown user or wrong userkey");
        }
        Message m = new Message();
        m.uid = user.id;
        m.postBy = user.name;
        m.language = text(req, "l");
        m.tid = req.getInt("tid");
        m.cid = req.getInt("cid");
        if (m.cid == 1) {
            if (!req.has("text_msg") || req.isNull("text_msg")) {
                return refuse("text_msg is required");
            }
            m.text = req.getString("text_msg");
        } else if (m.cid == 2) {
            m.imageMsg = text(req, "image_msg");
            m.imageNo = imageNumber(m.imageMsg);
            if (m.imageNo == 0) {
                return refuse("image_msg is not an uploaded image");
            }
        } else {
            return refuse("cid must be 1 (text) or 2 (image)");
        }
        m.did = messages.size() + 1;
        messages.add(m);
        return ok();
    }

    // POST /api/token {uid, token, lan}
    private synchronized JSONObject token(JSONObject req) throws JSONException {
        User user = user(req.getLong("uid"));
        String token = text(req, "token");
        if (user == null || token.isEmpty()) {
            return refuse("unknown uid or missing token");
        }
        user.token = token;
        user.tokenLanguage = text(req, "lan");
        return ok();
    }

    // POST /api/upload, multipart/form-data with one file part; error 200 means success
    private JSONObject upload(String contentType, byte[] body) throws JSONException {
        String boundary = boundary(contentType);
        byte[] file = boundary == null ? null : filePart(body, boundary);
        if (file == null) {
            return new JSONObject().put("error", 400).put("msg", "no file part");
        }
        int n;
        synchronized (this) {
            images.add(file);
            n = images.size();
        }
        return new JSONObject().put("error", 200).put("msg", baseUrl() + "/images/" + n);
    }

    private synchronized byte[] image(String number) {
        try {
            int n = Integer.parseInt(number);
            return n >= 1 && n <= images.size() ? images.get(n - 1) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // The image number in an address handed out by upload, or 0 if it names no stored image.
    private int imageNumber(String address) {
        int at = address.lastIndexOf("/images/");
        if (at < 0) {
            return 0;
        }
        try {
            int n = Integer.parseInt(address.substring(at + "/images/".length()));
            return n >= 1 && n <= images.size() ? n : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private User user(long id) {
        return id >= 1 && id <= users.size() ? users.get((int) id - 1) : null;
    }

    private static String boundary(String contentType) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/form-data")) {
            return null;
        }
        int at = contentType.toLowerCase().indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String b = contentType.substring(at + "boundary=".length());
        int semi = b.indexOf(';');
        b = (semi >= 0 ? b.substring(0, semi) : b).trim();
        if (b.length() >= 2 && b.startsWith("\"") && b.endsWith("\"")) {
            b = b.substring(1, b.length() - 1);
        }
        return b.isEmpty() ? null : b;
    }

    // Bytes of the first part with a filename, or null if there is none.
    private static byte[] filePart(byte[] body, String boundary) {
        String s = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        String delim = "--" + boundary;
        int pos = s.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (s.startsWith("--", start)) {
                break; // closing delimiter
            }
            int headersEnd = s.indexOf("\r\n\r\n", start);
            if (headersEnd < 0) {
                break;
            }
            int dataStart = headersEnd + 4;
            int next = s.indexOf("\r\n" + delim, dataStart);
            if (next < 0) {
                break;
            }
            String headers = s.substring(start, headersEnd).toLowerCase();
            if (headers.contains("filename=")) {
                return Arrays.copyOfRange(body, dataStart, next);
            }
            pos = next + 2;
        }
        return null;
    }

    private String newKey() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // A field as a string, "" when missing or null.
    private static String text(JSONObject req, String key) {
        return req.isNull(key) ? "" : req.optString(key, "");
    }

    private static JSONObject json(byte[] body) throws JSONException {
        return new JSONObject(new String(body, StandardCharsets.UTF_8));
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("error", 0);
    }

    private static JSONObject refuse(String why) {
        try {
            return new JSONObject().put("error", 1).put("msg", why);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body)
            throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // No keep-alive: a client must not reuse a socket of a server that a test has stopped.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }
}
