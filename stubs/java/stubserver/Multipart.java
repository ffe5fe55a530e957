package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Part of the stand-in for the app's backend (see StubServer): a small reader of multipart/form-data
 * bodies, as Retrofit's @Multipart calls send them. Each part keeps its field name, its file name
 * (null for a text field), its content type (null when it names none) and its bytes.
 */
final class Multipart {

    static final class Part {
        final String name;
        final String filename;
        final String type;
        final byte[] data;

        Part(String name, String filename, String type, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.type = type;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private Multipart() {
    }

    /**
     * Splits body at the boundary named in contentType. Returns null when the content type is not
     * multipart or carries no boundary.
     */
    static List<Part> parse(String contentType, byte[] body) {
        String boundary = param(contentType, "boundary");
        if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/") || boundary == null) {
            return null;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            // "--" after a delimiter closes the body.
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipNewline(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            // The CRLF before the next delimiter belongs to the delimiter.
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd >= 0 && headerEnd <= end) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                String disposition = null;
                String type = null;
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                        disposition = line.substring(line.indexOf(':') + 1);
                    } else if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                        type = line.substring(line.indexOf(':') + 1).trim();
                    }
                }
                byte[] data = new byte[end - headerEnd - 4];
                System.arraycopy(body, headerEnd + 4, data, 0, data.length);
                parts.add(new Part(param(disposition, "name"), param(disposition, "filename"), type, data));
            }
            at = next;
        }
        return parts;
    }

    /** The value of name=value (quoted or not) in a header value such as a content disposition. */
    private static String param(String header, String name) {
        if (header == null) {
            return null;
        }
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String value = p.substring(eq + 1).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private static int skipNewline(byte[] body, int at) {
        if (at + 1 < body.length && body[at] == '\r' && body[at + 1] == '\n') {
            return at + 2;
        }
        return at;
    }

    private static int indexOf(byte[] body, byte[] what, int from) {
        outer:
        for (int i = from; i <= body.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (body[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
