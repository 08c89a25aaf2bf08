/*
 * Settles roll-menu crates when their menu is clicked or closed. Each handler looks for the
 * MenuCrateBase whose name equals the inventory title. For a player still marked active, it calls
 * finish at the player's location, then clears the active and pending marks and the stored reward.
 * A click in such a menu is cancelled, ignored while the player is pending, and closes the
 * inventory 5 ticks after settling. A close settles the player at once.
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

public class MenuCloseListener implements Listener {
    private CratePlugin plugin;
    public MenuCloseListener(CratePlugin cratePlugin) {
        this.plugin = cratePlugin;
    }

    @EventHandler(priority = EventPriority.MONITOR)
    void onClick(InventoryClickEvent event) {
        Inventory inventory = event.getInventory();
        MenuCrateBase selectedCrate = null;
        boolean validCrate = false;

        for(Crate c : plugin.getCrateManager().getCrates()) {
            if(!(c instanceof MenuCrateBase)) continue;

            // The loop doesn't break, so if several crates share the title the last one in the
            // list is used.
            if(inventory.getTitle().equals(c.getName())) {
                selectedCrate = (MenuCrateBase) c;
                validCrate = true;
            }
        }

        if(validCrate) {
            event.setCancelled(true);
            final Player player = (Player) event.getWhoClicked();

            // Players not marked active, for example after an earlier settle, get nothing more.
            if(selectedCrate.findActivePlayer(player) == null) return;

            // While the player is pending, clicks are swallowed without ending the roll.
            if(selectedCrate.findPendingPlayer(player) != null) return;

            // finish runs before the removals; in MenuCrate it hands out the stored reward, which
            // clearReward then drops.
            selectedCrate.finish(player, player.getLocation());
            selectedCrate.removeActivePlayer(player);
            selectedCrate.removePendingPlayer(player);
            selectedCrate.clearReward(player);

            // The inventory closes 5 ticks later. The close event that follows reaches onClose,
            // which finds the player no longer active and does nothing.
            new BukkitRunnable() {
                public void run() {
                    player.closeInventory();
                }
            }.runTaskLater(plugin, 5);
        }

    }

    @EventHandler(priority = EventPriority.MONITOR)
    void onClose(InventoryCloseEvent event) {
        if(event == null) return;
        Inventory inventory = event.getInventory();
        MenuCrateBase selectedCrate = null;
        boolean validCrate = false;

        for(Crate c : plugin.getCrateManager().getCrates()) {
            if(!(c instanceof MenuCrateBase)) continue;

            if(inventory.getTitle().equals(c.getName())) {
                selectedCrate = (MenuCrateBase) c;
                validCrate = true;
            }
        }

        if(validCrate) {
            Player player = (Player) event.getPlayer();

            // Only an active player is settled, so a close after a click-settle gives no second
            // reward.
            if(selectedCrate.findActivePlayer(player) == null) return;

            selectedCrate.finish(player, player.getLocation());
            selectedCrate.removeActivePlayer(player);
            selectedCrate.removePendingPlayer(player);
            selectedCrate.clearReward(player);
        }
    }
}
