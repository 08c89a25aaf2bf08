/*
 * Covers key crates end to end. The tests set a looked-at block as a crate, open it with a held
 * key and remove it. They also check refusals, survival across reload and restart, the left-click
 * preview, and a crate built from other materials and effects. SET and OPEN are shared command
 * scripts that EffectTest also uses, and the server is stopped after each test.
 */
package zenmebex;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KeyCrateTest {
    /**
     * Places a chest at 1 64 1, points op Steve at it and sets it as the vote crate.
     */
    static final String[] SET = {"join Steve op", "block 1 64 1 CHEST", "look Steve 1 64 1", "as Steve crate set vote"};
    /**
     * Gives one vote key, selects slot 0 where the key lands, right-clicks the crate block and
     * lists the inventory.
     */
    static final String[] OPEN = {"as Steve crate givekey Steve vote 1", "hold Steve 0", "click Steve right 1 64 1", "inv Steve"};
    TestServer s;

    @AfterEach
    void stop() {
        s.stop();
    }

    @Test
    void setOpenAndRemove(@TempDir Path dir) throws Exception {
        s = new TestServer(dir);
        assertTrue(s.run(SET).contains("[Steve] This block is now a crate."));
        // The block is saved under world;x;y;z, as LocationUtils.toKey builds it.
        assertTrue(s.file("block.yml").contains("world;1;64;1: vote"));
        String out = s.run(OPEN);
        // Effects for block 1 64 1 are placed at 1.7 64.3 1.5.
        assertTrue(out.contains("firework at 1.7 64.3 1.5") && out.contains("IRON_INGOT x5 \"Iron\""), out);
        out = s.run("as Steve crate remove", "click Steve right 1 64 1");
        assertTrue(out.contains("no longer a crate.") && out.contains("This key does not open this crate."), out);
        // After remove, block.yml no longer names vote and a click plays no firework.
        assertFalse(out.contains("firework") || s.file("block.yml").contains("vote"), out);
    }

    @Test
    void anyMaterialAndParticleOfTheGame(@TempDir Path dir) throws Exception {
        // Materials are given in lower case or by number, and effects by lower-case names. Two
        // rewards with min and max 2 and noduplicate are both drawn, once each.
        s = new TestServer(dir, "crate.yml", "nugget:\n  type: KEYCRATE\n"
                + "  item: {item: furnace, name: '&6Nugget Crate'}\n  key: {item: stick, name: '&eNugget Key'}\n"
                + "  reward:\n    minimumRewards: 2\n    maximumRewards: 2\n    rewards:\n"
                + "    - 'item:(GOLD_NUGGET 7 &eNuggets), chance:(50), noduplicate:()'\n"
                + "    - 'item:(345 1 &fCompass), chance:(50), noduplicate:()'\n"
                + "  effect: {onOpenEffects: hugeexplosion, dormantEffects: cloud}\n");
        String start = s.started;
        // s.started holds the start-up log, which must contain no error.
        assertFalse(start.contains("Error") || start.contains("SEVERE"), start);
        String out = s.run("join Ola op", "crate givekey Ola nugget 1", "inv Ola", "block 2 64 2 FURNACE", "look Ola 2 64 2",
                "as Ola crate set nugget", "click Ola right 2 64 2", "inv Ola", "tick 10");
        assertTrue(out.contains("0: STICK x1 \"Nugget Key\"\n[Ola] This block is now a crate."), out);
        assertTrue(out.contains("COMPASS x1 \"Compass\"") && out.contains("GOLD_NUGGET x7 \"Nuggets\""), out);
        // The dormant cloud particle is the last output after 10 ticks.
        assertTrue(out.endsWith("particle CLOUD at 2.7 64.3 2.5\n"), out);
    }

    @Test
    void refusals(@TempDir Path dir) throws Exception {
        s = new TestServer(dir);
        s.run(SET);
        String out = s.run("click Steve right 1 64 1", "as Steve crate givekey Steve roulette 1", "hold Steve 0", "click Steve right 1 64 1", "inv Steve");
        // A click with no key in hand asks for a vote key. A roulette key is turned away and no
        // reward is given.
        assertTrue(out.contains("[Steve] You need a vote key to open this crate."), out);
        assertTrue(out.contains("[Steve] This key does not open this crate.") && !out.contains("IRON"), out);
        // Setting fails while Steve looks at 2 64 2, where no block was placed.
        assertTrue(s.run("look Steve 2 64 2", "as Steve crate set vote").contains("Look at a block to set it as a crate."));
    }

    @Test
    void setBlockOutlivesReloadAndRestart(@TempDir Path dir) throws Exception {
        s = new TestServer(dir);
        s.run(SET);
        s.run("crate reload");
        assertTrue(s.run(OPEN).contains("IRON_INGOT x5"));
        // After the restart Steve must join again, and the crate still opens.
        s.restart();
        s.run("join Steve op");
        assertTrue(s.run(OPEN).contains("IRON_INGOT x5"));
    }

    @Test
    void leftClickOpensPreview(@TempDir Path dir) throws Exception {
        s = new TestServer(dir);
        s.run(SET);
        String out = s.run("click Steve left 1 64 1", "view Steve", "slot Steve 0");
        // A left click shows the vote preview with its reward, and a click inside the view is
        // cancelled.
        assertTrue(out.contains("view Steve \"vote\"\n  0: IRON_INGOT x5 \"Iron\"\nInventoryClickEvent cancelled"), out);
        s.write("crate.yml", "vote:\n  type: KEYCRATE\n  preview: {enabled: false}\n");
        // With the preview disabled, a left click opens no view.
        assertTrue(s.run("close Steve", "crate reload", "click Steve left 1 64 1", "view Steve").contains("view Steve none"));
        // A command reward with no display item shows as red wool.
        s.write("crate.yml", "vote:\n  type: KEYCRATE\n  reward: {rewards: ['cmd:(say hi), chance:(100)']}\n");
        out = s.run("crate reload", "click Steve left 1 64 1", "view Steve");
        // The lore numbers rewards from 1.
        assertTrue(out.contains("0: WOOL:14 x1 \"Invalid Display\" lore: Reward #1"), out);
    }
}
