// Stand-in for the app's backend API server (a plain Java main; see the class comment).
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's backend API server, which cannot be had. It answers the methods the app posts to
 * its base address (form fields page, cat_id, id, lang_code) from the tab-separated files in its data folder,
 * pages and filters them, counts frame downloads, and serves the placeholder pictures of the same folder
 * under /images/, at addresses built from its own host and port.
 * Answers: {"success","error_code","message","total","data"}; an unknown method gets error "-1"
 * (unauthorised), an unknown category or frame "-2", a broken request success "0".
 * Start it from the project folder: java -cp target/classes apiserver.ApiServer [port] (default 8765).
 */
public class ApiServer {

    static final int PAGE_SIZE = 10;
    static final File DATA = new File("stubs/apiserver/data");
    static final Map<String, Integer> downloads = new HashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("API server at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts serving on the port (0: a free one). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
        return server;
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("images/")) {
            File picture = new File(DATA, new File(path).getName());
            if (picture.getName().endsWith(".png") && picture.isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(picture.toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        String answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer = answer(path, form(body), "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/");
        } catch (RuntimeException e) {
            answer = "{\"success\":\"0\",\"error_code\":\"\",\"message\":" + quote(e.toString()) + ",\"total\":0,\"data\":[]}";
        }
        send(exchange, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
    }

    static String answer(String method, Map<String, String> form, String images) throws IOException {
        switch (method) {
            case "get_subcat_list4":
                return list(filter(read("frame_categories.tsv"), "type", form.get("cat_id")), -1, "", images);
            case "get_subcat_list__4":
                return list(filter(read("frame_categories.tsv"), "release", "yes"), -1, "", images);
            case "get_cat_list2":
                return list(read("sticker_categories.tsv"), -1, "", images);
            case "get_image_quotes_cat_id4":
                return page(read("frames.tsv"), form, images);
            case "get_image_quotes_cat_id2":
                return page(read("stickers.tsv"), form, images);
            case "get_quotes_download4":
                String id = form.get("id");
                if (filter(read("frames.tsv"), "id", id).isEmpty()) return error("-2", "No such frame: " + id);
                synchronized (downloads) {
                    int count = downloads.merge(id, 1, Integer::sum);
                    return list(new ArrayList<>(), count, "Downloads of frame " + id + ": " + count, images);
                }
            default:
                return error("-1", "Unknown method: " + method);
        }
    }

    /** The requested page (from 1) of a category's items; total is the category's item count. */
    static String page(List<Map<String, String>> rows, Map<String, String> form, String images) {
        List<Map<String, String>> items = filter(rows, "cat_id", form.get("cat_id"));
        if (items.isEmpty()) return error("-2", "No such category: " + form.get("cat_id"));
        int from = Math.min(items.size(), (Math.max(1, Integer.parseInt(form.get("page"))) - 1) * PAGE_SIZE);
        return list(items.subList(from, Math.min(items.size(), from + PAGE_SIZE)), items.size(), "", images);
    }

    static String error(String code, String message) {
        return "{\"success\":\"1\",\"error_code\":\"" + code + "\",\"message\":" + quote(message) + ",\"total\":0,\"data\":[]}";
    }

    /** A success answer; a .png value becomes the picture's address on this server. total -1: the list's size. */
    static String list(List<Map<String, String>> rows, int total, String message, String images) {
        StringBuilder data = new StringBuilder();
        for (Map<String, String> row : rows) {
            data.append(data.length() == 0 ? "{" : ",{");
            String comma = "";
            for (Map.Entry<String, String> cell : row.entrySet()) {
                if (cell.getValue().isEmpty()) continue;
                String value = cell.getValue().endsWith(".png") ? images + cell.getValue() : cell.getValue();
                data.append(comma).append(quote(cell.getKey())).append(':').append(quote(value));
                comma = ",";
            }
            data.append('}');
        }
        return "{\"success\":\"1\",\"error_code\":\"0\",\"message\":" + quote(message) + ",\"total\":"
                + (total < 0 ? rows.size() : total) + ",\"data\":[" + data + "]}";
    }

    /** A data file's rows, each keyed by the names in its first line. */
    static List<Map<String, String>> read(String name) throws IOException {
        List<String> lines = Files.readAllLines(new File(DATA, name).toPath(), StandardCharsets.UTF_8);
        String[] columns = lines.get(0).split("\t");
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            String[] cells = line.split("\t", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < columns.length; i++) row.put(columns[i], i < cells.length ? cells[i] : "");
            rows.add(row);
        }
        return rows;
    }

    static List<Map<String, String>> filter(List<Map<String, String>> rows, String column, String value) {
        List<Map<String, String>> kept = new ArrayList<>();
        for (Map<String, String> row : rows) if (row.get(column).equals(value)) kept.add(row);
        return kept;
    }

    static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
