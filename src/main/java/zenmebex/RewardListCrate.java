/*
 * Defines a crate whose init, open and preview hooks do nothing and whose draw yields no list. It
 * only passes its configuration to the Crate constructor.
 */
package zenmebex;

import com.yahoo.bart7567.zenmebex.crate.CrateType;
import com.yahoo.bart7567.zenmebex.crate.Crate;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class RewardListCrate extends Crate
{
	public RewardListCrate(CrateType crateType, String name, Buy buy, Permissions message, Item item, RewardPool rewardPool, KeyItem keyItem, Locations locations, Animation animation)
	{
		super(crateType, name, buy, message, item, rewardPool, keyItem, locations, animation);
	}


	@Override
	public void init()
	{
	}


	@Override
	public void open(Player player)
	{
	}


	@Override
	public void preview(Player player)
	{
	}


	public ArrayList<Reward> getRewardList()
	{
		// Always null, so drawRewards also returns null and callers must handle that.
		return null;
	}


	@Override
	public List drawRewards()
	{
		return getRewardList();
	}
}
