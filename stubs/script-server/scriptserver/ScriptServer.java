/*
 * Stand-in for the script web app (the Apps Script "exec" endpoint named by MainActivity.scriptUrl).
 * It does the script's work on local .xlsx files: GET /exec?action=read&sheet_url=…[&column=N] on
 * 127.0.0.1. The sheet URL's id (the path segment after "/d/", else the
 * last path segment) names the workbook <id>.xlsx in the data folder, read with Apache POI.
 * Answer: {"success":true,"sheet_name":<first sheet's name>,"data":[row, …]}, each row a list of cells
 * {"mediaType","content","background","runs"} (one per column; column=N, 1-based, gives [cell N] only);
 * otherwise {"success":false,"message":…}.
 */
package scriptserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public final class ScriptServer {
    private static final Pattern IMAGE = Pattern.compile("(?is)\\s*(?:_xlfn\\.)?IMAGE\\(\\s*\"([^\"]*)\".*");
    private static final Pattern ID = Pattern.compile("[A-Za-z0-9_.-]+");

    private final HttpServer server;
    private final Path dataDir;

    private ScriptServer(HttpServer server, Path dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    /** Serves the workbooks of dataDir on 127.0.0.1:port (0 = any free port). */
    public static ScriptServer start(int port, Path dataDir) throws IOException {
        // Listens with plain HTTP on the loopback address only, whereas a deployed Apps Script web
        // app is reached over HTTPS at a Google-hosted address.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ScriptServer s = new ScriptServer(http, dataDir);
        http.createContext("/exec", s::handle);
        http.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }

    public String execUrl() { return "http://127.0.0.1:" + port() + "/exec"; }

    public void stop() { server.stop(0); }

    /** args: port, dataDir. Serves until killed. */
    public static void main(String[] args) throws IOException {
        ScriptServer s = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("script server stand-in: " + s.execUrl() + " serving " + s.dataDir.toAbsolutePath());
    }

    private void handle(HttpExchange ex) throws IOException {
        String body;
        try {
            body = answer(query(ex.getRequestURI().getRawQuery()));
        } catch (Exception e) {
            body = failure(e.toString());
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // Sends the JSON directly with status 200, even for a failure answer. A deployed Apps
        // Script web app first redirects an exec request to a separate content host and serves the
        // JSON from there.
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(Map<String, String> q) throws IOException {
        if (!"read".equals(q.get("action"))) return failure("unknown action: " + q.get("action"));
        String url = q.get("sheet_url");
        if (url == null) return failure("sheet_url is missing");
        String id = sheetId(url);
        Path file = dataDir.resolve(id + ".xlsx");
        if (!ID.matcher(id).matches() || !Files.isRegularFile(file)) return failure("no spreadsheet found for " + url);
        int column = q.containsKey("column") ? Integer.parseInt(q.get("column")) : -1;
        if (q.containsKey("column") && column < 1) return failure("bad column: " + q.get("column"));
        try (InputStream in = Files.newInputStream(file); XSSFWorkbook wb = new XSSFWorkbook(in)) {
            Sheet sheet = wb.getSheetAt(0);
            int width = 0;
            for (Row row : sheet) width = Math.max(width, row.getLastCellNum());
            DataFormatter fmt = new DataFormatter();
            fmt.setUseCachedValuesForFormulaCells(true);
            List<String> rows = new ArrayList<>();
            for (int r = 0; r <= sheet.getLastRowNum(); r++) {
                Row row = sheet.getRow(r);
                List<String> cells = new ArrayList<>();
                for (int c = column > 0 ? column - 1 : 0; c < (column > 0 ? column : width); c++) {
                    cells.add(cell(row == null ? null : row.getCell(c), fmt));
                }
                rows.add("[" + String.join(",", cells) + "]");
            }
            return "{\"success\":true,\"sheet_name\":" + str(sheet.getSheetName())
                    + ",\"data\":[" + String.join(",", rows) + "]}";
        }
    }

    /** The path segment after "/d/", else the last path segment (query and fragment dropped). */
    static String sheetId(String url) {
        String path = url.replaceFirst("[?#].*", "").replaceFirst("^[A-Za-z][A-Za-z0-9+.-]*://[^/]*", "");
        String[] seg = path.split("/");
        for (int i = 0; i < seg.length - 1; i++) if (seg[i].equals("d")) return seg[i + 1];
        for (int i = seg.length - 1; i >= 0; i--) if (!seg[i].isEmpty()) return seg[i];
        return "";
    }

    private static String cell(Cell c, DataFormatter fmt) {
        XSSFCellStyle style = c == null ? null : (XSSFCellStyle) c.getCellStyle();
        String background = style != null && style.getFillPattern() == FillPatternType.SOLID_FOREGROUND
                ? hex(style.getFillForegroundXSSFColor()) : "";
        if (c != null && c.getCellType() == CellType.FORMULA) {
            Matcher m = IMAGE.matcher(c.getCellFormula());
            if (m.matches()) return item("image", m.group(1), background, "null");
        }
        String text = c == null ? "" : fmt.formatCellValue(c);
        List<String> runs = new ArrayList<>();
        if (c != null && c.getCellType() == CellType.STRING && !text.isEmpty()) {
            XSSFRichTextString rich = (XSSFRichTextString) c.getRichStringCellValue();
            if (rich.numFormattingRuns() == 0) addRun(runs, style.getFont(), 0, text.length());
            for (int i = 0; i < rich.numFormattingRuns(); i++) {
                XSSFFont font = rich.getFontOfFormattingRun(i);
                int start = Math.min(rich.getIndexOfFormattingRun(i), text.length());
                addRun(runs, font == null ? style.getFont() : font, start,
                        Math.min(start + rich.getLengthOfFormattingRun(i), text.length()));
            }
        }
        return item("text", text, background, "[" + String.join(",", runs) + "]");
    }

    /** Keeps a run only when it is bold or coloured other than black, as the app styles nothing else. */
    private static void addRun(List<String> runs, XSSFFont font, int start, int end) {
        String color = hex(font.getXSSFColor());
        if (start < end && (font.getBold() || !(color.isEmpty() || color.equals("#000000")))) {
            runs.add("{\"isBold\":" + font.getBold() + ",\"fontColor\":" + str(color)
                    + ",\"start\":" + start + ",\"end\":" + end + "}");
        }
    }

    private static String hex(XSSFColor color) {
        if (color == null || color.isAuto()) return "";
        byte[] rgb = color.getRGBWithTint();
        if (rgb == null) rgb = color.getRGB();
        if (rgb == null) return "";
        int o = rgb.length - 3;
        return String.format("#%02X%02X%02X", rgb[o] & 0xff, rgb[o + 1] & 0xff, rgb[o + 2] & 0xff);
    }

    private static String item(String mediaType, String content, String background, String runs) {
        return "{\"mediaType\":" + str(mediaType) + ",\"content\":" + str(content)
                + ",\"background\":" + str(background) + ",\"runs\":" + runs + "}";
    }

    private static String failure(String message) {
        return "{\"success\":false,\"message\":" + str(message) + "}";
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            q.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static String str(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') b.append('\\').append(ch);
            else if (ch < 0x20) b.append(String.format("\\u%04x", (int) ch));
            else b.append(ch);
        }
        return b.append('"').toString();
    }
}
