/*
 * Walks through the crate select menu. /crate menu lists crates from slot 9, and picking one fills
 * the buttons. Slot 4 opens the chosen crate with a stored key. The cases of no selection, no key
 * and a disabled key are also covered.
 */
package zenmebex;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MenuCrateTest {
    @TempDir Path dir;

    @Test
    void menuSelectsAndOpensWithStoredKey() throws Exception {
        TestServer s = new TestServer(dir);
        try {
            String out = s.run("join Steve op", "crate givekey Steve daily 2", "as Steve crate menu", "view Steve");
            // Slot 0 prompts for a selection, and the daily crate is listed at slot 9.
            assertTrue(out.contains("0: STONE x1 \"Please select an item.\"") && out.contains("9: GOLD_BLOCK x1 \"Daily Crate\""), out);
            out = s.run("slot Steve 9", "view Steve");
            // After slot 9 is picked, the crate shows in slot 0 with Opened 0 and the 2 stored
            // keys.
            assertTrue(out.contains("0: GOLD_BLOCK") && out.contains("\"Opened: 0\"") && out.contains("\"Keys: 2\""), out);
            out = s.run("slot Steve 4", "inv Steve", "view Steve");
            // Slot 4 opens the crate: the reward arrives and the menu closes.
            assertTrue(out.contains("COOKIE x8") && out.contains("view Steve none"), out);
            // Opening uses one key and counts one opening: keys go from 2 to 1 and opened from 0
            // to 1.
            assertTrue(s.file("storage.yml").matches("(?s).*keys: 1\\s+opened: 1.*"), s.file("storage.yml"));
        } finally {
            s.stop();
        }
    }

    @Test
    void noSelectionAndNoKey() throws Exception {
        TestServer s = new TestServer(dir);
        try {
            String out = s.run("join Steve op", "as Steve crate menu", "view Steve", "slot Steve 3", "view Steve");
            assertFalse(out.contains("9: GOLD_BLOCK"), out);
            // With no keys, no crate is listed at slot 9. Slot 3 with nothing chosen warns and
            // closes the menu.
            assertTrue(out.contains("[Steve] Select a crate first.") && out.contains("view Steve none"), out);
            s.run("crate givekey Steve daily 1", "as Steve crate menu", "slot Steve 9");
            // storage.yml is rewritten to 0 keys and reloaded, so slot 4 refuses and records no
            // opening.
            s.write("storage.yml", "Steve:\n  daily:\n    keys: 0\n");
            out = s.run("crate reload", "slot Steve 4", "inv Steve");
            assertTrue(out.contains("[Steve] You have no key for this crate.") && !out.contains("COOKIE"), out);
            assertFalse(s.file("storage.yml").contains("opened"), s.file("storage.yml"));
        } finally {
            s.stop();
        }
    }

    @Test
    void keyDisabledOpensWithoutUsingKey() throws Exception {
        TestServer s = new TestServer(dir, "crate.yml", "daily:\n  type: MENUCRATE\n  item: {item: gold_block, name: D}\n  key: {enabled: false}\n"
                + "  reward: {minimumRewards: 1, maximumRewards: 1, rewards: ['item:(COOKIE 8 C), chance:(100)']}\n");
        try {
            String out = s.run("join Steve op", "crate givekey Steve daily 1", "as Steve crate menu", "slot Steve 9", "slot Steve 4", "inv Steve");
            assertTrue(out.contains("COOKIE x8"), out);
            // With the key disabled, opening costs nothing: keys stay at 1 while opened still
            // counts 1.
            assertTrue(s.file("storage.yml").matches("(?s).*keys: 1\\s+opened: 1.*"), s.file("storage.yml"));
        } finally {
            s.stop();
        }
    }
}
