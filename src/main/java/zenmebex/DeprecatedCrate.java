package zenmebex;

import com.yahoo.bart7567.zenmebex.crate.CrateType;

import org.bukkit.entity.Player;

public class DeprecatedCrate extends KeyCrate {

	/**
	 * Logs two severe messages every time an instance is built.
	 */
	public DeprecatedCrate(CrateType type, String name, Buy buy, Permissions hologramConfig, Item keyConfig, RewardPool limitsConfig, KeyItem msgConfig, Locations settingsConfig, Animation rewardConfig) {
		super(type, name, buy, hologramConfig, keyConfig, limitsConfig, msgConfig, settingsConfig, rewardConfig);
		Messages.severe("This crate is deprecated: " + name);
		Messages.severe("Please port to KeyCrates.");
	}

	/**
	 * This one-argument form only queues the player. The inherited openCrate(Player, Location)
	 * still hands out rewards.
	 */
	public void openCrate(Player player) {
		enterQueue(player);
	}
}
