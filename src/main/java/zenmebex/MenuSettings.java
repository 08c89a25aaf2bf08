/*
 * Holds the select menu's title and button items, filled through the setters and read back through
 * the getters. Nothing is checked or copied. A getter returns null until its setter has run, and
 * afterwards it hands back the same ItemStack object that was stored.
 */
package zenmebex;

import org.bukkit.inventory.ItemStack;

/**
 * Name of the crate select menu and its three buttons: amount (slot 3), open (4) and key (5).
 */
public class MenuSettings {
    private CratePlugin plugin;
    private String name;
    private ItemStack amountDisplay;
    private ItemStack openCrateDisplay;
    private ItemStack keyDisplay;

    public MenuSettings(CratePlugin plugin) {
        this.plugin = plugin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAmountDisplay(ItemStack amountDisplay) {
        this.amountDisplay = amountDisplay;
    }

    public void setOpenCrateDisplay(ItemStack openCrateDisplay) {
        this.openCrateDisplay = openCrateDisplay;
    }

    public void setKeyDisplay(ItemStack keyDisplay) {
        this.keyDisplay = keyDisplay;
    }

    public String getName() {
        return this.name;
    }

    public ItemStack getAmountDisplay() {
        return this.amountDisplay;
    }

    public ItemStack getOpenCrateDisplay() {
        return this.openCrateDisplay;
    }

    public ItemStack getKeyDisplay() {
        return this.keyDisplay;
    }
}
