/*
 * Checks reward drawing and reward text: counts between minimum and maximum, noduplicate,
 * fractional chances, %chance% in names, and crates whose item and key names clash with another
 * crate's.
 */
package zenmebex;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RewardTest {
    @TempDir Path dir;

    private static int count(String out, String part) {
        return out.split(part, -1).length - 1;
    }

    @Test
    void drawsBetweenMinAndMaxWithNoDuplicateAtMostOnce() throws Exception {
        // Two command rewards at 50 each, with two or three drawn per opening and "say a" allowed
        // at most once.
        TestServer s = new TestServer(dir, "crate.yml", "m:\n  type: MYSTERYCRATE\n  item: {item: stone, name: M}\n"
                + "  reward: {minimumRewards: 2, maximumRewards: 3, rewards: ['cmd:(say a), noduplicate:(), chance:(50)', 'cmd:(say b), chance:(50)']}\n");
        try {
            s.run("join Steve op", "crate give Steve m 1");
            for (int i = 0; i < 20; i++) {
                // Twenty right clicks, each with its output checked on its own.
                String out = s.run("click Steve right");
                int a = count(out, "say a"), all = a + count(out, "say b");
                assertTrue(a <= 1 && all >= 2 && all <= 3, out);
            }
        } finally {
            s.stop();
        }
    }

    @Test
    void textAfterAValueIsDroppedAndFractionalChancesCount() throws Exception {
        TestServer s = new TestServer(dir, "crate.yml", "f:\n  type: MYSTERYCRATE\n  item: {name: F}\n"
                + "  reward: {minimumRewards: 1, maximumRewards: 1, rewards: ['item:(DIAMOND 1 Gem_%chance%), chance:(0.5) y', 'item:(STONE 1 Rock), chance:(0.5)']}\n");
        try {
            String out = s.run("join Steve op", "as Steve crate info f", "crate give Steve f 1", "hold Steve 0", "click Steve right", "inv Steve");
            // One of the two items is drawn into slot 1.
            assertTrue(out.contains("Gem 0.5/1.0") && out.matches("(?s).*  1: (DIAMOND|STONE) x1.*"), out);
        } finally {
            s.stop();
        }
    }

    @Test
    void chanceInNamesAndClashesShowAsErrorItems() throws Exception {
        String crate = "  type: KEYCRATE\n  item: {item: chest, name: X}\n  key: {item: name_tag, name: K}\n";
        TestServer s = new TestServer(dir, "crate.yml", "x:\n" + crate
                + "  reward: {rewards: ['item:(DIAMOND 1 &bGem_%chance%), chance:(20)', 'item:(STONE 1 C), chance:(80)']}\ny:\n" + crate);
        try {
            String out = s.run("join Steve op", "as Steve crate info x", "as Steve crate info y", "crate givekey Steve x 1", "inv Steve");
            // 20 out of a total of 100 shows as 20.0/100.0.
            assertTrue(out.contains("Gem 20.0/100.0"), out);
            // x's names become Error #1 and Error #2, while y keeps X and K.
            assertTrue(out.contains("x (KEYCRATE): crate Error #1, key Error #2,") && out.contains("y (KEYCRATE): crate X, key K,"), out);
            // The given key carries the clash error as its name and lore, and the output names
            // crate x to check.
            assertTrue(out.contains("NAME_TAG x1 \"Error #2\" lore: Can't have the same Name/Lore."), out);
            assertTrue(out.contains("Check the Crate: x"), out);
        } finally {
            s.stop();
        }
    }
}
