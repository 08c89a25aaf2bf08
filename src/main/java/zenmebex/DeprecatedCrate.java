package zenmebex;

import com.yahoo.bart7567.zenmebex.crate.CrateType;

import org.bukkit.entity.Player;

public class DeprecatedCrate extends KeyCrate {

	/**
	 * Logs two severe messages every time an instance is built.
	 */
	public DeprecatedCrate(CrateType type, String name, Buy buy, Permissions message, Item item, RewardPool rewardPool, KeyItem keyItem, Locations locations, Animation animation) {
		super(type, name, buy, message, item, rewardPool, keyItem, locations, animation);
		Messages.severe("This crate is deprecated: " + name);
		Messages.severe("Please port to KeyCrates.");
	}

	/**
	 * This one-argument form only opens the preview. The inherited openCrate(Player, Location)
	 * still hands out rewards.
	 */
	public void openCrate(Player player) {
		openPreview(player);
	}
}
