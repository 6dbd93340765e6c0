/*
 * Stand-in for the provider backend, which can't be had here; used by the tests and by the start runner (README).
 * It does the backend's work for the calls declared in api/ProviderApi.kt, app/network/AuthApi.kt,
 * app/fetch/UploadUrlApi.kt and app/fetch/UploadApi.kt, with its state in memory, loaded at start from seed.json
 * (stubs/seed); the endpoints live in StubBackend. It listens on 127.0.0.1 only.
 * Tests: ProviderStubServer.start(0) (0 = any free port), baseUrl() = "http://127.0.0.1:PORT/", stop().
 * Command line: java -cp <test class path> stubs.ProviderStubServer [port, default 8089] [seed.json path]
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ProviderStubServer {
    public static final int DEFAULT_PORT = 8089;

    private final HttpServer http;
    private final ExecutorService pool;
    private final StubBackend backend;
    private final boolean log;

    private ProviderStubServer(int port, String seedJson, boolean log) throws IOException {
        this.log = log;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        backend = new StubBackend(seedJson, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the port (0 = any free port) with the seed on the class path (/seed.json). */
    public static ProviderStubServer start(int port) throws IOException {
        return start(port, (Path) null);
    }

    /** Starts with the seed read from seedFile, or from the class path when seedFile is null. */
    public static ProviderStubServer start(int port, Path seedFile) throws IOException {
        return new ProviderStubServer(port, readSeed(seedFile), false);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL for Retrofit, ending in a slash: "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return backend.baseUrl;
    }

    /** The live state, for a test that must set up a case the seed lacks. */
    public Map<String, Object> state() {
        return backend.db;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private static String readSeed(Path seedFile) throws IOException {
        if (seedFile != null) return Files.readString(seedFile);
        try (InputStream in = ProviderStubServer.class.getResourceAsStream("/seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Path local = Path.of("stubs", "seed", "seed.json");
        if (Files.exists(local)) return Files.readString(local);
        throw new IOException("seed.json is neither on the class path nor in stubs/seed");
    }

    private void handle(HttpExchange ex) {
        try (ex) {
            String type = "application/json; charset=utf-8";
            int status = 200;
            byte[] out;
            try {
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                Object res;
                synchronized (backend) {
                    res = backend.dispatch(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                            ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Authorization"),
                            ct, ex.getRequestBody().readAllBytes());
                }
                if (res == StubBackend.NO_CONTENT) {
                    status = 204;
                    out = new byte[0];
                } else if (res instanceof StubBackend.Blob b) {
                    type = b.mime();
                    out = b.bytes();
                } else {
                    out = StubBackend.JSON.toJson(res).getBytes(StandardCharsets.UTF_8);
                }
            } catch (StubBackend.HttpError e) {
                status = e.status;
                out = StubBackend.JSON.toJson(e.body()).getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                status = 500;
                out = StubBackend.JSON.toJson(new StubBackend.HttpError(500, "ServerError", String.valueOf(e)).body())
                        .getBytes(StandardCharsets.UTF_8);
            }
            if (log) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            if (out.length > 0) ex.getResponseBody().write(out);
        } catch (IOException e) {
            if (log) System.out.println(e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path seed = args.length > 1 ? Path.of(args[1]) : null;
        ProviderStubServer server = new ProviderStubServer(port, readSeed(seed), true);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stand-in server listening on " + server.baseUrl());
    }
}
