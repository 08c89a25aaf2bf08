/*
 * Checks the crate update command against a local HTTP server: a reported version leads to the jar
 * being downloaded into the server's update folder, and an unreachable server yields no update.
 */
package zenmebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

class UpdateTest {
    @TempDir Path dir;

    static void serve(HttpServer h, String path, String body) {
        // Sends the length in characters, which matches the byte count only for ASCII bodies like
        // these.
        h.createContext(path, x -> { x.sendResponseHeaders(200, body.length()); x.getResponseBody().write(body.getBytes()); x.close(); });
    }

    @Test void update() throws Exception {
        // Port 0 lets the system pick a free port.
        HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve(h, "/83475/version", "2.0");
        serve(h, "/83475/download", "new jar");
        h.start();
        String url = "http://127.0.0.1:" + h.getAddress().getPort();
        TestServer s = new TestServer(dir);
        try {
            System.setProperty("zenmebex.updater.url", url);
            assertTrue(s.run("crate update").contains("Update check: SUCCESS"));
            assertEquals("new jar", Files.readString(dir.resolve("plugins/update/ZenmeBex.jar")));
            // With the HTTP server gone, the next check must report that no update is available.
            h.stop(0);
            assertTrue(s.run("crate update").contains("[Console] Update not available."));
        } finally {
            System.clearProperty("zenmebex.updater.url");
            h.stop(0);
            s.stop();
        }
    }
}
