/*
 * Handles player clicks on blocks for key crates. A left click on a crate with preview enabled
 * opens the preview. A right click on a crate without any recognized key in hand is cancelled with
 * a wrong-key message. When the held item is a KeyCrate's key, the click is cancelled. If the
 * controller allows that crate at the clicked block, a right click opens it and the inventory is
 * refreshed, now and again later. If not, the player is told the key can't be used there.
 */
package zenmebex;

import com.yahoo.bart7567.zenmebex.crate.Crate;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class CrateInteractListener implements Listener {
    protected CratePlugin plugin;

    public CrateInteractListener(CratePlugin cr) {
        this.plugin = cr;
    }
    
    @EventHandler(priority=EventPriority.HIGH)
    public void onInteract(PlayerInteractEvent event) {

        final Player player = event.getPlayer();
        // Physical actions and clicks with no block are dropped here, which keeps getClickedBlock
        // non-null for the rest of the method.
        if ((event.getClickedBlock() == null) || (event.getAction() == Action.PHYSICAL)) {
            return;
        }

        // Left-clicking a crate with preview enabled opens its preview and cancels the click, so the block is
        // not broken.
        if (event.getAction() == Action.LEFT_CLICK_BLOCK) {
            // Cancelling stops the left click from going on to damage the crate block.
            Crate crate = plugin.getCrateManager().getController().getCrateAt(event.getClickedBlock().getLocation());
            if (crate != null) {
                if (crate.getConfig().getPreview().isEnabled()) {
                    crate.openPreview(player);

                    event.setCancelled(true);
                    return;
                }
            }
        }

        if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
            Crate crate = plugin.getCrateManager().getController().getCrateAt(event.getClickedBlock().getLocation());
             // Any held item that is the key of some crate gets past this check, even another
             // crate's key; that case is left to the canUseAt check below.
             if ((crate != null) && (plugin.getCrateManager().getCrateByKey(player.getItemInHand()) == null)) {
                 event.setCancelled(true);
                 Players.sendBlockUpdate(player, event.getClickedBlock().getLocation());
                 Messages.send(player, PlaceholderUtils.replaceCratePlaceholders(plugin.getLocaleBundle().getMessage("crate.key.wrongkey"), player, crate));
                 return;
             }
        }

        Crate crate;
        if((crate = plugin.getCrateManager().getCrateByKey(player.getItemInHand())) != null) {
            // Keys of crates that are not KeyCrate leave the event untouched.
            if(!(crate instanceof KeyCrate)) return;

            event.setCancelled(true);
            KeyCrate keyCrate = (KeyCrate) crate;

            if(plugin.getCrateManager().getController().canUseAt(keyCrate, event.getClickedBlock())) {
                // Only a right click opens the crate; a left click with a usable key is still
                // cancelled and still gets the delayed inventory update below.
                switch (event.getAction()) {
                    case RIGHT_CLICK_BLOCK:
                        try {
                            keyCrate.openCrate(player, event.getClickedBlock().getLocation());
                        }catch (NullPointerException e) {
                            Messages.severe("MCL: Error has occured.");
                            e.printStackTrace();
                        }
                        Players.refreshInventory(player);
                        break;
                }
                // Delay the inventory update by one second
                new BukkitRunnable() {
                    public void run() {
                        player.updateInventory();
                    }
                }.runTaskLater(plugin, 20L);
                return;
            } else {
                Messages.send(player, plugin.getLocaleBundle().getMessage("crate.key.unabletouse"));
                // The block update is resent only when the clicked block itself holds a crate.
                if(plugin.getCrateManager().getController().getCrateAt(event.getClickedBlock().getLocation()) != null) {
                    event.setCancelled(true);
                    Players.sendBlockUpdate(player, event.getClickedBlock().getLocation());
                }
            }
            return;
        }



    }


}
