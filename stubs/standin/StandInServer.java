/*
 * Stand-in for the servers that the app and its SDKs call (the Evterel API, the EvteTra verification
 * server, the Surveey server and the AAS ad server). It is not a back end: it answers each "VERB path"
 * with the body a run gives it (a folder of files, or set from a test), records every request it gets,
 * and answers 404 to anything it was not given. It computes nothing.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInServer {

    /** One request as it reached the server. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query != null ? "?" + query : "") + (body.isEmpty() ? "" : " " + body);
        }
    }

    private static final class Answer {
        final int code;
        final byte[] body;
        final String type;

        Answer(int code, byte[] body, String type) {
            this.code = code;
            this.body = body;
            this.type = type;
        }
    }

    private final HttpServer server;
    private final Map<String, Answer> answers = new ConcurrentHashMap<>();
    private final List<Request> requests = new ArrayList<>();

    /** Starts on 127.0.0.1 at the given port (0: any free port). */
    public StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** http://127.0.0.1:port/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Answers "VERB path" with code and a JSON body. */
    public StandInServer answer(String verb, String path, int code, String json) {
        answers.put(key(verb, path), new Answer(code, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8"));
        return this;
    }

    public StandInServer answer(String verb, String path, String json) {
        return answer(verb, path, 200, json);
    }

    /**
     * Loads a folder laid out as VERB/path: data/GET/v1.6/config.json answers "GET /v1.6/config";
     * a file of another kind (an image) answers its own name, data/GET/img/a.png answers "GET /img/a.png".
     */
    public StandInServer load(File folder) throws IOException {
        File[] verbs = folder.listFiles(File::isDirectory);
        if (verbs == null) {
            throw new IOException("no folder " + folder);
        }
        for (File verb : verbs) {
            load(verb.getName(), verb, "");
        }
        return this;
    }

    private void load(String verb, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName();
            if (f.isDirectory()) {
                load(verb, f, prefix + "/" + name);
            } else if (name.endsWith(".json")) {
                answers.put(key(verb, prefix + "/" + name.substring(0, name.length() - 5)),
                        new Answer(200, Files.readAllBytes(f.toPath()), "application/json; charset=utf-8"));
            } else {
                answers.put(key(verb, prefix + "/" + name), new Answer(200, Files.readAllBytes(f.toPath()), type(name)));
            }
        }
    }

    /** Every request so far, oldest first. */
    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The requests whose "VERB path" is the one given. */
    public synchronized List<Request> requests(String verb, String path) {
        List<Request> out = new ArrayList<>();
        for (Request r : requests) {
            if (key(r.method, r.path).equals(key(verb, path))) {
                out.add(r);
            }
        }
        return out;
    }

    public synchronized void clearRequests() {
        requests.clear();
    }

    private static String key(String verb, String path) {
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        return verb.toUpperCase() + " " + path;
    }

    private static String type(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg")) return "image/jpeg";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (name.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    private void handle(HttpExchange ex) throws IOException {
        String body;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            body = buf.toString(StandardCharsets.UTF_8);
        }
        String path = ex.getRequestURI().getRawPath();
        synchronized (this) {
            requests.add(new Request(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), body));
        }
        Answer a = answers.get(key(ex.getRequestMethod(), path));
        if (a == null) {
            a = new Answer(404, "{}".getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
        ex.getResponseHeaders().set("Content-Type", a.type);
        ex.sendResponseHeaders(a.code, a.body.length == 0 ? -1 : a.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(a.body);
        }
    }
}
