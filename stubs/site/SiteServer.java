// Stand-in for the photo-sharing site, which cannot be reached here: a small local server (JDK
// HttpServer on 127.0.0.1) answering the app's requests from the data folder stubs/site/data.
package site;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the photo-sharing site (the real one cannot be reached here). A JDK HttpServer on
 * 127.0.0.1 that answers, from the users, posts, stories and media files of a data folder
 * ({@code stubs/site/data}), the requests the app makes: user search, profile info, post / reel /
 * IGTV pages as JSON, the story tray, one user's stories, media files, and a login page whose form
 * sets the session cookies. Point the app at it with the system property {@code site.origin}.
 */
public final class SiteServer {

    public final File dataDir;
    /**
     * Sessions live only in this map, so every login is lost when the server stops, unlike the
     * real site, whose sessions outlast a restart.
     */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    public JsonArray users;
    public HttpServer server;
    public String baseUrl;

    public SiteServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public SiteServer() {
        this(new File(System.getProperty("site.data", "stubs/site/data")));
    }

    /**
     * Reads the data folder, listens on a free port of 127.0.0.1 and returns the base URL.
     */
    public String start() throws IOException {
        users = JsonParser.parseString(Files.readString(new File(dataDir, "site.json").toPath()))
                .getAsJsonObject().getAsJsonArray("users");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new SiteServer().start());
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            String[] parts = path.replaceAll("^/+|/+$", "").split("/");
            JsonObject me = user("pk", sessions.get(cookies(ex).getOrDefault("sessionid", "")));
            if (path.startsWith("/accounts/login")) {
                login(ex);
            } else if (path.startsWith("/media/")) {
                File file = new File(dataDir, "media/" + new File(path).getName());
                send(ex, file.isFile() ? 200 : 404, path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".png") ? "image/png" : "image/jpeg",
                        file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
            } else if (path.startsWith("/web/search/topsearch")) {
                search(ex, query.getOrDefault("query", ""));
            } else if (path.startsWith("/api/v1/") && me == null) {
                json(ex, 401, status("fail", "login_required"));
            } else if (path.equals("/api/v1/feed/reels_tray/")) {
                tray(ex, me);
            } else if (parts.length == 5 && parts[2].equals("users") && parts[4].equals("info")) {
                profile(ex, user("pk", parts[3]), false);
            } else if (parts.length == 5 && parts[2].equals("users") && parts[4].equals("full_detail_info")) {
                stories(ex, user("pk", parts[3]));
            } else if (parts.length == 2 && parts[0].matches("p|reel|reels|tv") && "1".equals(query.get("__a"))) {
                if (me == null) {
                    json(ex, 401, status("fail", "login_required"));
                } else {
                    post(ex, parts[1]);
                }
            } else if (parts.length == 1 && "1".equals(query.get("__a"))) {
                profile(ex, user("username", parts[0]), true);
            } else {
                // Any path not matched above, even an unknown one, gets 200 and this status page,
                // where the real site answers 404.
                send(ex, 200, "text/html", ("<html><body>" + (me == null ? "Not logged in" : "Logged in as " + me.get("username").getAsString())
                        + "</body></html>").getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            json(ex, 500, status("fail", String.valueOf(e)));
        }
    }

    /**
     * GET shows the form; POST with a known user's name and password starts a session.
     */
    void login(HttpExchange ex) throws IOException {
        String error = "";
        if (ex.getRequestMethod().equals("POST")) {
            Map<String, String> fields = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JsonObject user = user("username", fields.get("username"));
            if (user != null && user.get("password").getAsString().equals(fields.get("password"))) {
                String session = UUID.randomUUID().toString().replace("-", "");
                sessions.put(session, user.get("pk").getAsString());
                ex.getResponseHeaders().add("Set-Cookie", "sessionid=" + session + "; Path=/");
                ex.getResponseHeaders().add("Set-Cookie", "ds_user_id=" + user.get("pk").getAsString() + "; Path=/");
                // No handler here ever checks this csrftoken, so the login POST is accepted
                // without one, unlike the real site, which rejects it.
                ex.getResponseHeaders().add("Set-Cookie", "csrftoken=" + UUID.randomUUID().toString().replace("-", "") + "; Path=/");
                ex.getResponseHeaders().add("Location", "/");
                send(ex, 302, "text/html", new byte[0]);
                return;
            }
            error = "<p>Wrong user name or password.</p>";
        }
        send(ex, 200, "text/html", ("<html><body><form method=\"post\" action=\"/accounts/login/\">" + error
                + "<input name=\"username\"><input name=\"password\" type=\"password\"><button type=\"submit\">Log in</button>"
                + "</form></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    void search(HttpExchange ex, String text) throws IOException {
        JsonArray found = new JsonArray();
        String needle = text.toLowerCase(Locale.ROOT);
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("username").getAsString().toLowerCase(Locale.ROOT).contains(needle)
                    || u.get("full_name").getAsString().toLowerCase(Locale.ROOT).contains(needle)) {
                JsonObject hit = new JsonObject();
                hit.addProperty("position", found.size());
                hit.add("user", summary(u));
                found.add(hit);
            }
        }
        JsonObject answer = status("ok", null);
        answer.add("users", found);
        json(ex, 200, answer);
    }

    /**
     * The web shape ({@code graphql.user}, counts in edges) or the app API shape ({@code user}).
     */
    void profile(HttpExchange ex, JsonObject u, boolean web) throws IOException {
        if (u == null) {
            json(ex, 404, status("fail", "user_not_found"));
            return;
        }
        int followers = 0;
        for (JsonElement e : users) {
            if (e.getAsJsonObject().getAsJsonArray("following").contains(u.get("pk"))) {
                followers++;
            }
        }
        int following = u.getAsJsonArray("following").size();
        int posts = u.getAsJsonArray("posts").size();
        JsonObject user = summary(u);
        user.add("biography", u.get("biography"));
        JsonObject answer = status("ok", null);
        if (web) {
            user.add("edge_followed_by", count(followers));
            user.add("edge_follow", count(following));
            user.add("edge_owner_to_timeline_media", count(posts));
            user.addProperty("profile_pic_url_hd", media(u.get("picture").getAsString()));
            JsonObject graphql = new JsonObject();
            graphql.add("user", user);
            answer.add("graphql", graphql);
        } else {
            user.addProperty("follower_count", followers);
            user.addProperty("following_count", following);
            user.addProperty("media_count", posts);
            JsonObject hd = new JsonObject();
            hd.addProperty("url", media(u.get("picture").getAsString()));
            user.add("hd_profile_pic_url_info", hd);
            answer.add("user", user);
        }
        json(ex, 200, answer);
    }

    /**
     * The users that the logged-in user follows and who have stories.
     */
    void tray(HttpExchange ex, JsonObject me) throws IOException {
        JsonArray tray = new JsonArray();
        for (JsonElement pk : me.getAsJsonArray("following")) {
            JsonObject u = user("pk", pk.getAsString());
            if (u != null && u.getAsJsonArray("stories").size() > 0) {
                JsonObject entry = new JsonObject();
                entry.add("id", u.get("pk"));
                entry.add("user", summary(u));
                tray.add(entry);
            }
        }
        JsonObject answer = status("ok", null);
        answer.add("tray", tray);
        json(ex, 200, answer);
    }

    void stories(HttpExchange ex, JsonObject u) throws IOException {
        if (u == null) {
            json(ex, 404, status("fail", "user_not_found"));
            return;
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : u.getAsJsonArray("stories")) {
            JsonObject item = item(e.getAsJsonObject().get("media").getAsString());
            item.add("id", e.getAsJsonObject().get("id"));
            items.add(item);
        }
        JsonObject feed = new JsonObject();
        feed.add("items", items);
        JsonObject detail = new JsonObject();
        detail.add("user", summary(u));
        JsonObject answer = status("ok", null);
        answer.add("reel_feed", feed);
        answer.add("user_detail", detail);
        json(ex, 200, answer);
    }

    /**
     * A post by its code: one media, or a carousel (media type 8) of several.
     */
    void post(HttpExchange ex, String code) throws IOException {
        for (JsonElement e : users) {
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("posts")) {
                JsonObject post = p.getAsJsonObject();
                if (!post.get("code").getAsString().equals(code)) {
                    continue;
                }
                JsonArray files = post.getAsJsonArray("media");
                JsonObject item;
                if (files.size() == 1) {
                    item = item(files.get(0).getAsString());
                } else {
                    item = new JsonObject();
                    item.addProperty("media_type", 8);
                    JsonArray carousel = new JsonArray();
                    for (JsonElement f : files) {
                        carousel.add(item(f.getAsString()));
                    }
                    item.add("carousel_media", carousel);
                }
                item.add("code", post.get("code"));
                item.add("user", summary(e.getAsJsonObject()));
                JsonArray items = new JsonArray();
                items.add(item);
                JsonObject answer = status("ok", null);
                answer.add("items", items);
                json(ex, 200, answer);
                return;
            }
        }
        json(ex, 404, status("fail", "media_not_found"));
    }

    /**
     * One media file as the site describes it: image (type 1) or video (type 2).
     */
    JsonObject item(String file) {
        JsonObject item = new JsonObject();
        boolean video = file.endsWith(".mp4");
        item.addProperty("media_type", video ? 2 : 1);
        JsonObject url = new JsonObject();
        url.addProperty("url", media(file));
        JsonArray versions = new JsonArray();
        versions.add(url);
        if (video) {
            item.add("video_versions", versions);
        } else {
            JsonObject images = new JsonObject();
            images.add("candidates", versions);
            item.add("image_versions2", images);
        }
        return item;
    }

    JsonObject summary(JsonObject u) {
        JsonObject s = new JsonObject();
        s.add("pk", u.get("pk"));
        s.add("username", u.get("username"));
        s.add("full_name", u.get("full_name"));
        s.addProperty("profile_pic_url", media(u.get("picture").getAsString()));
        return s;
    }

    JsonObject user(String key, String value) {
        for (JsonElement e : users) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    String media(String file) {
        return baseUrl + "/media/" + file;
    }

    static JsonObject count(int n) {
        JsonObject c = new JsonObject();
        c.addProperty("count", n);
        return c;
    }

    static JsonObject status(String status, String message) {
        JsonObject o = new JsonObject();
        if (message != null) {
            o.addProperty("message", message);
        }
        o.addProperty("status", status);
        return o;
    }

    static Map<String, String> cookies(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", java.util.List.of())) {
            for (String pair : header.split(";")) {
                String[] kv = pair.trim().split("=", 2);
                if (kv.length == 2) {
                    map.put(kv[0], kv[1]);
                }
            }
        }
        return map;
    }

    static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        if (text != null) {
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length == 2 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return map;
    }

    static void json(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
