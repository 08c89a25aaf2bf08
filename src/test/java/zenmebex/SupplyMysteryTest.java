/*
 * Checks crates that need no key. A supply crate's chest item, once placed, fills the chest with
 * rewards, runs the reward commands and sends the crate's messages, while a mystery crate is
 * opened by right-clicking it in hand.
 */
package zenmebex;

import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SupplyMysteryTest {
    /**
     * Both supply rewards have chance 100 and are noduplicate, with exactly two draws, so each is
     * paid once. The big crate asks for 28 rewards, one more than a 27-slot chest holds.
     */
    static final String CRATES = "supply:\n  type: SUPPLYCRATE\n  item: {name: Supply}\n"
            + "  reward: {minimumRewards: 2, maximumRewards: 2, rewards: ['item:(DIAMOND 2 Gems), chance:(100), noduplicate:()', 'cmd:(give %player% gold_ingot 1), chance:(100), noduplicate:()']}\n"
            + "  message: {onOpen: 'Hi %player%', broadcast: '%player% opened it'}\n"
            + "mystery:\n  type: MYSTERYCRATE\n  item: {name: Mystery}\n"
            + "  reward: {minimumRewards: 1, maximumRewards: 1, rewards: ['item:(EMERALD 3 Gems), chance:(100)']}\n"
            + "big:\n  type: SUPPLYCRATE\n  item: {name: Big}\n"
            + "  reward: {minimumRewards: 28, maximumRewards: 28, rewards: ['item:(STONE 1 Rock), chance:(100)']}\n";

    @Test
    void supplyCratePlacedAsChestFillsIt(@TempDir Path dir) throws Exception {
        TestServer s = new TestServer(dir, "crate.yml", CRATES);
        try {
            String out = s.run("join Steve op", "join Alex", "crate give Steve supply 1", "hold Steve 0", "place Steve 5 64 5", "chest 5 64 5");
            assertTrue(out.contains("DIAMOND x2 \"Gems\""), out);
            // %player% is replaced by the name, and the command runs as the console.
            assertTrue(out.contains("command Console: give Steve gold_ingot 1"), out);
            assertTrue(out.contains("[Steve] Hi Steve") && out.contains("[Alex] Steve opened it"), out);
            // Another crate's chest item is placed as a plain chest.
            out = s.run("crate give Steve mystery 1", "place Steve 6 64 6", "chest 6 64 6");
            // Nothing printed after the chest listing's command line means the chest is empty.
            assertTrue(out.strip().endsWith("chest 6 64 6"), out);
            // More reward items than the chest has slots fill it.
            out = assertTimeoutPreemptively(Duration.ofSeconds(10), () -> s.run("crate give Steve big 1", "place Steve 7 64 7", "chest 7 64 7"));
            assertTrue(out.contains("26: STONE x1 \"Rock\""), out);
        } finally {
            s.stop();
        }
    }

    @Test
    void mysteryCrateInHandHandsOutRewards(@TempDir Path dir) throws Exception {
        TestServer s = new TestServer(dir, "crate.yml", CRATES);
        try {
            String out = s.run("join Steve op", "crate give Steve mystery 1", "hold Steve 0", "click Steve right", "inv Steve");
            // The click event is cancelled, and the rewards go straight into the inventory.
            assertTrue(out.contains("PlayerInteractEvent cancelled") && out.contains("EMERALD x3 \"Gems\""), out);
        } finally {
            s.stop();
        }
    }
}
