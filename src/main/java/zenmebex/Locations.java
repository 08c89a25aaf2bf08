/*
 * Holds a crate's effects. Open effects are parsed from one string and play once at a location.
 * Dormant effects are parsed from another string and start as running tasks, kept per location
 * key. Both lists start empty, and load replaces a list only when its string is non-empty, so an
 * empty setting means no effects. addTasks reuses the task list already stored for a location, so
 * a repeat call for the same place starts only effects not yet running there.
 */
package zenmebex;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Location;

public class Locations extends CrateComponent {

	private ArrayList<CrateEffect> openEffects;
	private ArrayList<CrateEffect> dormantEffects;
	/**
	 * Keys come from LocationUtils.toKey, so locations that give the same key share one task list.
	 */
	private HashMap<String, ArrayList<EffectTask>> tasksByLocation;

	public Locations(String spawnEffect, String pointEffect){
		openEffects = new ArrayList<>();
		dormantEffects = new ArrayList<>();
		tasksByLocation = new HashMap<>();
		// load runs after the lists exist, so a parsed list replaces the empty one, and a null or
		// empty string leaves it empty.
		load(spawnEffect, pointEffect);
	}

	@SuppressWarnings("deprecation")
	public void playOpenEffects(Location location) {

		if(openEffects == null)
			return;

		for(CrateEffect effect : openEffects)
			EffectUtil.playEffect(effect, location);
	}

	public void startDormantEffects(Location location) {

		if(dormantEffects == null)
			return;

		addTasks(location);

	}

	public void addTasks(Location location) {

		String key = LocationUtils.toKey(location);

		ArrayList<EffectTask> tasks;

		// A location seen for the first time gets a new list, which the put below stores.
		if((tasks = tasksByLocation.get(key)) == null)
			tasks = new ArrayList<>();

		for(CrateEffect effect : dormantEffects) {

			// Example: with two dormant effects, a second call for the same location finds both
			// already running and starts nothing.
			if(!containsEffect(effect, tasks))
				tasks.add(EffectUtil.startEffect(effect, location));

		}

		tasksByLocation.put(key, tasks);
	}

	private boolean containsEffect(CrateEffect effect, ArrayList<EffectTask> list) {
		for(EffectTask task : list) {
			// Compares by identity, so only the same CrateEffect object counts, not an equal one.
			if(task.getEffect() == effect)
				return true;
		}
		return false;
	}

	private void load(String spawnEffects, String pointEffects) {
		loadOpenEffects(spawnEffects);
		loadDormantEffects(pointEffects);
	}

	private void loadOpenEffects(String spawnEffect) {
		if(spawnEffect == null || spawnEffect.equals(""))
			return;
		openEffects = EffectUtil.parseEffects(spawnEffect);
	}

	private void loadDormantEffects(String pointEffect) {
		if(pointEffect == null || pointEffect.equals(""))
			return;
		dormantEffects = EffectUtil.parseEffects(pointEffect);
	}

	public ArrayList<CrateEffect> getOpenEffects() {
		return openEffects;
	}

	public void setOpenEffects(ArrayList<CrateEffect> openEffects) {
		this.openEffects = openEffects;
	}

	public ArrayList<CrateEffect> getDormantEffects() {
		return dormantEffects;
	}

	public void setDormantEffects(ArrayList<CrateEffect> dormantEffects) {
		this.dormantEffects = dormantEffects;
	}

	public HashMap<String, ArrayList<EffectTask>> getTasksByLocation() {
		return tasksByLocation;
	}

	public void setTasksByLocation(
			HashMap<String, ArrayList<EffectTask>> tasksByLocation) {
		this.tasksByLocation = tasksByLocation;
	}
}
