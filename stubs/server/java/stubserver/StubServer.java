// Stand-in for the app maker's backend, which can't be had here: an HTTP + WebSocket server on
// 127.0.0.1 (okhttp's MockWebServer with StubDispatcher) over a fresh in-memory Store seeded from
// stubserver/seed.json. Tests start it in-process; main() runs it on its own.
package stubserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.util.ArrayList;

import okhttp3.WebSocket;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

public class StubServer {
    private final MockWebServer server = new MockWebServer();
    private final StubDispatcher dispatcher;

    private StubServer(Store store) {
        dispatcher = new StubDispatcher(store);
        server.setDispatcher(dispatcher);
    }

    /** Starts on a free port of 127.0.0.1 with a fresh store seeded from seed.json. */
    public static StubServer start() throws IOException {
        return start(0);
    }

    private static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(Store.fromSeed());
        stub.server.start(InetAddress.getByName("127.0.0.1"), port);
        return stub;
    }

    /** "http://127.0.0.1:<port>", the value for the hechabao.server setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public Store store() {
        return dispatcher.store;
    }

    /** How many requests (calls, file loads, chat upgrades) have reached the stand-in. */
    public int requestCount() {
        return server.getRequestCount();
    }

    /** Closes every open /agrichat connection from the server side (code 1000), as the answering service may. */
    public void closeChats() {
        synchronized (dispatcher.chats) {
            for (WebSocket webSocket : new ArrayList<>(dispatcher.chats)) {
                webSocket.close(1000, "会话结束");
            }
        }
    }

    /**
     * From now on answers the calls to action (such as "vaild/bankcard") with response instead of
     * from the store, as a failing backend or network would; null restores the store's answers.
     */
    public void answer(String action, MockResponse response) {
        if (response == null) {
            dispatcher.answers.remove(action);
        } else {
            dispatcher.answers.put(action, response);
        }
    }

    public void close() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the stand-in on its own: optional port argument; prints the URL; serves until killed. */
    public static void main(String[] args) throws Exception {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(stub.url());
        Thread.currentThread().join();
    }
}
