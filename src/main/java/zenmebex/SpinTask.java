/*
 * Each timer run adds tickPeriod to elapsed and passes the ticks left of length to tick. tick
 * clears the side columns and shifts the row through the CrateMenu. Near the end, tick alternates
 * one shift with a growing number of skipped runs to slow the spin. length is read from the menu
 * once, in the constructor.
 */
package zenmebex;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitTask;
import com.yahoo.bart7567.zenmebex.crate.Crate;

/**
 * Drives the spin animation of a CrateMenu for one player on a main-thread timer until stopped
 * or disabled.
 */
public class SpinTask
{
	private CrateMenu spinner;
	private Inventory inventory;
	private Player player;
	private Crate crate;
	private boolean enabled = true;
	
	private long tickPeriod = 2;

	private BukkitTask task;

	private long length;
	private long elapsed;
	
	private long initialDelay = 0;

	private boolean firstTick;
	
	@SuppressWarnings("deprecation")
	public SpinTask(CrateMenu s, Inventory in, Crate c, Player p)
	{
		spinner = s;
		length = spinner.getLength();

		elapsed = 0;
		
		firstTick = true;
		inventory = in;
		crate = c;
		player = p;
		enable();
	}


	private void enable()
	{
		if (enabled == false){ return; }
		start();
	}


	public void start()
	{
		if (enabled == false){ return; }
		
		if(task == null || !(Bukkit.getScheduler().isQueued(task.getTaskId())))
		{
			task = (Bukkit.getScheduler().runTaskTimer(CratePlugin.getInstance(), new Runnable(){
			public void run(){
				
				// elapsed counts server ticks; until is the ticks left of length.
				elapsed += tickPeriod;
				
				long until = length - elapsed;
				
				tick(until);
				
			}}, initialDelay, tickPeriod));
		}
	}


	/**
	 * These persist across runs: slowdown is the number of runs skipped per cycle, pendingTicks
	 * the skips still left, and slowing whether a cycle is under way.
	 */
	int slowdown = 1;
	int pendingTicks = 0;
	boolean slowing = false;

	@SuppressWarnings("deprecation")
	private void tick(long until){
	
        inventory.setContents(spinner.clearSides(crate, inventory, player));

        // while slowing down, skip the spin for the pending number of ticks
        if(slowing)
        {
			// While pendingTicks is 1 or more, the run only counts it down and returns. Once it
			// falls below 1, slowing ends and this run shifts the row.
			if(pendingTicks < 1)
			{
				slowing = false;
			}
			
			pendingTicks--;
			if(slowing){ return;  }
		}
        

			// The first time fewer than 16 ticks remain, an extra shift is made, so that run moves
			// the row twice.
			if(until < 16L && firstTick)
			{
				player.playSound(player.getLocation(), Sound.WOOD_CLICK, 10.0F, 1.0F);
				inventory.setContents(spinner.shiftRow(crate, inventory, false, player));
				firstTick = false;
			}

			player.playSound(player.getLocation(), Sound.WOOD_CLICK, 10.0F, 1.0F);
			inventory.setContents(spinner.shiftRow(crate, inventory, true, player));
			player.updateInventory();
			
			
        // 4*15 is 60 ticks left. With tickPeriod 2 and 58 left, slowdown is 1, so each shift is
        // followed by one skipped run. Every cycle that starts with 26 to 39 ticks left adds one
        // more skip.
        if(until < 4*15 && slowing == false)
        {
			if(until < 40L && until > 25L)
			{
				slowdown++;
			}
			
			pendingTicks = slowdown;
			slowing = true;
        }
	}


	public void stop()
	{
		if(task == null)
			return;

		task.cancel();
		task = null;
	}


	public void finalize()
	{
	}


	/**
	 * Acts only on a real change of state: false to true starts the timer, true to false cancels
	 * it.
	 */
	public void setEnabled(boolean enable)
	{
		boolean was = enabled;
		enabled = enable;
		if ((was == false) && (enable == true))
		{
			start();
		}
		if ((was == true) && (enable == false))
		{
			stop();
		}
	}
}
