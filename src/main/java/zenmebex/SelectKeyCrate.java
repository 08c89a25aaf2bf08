/*
 * Crate whose opening is governed by key counts kept in the plugin's player storage. open adds one
 * key and preview adds one virtual key to that storage. openWithKey refuses when keys are enabled
 * and the player holds none; otherwise it sends messages, plays effects at the player, hands out a
 * random number of rewards, then takes one key when keys are enabled and adds one to the player's
 * opened count.
 */
package zenmebex;

import com.yahoo.bart7567.zenmebex.crate.Crate;
import com.yahoo.bart7567.zenmebex.crate.CrateType;

import java.util.List;

import org.bukkit.entity.Player;

public class SelectKeyCrate extends Crate {

	public SelectKeyCrate(CrateType type, String name, Buy buy, Permissions message, Item item, RewardPool rewardPool, KeyItem keyItem, Locations locations, Animation animation) {
		super(type, name, buy, message, item, rewardPool, keyItem, locations, animation);
	}

	@Override
	public List<Reward> drawRewards() {
		// The count is drawn inclusively between the crate's min and max, e.g. min 1 and max 3
		// gives 1, 2 or 3 rewards.
		return pickRewards(RandomUtils.nextIntInRange(getMinRewards(), getMaxRewards())); //pick amount of rewards between min and max bounds inclusive
	}

	@Override
	public void open(Player player) {
		CratePlugin.getInstance().getCrateManager().getPlayerStorage().addKeys(player, this, 1);
	}

	@Override
	public void preview(Player player) {
		CratePlugin.getInstance().getCrateManager().getPlayerStorage().addVirtualKeys(player, this, 1);
	}

	@Override
	public void init() { }

	public void openWithKey(Player player) {
		// Both this check and the later removal depend on isKeyEnabled, so with keys off the crate
		// opens without taking any key.
		if (isKeyEnabled() && CratePlugin.getInstance().getCrateManager().getPlayerStorage().getKeyAmount(player, this) <= 0) {
			Messages.send(player, CratePlugin.getInstance().getLocaleBundle().getMessage("crate.player.nokey"));
			return;
		}
		sendMessages(player);
		playOpenEffects(player.getLocation());
		for (Reward reward : drawRewards()) {
			if (reward.getType() == RewardType.ITEM)
				giveItems(player, reward.getItems());
			else if (reward.getType() == RewardType.COMMAND) {
				runCommands(player, reward.getCommands());
			}
			sendRewardMessages(player, reward);
		}
		// The key is taken only after every reward has been handed out.
		if (isKeyEnabled()) {
			CratePlugin.getInstance().getCrateManager().getPlayerStorage().removeKeys(player, this, 1);
		}
		// The opened count grows on every successful open, whether keys are enabled or not.
		CratePlugin.getInstance().getCrateManager().getPlayerStorage().incrementOpened(player, this, 1);
	}
}
