/*
 * Checks the dormant effects of key crates by counting particle and sound lines in the test
 * server's output.
 */
package zenmebex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EffectTest {
    static int count(String out, String what) {
        // Split with limit -1 keeps trailing empty parts, so the number of parts minus one is the
        // number of matches. For example, "a x a" split on "a" gives 3 parts, a count of 2. The
        // argument is a regex.
        return out.split(what, -1).length - 1;
    }

    @Test
    void dormantEffectsRunWhileSet(@TempDir Path dir) throws Exception {
        TestServer s = new TestServer(dir);
        try {
            String flame = "particle FLAME at 1.7 64.3 1.5";
            s.run(KeyCrateTest.SET);
            // Two flame lines appear in 20 ticks while the vote crate is set.
            assertEquals(2, count(s.run("tick 20"), flame));
            // Set again, and reloaded: still one task at the block.
            assertEquals(1, count(s.run("as Steve crate set vote", "tick 10"), flame));
            assertEquals(1, count(s.run("crate reload", "tick 10"), flame));
            // After remove, no flame appears in 20 more ticks.
            assertEquals(0, count(s.run("as Steve crate remove", "tick 20"), flame));
        } finally {
            s.stop();
        }
    }

    @Test
    void unknownParticleStopsItsTask(@TempDir Path dir) throws Exception {
        TestServer s = new TestServer(dir, "crate.yml", "box:\n  type: KEYCRATE\n  effect: {dormantEffects: 'bogus, ghast'}\n");
        try {
            String out = s.run("join Steve op", "block 1 64 1 CHEST", "look Steve 1 64 1", "as Steve crate set box", "tick 30");
            // The pattern escapes brackets because count takes a regex. "bogus" logs one severe
            // error, while ghast keeps playing: 3 sounds in 30 ticks.
            assertEquals(1, count(out, "\\[SEVERE\\] \\[ZenmeBex\\] A particle effect with this name doesn't exist!"), out);
            assertEquals(3, count(out, "effect GHAST_SHRIEK at 1.7 64.3 1.5"), out);
        } finally {
            s.stop();
        }
    }
}
