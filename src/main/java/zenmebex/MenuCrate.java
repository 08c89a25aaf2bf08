/*
 * A key crate that runs a roll menu and keeps per-player state by player name: active players,
 * pending players and one drawn reward each. openCrate draws a reward and opens the roll menu only
 * when no reward is stored. finish later gives that reward and plays the open effects, and
 * completeRewards removes the stored entry. open and preview both just give the key item.
 */
package zenmebex;

import com.yahoo.bart7567.zenmebex.crate.CrateType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class MenuCrate extends KeyCrate implements MenuCrateBase {
    private ArrayList<String> activePlayers = new ArrayList<>();
    private ArrayList<String> pendingPlayers = new ArrayList<>();
    private HashMap<String, Reward> playerRewards = new HashMap<>();


    public MenuCrate(CrateType type, String name, Buy buy, Permissions message, Item item, RewardPool rewardPool, KeyItem keyItem, Locations locations, Animation animation) {
        super(type, name, buy, message, item, rewardPool, keyItem, locations, animation);
    }

    @Override
    public List<Reward> drawRewards() {
        return pickRewards(1);
    }

    /**
     * Sends the crate messages even when no reward is stored, then gives the items or runs the
     * commands of the stored reward and sends its messages.
     */
    public void completeRewards(Player p) {
        sendMessages(p);
        Reward r = playerRewards.get(p.getName());
        // A null here covers both a player who never opened and one whose entry clearReward set to
        // null.
        if(r != null) {
            if (r.getType() == RewardType.ITEM) {
                giveItems(p, r.getItems());
            } else if (r.getType() == RewardType.COMMAND) {
                runCommands(p, r.getCommands());
            }
            sendRewardMessages(p, r);
        }
        // Removes the entry so a later openCrate can draw a fresh reward.
        playerRewards.remove(p.getName());
    }

    /**
     * The reward goes out before the effects play at l.
     */
    public void finish(Player p, Location l) {
        completeRewards(p);
        playOpenEffects(l);
    }

    @Override
    public boolean openCrate(Player p, Location l) {
        // A player who already has a stored reward can't start a second roll and gets false until
        // completeRewards or clearReward empties the entry.
        if(playerRewards.get(p.getName()) == null) {
            // Draws exactly one reward, since drawRewards always asks for one.
            playerRewards.put(p.getName(), drawRewards().get(0));

            // The roll length comes from the plugin. The player is marked active before the menu
            // opens so that the click and close listeners will settle them.
            RollMenu rewardMenu = new RollMenu(CratePlugin.getInstance(), CratePlugin.getInstance().getRouletteLength());
            addActivePlayer(p);
            rewardMenu.openRoll(this, p);
            return true;
        }
        return false;
    }

    @Override
    public void open(Player p) {
        p.getInventory().addItem(getKeyItem());
    }

    @Override
    public void preview(Player p) {
        p.getInventory().addItem(getKeyItem());
    }

    public ArrayList<String> getActivePlayers() {
        return activePlayers;
    }

    public void addActivePlayer(Player player) {
        // Names are stored, not Player objects; adding the same player twice gives two entries and
        // one remove takes out only the first.
        getActivePlayers().add(player.getName());
    }

    public void removeActivePlayer(Player player) {
        getActivePlayers().remove(player.getName());
    }

    /**
     * Scans the active list by name and returns what Players.getPlayer gives for it, or null when
     * the name isn't listed.
     */
    public Player findActivePlayer(Player player) {
        Player found = null;
        for(String s : getActivePlayers()) {
            if(s.equals(player.getName())) {
                found = Players.getPlayer(s);
                break;
            }
        }
        return found;
    }

    public ArrayList<String> getPendingPlayers() {
        return pendingPlayers;
    }

    public void addPendingPlayer(Player player) {
        getPendingPlayers().add(player.getName());
    }

    public void removePendingPlayer(Player player) {
        getPendingPlayers().remove(player.getName());
    }

    /**
     * Keeps the key but maps it to null. openCrate treats that the same as absent.
     */
    public void clearReward(Player p) {
        playerRewards.put(p.getName(), null);
    }

    /**
     * Same lookup as findActivePlayer, over the pending list.
     */
    public Player findPendingPlayer(Player player) {
        Player found = null;
        for(String s : getPendingPlayers()) {
            if(s.equals(player.getName())) {
                found = Players.getPlayer(s);
                break;
            }
        }
        return found;
    }

    /**
     * Returns the live map itself, so callers' changes alter this crate's state.
     */
    public HashMap<String, Reward> getPlayerRewards() {
        return playerRewards;
    }

    /**
     * Replaces the whole map, dropping every reward stored so far.
     */
    public void setPlayerRewards(HashMap<String, Reward> playerRewards) {
        this.playerRewards = playerRewards;
    }
}
