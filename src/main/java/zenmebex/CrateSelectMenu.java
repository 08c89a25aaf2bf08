/*
 * Shows a player a chest menu of crate keys and fixed control items. fillControls and setItem fill
 * an items array. The control items are the plugin's menu-settings displays with their amount
 * placeholders set to zero. Each call to open builds a fresh inventory, places the player's keys,
 * and then copies the stored items over it. fillControls must run before open for the controls to
 * appear.
 */
package zenmebex;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import com.yahoo.bart7567.zenmebex.crate.Crate;

public class CrateSelectMenu
{

	protected CratePlugin plugin;
	private String name;
	private int size;
	private ItemStack[] items;


	public CrateSelectMenu(String name, int size, CratePlugin plugin)
	{
		this.name = name;
		this.size = size;
		this.plugin = plugin;
		// Slots 0, 3, 4 and 5 are written by fillControls, so size must be at least 6.
		this.items = new ItemStack[size];
	}


	public void fillControls(ItemStack amountDisplay, ItemStack openCrateDisplay, ItemStack keyDisplay)
	{
		items[0] = createPlaceholder();
		// Slot 3 shows the amount display, slot 4 the open-crate display and slot 5 the key
		// display, all read from the crate manager's menu settings.
		items[3] = cleanItem(ItemUtils.cloneItem(plugin.getCrateManager().getMenuSettings().getAmountDisplay()));
		items[4] = cleanItem(ItemUtils.cloneItem(plugin.getCrateManager().getMenuSettings().getOpenCrateDisplay()));
		items[5] = cleanItem(ItemUtils.cloneItem(plugin.getCrateManager().getMenuSettings().getKeyDisplay()));
	}
	

	private ItemStack cleanItem(ItemStack item)
	{
		ItemMeta m = item.getItemMeta();
		m.setDisplayName(clean(m.getDisplayName()));
		// The lore is joined into one string so a single clean pass covers every line, then split
		// back into lines.
		List<String> lore = PlaceholderUtils.parseLoreLines(clean(PlaceholderUtils.joinLines(m.getLore())));
		m.setLore(lore);
		item.setItemMeta(m);
		return item;
	}
	
	
	private String clean(String in)
	{
		// Sets both amount placeholders to 0, so "Keys: %kamount%" becomes "Keys: 0".
		return in.replace("%camount%", "0").replace("%kamount%", "0");
	}
	
	
	/**
	 * Returns this so calls can be chained. The index must lie in 0..size-1, or the array write
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public CrateSelectMenu setItem(int index, ItemStack item)
	{
		this.items[index] = item;
		return this;
	}


	public void open(Player p)
	{
		// The inventory is rebuilt on each call, so the keys shown match the player's stored key
		// counts at that moment.
		Inventory inv = Bukkit.createInventory(p, this.size, this.name);
		
		
		// Keys fill slots from 9 upward, one per SelectKeyCrate for which the player holds at least one
		// key.
		int slot = 9;
		// add keys to player menu
		for(Crate c : plugin.getCrateManager().getCrates())
		{
			if((c instanceof SelectKeyCrate))
			{
				if(this.plugin.getCrateManager().getPlayerStorage().getKeyAmount(p, c) > 0)
				{
					inv.setItem(slot, c.getItem());
					slot++;
				}
			}
		}
		
		
		// Stored items are written after the keys, so a non-null stored item replaces a key in the
		// same slot.
		for(int i = 0; i < this.items.length; i++)
		{
			if(this.items[i] != null)
			{
				inv.setItem(i, this.items[i]);
			}
		}
		p.openInventory(inv);
	}


	private ItemStack createPlaceholder()
	{
		ItemStack item = new ItemStack(Material.STONE);
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName("Please select an item.");
		item.setItemMeta(itemMeta);
		return item;
	}
}
