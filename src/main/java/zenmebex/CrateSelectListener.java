/*
 * Runs the crate selection menu, which is recognized by an inventory title equal to the configured
 * menu name. Every click in it is cancelled. Slot 0 holds the item of the selected crate. Clicking
 * an item in slot 9 or above copies it to slot 0 and redraws the buttons in slots 3 to 5 for that
 * crate. Clicking slot 4 opens the selected crate with a key and closes the menu. A click where
 * neither the clicked item nor slot 0 maps to a SelectKeyCrate sends a no-selection message and
 * closes the menu.
 */
package zenmebex;

import com.yahoo.bart7567.zenmebex.crate.Crate;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CrateSelectListener implements Listener {
    private CratePlugin plugin;

    public CrateSelectListener(CratePlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.MONITOR)
    void onClick(InventoryClickEvent event) {
        // The title check guards the equals call below; with no configured menu name, no inventory
        // counts as the menu.
        if(event.getInventory().getTitle() == null) return;
        if(plugin.getCrateManager().getMenuSettings().getName() == null) return;

        if(event.getInventory().getTitle().equals(plugin.getCrateManager().getMenuSettings().getName())) {
            event.setCancelled(true);

            Player player = (Player) event.getWhoClicked();
            int slotClicked = event.getRawSlot();
            Inventory inventory = event.getInventory();

            // Read before the click is handled, so this is the previous selection.
            Crate selectedCrate = plugin.getCrateManager().getCrateByItem(inventory.getItem(0));

            // Only raw slots 0 to 53 holding something other than air are handled; a click outside
            // the window has a negative raw slot and is skipped.
            if(!(slotClicked < 0 || slotClicked >= 54) && event.getCurrentItem().getType() != Material.AIR) {
                if(isSelectable(event)) {
                    // Slots 0 to 8 are the top row; of these only slot 4, where fillButtons puts
                    // the open button, does anything.
                    if(slotClicked < 9) {
                        switch (slotClicked) {
                            case 4:
                                ((SelectKeyCrate)selectedCrate).openWithKey(player);
                                player.closeInventory();
                                break;
                        }
                    }
                    else {
                        // The clicked item becomes the new selection; storing it in slot 0 makes
                        // later clicks, including the open button, act on this crate.
                        selectedCrate = plugin.getCrateManager().getCrateByItem(event.getCurrentItem());
                        inventory.setItem(0, event.getCurrentItem());
                        inventory = fillButtons(selectedCrate, player, inventory);
                    }
                }
                else {
                    Messages.send(player, plugin.getLocaleBundle().getMessage("crate.player.noselection"));
                    player.closeInventory();
                }
            }
        }
    }

    /**
     * Builds the amount, open and key buttons from the menu settings, fills in the selected
     * crate's placeholders and puts them in slots 3, 4 and 5. Earlier buttons are overwritten and
     * the same inventory is returned.
     */
    private Inventory fillButtons(Crate selectedCrate, Player player, Inventory inventory) {
        ItemStack amountButton = applyPlaceholders(selectedCrate, player, ItemUtils.cloneItem(plugin.getCrateManager().getMenuSettings().getAmountDisplay()));
        ItemStack openButton = applyPlaceholders(selectedCrate, player, ItemUtils.cloneItem(plugin.getCrateManager().getMenuSettings().getOpenCrateDisplay()));
        ItemStack keyButton = applyPlaceholders(selectedCrate, player, ItemUtils.cloneItem(plugin.getCrateManager().getMenuSettings().getKeyDisplay()));

        inventory.setItem(3, amountButton);
        inventory.setItem(4, openButton);
        inventory.setItem(5, keyButton);
        return inventory;
    }

    /**
     * Rewrites the display name and lore with the crate placeholders filled in. The meta must then
     * be set back, because changes to the result of getItemMeta don't reach the item until
     * setItemMeta.
     */
    private ItemStack applyPlaceholders(Crate selectedCrate, Player player, ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(PlaceholderUtils.replaceCratePlaceholders(meta.getDisplayName(), player, selectedCrate));
        meta.setLore(PlaceholderUtils.replaceCratePlaceholdersList(meta.getLore(), player, selectedCrate));
        item.setItemMeta(meta);

        return item;
    }

    /**
     * Checks the clicked item first, then the item in slot 0, so a click counts as selectable when
     * either belongs to a SelectKeyCrate.
     */
    private boolean isSelectable(InventoryClickEvent event) {

        if(plugin.getCrateManager().getCrateByItem(event.getCurrentItem()) instanceof SelectKeyCrate) {
            return true;
        }
        else if (plugin.getCrateManager().getCrateByItem(event.getInventory().getItem(0)) instanceof SelectKeyCrate) {
            return true;
        }

        return false;
    }
}
