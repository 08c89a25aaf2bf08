/*
 * Repeatedly repaints a CrateMenu inventory with glass for one player. Construction starts a timer
 * that waits 3 ticks, then every 2 ticks rebuilds the contents through CrateMenu.fillGlass and
 * pushes them to the player. setEnabled(false) cancels the timer, and setEnabled(true) restarts
 * it.
 */
package zenmebex;

import com.yahoo.bart7567.zenmebex.crate.Crate;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitTask;

public class InventoryAnimator {
	
	private CrateMenu menu;
	private Inventory inventory;
	private Crate crate;
	private Player player;
	private BukkitTask task;
	
	private boolean enabled = true;
	private long period = 2;
	private long delay = 3;
	
	public InventoryAnimator(CrateMenu menu, Inventory inventory, Crate crate, Player player) {
		this.menu = menu;
		this.inventory = inventory;
		this.crate = crate;
		this.player = player;
		
		enable();
	}
	
	private void enable() {
		if(enabled)
			start();
	}
	
	public void start() {
		
		if(!enabled)
			return;
		
		// Restarting while a task is still scheduled is skipped, so only one timer refreshes per
		// animator.
		if(task == null || !Bukkit.getScheduler().isQueued(task.getTaskId())) {
			
			task = Bukkit.getScheduler().runTaskTimer(CratePlugin.getInstance(), new Runnable() {

				@Override
				public void run() {
					refresh();
				}
				
			}, delay, period);
			
		}
		
		// The sound plays on every enabled start call, even when the timer was already running.
		player.playSound(player.getLocation(), Sound.BAT_TAKEOFF, 10, 1);
		
	}
	
	private void refresh() {
		inventory.setContents(menu.fillGlass(crate, inventory, false, player));
		player.updateInventory();
	}
	
	public void stop() {
		if(task == null)
			return;
		
		task.cancel();
		// Clearing the reference lets a later start schedule a new timer.
		task = null;
	}
	
	@Override
	public void finalize() {
	}
	
	/**
	 * Acts only on a change of state; setting the current value again does nothing.
	 */
	public void setEnabled(boolean state) {
		
		boolean was = enabled;
		enabled = state;
		
		if(!was && state)
			start();
		
		if(was && !state)
			stop();
		
	}

}
