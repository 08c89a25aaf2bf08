/*
 * Checks give, giveall, givekey and giveallkey. Crate items and keys land in inventories,
 * menu-crate keys are stored in storage.yml, and bad players, crates, amounts and argument counts
 * are refused.
 */
package zenmebex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GiveTest {
    @TempDir Path dir;
    TestServer s;

    @AfterEach void stop() { s.stop(); }

    @Test void giveHandsOutCratesAndStoredKeys() throws Exception {
        s = new TestServer(dir);
        String out = s.run("join Steve", "join Alex", "crate give Steve mystery 2", "crate giveall supply 1", "crate give Steve daily 2", "inv Steve", "inv Alex");
        // give of 2 mystery crates brings one message, not two, and giveall reaches both players
        // in join order.
        assertTrue(out.contains("[Steve] You received a crate.\n[Steve] You received a crate.\n[Alex] You received a crate."));
        // Only slots 0 and 1 are listed for Steve, so the daily crates never reach his inventory.
        assertTrue(out.contains("inv Steve held 0\n  0: ENDER_CHEST x2 \"Mystery Crate\"\n  1: CHEST x1 \"Supply Crate\" lore: Place it to open it\ninv Alex"));
        assertTrue(out.contains("inv Alex held 0\n  0: CHEST x1 \"Supply Crate\""));
        // The daily give is stored instead, as 2 keys under Steve's daily entry.
        assertTrue(s.file("storage.yml").contains("Steve:\n  daily:\n    keys: 2"));
    }

    @Test void giveKeyHandsOutKeysAndStoredKeys() throws Exception {
        s = new TestServer(dir);
        String out = s.run("join Steve", "join Alex", "crate givekey Steve vote 2", "crate giveallkey csgo 1", "crate givekey Alex daily 3", "inv Steve", "inv Alex");
        assertTrue(out.contains("[Steve] You received a key.\n[Steve] You received a key.\n[Alex] You received a key.\n[Alex] You received a key."));
        assertTrue(out.contains("inv Steve held 0\n  0: TRIPWIRE_HOOK x2 \"Vote Key\" lore: Right click the vote crate\n  1: TRIPWIRE_HOOK x1 \"CSGO Key\"\ninv Alex"));
        assertTrue(out.contains("inv Alex held 0\n  0: TRIPWIRE_HOOK x1 \"CSGO Key\"\n"));
        // Alex's 3 daily keys go to storage.yml, not to an item stack.
        assertTrue(s.file("storage.yml").contains("Alex:\n  daily:\n    keys: 3"));
    }

    @Test void refusals() throws Exception {
        s = new TestServer(dir);
        s.run("join Steve");
        // vote, roulette and csgo are key crates, so give and giveall turn them away.
        for (String c : new String[] {"give Steve vote 1", "give Steve roulette 1", "giveall csgo 1"})
            assertTrue(s.run("crate " + c).contains("[Console] Key crates are given with /crate givekey."), c);
        for (String c : new String[] {"give Bob supply 1", "givekey Bob vote 1"})
            assertTrue(s.run("crate " + c).contains("[Console] That player is not online."), c);
        // All four commands refuse a non-number amount with the same message.
        for (String c : new String[] {"give Steve supply x", "giveall supply x", "givekey Steve vote x", "giveallkey vote x"})
            assertTrue(s.run("crate " + c).contains("[Console] That amount is not a number."), c);
        assertTrue(s.run("crate givekey Steve nope 1").contains("[Console] No crate has that name."));
        assertTrue(s.run("crate give Steve supply").contains("[Console] Incorrect arguments.\n[Console] /crate give <player> <cratename> <amount>"));
        // After every refusal, Steve's inventory is still empty.
        assertTrue(s.run("inv Steve").equals("inv Steve held 0\n"));
    }
}
