/*
 * Turns the placement of a crate item into a crate opening. When a chest is placed from an item
 * that the crate manager maps to a ChestCrate, it fills the new chest block and refreshes the
 * player's inventory. Other blocks, unknown items and other crate kinds pass through untouched.
 */
package zenmebex;

import com.yahoo.bart7567.zenmebex.crate.Crate;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class ChestPlaceListener implements Listener {

    protected CratePlugin plugin;

    public ChestPlaceListener(CratePlugin cr) {
        this.plugin = cr;
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onBlockPlace(BlockPlaceEvent event) {
        if(event.getBlock().getType() == Material.CHEST) {
            Crate crate;
            if((crate = plugin.getCrateManager().getCrateByItem(event.getItemInHand())) == null) {
                return;
            }
            // A placement that an earlier handler already cancelled gives no rewards.
            if((crate instanceof ChestCrate) && event.isCancelled() == false) {
                ChestCrate chestCrate = (ChestCrate)crate;
                chestCrate.openChest(event.getPlayer(), event.getBlock());
                Players.refreshInventory(event.getPlayer());
                return;
            }
        }
    }

}
