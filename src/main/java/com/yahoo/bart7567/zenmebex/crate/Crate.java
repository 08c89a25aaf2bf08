/*
 * Abstract base for crates: it keeps a name, a CrateType and a CrateSettings bundle built from the
 * constructor's components, and most getters read through that bundle. Subclasses supply init,
 * open, preview and drawRewards. The shared code draws weighted rewards, opens crates in capped
 * batches, and charges the buy price through the plugin's economy hook before opening. It also
 * hands out items, commands and messages. The lookup key is derived from name and type, so
 * updateKey has to run again after either one changes.
 */
package com.yahoo.bart7567.zenmebex.crate;

import zenmebex.Animation;
import zenmebex.Buy;
import zenmebex.CommandUtils;
import zenmebex.CratePlugin;
import zenmebex.CrateSettings;
import zenmebex.Item;
import zenmebex.ItemUtils;
import zenmebex.KeyItem;
import zenmebex.Locations;
import zenmebex.Permissions;
import zenmebex.RandomUtils;
import zenmebex.Reward;
import zenmebex.RewardPool;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public abstract class Crate {

	private String name;
	private String key;
	private CrateType type;
	private CrateSettings config;
	
	public Crate(CrateType type, String name, Buy buy, Permissions message, Item item, RewardPool rewardPool, KeyItem keyItem, Locations locations, Animation animation) {
		this.type = type;
		this.name = name;
		// This runs after name and type are assigned; called earlier, it would see nulls and leave
		// key unset.
		updateKey();
		this.config = new CrateSettings(buy, message, item, rewardPool, keyItem, locations, animation);
		// init is called from the base constructor once config exists, so it runs before any
		// subclass constructor body or subclass field initializer.
		init();
	}
	
	public String getName() {
		return name;
	}

	public String getKey() {
		return key;
	}
	
	public CrateType getType() {
		return type;
	}
	
	public ItemStack getItem() {
		return config.getItem().getItem();
	}

	public ItemStack getKeyItem() {
		return config.getKey().getItem();
	}
	
	public ArrayList<Reward> getRewards() {
		return config.getRewards().getRewards();
	}

	public int getMinRewards() {
		return config.getRewards().getMinRewards();
	}
	
	public int getMaxRewards() {
		return config.getRewards().getMaxRewards();
	}
	
	public CrateSettings getConfig() {
		return config;
	}

	/**
	 * Sums chances over the crate's full reward list, so the total stays the same while
	 * pickRewards removes entries from its copy.
	 */
	public double getTotalWeight() {
		double weight = 0;
		
		for(Reward r : getRewards())
			weight += r.getChance();
		
		return weight;
	}

	public abstract List<Reward> drawRewards();
	
	/**
	 * Draws up to amount rewards; the result may hold fewer when the tries run out, and a
	 * repeatable reward can appear more than once.
	 */
	public List<Reward> pickRewards(int amount) {
		@SuppressWarnings("unchecked")
		ArrayList<Reward> options = (ArrayList<Reward>) getRewards().clone();
		List<Reward> rewards = new ArrayList<>();

		// give each reward a cumulative weight range
		double last = 0;
		// Chances 10, 30 and 60 give ranges 0-10, 10-40 and 40-100.
		for (Reward w : options) {

			w.setMin(last);
			last += w.getChance();
			w.setMax(last);
		}

		// The counter only advances while rewards are still needed, so at most 217 draws happen
		// (tries 0 through 216).
		int tries = 0;
		while (rewards.size() < amount && tries++ <= 216) {

			// Example: with ranges 0-10, 10-40 and 40-100, a draw of 25 matches only the second
			// reward, because each range excludes its lower bound.
			double rand = RandomUtils.nextDouble(getTotalWeight());

			for (Reward w : options)
				if (rand > w.getMin() && rand <= w.getMax()) {

					rewards.add(w);

					// A non-repeatable reward leaves options after its first pick; later draws
					// that land in its range match nothing and only use up a try.
					if (!w.isRepeatable())
						if (options.contains(w)) {
							options.remove(w);
							// Leaving the loop right after the removal avoids iterating a list
							// that was just changed, which would throw
							// ConcurrentModificationException.
							break;
						}
				}

		}
		return rewards;
	}

	public abstract void init();
	public abstract void open(Player player);
	public abstract void preview(Player player);
	
	/**
	 * Calls open once per unit after capping; zero or a negative amount opens nothing.
	 */
	public void openMultiple(Player player, int amount) {
		amount = capAmount(amount);
		
		for(int i = 0; i < amount; i++)
			open(player);
	}
	
	public void previewMultiple(Player player, int amount) {
		amount = capAmount(amount);
		
		for(int i = 0; i < amount; i++)
			preview(player);
	}
	
	/**
	 * Caps only from above: values of 2304 or less pass through unchanged.
	 */
	private static int capAmount(int amount) {
		if(amount > 2304)
			return 2304;
		return amount;
	}
	
	public boolean isKeyItem(ItemStack itemStack) {
		if(ItemUtils.isSameItem(itemStack, getKeyItem())) {
			return true;
		}
		return false;
	}
	
	public boolean isKeyEnabled() {
		return getConfig().getKey().isEnabled();
	}
	
	/**
	 * Each attempt charges separately, and only the last attempt's result is returned; amount 0
	 * returns false.
	 */
	public boolean tryOpenMultiple(Player player, int amount) {
		amount = capAmount(amount);
		
		boolean opened = false;
		for(int i = 0; i < amount; i++)
			opened = tryOpen(player);
		return opened;
	}
	
	public boolean tryOpen(Player player) {
		if(!getConfig().getBuy().isEnabled())
			return false;
		
		double price = getConfig().getBuy().getPrice();
		
		// The crate opens only after the withdrawal succeeds, so a player who cannot pay gets
		// nothing and false is returned.
		if(CratePlugin.getInstance().getEconomyHook().withdraw(player, price)) {
			open(player);
			return true;
		}
		
		return false;
	}
	
	public void openPreview(Player player) {
		getConfig().getPreview().play(this, player);
	}
	
	@SuppressWarnings("deprecation")
	public void playOpenEffects(Location location) {
		getConfig().getEffect().playOpenEffects(location);
	}
	
	/**
	 * Only a null list counts as having no effects; an empty list still returns true.
	 */
	public boolean hasDormantEffects() {
		if(getConfig().getEffect().getDormantEffects() != null)
			return true;
		return false;
	}
	
	public void sendMessages(Player player) {
		getConfig().getMessage().sendOnOpen(player);
		getConfig().getMessage().sendBroadcast(player);
	}
	
	public boolean sendRewardMessages(Player p, Reward r) {
		// Because of ||, broadcast runs only when runOnOpen returns false.
		if(r.runOnOpen(p) || r.broadcast(p))
			return true;
		return false;
	}

	public void giveItems(Player player, ArrayList<ItemStack> items) {
		for (ItemStack stack : items) {

			player.getInventory().addItem(new ItemStack[]{ stack });
		}
	}

	public void runCommands(Player player, ArrayList<String> commands) {
		for(String cmd : commands)
			CommandUtils.runCommand(cmd, player);
	}

	/**
	 * Leaves key as it was (null right after construction) when name is null or empty, or when
	 * type is null.
	 */
	public void updateKey() {
		if(name == null || name.equals("") || type == null)
			return;
		this.key = key();
	}

	/**
	 * Joins the name and the enum constant name: "gold" with KEYCRATE gives "gold:KEYCRATE". A
	 * null type throws NullPointerException.
	 */
	public String key() {
		return this.name + ":" + this.type.name();
	}

}
