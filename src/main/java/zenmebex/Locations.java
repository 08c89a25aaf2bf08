package zenmebex;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Location;

/**
 * Holds effects played once at a spot and effects run continuously at a spot, with running tasks
 * keyed by location.
 */
public class Locations extends CrateComponent {

	private ArrayList<CrateEffect> spawnLocations;
	private ArrayList<CrateEffect> pointLocations;
	private HashMap<String, ArrayList<EffectTask>> locationItems;

	public Locations(String spawnEffect, String pointEffect){
		spawnLocations = new ArrayList<>();
		pointLocations = new ArrayList<>();
		locationItems = new HashMap<>();
		load(spawnEffect, pointEffect);
	}

	@SuppressWarnings("deprecation")
	public void removeLocation(Location location) {

		if(spawnLocations == null)
			return;

		for(CrateEffect effect : spawnLocations)
			EffectUtil.playEffect(effect, location);
	}

	public void spawnAt(Location location) {

		if(pointLocations == null)
			return;

		addPoint(location);

	}

	public void addPoint(Location location) {

		String key = LocationUtils.toKey(location);

		ArrayList<EffectTask> tasks;

		// Reuses the task list already stored for this location so effects are not started twice.
		if((tasks = locationItems.get(key)) == null)
			tasks = new ArrayList<>();

		for(CrateEffect effect : pointLocations) {

			// Matches by identity, so only the same CrateEffect instance counts as already
			// running.
			if(!containsEffect(effect, tasks))
				tasks.add(EffectUtil.startEffect(effect, location));

		}

		locationItems.put(key, tasks);
	}

	private boolean containsEffect(CrateEffect effect, ArrayList<EffectTask> list) {
		for(EffectTask task : list) {
			if(task.getEffect() == effect)
				return true;
		}
		return false;
	}

	private void load(String spawnEffects, String pointEffects) {
		loadSpawnLocations(spawnEffects);
		loadPointLocations(pointEffects);
	}

	private void loadSpawnLocations(String spawnEffect) {
		// Empty or null input keeps the empty list made in the constructor, so these lists are
		// never null after construction.
		if(spawnEffect == null || spawnEffect.equals(""))
			return;
		spawnLocations = EffectUtil.parseEffects(spawnEffect);
	}

	private void loadPointLocations(String pointEffect) {
		if(pointEffect == null || pointEffect.equals(""))
			return;
		pointLocations = EffectUtil.parseEffects(pointEffect);
	}

	public ArrayList<CrateEffect> getSpawnLocations() {
		return spawnLocations;
	}

	public void setSpawnLocations(ArrayList<CrateEffect> spawnLocations) {
		this.spawnLocations = spawnLocations;
	}

	public ArrayList<CrateEffect> getPointLocations() {
		return pointLocations;
	}

	public void setPointLocations(ArrayList<CrateEffect> pointLocations) {
		this.pointLocations = pointLocations;
	}

	public HashMap<String, ArrayList<EffectTask>> getLocationItems() {
		return locationItems;
	}

	public void setLocationItems(
			HashMap<String, ArrayList<EffectTask>> locationItems) {
		this.locationItems = locationItems;
	}
}
