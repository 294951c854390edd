// Stand-in for the Firebase Realtime Database server, which can't be had here. A WebSocket server
// over TLS that speaks the part of the wire protocol the app's client uses: it greets each
// connection, answers each listen with the value at the asked path of the JSON tree kept for the
// connection's host (null where the path holds nothing), and acknowledges every other request.
// Nothing is ever written, so no later change is pushed. OkHttp's MockWebServer does the TLS,
// HTTP and WebSocket framing.
package realtimedb;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class DatabaseServer extends Dispatcher {
    private static final ObjectMapper JSON = new ObjectMapper();
    private final MockWebServer server = new MockWebServer();
    private final int port;
    private final Map<String, JsonNode> trees;

    /** Serves each tree under its host name, on this machine's loopback, with the keystore's key. */
    public DatabaseServer(int port, Map<String, JsonNode> trees, String keystore, String password) throws Exception {
        this.port = port;
        this.trees = trees;
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keys.load(in, password.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server.useHttps(tls.getSocketFactory(), false);
        server.setDispatcher(this);
    }

    public void start() throws IOException {
        server.start(InetAddress.getLoopbackAddress(), port);
        System.err.println("DatabaseServer: listening on " + server.getHostName() + ":" + server.getPort());
    }

    /** Upgrades every request to a WebSocket that greets, then answers from the tree of the request's host. */
    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String host = request.getHeader("Host").replaceFirst(":\\d+$", "");
        JsonNode tree = trees.containsKey(host) ? trees.get(host) : JSON.createObjectNode();
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket conn, Response response) {
                conn.send("{\"t\":\"c\",\"d\":{\"t\":\"h\",\"d\":{\"ts\":" + System.currentTimeMillis()
                        + ",\"v\":\"5\",\"h\":\"" + host + "\",\"s\":\"" + UUID.randomUUID() + "\"}}}");
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                try {
                    JsonNode request = JSON.readTree(message);
                    // Keep-alives ("0") and control messages need no answer.
                    if (!"d".equals(request.path("t").asText())) return;
                    JsonNode body = request.path("d");
                    if ("q".equals(body.path("a").asText())) {
                        String path = body.path("b").path("p").asText().replaceFirst("^/", "");
                        JsonNode value = tree;
                        for (String key : path.split("/")) {
                            if (!key.isEmpty()) value = value.path(key);
                        }
                        conn.send("{\"t\":\"d\",\"d\":{\"a\":\"d\",\"b\":{\"p\":" + JSON.writeValueAsString(path)
                                + ",\"d\":" + (value.isMissingNode() ? "null" : JSON.writeValueAsString(value)) + "}}}");
                    }
                    conn.send("{\"t\":\"d\",\"d\":{\"r\":" + body.path("r").asInt() + ",\"b\":{\"s\":\"ok\",\"d\":{}}}}");
                } catch (Exception e) {
                    System.err.println("DatabaseServer: " + e);
                }
            }
        });
    }

    /** Arguments: port keystore password host=tree.json ... */
    public static void main(String[] args) throws Exception {
        Map<String, JsonNode> trees = new HashMap<>();
        for (int i = 3; i < args.length; i++) {
            String[] hostAndFile = args[i].split("=", 2);
            trees.put(hostAndFile[0], JSON.readTree(new File(hostAndFile[1])));
        }
        new DatabaseServer(Integer.parseInt(args[0]), trees, args[1], args[2]).start();
    }
}
