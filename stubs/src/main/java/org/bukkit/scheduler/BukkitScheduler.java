// Stand-in for the Bukkit API: written from the plugin's calls. Tasks run only when the server ticks, on the ticking thread.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final Server server;
	private final List<BukkitTask> tasks = new ArrayList<>();
	private int lastId;
	private long now;

	public BukkitScheduler(Server server) { this.server = server; }

	/** Runs delay ticks from now (at least one). */
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return add(plugin, task, delay, 0); }
	/** First run delay ticks from now (at least one), then every period ticks (at least one). */
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, delay, Math.max(1, period)); }

	private BukkitTask add(Plugin plugin, Runnable task, long delay, long period) {
		// A disabled plugin may schedule tasks here, unlike a Bukkit server, which throws
		// IllegalPluginAccessException.
		BukkitTask t = new BukkitTask(++lastId, plugin, task, now + Math.max(1, delay), period);
		tasks.add(t);
		return t;
	}

	/** True while that task is scheduled: neither cancelled nor done. */
	public boolean isQueued(int id) { for (BukkitTask t : tasks) if (t.id == id) return !t.cancelled; return false; }

	public void cancelTasks(Plugin plugin) { for (BukkitTask t : tasks) if (t.owner == plugin) t.cancel(); }

	/** Stand-in: one server tick; the tasks due run in the order they were scheduled; one that throws is logged. */
	public void tick() {
		now++;
		for (BukkitTask t : new ArrayList<>(tasks)) {
			if (t.cancelled || t.next > now) continue;
			try {
				t.task.run();
			} catch (Throwable e) {
				server.severe("Task #" + t.id + " for " + t.owner.getName() + " generated an exception", e);
			}
			if (t.period > 0) t.next += t.period; else t.cancel();
		}
		tasks.removeIf(t -> t.cancelled);
	}
}
