/*
 * Groups the seven components of one crate. The constructor picks each one out of its array by the
 * index that its CrateComponent.Type reports and casts it to the matching class, and the getters
 * return them unchanged.
 */
package zenmebex;

public class CrateSettings {
	private Buy buy;
	private Permissions message;
	private Item item;
	private RewardPool rewards;
	private KeyItem key;
	private Locations effect;
	private Animation preview;

	/**
	 * The array must be ordered by those type numbers. An element of the wrong class at an index
	 * fails its cast with ClassCastException, and an array that is too short throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public CrateSettings(CrateComponent... components) {
		this.item = ((Item) components[CrateComponent.Type.ITEM.getNumber()]);
		this.key = ((KeyItem) components[CrateComponent.Type.KEY.getNumber()]);
		this.rewards = ((RewardPool) components[CrateComponent.Type.REWARDS.getNumber()]);
		this.message = ((Permissions) components[CrateComponent.Type.MESSAGE.getNumber()]);
		this.buy = ((Buy) components[CrateComponent.Type.BUY.getNumber()]);
		this.effect = ((Locations) components[CrateComponent.Type.EFFECT.getNumber()]);
		this.preview = ((Animation) components[CrateComponent.Type.PREVIEW.getNumber()]);
	}

	public Buy getBuy() {
		return this.buy;
	}

	public Permissions getMessage() {
		return this.message;
	}

	public Item getItem() {
		return this.item;
	}

	public RewardPool getRewards() {
		return this.rewards;
	}

	public KeyItem getKey() {
		return this.key;
	}

	public Locations getEffect() {
		return this.effect;
	}

	public Animation getPreview() {
		return this.preview;
	}
}
