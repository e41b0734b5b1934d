// Stand-in for the app's backend: an HTTP server on 127.0.0.1 that answers the app's hosts.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The app keeps its URLs; the JVM resolves the app's host names to 127.0.0.1 through
 * -Djdk.net.hosts.file=stubs/server/hosts, and this server listens there on port
 * {@code Integer.getInteger("standin.port", 80)}. Seed data comes from stubs/server/data.json
 * (or -Dstandin.data=FILE).
 *
 * <p>For the hosts the code calls over https it also listens with TLS on port
 * {@code Integer.getInteger("standin.https.port", 443)} of the same address, serving the same
 * routes, when the key store -Dstandin.keystore (default target/standin-https.p12, made by the
 * build with keytool; password {@value #KEYSTORE_PASSWORD}) exists and that port is free.
 *
 * <p>{@link #start()} starts it once per JVM and returns the {@link Store}. The system property
 * {@value #RUNNING} marks a running server, so a copy of this class in another class loader (as
 * Robolectric makes) does not start a second one; it gets a Store that reads the running
 * server's state over 127.0.0.1. The same happens when the port is taken by a stand-in in another
 * process.
 */
public final class StandIn {

    /** System property set to the port while a server of this JVM runs. */
    public static final String RUNNING = "standin.server.port";

    /** Password of the key store the build makes (pom.xml, keytool). */
    static final String KEYSTORE_PASSWORD = "standin";

    private static HttpServer server;
    private static HttpServer httpsServer;
    private static ExecutorService pool;
    private static Store store;
    private static final AtomicInteger inFlight = new AtomicInteger();
    private static volatile long lastAnswer = System.nanoTime();

    private StandIn() {
    }

    /** Starts the server unless one runs already, and returns the store. */
    public static Store start() {
        synchronized (System.getProperties()) {
            if (store != null) {
                return store;
            }
            int port = Integer.getInteger("standin.port", 80);
            Map<String, Object> root = Store.load(dataFile());
            String running = System.getProperty(RUNNING);
            if (running != null) {
                store = new Store(root, Integer.parseInt(running));
                return store;
            }
            HttpServer s;
            try {
                s = HttpServer.create(new InetSocketAddress(InetAddress.getByName(bindAddress()), port), 0);
            } catch (BindException e) {
                store = new Store(root, port);
                return store;
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server cannot start on " + bindAddress() + ":" + port, e);
            }
            final Store local = new Store(root);
            final Map<String, Handler> table = Routes.table();
            pool = Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "standin-http");
                    t.setDaemon(true);
                    return t;
                }
            });
            HttpHandler handler = new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) {
                    inFlight.incrementAndGet();
                    try {
                        dispatch(exchange, local, table);
                    } finally {
                        lastAnswer = System.nanoTime();
                        inFlight.decrementAndGet();
                    }
                }
            };
            s.setExecutor(pool);
            s.createContext("/", handler);
            startAsDaemon(s);
            server = s;
            httpsServer = https(handler);
            store = local;
            System.setProperty(RUNNING, String.valueOf(port));
            return store;
        }
    }

    /** The loopback address the server listens on: 127.0.0.1 unless -Dstandin.bind names another 127.x one. */
    static String bindAddress() {
        return System.getProperty("standin.bind", "127.0.0.1");
    }

    /** True when this JVM's server has no request in hand and answered none in the last {@code millis} ms. */
    public static boolean quiet(long millis) {
        return inFlight.get() == 0 && System.nanoTime() - lastAnswer >= millis * 1_000_000L;
    }

    /** The store of the running server, starting it if needed. */
    public static Store store() {
        return start();
    }

    /** Stops the server this class started; a remote store is only forgotten. */
    public static void stop() {
        synchronized (System.getProperties()) {
            if (server != null) {
                server.stop(0);
                if (httpsServer != null) {
                    httpsServer.stop(0);
                    httpsServer = null;
                }
                pool.shutdownNow();
                System.clearProperty(RUNNING);
                server = null;
                pool = null;
            }
            store = null;
        }
    }

    /** Starts the server and serves until the process is ended. */
    public static void main(String[] args) throws InterruptedException {
        Store s = start();
        if (s.isRemote()) {
            System.err.println("Port " + Integer.getInteger("standin.port", 80) + " on " + bindAddress() + " is in use");
            System.exit(1);
        }
        System.out.println("Stand-in backend listening on " + bindAddress() + ":" + Integer.getInteger("standin.port", 80));
        while (true) {
            Thread.sleep(Long.MAX_VALUE);
        }
    }

    /** The TLS listener on the https port, or null without a key store or when the port is taken. */
    private static HttpServer https(HttpHandler handler) {
        File keys = new File(System.getProperty("standin.keystore", "target/standin-https.p12"));
        int port = Integer.getInteger("standin.https.port", 443);
        if (!keys.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(keys)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(bindAddress()), port), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(tls));
            s.setExecutor(pool);
            s.createContext("/", handler);
            startAsDaemon(s);
            return s;
        } catch (BindException e) {
            return null;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in https listener cannot start on " + bindAddress() + ":" + port, e);
        }
    }

    private static File dataFile() {
        String set = System.getProperty("standin.data");
        if (set != null) {
            return new File(set);
        }
        File f = new File("stubs/server/data.json");
        String hosts = System.getProperty("jdk.net.hosts.file");
        if (!f.isFile() && hosts != null) {
            File beside = new File(new File(hosts).getAbsoluteFile().getParentFile(), "data.json");
            if (beside.isFile()) {
                return beside;
            }
        }
        return f;
    }

    /**
     * Starts the server from a daemon thread: its dispatcher thread inherits that, so a test JVM
     * can end while the server still runs.
     */
    private static void startAsDaemon(final HttpServer s) {
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                s.start();
            }
        }, "standin-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void dispatch(HttpExchange exchange, Store store, Map<String, Handler> table) {
        Call call = null;
        try {
            call = new Call(exchange, store);
            if (Boolean.getBoolean("standin.log")) {
                System.out.println("stand-in: " + call.method + " " + call.host + "/" + call.path + " " + call.allParams());
            }
            Handler handler = Pages.isPageHost(call.host) ? null : table.get(call.path);
            if (Pages.isPageHost(call.host)) {
                Pages.page(call);
            } else if (handler != null) {
                if (call.path.startsWith("api/") && call.user() == null && !Routes.OPEN.contains(call.path)) {
                    call.unauthorized("登录已失效，请重新登录");
                } else {
                    handler.handle(call);
                }
            } else if (Pages.serves(call.path)) {
                Pages.serve(call);
            } else {
                call.json(404, Pages.notFound(call));
            }
            if (!call.answered()) {
                call.json(500, error("no answer for /" + call.path));
            }
        } catch (Throwable t) {
            System.err.println("stand-in: error on " + exchange.getRequestURI());
            t.printStackTrace();
            try {
                if (call != null) {
                    call.json(500, error("服务器内部错误"));
                } else {
                    exchange.sendResponseHeaders(500, -1);
                }
            } catch (Exception ignored) {
                // the client has gone
            }
        } finally {
            exchange.close();
        }
    }

    private static Map<String, Object> error(String info) {
        Map<String, Object> body = new java.util.LinkedHashMap<>();
        body.put("code", false);
        body.put("info", info);
        return body;
    }
}
