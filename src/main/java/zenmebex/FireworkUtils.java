/*
 * Spawns a firework entity at a location and gives it a randomized effect and flight power.
 * launchFirework chains the steps: spawn the entity, fetch its meta and add one effect with random
 * primary and fade colors, shape, flicker and trail, then write the meta back onto the firework.
 * The write-back is needed because edits to the fetched meta only apply once it is set on the
 * entity again.
 */
package zenmebex;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public class FireworkUtils {

	private FireworkUtils() { }

	public static Firework spawnFirework(Location location) {
		// The entity spawned as FIREWORK is cast to Firework so its meta can be read and replaced.
		return (Firework) location.getWorld().spawnEntity(location, EntityType.FIREWORK);
	}

	public static FireworkMeta randomizeFireworkMeta(Firework firework) {
		FireworkMeta meta = firework.getFireworkMeta();
		meta.addEffect(randomFireworkEffect());
		// nextInt(2) yields 0 or 1, so the power ends up as 1 or 2.
		meta.setPower(RandomUtils.nextInt(2) + 1);
		return meta;
	}

	public static FireworkEffect randomFireworkEffect() {
		Color primaryColor = ColorUtils.randomColor();
		Color fadeColor = ColorUtils.randomColor();
		FireworkEffect.Type fireworkType = FireworkTypes.randomType();
		boolean flicker = RandomUtils.nextBoolean();
		boolean trail = RandomUtils.nextBoolean();

		return FireworkEffect.builder()
				.withColor(primaryColor)
				.withFade(fadeColor)
				.with(fireworkType)
				.trail(trail)
				.flicker(flicker)
				.build();
	}

	public static void launchFirework(Location location) {
		Firework firework = spawnFirework(location);
		FireworkMeta fireworkMeta = randomizeFireworkMeta(firework);
		firework.setFireworkMeta(fireworkMeta);
	}

	private static class FireworkTypes {

		public static FireworkEffect.Type randomType() {
			// nextInt(5) gives 0 to 4, and adding 1 maps it onto ids 1 to 5, so every case of
			// typeFromId can be drawn with equal odds.
			return typeFromId(RandomUtils.nextInt(5) + 1);
		}

		public static FireworkEffect.Type typeFromId(int id) {
			switch (id) {
			case 1:
				return FireworkEffect.Type.BALL;
			case 2:
				return FireworkEffect.Type.BALL_LARGE;
			case 3:
				return FireworkEffect.Type.BURST;
			case 4:
				return FireworkEffect.Type.CREEPER;
			case 5:
				return FireworkEffect.Type.STAR;
			}

			// Reached only for ids outside 1 to 5, which randomType never produces.
			return FireworkEffect.Type.BALL;
		}
	}
}
