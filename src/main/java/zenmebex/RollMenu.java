/*
 * Runs a 27-slot roll animation when a player opens a crate. openRoll opens the inventory at once,
 * or after delay ticks if the player is already pending. startRoll marks the player pending and
 * starts a ShuffleTask, which keeps refilling the inventory from buildRollItems: random filler
 * panes around a random reward in slot 13. After delay ticks it stops the shuffle, clears the
 * pending mark and shows the player's stored reward in slot 13.
 */
package zenmebex;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import com.yahoo.bart7567.zenmebex.crate.Crate;

public class RollMenu
{
	private CratePlugin plugin;
	private final int size = 27;
	/**
	 * Measured in server ticks. It sets both the wait before a queued roll and how long the
	 * shuffle runs.
	 */
	private long delay = 80L;


	public RollMenu(CratePlugin instance)
	{
		this.plugin = instance;
	}


	public RollMenu(CratePlugin instance, long delay)
	{
		this.plugin = instance;
		this.delay = delay;
	}


	public void openRoll(Crate crate, Player player)
	{
		Inventory inventory = Bukkit.createInventory(player, size, crate.getName());
		// The crate must implement MenuCrate, or this cast throws ClassCastException.
		if (((MenuCrate)crate).findPendingPlayer(player) == null)
		{
			player.openInventory(inventory);
			startRoll(inventory, crate, player);
		}
		else
		{
			new BukkitRunnable()
			{
				public void run()
				{
					player.openInventory(inventory);
					RollMenu.this.startRoll(inventory, crate, player);
				}
			}.runTaskLater(this.plugin, this.delay);
		}
	}


	public void startRoll(Inventory inventory, Crate crate, Player player)
	{
		final MenuCrate menuCrate = (MenuCrate)crate;
		menuCrate.addPendingPlayer(player);
		final ShuffleTask shuffle = new ShuffleTask(this, inventory, crate, player);
		new BukkitRunnable()
		{
			@SuppressWarnings("deprecation")
			public void run()
			{
				shuffle.setEnabled(false);
				menuCrate.removePendingPlayer(player);
				Reward reward = menuCrate.getPlayerRewards().get(player.getName());
				// A command reward shows its display item; any other reward shows its first item.
				if (!ItemUtil.isInvalid(reward))
				{
					ItemStack item = null;
					if (reward.getType() == RewardType.COMMAND)
					{
						item = reward.getDisplay();
					}
					else
					{
						item = reward.getItems().get(0);
					}
					inventory.setItem(13, item);
				}
				// The sound plays even when no valid reward was found.
				player.playSound(player.getLocation(), Sound.BAT_TAKEOFF, 10.0F, 1.0F);
			}
		}.runTaskLater(this.plugin, this.delay);
	}


	public ItemStack[] buildRollItems(Crate crate)
	{
		ItemStack[] items = new ItemStack[size];
		for (int i = 0; i < size; i++)
		{
			if (i == 13)
			{
				items[i] = randomReward(crate);
			}
			else
			{
				items[i] = createFiller();
			}
		}
		return items;
	}


	private ItemStack createFiller()
	{
		ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) RandomUtils.nextShort(15));
		ItemUtils.setName(item, "#" + (RandomUtils.nextInt(8888) + 1000));
		return item;
	}


	private ItemStack randomReward(Crate crate)
	{
		// The pick uses a random index and ignores the rewards' chance values.
		int index = RandomUtils.nextInt(crate.getRewards().size());
		Reward reward = crate.getRewards().get(index);

		if (!ItemUtil.isEmpty(reward.getDisplay()))
		{
			return reward.getDisplay();
		}
		// This line is reached only when the display is empty, so a command reward returns that
		// empty display here.
		return reward.getType() == RewardType.COMMAND ? reward.getDisplay() : reward.getItems().get(0);
	}
}
