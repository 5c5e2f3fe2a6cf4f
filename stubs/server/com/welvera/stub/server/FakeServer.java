/*
 * Stand-in for the app's back-end server, which is not part of this project: the SOAP 1.1 service
 * (service.asmx, namespace http://tempuri.org/) on every host the app names, and the plain HTTP GET
 * endpoints (TrackService/Login, check_ime, Add_Leave, punch, track, MGCMUser).
 *
 * Data: an H2 database in memory, built from seed.sql beside this source root (stubs/server).
 * Behaviour: methods.sql, one block per SOAP method or HTTP path, each an SQL statement whose
 * :name parameters are bound from the request (see the head of methods.sql).
 * The host names are pointed at 127.0.0.1 by stubs/server/hosts (-Djdk.net.hosts.file=...).
 */
package com.welvera.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class FakeServer {

    /** One statement of methods.sql: "@name kind [arg]" followed by its SQL. */
    private static final class Stmt {
        final String kind, arg, sql;
        final List<String> params = new ArrayList<>();

        Stmt(String kind, String arg, String text) {
            this.kind = kind;
            this.arg = arg;
            // :name and :@name (all values of that name in the request) outside quotes become '?'
            Matcher m = Pattern.compile("'[^']*'|\"[^\"]*\"|:(@?[A-Za-z_][A-Za-z0-9_]*)").matcher(text);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                if (m.group(1) == null) continue;
                params.add(m.group(1));
                m.appendReplacement(sb, "?");
            }
            m.appendTail(sb);
            this.sql = sb.toString().trim();
        }
    }

    /**
     * The database connection is kept in the system properties: Robolectric may load this class once per
     * sandbox class loader, and all of them must share the one server and its data.
     */
    private static final String DB = "com.welvera.stub.server.db", DIR = "com.welvera.stub.server.dir";

    private final Connection db;
    private final Map<String, List<Stmt>> methods = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    /** Starts the server on 127.0.0.1:port with the data files of {@code dir} (stubs/server). */
    public FakeServer(int port, Path dir) throws Exception {
        db = DriverManager.getConnection("jdbc:h2:mem:fakeserver" + port
                + ";DB_CLOSE_DELAY=-1;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE");
        reseed(db, dir);
        loadMethods(dir.resolve("methods.sql"));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        System.getProperties().put(DB, db);
        System.setProperty(DIR, dir.toAbsolutePath().toString());
    }

    /** Starts the server once per JVM on port 80 (the port the app's URLs imply). */
    public static void ensureStarted() {
        synchronized (System.class) {
            if (System.getProperties().get(DB) != null) return;
            try {
                new FakeServer(80, Paths.get(System.getProperty("stub.server.dir", "stubs/server")));
            } catch (Exception e) {
                throw new IllegalStateException("server stand-in did not start", e);
            }
        }
    }

    /** For tests: runs one SQL statement on the server's data; a query's rows come back as column -> text. */
    public static List<Map<String, String>> sql(String sql, Object... args) {
        ensureStarted();
        Connection db = (Connection) System.getProperties().get(DB);
        synchronized (db) {
            try (PreparedStatement ps = db.prepareStatement(sql)) {
                for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
                return ps.execute() ? rows(ps.getResultSet()) : new ArrayList<>();
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** For tests: drops everything stored and loads seed.sql again. */
    public static void reset() {
        ensureStarted();
        Connection db = (Connection) System.getProperties().get(DB);
        synchronized (db) {
            try {
                reseed(db, Paths.get(System.getProperty(DIR)));
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void reseed(Connection db, Path dir) throws SQLException {
        try (Statement st = db.createStatement()) {
            st.execute("DROP ALL OBJECTS");
            st.execute("RUNSCRIPT FROM '" + dir.resolve("seed.sql").toAbsolutePath().toString().replace("'", "''") + "'");
        }
    }

    private void loadMethods(Path file) throws IOException {
        String name = null, kind = null, arg = null;
        StringBuilder sql = new StringBuilder();
        for (String line : (String.join("\n", Files.readAllLines(file)) + "\n@").split("\n")) {
            if (line.startsWith("@")) {
                if (name != null && kind.equals("as")) methods.put(name, methods.get(arg));
                else if (name != null) methods.computeIfAbsent(name, k -> new ArrayList<>()).add(new Stmt(kind, arg, sql.toString()));
                String[] h = line.substring(1).trim().split("\\s+", 3);
                name = h[0];
                kind = h.length > 1 ? h[1] : "";
                arg = h.length > 2 ? h[2] : null;
                sql.setLength(0);
            } else if (!line.trim().startsWith("--")) {
                sql.append(line).append('\n');
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        synchronized (db) {
            answer(ex);
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        byte[] reply;
        int status = 200;
        String type = "text/plain; charset=utf-8";
        String path = ex.getRequestURI().getPath();
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.toLowerCase().endsWith("/service.asmx")) {
                type = "text/xml; charset=utf-8";
                String[] out = soap(body, ex.getRequestHeaders().getFirst("SOAPAction"));
                status = out[0] == null ? 200 : 500;
                reply = envelope(out[1]).getBytes(StandardCharsets.UTF_8);
            } else {
                String key = methods.keySet().stream().filter(k -> k.startsWith("/") && path.endsWith(k)).findFirst().orElse(null);
                if (key == null) {
                    status = 404;
                    reply = ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8);
                } else {
                    Map<String, Object> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                    query(ex.getRequestURI().getRawQuery(), params);
                    query(new String(body, StandardCharsets.UTF_8), params);
                    reply = String.valueOf(run(methods.get(key), params, null, null)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            status = 500;
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, reply.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply);
        }
    }

    /** Query string or form body; the app separates pairs with "&&" and encodes few values, so both are taken as they come. */
    private static void query(String q, Map<String, Object> params) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String v = pair.substring(eq + 1);
            try {
                v = URLDecoder.decode(v, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException notEncoded) {
                // kept as sent
            }
            params.put(pair.substring(0, eq), v);
        }
    }

    /** Returns {faultOrNull, soap body content}. */
    private String[] soap(byte[] body, String action) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Element env = f.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
        Element bodyEl = children(env).stream().filter(e -> "Body".equals(e.getLocalName())).findFirst().orElseThrow();
        Element call = children(bodyEl).isEmpty() ? null : children(bodyEl).get(0);
        // the SOAPAction names the method (a request element may carry another name); else the element
        String a = action == null ? "" : action.replace("\"", "");
        String method = (a.isEmpty() && call != null ? call.getLocalName() : a.substring(a.lastIndexOf('/') + 1)).trim();
        List<Stmt> stmts = methods.get(method);
        if (stmts == null || method.startsWith("/")) return fault("no such method: " + method);
        Map<String, Object> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        Map<String, List<String>> all = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (call != null) {
            scalars(call, params);
            collect(call, all);
        }
        all.forEach((k, v) -> params.put("@" + k, v.toArray()));
        try {
            Object result = run(stmts, params, call, method);
            return new String[] {null, "<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>"
                    + result + "</" + method + "Result></" + method + "Response>"};
        } catch (SQLException e) {
            return fault(e.getMessage());
        }
    }

    /**
     * Runs the statements of one method: first the writes ("each"/"run"), in one transaction; then the
     * reply ("list", "object", "scalar", "text") with its "nest" lists. A write that fails or stores
     * nothing is rolled back and answered with the "fail" value, or with a fault when there is none.
     */
    private Object run(List<Stmt> stmts, Map<String, Object> params, Element call, String method) throws SQLException {
        Stmt reply = null, fail = null;
        List<Stmt> writes = new ArrayList<>(), nests = new ArrayList<>();
        for (Stmt s : stmts) {
            switch (s.kind) {
                case "each": case "run": writes.add(s); break;
                case "nest": nests.add(s); break;
                case "fail": fail = s; break;
                default: reply = s;
            }
        }
        if (!writes.isEmpty()) {
            db.setAutoCommit(false);
            try {
                int stored = 0;
                for (Stmt s : writes) if (s.kind.equals("run")) stored += write(s, params)[0];
                if (call != null) stored += walk(call, params, writes);
                if (stored == 0) throw new SQLException("nothing stored");
                db.commit();
            } catch (SQLException e) {
                db.rollback();
                if (fail == null) throw e;
                return fail.arg;
            } finally {
                db.setAutoCommit(true);
            }
        }
        if (reply == null) throw new SQLException("no reply statement");
        List<Map<String, String>> rows = select(reply, params);
        if (reply.kind.equals("scalar") || reply.kind.equals("text")) {
            Object v = rows.isEmpty() ? null : rows.get(0).values().iterator().next();
            return v == null ? "" : reply.kind.equals("text") ? v : esc(v);
        }
        StringBuilder sb = new StringBuilder();
        if (reply.kind.equals("object")) {
            if (!rows.isEmpty()) fields(sb, rows.get(0), params, nests);
        } else {
            for (Map<String, String> row : rows) {
                sb.append('<').append(method).append('>');
                fields(sb, row, params, nests);
                sb.append("</").append(method).append('>');
            }
        }
        return sb;
    }

    /** Writes a row's fields, then each nested list, bound from the request and the row. */
    private void fields(StringBuilder sb, Map<String, String> row, Map<String, Object> params, List<Stmt> nests) throws SQLException {
        row.forEach((k, v) -> sb.append('<').append(k).append('>').append(v == null ? "" : esc(v)).append("</").append(k).append('>'));
        for (Stmt n : nests) {
            Map<String, Object> scope = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            scope.putAll(params);
            scope.putAll(row);
            sb.append('<').append(n.arg).append('>');
            for (Map<String, String> r : select(n, scope)) {
                sb.append("<row>");
                fields(sb, r, scope, List.of());
                sb.append("</row>");
            }
            sb.append("</").append(n.arg).append('>');
        }
    }

    /** Every element with child elements is a record; "each NAME" statements store the records named NAME. */
    private int walk(Element parent, Map<String, Object> inherited, List<Stmt> writes) throws SQLException {
        int stored = 0;
        for (Element rec : children(parent)) {
            if (children(rec).isEmpty()) continue;
            Map<String, Object> scope = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            scope.putAll(inherited);
            scalars(rec, scope);
            Object key = null;
            for (Stmt s : writes) {
                if (s.kind.equals("each") && s.arg.equals(rec.getLocalName())) {
                    int[] done = write(s, scope);
                    stored += done[0];
                    if (key == null && done[1] != 0) key = done[1];
                }
            }
            if (key != null) scope.put("parent_key", key);
            stored += walk(rec, scope, writes);
        }
        return stored;
    }

    /** Returns {rows changed, generated key or 0}. */
    private int[] write(Stmt s, Map<String, Object> params) throws SQLException {
        try (PreparedStatement ps = db.prepareStatement(s.sql, Statement.RETURN_GENERATED_KEYS)) {
            bind(ps, s, params);
            int n = ps.executeUpdate();
            try (ResultSet k = ps.getGeneratedKeys()) {
                return new int[] {n, k.next() ? k.getInt(1) : 0};
            }
        }
    }

    private List<Map<String, String>> select(Stmt s, Map<String, Object> params) throws SQLException {
        try (PreparedStatement ps = db.prepareStatement(s.sql)) {
            bind(ps, s, params);
            try (ResultSet rs = ps.executeQuery()) {
                return rows(rs);
            }
        }
    }

    private static void bind(PreparedStatement ps, Stmt s, Map<String, Object> params) throws SQLException {
        for (int i = 0; i < s.params.size(); i++) {
            String p = s.params.get(i);
            Object v = params.get(p);
            ps.setObject(i + 1, v == null && p.startsWith("@") ? new Object[0] : v);
        }
    }

    private static List<Map<String, String>> rows(ResultSet rs) throws SQLException {
        List<Map<String, String>> out = new ArrayList<>();
        while (rs.next()) {
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) row.put(rs.getMetaData().getColumnLabel(i), rs.getString(i));
            out.add(row);
        }
        return out;
    }

    /** Leaf children are parameters: text, or null for xsi:nil. */
    private static void scalars(Element e, Map<String, Object> into) {
        for (Element c : children(e)) {
            if (children(c).isEmpty()) {
                into.put(c.getLocalName(), "true".equals(c.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil")) ? null : c.getTextContent());
            }
        }
    }

    private static void collect(Element e, Map<String, List<String>> all) {
        for (Element c : children(e)) {
            if (children(c).isEmpty()) all.computeIfAbsent(c.getLocalName(), k -> new ArrayList<>()).add(c.getTextContent());
            else collect(c, all);
        }
    }

    private static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) out.add((Element) n);
        return out;
    }

    private static String[] fault(String msg) {
        return new String[] {msg, "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + esc(msg) + "</faultstring><detail/></soap:Fault>"};
    }

    private static String envelope(String content) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
                + content + "</soap:Body></soap:Envelope>";
    }

    private static String esc(Object v) {
        return v.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
