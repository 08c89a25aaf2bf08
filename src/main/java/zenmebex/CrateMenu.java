/*
 * Builds and animates a three-row, 27-slot spin menu for RewardCrate crates. openMenu fills the
 * middle row with random prizes and puts torch markers in slots 4 and 22, then opens the menu and
 * calls startAnimation. startAnimation marks the player pending; after the delay in ticks, spin
 * starts an InventoryAnimator that repaints glass, and the pending mark is cleared. A reset 80
 * ticks later stops the repaint and clears the menu. Slots 4, 13 and 22 are skipped by the repaint
 * and by the reset. Each change reads getContents, edits the array and writes it back.
 */
package zenmebex;

import com.yahoo.bart7567.zenmebex.crate.Crate;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class CrateMenu {

	private CratePlugin plugin;
	private final int size = 9 * 3;
	/**
	 * This is the number of ticks before the spin starts and before a pending player's menu opens;
	 * 80 ticks is four seconds at the normal 20 ticks per second.
	 */
	private long delay = 80L;

	public CrateMenu(CratePlugin plugin) {
		this.plugin = plugin;
	}

	public CrateMenu(CratePlugin plugin, long delay) {
		this.plugin = plugin;
		this.delay = delay;
	}

	public void openMenu(Crate crate, Player player) {
		Inventory inv = Bukkit.createInventory(player, size, crate.getName());
		// Both methods cast to RewardCrate, so any other crate type throws here.
		RewardCrate csgo = (RewardCrate) crate;
		// A player who is already spinning gets no prizes filled in; their fresh, empty inventory
		// opens after delay ticks instead.
		if (csgo.findPendingPlayer(player) == null) {
			fillPrizes(crate, inv);
			player.openInventory(inv);
			startAnimation(inv, crate, player);

		} else {
			new BukkitRunnable() {
				public void run() {
					player.openInventory(inv);
					startAnimation(inv, crate, player);
				}
			}.runTaskLater(plugin, delay);
		}
	}

	public void startAnimation(Inventory inv, Crate crate, Player player) {
		final RewardCrate csgo = (RewardCrate) crate;
		// Marking the player pending sends any repeat openMenu call into the delayed branch until
		// the scheduled task removes the mark.
		csgo.addPendingPlayer(player);

		final SpinTask animator = new SpinTask(this, inv, crate, player);

		new BukkitRunnable() {
			public void run() {
				// After delay ticks, the repaint starts, the SpinTask stops and the player stops
				// being pending, all within the same tick.
				spin(crate, inv, player);
				animator.setEnabled(false);
				csgo.removePendingPlayer(player);

			}
		}.runTaskLater(plugin, delay);
	}

	/**
	 * Runs 80 ticks after spin. The repaint timer is stopped first so it cannot refill the slots;
	 * then every slot except 4, 13 and 22 is emptied.
	 */
	private void scheduleReset(final Inventory inv, final InventoryAnimator animator) {
		new BukkitRunnable() {
			public void run() {
				animator.setEnabled(false);
				ItemStack[] items = inv.getContents();
				for (int i = size - 1; i >= 0; i--) {
					// Skip main cube
					if (i == 13 || i == 4 || i == 22)
						continue;
					items[i] = null;
				}
				inv.setContents(items);
			}
		}.runTaskLater(plugin, 80L);

	}

	public ItemStack[] shiftRow(Crate crate, Inventory inv, boolean fillMiddle, Player player) {

		ItemStack[] items = inv.getContents();

		// Walks down from slot 26, so each prize slot copies its left neighbour before that
		// neighbour is overwritten; slots 10-15 move into 11-16.
		for (int i = size - 1; i >= 0; i--) {
			// shift items down
			if (i > 9 && i < 17) {
				items[i] = items[i - 1];
			} else {
				// Slot 10 is reassigned on every pass outside 11-16, including i = 10, where it is
				// then covered with glass. The value that remains is the one set at i = 0; without
				// a stored reward, slot 10 stays glass.
				if (fillMiddle)
					items[10] = randomPrize(crate);
				else {
					Reward reward = ((RewardCrate) crate).getPlayerRewards().get(player.getName());
					// The prize slot is set only when the player has a stored reward.
					if (!ItemUtil.isInvalid(reward)) {
						items[10] = reward.getType() == RewardType.COMMAND ? reward.getDisplay() : reward.getItems().get(0);
					}
				}

				// fill empty space with random glass panes
				if (!(i == 4 || i == 22)) {
					items[i] = createFiller();
				}
			}
		}

		return items;
	}

	public ItemStack[] clearSides(Crate crate, Inventory inv, Player player) {

		ItemStack[] items = inv.getContents();

		// Slots 10-16, including the centre slot 13, are left as they are.
		for (int i = size - 1; i >= 0; i--) {
			// fill everything outside the prize row with random glass panes
			if ((i <= 9 || i >= 17) && !(i == 4 || i == 22)) {
				items[i] = createFiller();
			}
		}

		return items;
	}

	public ItemStack[] fillGlass(Crate crate, Inventory inv, boolean fillMiddle, Player player) {
		ItemStack[] items = inv.getContents();

		// Two fillers per call give the middle band one random colour and the rest another; each
		// band shares one ItemStack across its slots.
		ItemStack filler = createFiller();
		ItemStack fillerInner = createFiller();
		for (int i = 0; i < items.length; i++) {
			if (i == 4 || i == 22 || i == 13)
				continue;

			// Slots 9-17 count as the inner band here, one slot wider on each side than the 10-16
			// prize row.
			if (i > 9 - 1 && i < 17 + 1)
				items[i] = fillerInner;
			else
				items[i] = filler;
		}
		return items;
	}

	public void spin(Crate crate, Inventory inv, Player player) {
		InventoryAnimator animator = new InventoryAnimator(this, inv, crate, player);
		scheduleReset(inv, animator);
	}

	private ItemStack createFiller() {

		// A random data value picks the pane colour, and the name carries a random number offset
		// by 100000.
		ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) RandomUtils.nextShort(15));
		ItemUtils.setName(item, "&1[&a" + (RandomUtils.nextInt(888888) + 100000) + "&1]");

		return item;
	}

	private ItemStack randomPrize(Crate crate) {
		// Picks by list index, so every reward is equally likely whatever its chance.
		int index = RandomUtils.nextInt(crate.getRewards().size());
		Reward reward = crate.getRewards().get(index);

		// A reward's own display wins when it has one.
		if (!ItemUtil.isEmpty(reward.getDisplay()))
			return reward.getDisplay();

		return reward.getType() == RewardType.COMMAND ? reward.getDisplay() : reward.getItems().get(0);

	}

	private void fillPrizes(Crate crate, Inventory inv) {
		// Starting from a new array clears anything already in the inventory; the same torch stack
		// goes into both slots 4 and 22.
		ItemStack[] items = new ItemStack[size];
		// Prizes
		for (int i = 10; i < 17; i++) {
			items[i] = randomPrize(crate);
		}

		ItemStack prizeBoxes = new ItemStack(Material.REDSTONE_TORCH_ON);
		ItemUtils.setName(prizeBoxes, "&6Prize!");
		items[4] = prizeBoxes;
		items[22] = prizeBoxes;
		inv.setContents(items);
	}

	public long getLength() {
		return delay;
	}

}
