/*
 * Ties blocks to crates. The constructor reads block.yml and registers each saved location with
 * the CrateManager. setCrate and removeCrate write the file first and then update the manager.
 * getCrateAt reads the file on every call, so it agrees with those writes at once. cleanup drops
 * the manager reference, after which any lookup or change through this controller fails.
 */
package zenmebex;

import com.yahoo.bart7567.zenmebex.crate.Crate;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

/**
 * The blocks set as key crates, kept in block.yml as LocationUtils.toKey to crate name, with
 * their dormant effects.
 */
public class CrateController
implements Cleanable {
    private CratePlugin plugin;
    private CrateManager manager;

    public CrateController(CratePlugin plugin, CrateManager manager) {
        this.plugin = plugin;
        this.manager = manager;
        ConfigurationSection blocks = plugin.getBlockConfig().getConfig();
        for (String key : blocks.getKeys(false)) {
            // A key whose world is not loaded gives a null location, and that null is passed on to
            // addCrateLocation as is.
            manager.addCrateLocation(manager.getCrate(blocks.getString(key)), LocationUtils.fromKey(key));
        }
    }

    @Override
    public void cleanup() {
        this.manager = null;
    }

    public Crate getCrateAt(Location location) {
        // The file, not the manager, decides what a block is, so a block counts as a crate exactly
        // while its key is present. A block with no entry gives a null name to getCrate.
        return this.manager.getCrate(this.plugin.getBlockConfig().getConfig().getString(LocationUtils.toKey(location)));
    }

    public boolean canUseAt(KeyCrate keyCrate, Block block) {
        // Compares by identity: true only when the block maps to this same crate object, so a null
        // key, or a key belonging to another crate, is refused.
        return keyCrate != null && keyCrate == this.getCrateAt(block.getLocation());
    }

    public void setCrate(Player player, Crate crate, Block block) {
        this.save(block.getLocation(), crate.getName());
        this.manager.addCrateLocation(crate, block.getLocation());
        Messages.send(player, this.plugin.getLocaleBundle().getMessage("crate.key.created"));
    }

    public void removeCrate(Player player, Crate crate, Block block) {
        // Setting a path to null removes it from a Bukkit configuration section, so the block
        // loses its crate entry in block.yml.
        this.save(block.getLocation(), null);
        this.manager.disableCrateAt(crate, block.getLocation());
        // Drops the stopped tasks, so effects start again if the block is set once more.
        crate.getConfig().getEffect().getTasksByLocation().remove(LocationUtils.toKey(block.getLocation()));
        Messages.send(player, this.plugin.getLocaleBundle().getMessage("crate.key.removed"));
    }

    private void save(Location location, String crateName) {
        ConfigFile file = this.plugin.getBlockConfig();
        file.getConfig().set(LocationUtils.toKey(location), crateName);
        this.plugin.saveConfig(file);
    }
}
