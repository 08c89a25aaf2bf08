/*
 * Tests /crate buy on a TestServer built in a temporary folder, with the server stopped after each
 * test.
 */
package zenmebex;

import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.time.Duration;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BuyTest {
    @TempDir Path dir;
    TestServer s;

    @AfterEach void stop() { s.stop(); }

    @Test void buy() throws Exception {
        s = new TestServer(dir, "crate.yml", "box:\n  type: SUPPLYCRATE\n  item:\n    name: Box\n  buy:\n    cost: 30\n    enabled: true\nfree:\n  type: SUPPLYCRATE\n");
        s.run("join Steve", "perm Steve cr.crate", "perm Steve cr.buy", "money Steve 70");
        // 70 money at a cost of 30 buys 2 boxes, leaving 70 - 60 = 10. The crates arrive as one
        // stack of two named chests.
        assertTrue(s.run("as Steve crate buy box 2", "balance Steve", "inv Steve").contains("[Steve] Paid. Your balance is 10.0.\nbalance Steve 10.0\ninv Steve held 0\n  0: CHEST x2 \"Box\""));
        // With 10 left, one more box at 30 is refused and the balance stays at 10.
        assertTrue(s.run("as Steve crate buy box 1", "balance Steve").contains("[Steve] You cannot buy that crate.\nbalance Steve 10.0"));
        // 2147483647 is the largest int. The refusal must come back within 10 seconds, and the
        // test thread is cut off if it does not.
        assertTrue(assertTimeoutPreemptively(Duration.ofSeconds(10), () -> s.run("as Steve crate buy box 2147483647")).contains("[Steve] You cannot buy that crate."));
        // free has no buy section, so it cannot be bought.
        assertTrue(s.run("as Steve crate buy free 1").contains("[Steve] You cannot buy that crate."));
        assertTrue(s.run("as Steve crate buy box x").contains("[Steve] That is not a number."));
        assertTrue(s.run("inv Steve").contains("CHEST x2"));
    }

    @Test void buyStoresMenuCrateKeys() throws Exception {
        s = new TestServer(dir);
        assertTrue(s.run("join Steve op", "money Steve 100", "as Steve crate buy daily 1").contains("[Steve] Paid. Your balance is 0.0."));
        // Buying a menu crate with exactly its 100 cost stores a key under the player in
        // storage.yml, and the balance drops to 0.
        assertTrue(s.file("storage.yml").contains("Steve:\n  daily:\n    keys: 1"));
    }
}
