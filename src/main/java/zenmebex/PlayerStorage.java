/*
 * Stores counts under the path player name, crate name, then "keys" or "opened". Every change goes
 * through add, which reads the current value with get, adds the amount, writes the sum back and
 * saves the whole file. removeKeys adds a negative amount, and addVirtualKeys behaves exactly like
 * addKeys.
 */
package zenmebex;

import com.yahoo.bart7567.zenmebex.crate.Crate;

import org.bukkit.entity.Player;

/**
 * Keys held and crates opened per player and crate, kept in storage.yml and saved on each change.
 */
public class PlayerStorage {
    private CratePlugin plugin;

    public PlayerStorage(CratePlugin plugin) {
        this.plugin = plugin;
    }

    public void addKeys(Player player, Crate crate, int amount) {
        this.add(player, crate, "keys", amount);
    }

    public void addVirtualKeys(Player player, Crate crate, int amount) {
        this.addKeys(player, crate, amount);
    }

    public void removeKeys(Player player, Crate crate, int amount) {
        this.add(player, crate, "keys", -amount);
    }

    public int getKeyAmount(Player player, Crate crate) {
        return this.get(player, crate, "keys");
    }

    public void incrementOpened(Player player, Crate crate, int amount) {
        this.add(player, crate, "opened", amount);
    }

    public int getCrateAmount(Player player, Crate crate) {
        return this.get(player, crate, "opened");
    }

    private int get(Player player, Crate crate, String field) {
        // getInt returns 0 for a missing path, so a player or crate never stored before reads as 0
        // keys and 0 opened.
        return this.plugin.getStorageConfig().getConfig().getInt(player.getName() + "." + crate.getName() + "." + field);
    }

    private void add(Player player, Crate crate, String field, int amount) {
        ConfigFile file = this.plugin.getStorageConfig();
        // No bound is applied to the sum. Example: 2 stored keys with removeKeys of 3 gives 2 +
        // (-3) = -1, which is saved.
        file.getConfig().set(player.getName() + "." + crate.getName() + "." + field, this.get(player, crate, field) + amount);
        this.plugin.saveConfig(file);
    }
}
