package zenmebex;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RollSpinTest {
    @TempDir Path dir;

    /** Sets the crate at 2 64 2, gives Steve its key and opens it. */
    private static String open(TestServer s, String crate) {
        return s.run("join Steve op", "block 2 64 2 CHEST", "look Steve 2 64 2", "as Steve crate set " + crate,
                "crate givekey Steve " + crate + " 1", "click Steve right 2 64 2", "view Steve");
    }

    /**
     * Returns the text from the last "inv Steve" onward, so output from the earlier lines cannot
     * satisfy a check; if that text is absent, substring(-1) throws.
     */
    private static String inv(TestServer s, String... lines) {
        String out = s.run(lines) + s.run("inv Steve");
        return out.substring(out.lastIndexOf("inv Steve"));
    }

    /** A click while it rolls pays nothing; a click after it pays once, as does a close after a second roll. */
    private static void paysOnceOnClickOrClose(TestServer s, String crate, String shown, String... paid) {
        assertTrue(open(s, crate).contains("view Steve \"" + crate + "\""));
        // Ten ticks in, the roll is still running, so clicking slot 13 must not pay.
        assertFalse(inv(s, "tick 10", "slot Steve 13").contains(paid[0]));
        String out = s.run("tick 70", "view Steve", "slot Steve 13", "tick 5", "view Steve");
        assertTrue(out.contains("13: " + shown) && out.contains("view Steve none"), out);
        out = inv(s);
        // The entries in paid are cumulative inventory text. For roulette, 4 apples after the
        // first payout and 8 after the second stack in one slot, while csgo swords fill slots 1, 2
        // and 3. The absence of the next entry proves there was no extra payout.
        assertTrue(out.contains(paid[0]) && !out.contains(paid[1]), out);
        out = inv(s, "click Steve right 2 64 2", "tick 80", "close Steve", "tick 100");
        assertTrue(out.contains(paid[1]) && !out.contains(paid[2]), out);
    }

    @Test
    void rouletteRollsThenPaysOnce() throws Exception {
        TestServer s = new TestServer(dir);
        try {
            paysOnceOnClickOrClose(s, "roulette", "APPLE x4", "APPLE x4", "APPLE x8", "APPLE x12");
        } finally {
            s.stop();
        }
    }

    @Test
    void csgoSpinsThenPaysOnce() throws Exception {
        TestServer s = new TestServer(dir);
        try {
            paysOnceOnClickOrClose(s, "csgo", "DIAMOND_SWORD", "1: DIAMOND_SWORD", "2: DIAMOND_SWORD", "3: DIAMOND_SWORD");
        } finally {
            s.stop();
        }
    }

    @Test
    void previewKeyCrateWarnsAndOpensAsKeyCrate() throws Exception {
        TestServer s = new TestServer(dir, "crate.yml", "p:\n  type: PREVIEWKEYCRATE\n  key: {item: name_tag, name: P}\n"
                + "  reward: {minimumRewards: 1, maximumRewards: 1, rewards: ['item:(EMERALD 2 E), chance:(100)']}\n");
        try {
            String out = s.started;
            assertTrue(out.contains("[SEVERE] [ZenmeBex] This crate is deprecated: p"), out);
            out = open(s, "p") + s.run("inv Steve");
            assertTrue(out.contains("This block is now a crate.") && out.contains("EMERALD x2"), out);
        } finally {
            s.stop();
        }
    }
}
