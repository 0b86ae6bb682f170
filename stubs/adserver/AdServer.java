/*
 * Serves three paths over TLS from one data folder, rereading each file on every request, so
 * stored data may change while it runs. The handlers keep only the last name part of a posted
 * package or a requested path, so each lookup stays in the data folder or its icons folder; an
 * empty body is sent with length -1, which HttpExchange takes as no body at all.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the two ad servers the app posts to (stubs/), which can't be had here:
 * adserver.example/adsfolder/getAds.php answers {"result":[...]} with the settings stored for the
 * posted app_package (a file of that name; none stored, an empty result), and
 * ads-server.example/appads.php answers the stored app list (appads.json); /icons/ serves the
 * icons that list names.
 *
 * Run as: java stubs/adserver/AdServer.java DATA_FOLDER KEYSTORE PASSWORD
 * It listens on 127.0.0.1:443; the app's JVM maps both host names there (see pom.xml).
 */
public class AdServer {
    public static void main(String[] args) throws Exception {
        final File data = new File(args[0]);
        char[] password = args[2].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[1])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/adsfolder/getAds.php", new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException {
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String settings = "";
                for (String field : form.split("&")) {
                    if (field.startsWith("app_package=")) {
                        File stored = new File(data, new File(URLDecoder.decode(field.substring(12), "UTF-8")).getName());
                        if (stored.isFile()) {
                            settings = Files.readString(stored.toPath()).trim();
                        }
                    }
                }
                answer(exchange, 200, "application/json", ("{\"result\":[" + settings + "]}").getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/appads.php", new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException {
                answer(exchange, 200, "application/json", Files.readAllBytes(new File(data, "appads.json").toPath()));
            }
        });
        server.createContext("/icons/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException {
                File icon = new File(new File(data, "icons"), new File(exchange.getRequestURI().getPath()).getName());
                if (icon.isFile()) {
                    answer(exchange, 200, "image/png", Files.readAllBytes(icon.toPath()));
                } else {
                    answer(exchange, 404, "text/plain", new byte[0]);
                }
            }
        });
        server.start();
        System.out.println("ad server stand-in listening on 127.0.0.1:443");
    }

    static void answer(HttpExchange exchange, int code, String type, byte[] body) throws java.io.IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
