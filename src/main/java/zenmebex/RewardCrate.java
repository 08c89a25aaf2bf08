/*
 * Tracks per-player state for a key crate that is opened through a spinning menu: a drawn reward
 * keyed by player name, plus lists of active and pending player names. openCrate draws one reward
 * and opens a CrateMenu only when no reward is stored for that player. finish later pays out the
 * stored reward by its type and plays the open effects. The name lists allow duplicates.
 */
package zenmebex;

import com.yahoo.bart7567.zenmebex.crate.CrateType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class RewardCrate extends KeyCrate implements MenuCrateBase
{
	private ArrayList<String> activePlayers = new ArrayList<String>();
	private ArrayList<String> pendingPlayers = new ArrayList<String>();
	private HashMap<String, Reward> rewardsByPlayer = new HashMap<String, Reward>();


	public RewardCrate(CrateType crateType, String name, Buy buy, Permissions message, Item item, RewardPool rewardPool, KeyItem keyItem, Locations locations, Animation animation)
	{
		super(crateType, name, buy, message, item, rewardPool, keyItem, locations, animation);
	}


	@Override
	public List<Reward> drawRewards()
	{
		// Asks for exactly one reward, which is why openCrate takes element 0.
		return pickRewards(1);
	}


	public void giveReward(Player player)
	{
		// sendMessages runs before the stored reward is looked up.
		sendMessages(player);
		
		// A missing entry, or one cleared to null by clearReward, pays nothing, but the messages
		// above are still sent.
		Reward reward = this.rewardsByPlayer.get(player.getName());
		if (reward != null)
		{
			if (reward.getType() == RewardType.ITEM)
			{
				giveItems(player, reward.getItems());
			}
			else if (reward.getType() == RewardType.COMMAND)
			{
				runCommands(player, reward.getCommands());
			}
			sendRewardMessages(player, reward);
		}
		this.rewardsByPlayer.remove(player);
	}


	public void finish(Player player, Location location)
	{
		giveReward(player);
		playOpenEffects(location);
	}


	@Override
	public boolean openCrate(Player player, Location location)
	{
		if (this.rewardsByPlayer.get(player.getName()) == null)
		{
			// The reward is stored before the menu opens, so a second call while a reward is
			// pending returns false instead of drawing again.
			this.rewardsByPlayer.put(player.getName(), drawRewards().get(0));
			CrateMenu menu = new CrateMenu(CratePlugin.getInstance(), CratePlugin.getInstance().getRouletteLength());
			addActivePlayer(player);
			menu.openMenu(this, player);
			return true;
		}
		return false;
	}


	@Override
	public void open(Player player)
	{
		// Both open and preview only add the crate's key item to the player's inventory.
		player.getInventory().addItem( new ItemStack[] { getKeyItem() });
	}


	@Override
	public void preview(Player player)
	{
		player.getInventory().addItem( new ItemStack[] { getKeyItem() });
	}


	public ArrayList<String> getActivePlayers()
	{
		return this.activePlayers;
	}


	/**
	 * Duplicate adds are kept. removeActivePlayer removes only one occurrence, so each add needs its
	 * own remove.
	 */
	public void addActivePlayer(Player player)
	{
		getActivePlayers().add(player.getName());
	}


	public void removeActivePlayer(Player player)
	{
		getActivePlayers().remove(player.getName());
	}


	public void clearReward(Player player)
	{
		// Stores null instead of removing the entry. openCrate treats null the same as no reward,
		// so the player can draw again.
		this.rewardsByPlayer.put(player.getName(), null);
	}


	/**
	 * Returns whatever Players.getPlayer gives for this player's name, but only if that name is in
	 * the active list. Otherwise returns null.
	 */
	public Player findActivePlayer(Player player)
	{
		for (String name : getActivePlayers())
		{
			if (!name.equals(player.getName()))
				continue;
			return Players.getPlayer(name);
		}
		return null;
	}


	public ArrayList<String> getPendingPlayers()
	{
		return this.pendingPlayers;
	}


	public void addPendingPlayer(Player player)
	{
		getPendingPlayers().add(player.getName());
	}


	public void removePendingPlayer(Player player)
	{
		getPendingPlayers().remove(player.getName());
	}


	public Player findPendingPlayer(Player player)
	{
		for (String name : getPendingPlayers())
		{
			if (!name.equals(player.getName()))
				continue;
			return Players.getPlayer(name);
		}
		return null;
	}


	/**
	 * Returns the live map, so callers read and change this crate's own state.
	 */
	public HashMap<String, Reward> getPlayerRewards()
	{
		return this.rewardsByPlayer;
	}


	public void setPlayerRewards(HashMap<String, Reward> rewardsByPlayer)
	{
		this.rewardsByPlayer = rewardsByPlayer;
	}
}
