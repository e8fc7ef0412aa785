/*
 * Stand-in for the tracker platform's servers (a service that cannot be had here). It answers the
 * app's HTTP and HTTPS paths on 127.0.0.1 ports 80 and 443 from an in-memory state seeded from
 * stubs/server/seed/*.json; the JVM setting -Djdk.net.hosts.file=stubs/server/hosts maps the code's
 * host names to this machine. Test-only paths: GET /_state shows the state, POST /_state merges
 * the posted JSON object into it, POST /_reset goes back to the seed. Other paths serve the files
 * (images, packages) that the state's "files" holds, base64-encoded by path, and the web pages
 * (privacy policy, user agreement) that its "pages" holds as HTML by path. Beside it runs the MQTT
 * broker the app's live state goes through: Debian's mosquitto, with the configuration and PEM
 * files that stubs/server/setup writes next to the keystore (TLS on 127.0.0.1:18883).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    private static StandInServer running;

    private final State state;
    private final Map<String, Api> apis = new HashMap<>();

    private StandInServer(State state) {
        this.state = state;
        InfoApis.register(apis);
        AccountApis.register(apis);
        TerminalApis.register(apis);
        CommandApis.register(apis);
        HistoryApis.register(apis);
        MessageApis.register(apis);
        UserPageApis.register(apis);
        SoapApis.register(apis);
    }

    /**
     * Starts the server once per JVM. The seed is stubs/server/seed/*.json; the HTTPS key is the
     * keystore named by javax.net.ssl.trustStore (made by stubs/server/setup).
     */
    public static synchronized void start() throws Exception {
        if (running != null) {
            return;
        }
        StandInServer server = new StandInServer(new State(Path.of("stubs/server/seed")));
        InetAddress local = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        HttpServer http = HttpServer.create(new InetSocketAddress(local, 80), 0);
        http.createContext("/", server::handleInTurn);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(local, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", server::handleInTurn);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        startBroker();
        running = server;
    }

    /** Starts mosquitto (stopped when the JVM ends) and waits until it takes connections. */
    private static void startBroker() throws Exception {
        Path conf = Path.of(System.getProperty("javax.net.ssl.trustStore")).resolveSibling("mosquitto.conf");
        String command = Files.exists(Path.of("/usr/sbin/mosquitto")) ? "/usr/sbin/mosquitto" : "mosquitto";
        Process broker = new ProcessBuilder(command, "-c", conf.toString())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        Runtime.getRuntime().addShutdownHook(new Thread(broker::destroy));
        for (int i = 0; i < 200; i++) {
            try (Socket socket = new Socket("127.0.0.1", 18883)) {
                return;
            } catch (IOException notYet) {
                if (!broker.isAlive()) {
                    break;
                }
                Thread.sleep(25);
            }
        }
        throw new IllegalStateException("mosquitto did not start (" + conf + ")");
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /** One request at a time reads or changes the state, so no answer is serialized while another request changes it. */
    private void handleInTurn(HttpExchange exchange) throws IOException {
        synchronized (state) {
            handle(exchange);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json;charset=utf-8";
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(), body);
            Object answer;
            if (request.path.equals("/_state")) {
                if (request.method.equals("POST")) {
                    state.data().putAll(request.json());
                }
                answer = state.data();
            } else if (request.path.equals("/_reset")) {
                state.reset();
                answer = state.data();
            } else {
                Api api = apis.get(request.path);
                answer = api == null ? state.file(request.path) : api.answer(request, state);
            }
            String page = state.object("pages").getString(request.path);
            if (answer == null && page != null) {
                out = page.getBytes(StandardCharsets.UTF_8);
                type = "text/html;charset=utf-8";
            } else if (answer == null) {
                status = 404;
                out = ("no such path: " + request.path).getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            } else if (answer instanceof byte[]) {
                out = (byte[]) answer;
                type = "application/octet-stream";
            } else if (answer instanceof String) {
                out = ((String) answer).getBytes(StandardCharsets.UTF_8);
                type = "text/plain;charset=utf-8";
            } else {
                out = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
