/*
 * Collects a crate's name, type and components through chainable setters; build then picks a Crate
 * subclass by type and passes every collected value to its constructor. The setters can be called
 * in any order, and anything never set reaches the constructor as null.
 */
package com.yahoo.bart7567.zenmebex.crate;

import zenmebex.Animation;
import zenmebex.Buy;
import zenmebex.RewardListCrate;
import zenmebex.ChestCrate;
import zenmebex.RewardCrate;
import zenmebex.Item;
import zenmebex.KeyCrate;
import zenmebex.KeyItem;
import zenmebex.Locations;
import zenmebex.MenuCrate;
import zenmebex.FreeCrate;
import zenmebex.Permissions;
import zenmebex.DeprecatedCrate;
import zenmebex.RewardPool;
import zenmebex.SelectKeyCrate;

public class CrateBuilder {

	String name;
	CrateType type;
	Buy buy;
	Permissions message;
	Item item;
	RewardPool rewardPool;
	KeyItem keyItem;
	Locations locations;
	Animation animation;

	Crate crate;
	
	/**
	 * Only the name is given up front; the type has to be set before build is called.
	 */
	public CrateBuilder(String name) {
		this.name = name;
	}
	
	public CrateBuilder setType(CrateType type) {
		this.type = type;
		return this;
	}

	public CrateBuilder setBuy(Buy buy) {
		this.buy = buy;
		return this;
	}

	public CrateBuilder setMessage(Permissions message) {
		this.message = message;
		return this;
	}

	public CrateBuilder setItem(Item item) {
		this.item = item;
		return this;
	}

	public CrateBuilder setRewardPool(RewardPool rewardPool) {
		this.rewardPool = rewardPool;
		return this;
	}

	public CrateBuilder setKeyItem(KeyItem keyItem) {
		this.keyItem = keyItem;
		return this;
	}

	public CrateBuilder setLocations(Locations locations) {
		this.locations = locations;
		return this;
	}

	public CrateBuilder setAnimation(Animation animation) {
		this.animation = animation;
		return this;
	}

	public Crate build() {
		
		// A switch on an enum throws NullPointerException when type was never set.
		switch(type) {
		
			case SUPPLYCRATE:
				// Each case passes the same nine arguments, in the Crate constructor's order, to a
				// different subclass.
				return new ChestCrate(type, name, buy, message, item, rewardPool, keyItem, locations, animation);
			case MYSTERYCRATE:
				return new FreeCrate(type, name, buy, message, item, rewardPool, keyItem, locations, animation);
			case CACTUSCRATE:
				return new RewardListCrate(type, name, buy, message, item, rewardPool, keyItem, locations, animation);
			case KEYCRATE:
				return new KeyCrate(type, name, buy, message, item, rewardPool, keyItem, locations, animation);
			case MENUCRATE:
				return new SelectKeyCrate(type, name, buy, message, item, rewardPool, keyItem, locations, animation);
			// ROULETTEKEYCRATE maps to MenuCrate, while MENUCRATE maps to SelectKeyCrate.
			case ROULETTEKEYCRATE:
				return new MenuCrate(type, name, buy, message, item, rewardPool, keyItem, locations, animation);
			case CSGOKEYCRATE:
				return new RewardCrate(type, name, buy, message, item, rewardPool, keyItem, locations, animation);
			case PREVIEWKEYCRATE:
				return new DeprecatedCrate(type, name, buy, message, item, rewardPool, keyItem, locations, animation);
			// MAJESTICKEYCRATE is the only CrateType constant without a case, so build returns
			// null for it.
			default:
				return null;
			
		}
		
	}

}
