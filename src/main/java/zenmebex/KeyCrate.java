package zenmebex;

import com.yahoo.bart7567.zenmebex.crate.Crate;
import com.yahoo.bart7567.zenmebex.crate.CrateType;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * open and preview both give the key item. Rewards are handed out only through openCrate.
 */
public class KeyCrate extends Crate {

	public KeyCrate(CrateType type, String name, Buy buy, Permissions message, Item item, RewardPool rewardPool, KeyItem keyItem, Locations locations, Animation animation) {
		super(type, name, buy, message, item, rewardPool, keyItem, locations, animation);
	}

	@Override
	public List<Reward> drawRewards() {
		// Picks a reward count between getMinRewards and getMaxRewards, both inclusive.
		return pickRewards(RandomUtils.nextIntInRange(getMinRewards(), getMaxRewards()));
	}

	@Override
	public void open(Player player) {
		player.getInventory().addItem(getKeyItem());
	}

	@Override
	public void preview(Player player) {
		player.getInventory().addItem(getKeyItem());
	}

	@Override
	public void init() { }

	public boolean openCrate(Player player, Location location) {
		// The messages are sent and the open effects played before any reward is given. The method
		// returns true every time.
		sendMessages(player);
		playOpenEffects(location);
		for (Reward reward : drawRewards()) {
			if (reward.getType() == RewardType.ITEM)
				giveItems(player, reward.getItems());

			else if (reward.getType() == RewardType.COMMAND)
				runCommands(player, reward.getCommands());

			// sendRewardMessages runs for every reward, whatever its type.
			sendRewardMessages(player, reward);
		}
		return true;
	}
}
