/*
 * Checks the three reloads. reload reads crate.yml again, reloadlocale reads only the locale file,
 * and hardreload reads both. Another plugin's tasks and listeners must keep running through a hard
 * reload.
 */
package zenmebex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReloadTest {
    @TempDir Path dir;
    TestServer s;

    @AfterEach void stop() { s.stop(); }

    @Test void reloads() throws Exception {
        s = new TestServer(dir);
        s.write("crate.yml", "box:\n  type: KEYCRATE\n");
        assertTrue(s.run("crate list").contains("Crates: supply,"));
        // After reload only box is listed, replacing the default crates.
        assertTrue(s.run("crate reload", "crate list").contains("[Console] [ZenmeBex] Reload Complete!\n[Console] [ZenmeBex] Crates: box\n"));
        s.write("crate.yml", "bag:\n  type: MYSTERYCRATE\n");
        s.write("lang/l_en.properties", s.file("lang/l_en.properties").replace("Crates: %list%", "Boxes: %list%"));
        // reloadlocale picks up the new Boxes text but keeps the old crate list, box rather than
        // bag.
        assertTrue(s.run("crate reloadlocale", "crate list").contains("[Console] [ZenmeBex] Refreshed!\n[Console] [ZenmeBex] Boxes: box\n"));
        String out = s.run("crate hardreload", "crate list", "join Steve", "crate give Steve bag 1", "inv Steve");
        assertTrue(out.contains("[Console] [ZenmeBex] Reload Complete!\n[Console] [ZenmeBex] Boxes: bag\n"));
        // A mystery crate with no item section is given as a chest named Crate.
        assertTrue(out.contains("0: CHEST x1 \"Crate\""));
    }

    @Test void hardReloadLeavesOtherPluginsAlone() throws Exception {
        s = new TestServer(dir);
        Plugin vault = s.server.getPluginManager().getPlugin("Vault");
        int[] runs = new int[2];
        // Vault owns a task that runs every tick and an interact listener, and both must survive
        // the hard reload.
        s.server.getScheduler().runTaskTimer(vault, () -> runs[0]++, 1, 1);
        s.server.getPluginManager().registerEvents(new Listener() {
            @EventHandler void on(PlayerInteractEvent e) { runs[1]++; }
        }, vault);
        s.run("crate hardreload", "join Steve", "click Steve right", "tick");
        // The one tick gives one task run, and the one click gives one event.
        assertArrayEquals(new int[] {1, 1}, runs);
    }
}
