/*
 * Stand-in for the app's backend API (R.string.base_endpoint and the relative ApiService paths). A small HTTP server
 * on this machine (loopback only) that checks the app's bearer JWT (HS256 with the api_key string, as TokenProvider
 * signs it) and computes every answer from the uploaded images with plain image operations (ImageOps). Start it from
 * code with `new BackendServer(apiKey).start(port)` and `stop()`, or run `main` from the project folder: it reads
 * base_endpoint and api_key from src/main/res/values/strings.xml (or the file named by the first argument).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class BackendServer {
    private static final Gson GSON = new Gson();
    private static final byte[] HEADER_END = {'\r', '\n', '\r', '\n'};

    /** An editing session: the uploaded preview, the original once sent, and the latest erase. */
    private static final class Session {
        final String id = UUID.randomUUID().toString();
        BufferedImage preview, original, lastImage, lastMask;
    }

    private final String apiKey;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private HttpServer server;

    /** apiKey: the app's R.string.api_key, the Base64 HS256 key its tokens are signed with. */
    public BackendServer(String apiKey) {
        this.apiKey = apiKey;
    }

    /** Listens on 127.0.0.1:port (0 picks a free port). */
    public synchronized BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        sessions.clear();
    }

    public static void main(String[] args) throws IOException {
        String xml = new String(Files.readAllBytes(Paths.get(args.length > 0 ? args[0] : "src/main/res/values/strings.xml")),
                StandardCharsets.UTF_8);
        URI base = URI.create(resource(xml, "base_endpoint"));
        new BackendServer(resource(xml, "api_key")).start(base.getPort());
        System.out.println("Backend stand-in listening on " + base);
    }

    private static String resource(String xml, String name) {
        Matcher m = Pattern.compile("<string name=\"" + name + "\">([^<]*)</string>").matcher(xml);
        if (!m.find()) throw new IllegalStateException("no string " + name + " in strings.xml");
        return m.group(1).trim();
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            String route = ex.getRequestMethod() + " " + path;
            boolean post = route.startsWith("POST ");
            if (!route.equals("GET api/v1/restyle/styles") && !(post && path.matches(
                    "api/v6/(ai_detection|erase|save_large_image)|api/v2/(pro/)?enhance|api/v1/restyle"))) {
                status = 404;
                answer = error("unknown path " + route);
            } else if (!authorized(ex.getRequestHeaders().getFirst("Authorization"))) {
                status = 401;
                answer = error("missing, invalid or expired bearer token");
            } else {
                Map<String, byte[]> parts = post
                        ? multipart(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes())
                        : Map.of();
                answer = switch (path) {
                    case "api/v6/ai_detection" -> detect(parts);
                    case "api/v6/erase" -> erase(parts);
                    case "api/v6/save_large_image" -> saveLargeImage(parts);
                    case "api/v2/enhance" -> Map.of("image", ImageOps.base64(ImageOps.enhance(image(parts), scale(parts, 2)), true));
                    case "api/v2/pro/enhance" -> Map.of("image", ImageOps.base64(ImageOps.enhance(image(parts), scale(parts, 4)), true));
                    case "api/v1/restyle" -> Map.of("image", ImageOps.base64(ImageOps.restyle(image(parts), style(parts)), true));
                    default -> Map.of("styles", ImageOps.STYLES.stream().map(id -> Map.of("id", id,
                            "name", Character.toUpperCase(id.charAt(0)) + id.substring(1))).toList());
                };
            }
        } catch (IllegalArgumentException | IllegalStateException | IOException | JsonParseException
                 | IndexOutOfBoundsException | UnsupportedOperationException e) {
            status = 400;
            answer = error(e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = error(e.toString());
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static Map<String, String> error(String message) {
        return Map.of("error", String.valueOf(message));
    }

    /** True for `Bearer <jwt>` whose HS256 signature verifies with apiKey and which has not expired. */
    private boolean authorized(String header) {
        if (header == null || !header.startsWith("Bearer ")) return false;
        try {
            Jwts.parser().setSigningKey(apiKey).parseClaimsJws(header.substring(7).trim());
            return true;
        } catch (JwtException | IllegalArgumentException e) {
            return false;
        }
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(String contentType, byte[] body) {
        String type = contentType == null ? "" : contentType;
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!type.startsWith("multipart/form-data") || !boundary.find()) {
            throw new IllegalArgumentException("expected a multipart/form-data body");
        }
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0 && pos + delimiter.length + 1 < body.length && body[pos + delimiter.length] != '-') {
            int start = pos + delimiter.length + 2;
            int headerEnd = indexOf(body, HEADER_END, start);
            int next = headerEnd < 0 ? -1 : indexOf(body, delimiter, headerEnd);
            if (next < 0) throw new IllegalArgumentException("malformed multipart body");
            Matcher name = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"")
                    .matcher(new String(body, start, headerEnd - start, StandardCharsets.UTF_8));
            if (name.find()) {
                parts.put(name.group(1), Arrays.copyOfRange(body, headerEnd + HEADER_END.length, next - 2));
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String text(Map<String, byte[]> parts, String name) {
        byte[] value = parts.get(name);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    private static BufferedImage read(byte[] data, String name) throws IOException {
        BufferedImage image = data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
        if (image == null) throw new IllegalArgumentException(name + " is missing or not an image");
        return image;
    }

    private static BufferedImage part(Map<String, byte[]> parts, String name) throws IOException {
        return parts.containsKey(name) ? read(parts.get(name), name) : null;
    }

    private static JsonObject options(Map<String, byte[]> parts) {
        String options = text(parts, "options");
        return options == null || options.isBlank() ? new JsonObject() : JsonParser.parseString(options).getAsJsonObject();
    }

    /** The session named by options.session_id, or null. */
    private Session existingSession(Map<String, byte[]> parts) {
        JsonElement id = options(parts).get("session_id");
        return id == null || id.isJsonNull() ? null : sessions.get(id.getAsString());
    }

    /** A new session from the "image" part when there is one, else the session the options name. */
    private Session session(Map<String, byte[]> parts) throws IOException {
        if (parts.containsKey("image")) {
            Session s = new Session();
            s.preview = read(parts.get("image"), "image");
            sessions.put(s.id, s);
            return s;
        }
        Session s = existingSession(parts);
        if (s == null) throw new IllegalArgumentException("unknown or missing session_id; send the image");
        return s;
    }

    /** The uploaded "image", else the session's latest image. */
    private BufferedImage image(Map<String, byte[]> parts) throws IOException {
        if (parts.containsKey("image")) return read(parts.get("image"), "image");
        Session s = existingSession(parts);
        if (s == null) throw new IllegalArgumentException("image is missing");
        return s.lastImage != null ? s.lastImage : s.preview;
    }

    private static int scale(Map<String, byte[]> parts, int standard) {
        JsonElement scale = options(parts).get("scale");
        int value = scale == null ? standard : scale.getAsInt();
        if (value < 1 || value > 8) throw new IllegalArgumentException("scale must be 1 to 8");
        return value;
    }

    private static String style(Map<String, byte[]> parts) {
        String style = String.valueOf(text(parts, "transformerType")).trim().toLowerCase();
        if (!ImageOps.STYLES.contains(style)) throw new IllegalArgumentException("unknown transformerType " + style);
        return style;
    }

    private Object detect(Map<String, byte[]> parts) throws IOException {
        Session s = session(parts);
        List<Map<String, Object>> objects = new ArrayList<>();
        for (ImageOps.Region r : ImageOps.detect(s.preview)) {
            objects.add(Map.of("maskId", "mask_" + (objects.size() + 1), "type", "object",
                    "box", List.of((float) r.left, (float) r.top, (float) r.right, (float) r.bottom),
                    "mask", ImageOps.base64(r.mask, false)));
        }
        return Map.of("sessionId", s.id, "objects", objects);
    }

    private Object erase(Map<String, byte[]> parts) throws IOException {
        Session s = session(parts);
        int w = s.preview.getWidth(), h = s.preview.getHeight();
        boolean[] fresh = new boolean[w * h];
        BufferedImage brush = part(parts, "mask_brush");
        if (brush != null) ImageOps.addMask(fresh, w, h, brush, 0, 0, w, h);
        String objects = text(parts, "mask_objects");
        JsonArray list = objects == null ? new JsonArray() : JsonParser.parseString(objects).getAsJsonArray();
        for (JsonElement e : list) {
            JsonArray box = e.getAsJsonObject().getAsJsonArray("box");
            JsonElement mask = e.getAsJsonObject().get("mask");
            BufferedImage objectMask = mask == null || mask.isJsonNull() ? null
                    : read(Base64.getMimeDecoder().decode(mask.getAsString()), "mask_objects mask");
            ImageOps.addMask(fresh, w, h, objectMask, box.get(0).getAsInt(), box.get(1).getAsInt(),
                    box.get(2).getAsInt(), box.get(3).getAsInt());
        }
        boolean[] mask = ImageOps.dilate(fresh, w, h, 2);
        BufferedImage base = part(parts, "mask_base");
        if (base != null) ImageOps.addMask(mask, w, h, base, 0, 0, w, h);
        s.lastImage = ImageOps.fill(s.preview, mask);
        s.lastMask = ImageOps.maskImage(mask, w, h);
        return Map.of("sessionId", s.id, "editedImage", Map.of("imageId", UUID.randomUUID().toString(),
                "image", ImageOps.base64(s.lastImage, true), "mask", ImageOps.base64(s.lastMask, false)));
    }

    private Object saveLargeImage(Map<String, byte[]> parts) throws IOException {
        Session s = existingSession(parts);
        BufferedImage original = part(parts, "original_image");
        if (original == null && s != null) original = s.original;
        if (original == null) throw new IllegalArgumentException("original_image is missing");
        if (s != null) s.original = original;
        BufferedImage preview = part(parts, "image"), mask = part(parts, "preview_mask");
        if (preview == null && s != null) preview = s.lastImage;
        if (mask == null && s != null) mask = s.lastMask;
        BufferedImage large = preview == null || mask == null ? original : ImageOps.compose(original, preview, mask);
        return Map.of("largeImageToSave", ImageOps.base64(large, true));
    }
}
