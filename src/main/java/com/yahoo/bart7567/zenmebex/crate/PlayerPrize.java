/*
 * Pairs a player with a reward and an active flag that starts true; only setActive changes the
 * flag.
 */
package com.yahoo.bart7567.zenmebex.crate;

import zenmebex.Reward;

import org.bukkit.entity.Player;

public class PlayerPrize {

	private Player player;
	private Reward reward;
	private boolean active;

	public PlayerPrize(Player player, Reward reward) {
		this.player = player;
		this.reward = reward;
		this.active = true;
	}

	public Reward getReward() {
		return reward;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
