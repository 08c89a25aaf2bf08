/*
 * Static wrappers around one shared java.util.Random, so every caller draws from the same
 * generator.
 */
package zenmebex;

import java.util.Random;

public class RandomUtils {

	private RandomUtils() {
	}

	private static Random random = new Random();

	public static Random getRandom() {
		return random;
	}

	public static int nextIntInRange(int min, int max) {
		if (min == max) {
			return min;
		}
		// Both bounds are inclusive: min 2 and max 4 draw nextInt(3), giving 0 to 2, shifted to 2
		// to 4.
		return nextInt(max - min + 1) + min;
	}

	public static int nextInt(int bound) {
		return random.nextInt(bound);
	}

	public static double nextDouble(double bound) {
		return random.nextDouble() * bound;
	}

	public static boolean nextBoolean() {
		return random.nextBoolean();
	}

	public static int nextShort(int bound) {
		// The draw is cast to short, then widened back to int for the return.
		return (short) nextInt(bound);
	}
}
