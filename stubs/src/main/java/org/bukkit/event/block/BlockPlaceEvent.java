// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends Event implements Cancellable {
	private final Block block;
	private final ItemStack item;
	private final Player player;
	private boolean cancelled;

	public BlockPlaceEvent(Block block, ItemStack item, Player player) { this.block = block; this.item = item; this.player = player; }

	public Block getBlock() { return block; }
	public ItemStack getItemInHand() { return item; }
	public Player getPlayer() { return player; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
