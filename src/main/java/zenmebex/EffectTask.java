package zenmebex;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.scheduler.BukkitTask;

/**
 * A repeating scheduler task that replays an effect at a fixed location. It starts as soon as it
 * is built.
 */
public class EffectTask {
    private CrateEffect effect;
    private BukkitTask task;
    private long period = 10;
    private boolean enabled = true;
    public boolean fired = false;
    private Location location;

    public EffectTask(CrateEffect effect, Location location) {
        this.effect = effect;
        this.location = location;

        enable();
    }

    public CrateEffect getEffect() {
        return this.effect;
    }

    private void enable() {
        if (this.enabled) {
            start();
        }
    }

    /**
     * Starts a timer with a first delay of 10 ticks and a repeat of period ticks. A new task is
     * made only when none exists or the old one is no longer scheduled.
     */
    public void start() {
        if (!this.enabled) return;

        if (this.task == null || !Bukkit.getScheduler().isQueued(task.getTaskId())) {
            this.task = Bukkit.getScheduler().runTaskTimer(CratePlugin.getInstance(), new Runnable() {
                public void run() {
                    try {
                        // A failed play or an exception turns the task off, which cancels it, so a
                        // bad effect does not repeat every period.
                        if (!EffectUtil.playEffect(effect, location)) {
                            setEnabled(false);
                        }

                    } catch (Exception ex) {
                        setEnabled(false);
                    }
                }
            }, 10L, this.period);
        }
    }

    public void stop() {
        if (this.task == null) {
            return;
        }
        this.task.cancel();
        this.task = null;
    }

    /**
     * Starts or stops only when the flag actually changes, and updates the flag before the action.
     */
    public void setEnabled(boolean flag) {
        boolean was = this.enabled;
        this.enabled = flag;
        if ((!was) && (flag)) start();
        if ((was) && (!flag)) stop();
    }

    public boolean isSameLocation(EffectTask t) {
        if(LocationUtils.isSame(t.location, this.location)) return true;
        return false;
    }
}
