/*
 * Settles MenuCrate rolls from inventory events. Each handler picks the MenuCrate whose name
 * matches the inventory title. For a player still marked active, it gives the stored reward
 * through finish, then removes the active and pending marks and clears the reward. Clicks in the
 * menu are cancelled, skipped while the player is pending, and followed by a delayed close.
 * Closing the menu settles the player straight away.
 */
package zenmebex;

import com.yahoo.bart7567.zenmebex.crate.Crate;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitRunnable;

public class MenuCrateListener implements Listener {
    private CratePlugin plugin;
    public MenuCrateListener(CratePlugin cratePlugin) {
        this.plugin = cratePlugin;
    }

    @EventHandler(priority = EventPriority.MONITOR)
    void onClick(InventoryClickEvent event) {
        Inventory inventory = event.getInventory();
        MenuCrate selectedCrate = null;
        boolean validCrate = false;


        for(Crate c : plugin.getCrateManager().getCrates()) {
            if(!(c instanceof MenuCrate)) continue;
            // There is no break, so the last MenuCrate whose name matches the title is the one
            // used.
            if(inventory.getTitle().equals(c.getName())) {
                selectedCrate = (MenuCrate) c;
                validCrate = true;
            }
        }

        if(validCrate) {
            event.setCancelled(true);
            final Player player = (Player) event.getWhoClicked();

            // A player who isn't active, for example one already settled, makes the click do
            // nothing beyond the cancel.
            if(selectedCrate.findActivePlayer(player) == null) return;

            // A pending player's clicks are swallowed and the roll goes on.
            if(selectedCrate.findPendingPlayer(player) != null) return;

            // finish must come before clearReward, since finish hands out the reward that
            // clearReward then drops.
            selectedCrate.finish(player, player.getLocation());
            selectedCrate.removeActivePlayer(player);
            selectedCrate.removePendingPlayer(player);
            selectedCrate.clearReward(player);

            // The close comes 5 ticks later and triggers onClose, which sees the player no longer
            // active and returns.
            new BukkitRunnable() {
                public void run() {
                    player.closeInventory();
                }
            }.runTaskLater(plugin, 5);
        }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    void onClose(InventoryCloseEvent event) {
        Inventory inventory = event.getInventory();
        MenuCrate selectedCrate = null;
        boolean validCrate = false;

        for(Crate c : plugin.getCrateManager().getCrates()) {
            if(!(c instanceof MenuCrate)) continue;
            if(inventory.getTitle().equals(c.getName())) {
                selectedCrate = (MenuCrate) c;
                validCrate = true;
            }
        }

        if(validCrate) {
            Player player = (Player) event.getPlayer();
            // Only an active player is settled, so a close after a click has already settled the
            // roll gives nothing twice.
            if(selectedCrate.findActivePlayer(player) == null) return;

            selectedCrate.finish(player, player.getLocation());
            selectedCrate.removeActivePlayer(player);
            selectedCrate.removePendingPlayer(player);
            selectedCrate.clearReward(player);
        }
    }
}
