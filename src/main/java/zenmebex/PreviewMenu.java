/*
 * Opens an inventory that lists a crate's rewards in order, one slot per reward. The size is at
 * least 27 and otherwise rounds up to a whole number of rows of nine. Each slot shows the reward's
 * display, or its first item if the display is empty, or a red wool marker if neither gives an
 * item.
 */
package zenmebex;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import com.yahoo.bart7567.zenmebex.crate.Crate;

public class PreviewMenu
{
	public void open(Crate c, Player p)
	{
		Inventory inv = Bukkit.createInventory(p, getInventorySize(c), c.getName());
		fillRewards(c, inv);
		p.openInventory(inv);
	}

	private int getInventorySize(Crate c)
	{
			if (c.getRewards().size() < 27)
			{
				return 27;
			}
			else
			{
				int diff;
				if ((diff = c.getRewards().size() % 9) == 0)
				{
					return c.getRewards().size();
				}
				// Rounds up to the next full row. With 30 rewards diff is 3, so the size is 30 - 3
				// + 9 = 36.
				return c.getRewards().size() - diff + 9;
			}
	}

	private void fillRewards(Crate c, Inventory inv)
	{
		int index = 0;
		for (Reward r : c.getRewards())
		{
			ItemStack item = r.getDisplay();
			if (ItemUtil.isEmpty(item))
			{
				// The first reward item is used only when both the item list and its first entry
				// are non-empty.
				if ((!ItemUtil.isEmpty(r.getItems())) && (!ItemUtil.isEmpty(r.getItems().get(0))))
				{
					item = r.getItems().get(0);
				}
			}
			// Only a null result gets the marker. Its label counts from 1, so the first slot reads
			// Reward #1.
			if (item == null)
			{
				item = new ItemBuilder(Material.WOOL).withDyeColor(DyeColor.RED)
						.withDisplayName("%red%Invalid Display")
						.withLore(new String[] { "Reward #" + (index + 1) })
						.toItemStack();
			}
			inv.setItem(index, item);
			index++;
			if (index > inv.getSize()) break;
		}
	}
}
