/*
 * Stand-in for the app's web backend (ApiHandler.BaseUrl names one that can't be had here): a small
 * HTTP server on 127.0.0.1 that answers the seven WebServices endpoints from a JSON data file, in the
 * language of the X-localization header (unknown codes fall back to en), and serves the images that
 * the data names. It serves tests and the start only; it is not part of the app.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public final class BackendServer {
    private static final String API = "/api/";
    private static final String IMAGES = "/images/";

    private final JsonObject data;
    private final Path imageDir;
    private final HttpServer server;

    private BackendServer(int port, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        imageDir = dataFile.toAbsolutePath().getParent().resolve("images");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on the given port (0 takes a free one) answering from the data file. */
    public static BackendServer start(int port, Path dataFile) throws IOException {
        BackendServer backend = new BackendServer(port, dataFile);
        backend.server.start();
        return backend;
    }

    /** The address to set as ApiHandler.BaseUrl. */
    public String baseUrl() {
        return root() + API;
    }

    public void stop() {
        server.stop(0);
    }

    private String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith(IMAGES)) {
            Path image = imageDir.resolve(path.substring(IMAGES.length())).normalize();
            if (image.startsWith(imageDir) && Files.isRegularFile(image)) {
                send(exchange, 200, "image/png", Files.readAllBytes(image));
            } else {
                send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        String lang = exchange.getRequestHeaders().getFirst("X-localization");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonObject answer = path.startsWith(API) ? answer(path.substring(API.length()), query, lang) : null;
        if (answer == null) {
            send(exchange, 404, "application/json", "{\"status\":404,\"message\":\"Not Found\"}".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String endpoint, Map<String, String> query, String lang) {
        switch (endpoint) {
            case "settings/get":
                return reply(data.get("settings"), false, lang);
            case "languages/get":
                return reply(localize(data.getAsJsonArray("languages"), lang), false, lang);
            case "category/get":
                return reply(categories(null, lang), true, lang);
            case "info-list/get":
                return infoList(query, lang);
            case "info/get":
                return info(query.get("info_id"), lang);
            case "cms/about-us":
                return reply(page("about", lang), false, lang);
            case "cms/share":
                return reply(page("share", lang), false, lang);
            default:
                return null;
        }
    }

    /** The items of category_id from position start (counting from 1), at most limit of them. */
    private JsonObject infoList(Map<String, String> query, String lang) {
        String categoryId = query.get("category_id");
        int start = Math.max(1, number(query.get("start"), 1));
        int limit = Math.max(0, number(query.get("limit"), 10));
        JsonArray items = new JsonArray();
        int position = 0;
        for (JsonElement element : data.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("category_id").getAsString().equals(categoryId)) {
                position++;
                if (position >= start && items.size() < limit) {
                    JsonObject entry = new JsonObject();
                    entry.add("id", item.get("id"));
                    entry.add("content_title", text(item.get("title"), lang));
                    entry.addProperty("main_image", image(item));
                    items.add(entry);
                }
            }
        }
        JsonObject answer = reply(items, true, lang);
        answer.add("related_category", categories(categoryId, lang));
        return answer;
    }

    /** The item info_id with its description and the other items of its category as related. */
    private JsonObject info(String infoId, String lang) {
        JsonObject found = null;
        for (JsonElement element : data.getAsJsonArray("items")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(infoId)) {
                found = element.getAsJsonObject();
            }
        }
        if (found == null) {
            return null;
        }
        JsonArray related = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            if (item != found && item.get("category_id").equals(found.get("category_id"))) {
                JsonObject entry = new JsonObject();
                entry.add("content_id", item.get("id"));
                entry.add("content_title", text(item.get("title"), lang));
                entry.addProperty("main_image", image(item));
                related.add(entry);
            }
        }
        JsonObject detail = new JsonObject();
        detail.add("id", found.get("id"));
        detail.add("content_title", text(found.get("title"), lang));
        // Images in a description are named as {images}NAME and served here.
        detail.addProperty("description", text(found.get("description"), lang).getAsString().replace("{images}", root() + IMAGES));
        detail.add("related", related);
        return reply(detail, false, lang);
    }

    /** The categories but the one excluded (none when null), with their titles in lang. */
    private JsonArray categories(String excludedId, String lang) {
        JsonArray categories = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (!category.get("id").getAsString().equals(excludedId)) {
                JsonObject entry = new JsonObject();
                entry.add("id", category.get("id"));
                entry.add("title", text(category.get("title"), lang));
                entry.addProperty("image", image(category));
                categories.add(entry);
            }
        }
        return categories;
    }

    /** The page as a one-entry list; empty when the data has no such page. */
    private JsonArray page(String name, String lang) {
        JsonObject entry = new JsonObject();
        entry.add("description", text(data.get(name), lang));
        JsonArray page = new JsonArray();
        if (data.has(name)) {
            page.add(entry);
        }
        return page;
    }

    /**
     * An answer with status 200; a list that may be empty gets the no-data message when it is. With
     * no body (data missing from the file) there is no answer, so the server replies 404.
     */
    private JsonObject reply(JsonElement body, boolean list, String lang) {
        if (body == null) {
            return null;
        }
        boolean empty = list && body.getAsJsonArray().size() == 0;
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.add("message", text(data.get(empty ? "no_data_message" : "success_message"), lang));
        answer.add("data", body);
        return answer;
    }

    private JsonArray localize(JsonArray entries, String lang) {
        JsonArray localized = new JsonArray();
        for (JsonElement element : entries) {
            JsonObject entry = new JsonObject();
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                entry.add(field.getKey(), text(field.getValue(), lang));
            }
            localized.add(entry);
        }
        return localized;
    }

    /** A text given per language (an object keyed by code) in lang, else in en; others as they are. */
    private static JsonElement text(JsonElement value, String lang) {
        if (value != null && value.isJsonObject()) {
            JsonObject texts = value.getAsJsonObject();
            return texts.has(lang) ? texts.get(lang) : texts.get("en");
        }
        return value;
    }

    private String image(JsonObject entry) {
        return root() + IMAGES + entry.get("image").getAsString();
    }

    private static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
                }
            }
        }
        return query;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + (type.startsWith("image") ? "" : "; charset=utf-8"));
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
