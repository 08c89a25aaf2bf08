// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit;

public final class FireworkEffect {
	public enum Type { BALL, BALL_LARGE, STAR, BURST, CREEPER }

	private final Type type;
	private final Color color, fade;
	private final boolean flicker, trail;

	private FireworkEffect(Builder b) { type = b.type; color = b.color; fade = b.fade; flicker = b.flicker; trail = b.trail; }

	public static Builder builder() { return new Builder(); }

	public static final class Builder {
		private Type type = Type.BALL;
		private Color color, fade;
		private boolean flicker, trail;

		public Builder withColor(Color c) { color = c; return this; }
		public Builder withFade(Color c) { fade = c; return this; }
		public Builder with(Type t) { type = t; return this; }
		public Builder flicker(boolean f) { flicker = f; return this; }
		public Builder trail(boolean t) { trail = t; return this; }
		/**
		 * Keeps one colour and builds with none; Bukkit collects every colour and throws without
		 * one.
		 */
		public FireworkEffect build() { return new FireworkEffect(this); }
	}
}
