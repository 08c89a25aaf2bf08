/*
 * Repaints a roll inventory every two ticks from construction until setEnabled(false) cancels the
 * timer. Each repaint plays a click, takes fresh items from RollMenu and pushes them to the
 * player. start skips scheduling while an earlier timer is still queued, so repeated starts do not
 * stack timers.
 */
package zenmebex;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitTask;
import com.yahoo.bart7567.zenmebex.crate.Crate;

public class ShuffleTask
{
	private RollMenu roll;
	private Inventory inventory;
	private Player player;
	private Crate crate;
	private boolean enabled = true;
	
	private long tickPeriod = 5;

	private BukkitTask task;


	public ShuffleTask(RollMenu s, Inventory in, Crate c, Player p)
	{
		this.roll = s;
		this.inventory = in;
		this.crate = c;
		this.player = p;
		enable();
	}


	private void enable()
	{
		if (this.enabled == false)
			return;
		start();
	}


	public void start()
	{
		if (this.enabled == false)
			return;

		if(task == null || (!(Bukkit.getScheduler().isQueued(task.getTaskId()))))
		{
			task = Bukkit.getScheduler().runTaskTimer(CratePlugin.getInstance(), new Runnable(){
			public void run(){
				player.playSound(player.getLocation(), Sound.WOOD_CLICK, 10.0F, 1.0F);
				inventory.setContents(roll.buildRollItems(crate));
				player.updateInventory();
			}}, 0L, 2L);
		}
	}


	@SuppressWarnings("deprecation")
	public void stop()
	{
		if (this.task == null)
			return;
		
		this.task.cancel();
		this.task = null;
	}


	public void finalize()
	{
	}

	public void setEnabled(boolean enable)
	{
		// Acts only on a real state change: false to true starts, true to false stops, and setting
		// the same value again does nothing.
		boolean was = this.enabled;
		this.enabled = enable;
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
