/*
 * Checks the /crate command tree through console and player output. It covers the help text, the
 * version line and every listed sub command. It also covers refusals for unknown commands, missing
 * permissions and console use of player-only commands, plus list and info, and the plugin shutting
 * itself off once Vault is gone.
 */
package zenmebex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandTest {
    @TempDir Path dir;
    TestServer s;

    @AfterEach void stop() { s.stop(); }

    @Test void helpVersionAndCommands() throws Exception {
        s = new TestServer(dir);
        String help = "[Console] [ZenmeBex] /crate commands - lists the sub commands";
        // Bare /crate and /crate help print the same help header.
        assertTrue(s.run("crate").contains(help));
        assertTrue(s.run("crate help").contains(help));
        assertTrue(s.run("crate version").contains("[Console] Crate Reloaded created by CrateMaker(Maker1234). Enjoy!\n[Console] NZenmeBex"));
        String out = s.run("crate commands");
        // Each entry is matched as text following "/crate ". Some entries include their usage and
        // description, others only the name.
        for (String c : new String[] {"reload", "hardreload", "reloadlocale - Reloads the plugin's locale.", "update", "give <player> <cratename> <amount> - Gives a player a crate.",
                "giveall <cratename> <amount>", "givekey <player>", "giveallkey <cratename>", "set <cratename>", "remove", "list", "buy <cratename> <amount>", "menu", "info <cratename>"})
            assertTrue(out.contains("[Console] /crate " + c), c);
    }

    @Test void refusals() throws Exception {
        s = new TestServer(dir);
        assertTrue(s.run("crate foo").contains("[Console] Unknown sub command. Type /crate help."));
        // Without permissions, Alex is refused list and given the help hint, while version still
        // answers him.
        String out = s.run("join Alex", "as Alex crate list", "as Alex crate version");
        assertTrue(out.contains("[Alex] You do not have permission to do that.\n[Alex] /crate help"));
        assertTrue(out.contains("[Alex] Crate Reloaded created by"));
        // cr.crate on its own does not allow list.
        assertTrue(s.run("perm Alex cr.crate", "as Alex crate list").contains("[Alex] You do not have permission to do that."));
        // The console is refused each of these with the same message.
        for (String c : new String[] {"set vote", "remove", "buy daily 1", "menu"})
            assertTrue(s.run("crate " + c).contains("[Console] Only a player can use this command."), c);
    }

    @Test void listAndInfo() throws Exception {
        s = new TestServer(dir);
        assertTrue(s.run("crate list").contains("[Console] [ZenmeBex] Crates: supply, mystery, vote, daily, roulette, csgo, cactus"));
        s.run("join Steve op", "crate givekey Steve daily 3");
        // Three keys given for the menu crate show as keys 3 in info, with opened 0 because it was
        // never opened.
        assertTrue(s.run("as Steve crate info daily").contains("[Steve] [ZenmeBex] daily (MENUCRATE): crate Daily Crate, key Daily Key, buy true for 100.0, opened 0, keys 3"));
        assertTrue(s.run("as Steve crate info vote").contains("[Steve] [ZenmeBex] vote (KEYCRATE): crate Vote Crate, key Vote Key, buy false for 0.0"));
        assertTrue(s.run("as Steve crate info nope").contains("[Steve] No crate has that name."));
        assertTrue(s.run("as Steve crate info").contains("[Steve] Incorrect arguments."));
    }

    @Test void withoutVaultThePluginDisablesItself() throws Exception {
        s = new TestServer(dir);
        // With Vault gone from the plugin list, hardreload logs a severe message and disables the
        // plugin, so the next /crate is an unknown command.
        s.server.getPluginManager().getPlugins().removeIf(p -> p.getName().equals("Vault"));
        String out = s.run("crate hardreload", "crate list");
        assertTrue(out.contains("[SEVERE] [ZenmeBex] [ZenmeBex] - Disabled due to no Vault dependency found!") && out.endsWith("Unknown command.\n"), out);
    }
}
