/*
 * Gives rewards through a physical chest. openChest takes a chest block, plays the open effects
 * there and sends the crate messages. It then draws between getMinRewards and getMaxRewards
 * rewards. Item rewards go into random empty slots of that chest, and command rewards run for the
 * player. open only hands the player the crate item; init and preview do nothing.
 */
package zenmebex;

import com.yahoo.bart7567.zenmebex.crate.Crate;
import com.yahoo.bart7567.zenmebex.crate.CrateType;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ChestCrate extends Crate {
    public ChestCrate(CrateType type, String name, Buy buy, Permissions message, Item item, RewardPool rewardPool, KeyItem keyItem, Locations locations, Animation animation) {
        super(type, name, buy, message, item, rewardPool, keyItem, locations, animation);
    }

    @Override
    public List<Reward> drawRewards() {
        // RandomUtils.nextIntInRange picks the count between the crate's minimum and maximum, and
        // pickRewards selects that many rewards.
        return pickRewards(RandomUtils.nextIntInRange(getMinRewards(), getMaxRewards()));
    }

    @Override
    public void init() {

    }

    @Override
    public void open(Player p) {
        p.getInventory().addItem(getItem());
    }

    @Override
    public void preview(Player p) {}

    public void openChest(Player p, Block b) {
        // Returns quietly when the block's state is not a chest, so no effects, messages or
        // rewards happen.
        if(!(b.getState() instanceof Chest)) return;

        playOpenEffects(b.getLocation());

        drawRewards();

        // getState is read a second time; the instanceof check above is what makes this cast hold.
        Inventory inventory = ((Chest)b.getState()).getInventory();
        sendMessages(p);

        for(Reward r : drawRewards()) {

            if(r.getType() == RewardType.ITEM) {
                for(ItemStack stack : r.getItems()) {
                    // Items that find the chest full are not placed.
                    if(inventory.firstEmpty() != -1) inventory.setItem(randomEmptySlot(inventory), stack);
                }
            } else if(r.getType() == RewardType.COMMAND) {
                runCommands(p, r.getCommands());
            }
            // Each reward's messages are sent whether it was an item or a command reward, even
            // when some of its items were not placed.
            sendRewardMessages(p, r);
        }

    }

    /**
     * Keeps guessing random slots until it finds an empty one, so the caller makes sure the
     * inventory has at least one.
     */
    private int randomEmptySlot(Inventory inventory) {
        int i = (int)(Math.random() * inventory.getSize());
        // Each guess is uniform over 0 to size minus 1, so with one empty slot in a 27-slot chest
        // each try hits it with chance 1 in 27.
        while (inventory.getItem(i) != null) {
            i = (int)(Math.random() * inventory.getSize());
        }

        return i;

    }
}
