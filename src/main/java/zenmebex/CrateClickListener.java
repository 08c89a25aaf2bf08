/*
 * Cancels any inventory click whose inventory title equals the name of a crate with preview
 * enabled, so items in those menus can't be taken or moved.
 */
package zenmebex;

import com.yahoo.bart7567.zenmebex.crate.Crate;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class CrateClickListener implements Listener {
    private CratePlugin plugin;

    public CrateClickListener(CratePlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Runs at LOWEST, so later handlers already see the click as cancelled.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    void onClick(InventoryClickEvent event) {
        Inventory inventory = event.getInventory();
        for(Crate c : plugin.getCrateManager().getCrates()) {
            if(c.getConfig().getPreview().isEnabled()) {
                if(inventory.getTitle().equals(c.getName())) {
                    event.setCancelled(true);
                }
            }
        }
    }
}
