// Stand-in for the app's backend (its server can't be had): the request fields the app sends, read from
// a GET query string, a form-encoded POST body or a multipart/form-data POST body.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Form {

    /** One file part of a multipart body. */
    static final class FilePart {
        final String name;
        final String filename;
        final String type;
        final byte[] data;

        FilePart(String name, String filename, String type, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.type = type;
            this.data = data;
        }
    }

    private final Map<String, String> fields = new LinkedHashMap<>();
    private final List<FilePart> files = new ArrayList<>();

    static Form read(HttpExchange ex) throws IOException {
        Form f = new Form();
        f.addEncoded(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            String boundary = param(type, "boundary");
            if (boundary == null) throw new IOException("multipart without boundary");
            f.addMultipart(body, boundary);
        } else if (body.length > 0) {
            f.addEncoded(new String(body, StandardCharsets.UTF_8));
        }
        return f;
    }

    /** The field's value, or "" when it was not sent. */
    String str(String name) {
        String v = fields.get(name);
        return v == null ? "" : v.trim();
    }

    boolean has(String name) {
        return fields.containsKey(name);
    }

    /** File parts named exactly {@code name}, in body order. */
    List<FilePart> files(String name) {
        List<FilePart> out = new ArrayList<>();
        for (FilePart p : files) if (p.name.equals(name)) out.add(p);
        return out;
    }

    /** File parts named {@code prefix + n}, ordered by n (image_string_0, image_string_1, ...). */
    List<FilePart> numbered(String prefix) {
        TreeMap<Integer, FilePart> byIndex = new TreeMap<>();
        for (FilePart p : files) {
            if (!p.name.startsWith(prefix)) continue;
            try {
                byIndex.put(Integer.parseInt(p.name.substring(prefix.length())), p);
            } catch (NumberFormatException ignored) {
                // not one of the numbered parts
            }
        }
        return new ArrayList<>(byIndex.values());
    }

    private void addEncoded(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void addMultipart(byte[] body, String boundary) throws IOException {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        if (pos < 0) throw new IOException("multipart boundary not found");
        while (true) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') return; // closing delimiter
            start = skipLineEnd(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) throw new IOException("multipart body not closed");
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end >= 1 && body[end - 1] == '\n') end -= 1;
            addPart(body, start, end);
            pos = next;
        }
    }

    private void addPart(byte[] body, int start, int end) throws IOException {
        int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int sep = 4;
        if (headEnd < 0 || headEnd > end) {
            headEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
            sep = 2;
        }
        if (headEnd < 0 || headEnd > end) throw new IOException("multipart part without headers");
        String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
        String name = null, filename = null, type = "application/octet-stream";
        for (String line : head.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) continue;
            String key = line.substring(0, colon).trim().toLowerCase();
            String value = line.substring(colon + 1).trim();
            if (key.equals("content-disposition")) {
                name = param(value, "name");
                filename = param(value, "filename");
            } else if (key.equals("content-type")) {
                type = value;
            }
        }
        if (name == null) return;
        byte[] data = java.util.Arrays.copyOfRange(body, headEnd + sep, end);
        if (filename != null) files.add(new FilePart(name, filename, type, data));
        else fields.put(name, new String(data, StandardCharsets.UTF_8));
    }

    /** A {@code key=value} or {@code key="value"} parameter of a header value (";"-separated). */
    private static String param(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq < 0 || !p.substring(0, eq).trim().equalsIgnoreCase(key)) continue;
            String v = p.substring(eq + 1).trim();
            if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
            return v;
        }
        return null;
    }

    private static int skipLineEnd(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') i++;
        if (i < b.length && b[i] == '\n') i++;
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
