/*
 * Opens free crates straight from the hand. Any interaction while holding an item that maps to a
 * FreeCrate is cancelled and the crate is opened for the player. The inventory is then refreshed
 * at once and again 20 ticks later. Items of other crate kinds are left alone.
 */
package zenmebex;

import com.yahoo.bart7567.zenmebex.crate.Crate;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class KeyInteractListener implements Listener {
    protected CratePlugin plugin;

    public KeyInteractListener(CratePlugin cr) {
        this.plugin = cr;
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onInteract(PlayerInteractEvent event) {
        final Player player = event.getPlayer();
        Crate crate;
        if((crate = plugin.getCrateManager().getCrateByItem(player.getItemInHand())) == null) {
            return;
        }

        // Only FreeCrate items are handled; the event is cancelled before opening, so the held
        // item is not used normally.
        if(crate instanceof FreeCrate) {
            FreeCrate itemCrate = (FreeCrate) crate;
            event.setCancelled(true);
            // A NullPointerException while opening is logged rather than thrown, so both inventory
            // refreshes still happen.
            try{
                itemCrate.openFree(event.getPlayer());
            }catch (NullPointerException e) {
                e.printStackTrace();
                Messages.severe("MCL: Error has occured.");
            }
            Players.refreshInventory(player);

            new BukkitRunnable() {
                public void run() {
                    player.updateInventory();
                }
            }.runTaskLater(plugin, 20L);
            return;
        }
    }
}
