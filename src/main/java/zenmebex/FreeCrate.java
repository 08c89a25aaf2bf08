package zenmebex;

import com.yahoo.bart7567.zenmebex.crate.Crate;
import com.yahoo.bart7567.zenmebex.crate.CrateType;

import java.util.List;

import org.bukkit.entity.Player;

/**
 * Needs no key: openFree hands out rewards directly, and open gives the crate item itself.
 */
public class FreeCrate extends Crate {

	public FreeCrate(CrateType type, String name, Buy buy, Permissions message, Item item, RewardPool rewardPool, KeyItem keyItem, Locations locations, Animation animation) {
		super(type, name, buy, message, item, rewardPool, keyItem, locations, animation);
	}

	@Override
	public List<Reward> drawRewards() {
		return pickRewards(RandomUtils.nextIntInRange(getMinRewards(), getMaxRewards())); //pick amount of rewards between min and max bounds inclusive
	}

	@Override
	public void init() { }

	/**
	 * Preview does nothing for this crate.
	 */
	@Override
	public void preview(Player player) { }

	@Override
	public void open(Player player) {
		player.getInventory().addItem(getItem());
	}

	public void openFree(Player player) {
		// Here the open effects play before the messages are sent, the reverse of the order in
		// KeyCrate.
		playOpenEffects(player.getLocation());
		sendMessages(player);
		for (Reward reward : drawRewards()) {
			if (reward.getType() == RewardType.ITEM) {
				giveItems(player, reward.getItems());
			} else if (reward.getType() == RewardType.COMMAND) {
				runCommands(player, reward.getCommands());
			}
			sendRewardMessages(player, reward);
		}
	}
}
