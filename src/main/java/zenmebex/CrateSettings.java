package zenmebex;

public class CrateSettings {
	private BuyComponent buy;
	private MessageComponent message;
	private ItemComponent item;
	private RewardsComponent rewards;
	private KeyComponent key;
	private EffectComponent effect;
	private PreviewComponent preview;

	/**
	 * The components array is indexed by each Type's number, so it must be ordered and sized to
	 * match those numbers, and each slot must hold the matching component class.
	 */
	public CrateSettings(CrateComponent... components) {
		this.item = ((ItemComponent) components[CrateComponent.Type.ITEM.getNumber()]);
		this.key = ((KeyComponent) components[CrateComponent.Type.KEY.getNumber()]);
		this.rewards = ((RewardsComponent) components[CrateComponent.Type.REWARDS.getNumber()]);
		this.message = ((MessageComponent) components[CrateComponent.Type.MESSAGE.getNumber()]);
		this.buy = ((BuyComponent) components[CrateComponent.Type.BUY.getNumber()]);
		this.effect = ((EffectComponent) components[CrateComponent.Type.EFFECT.getNumber()]);
		this.preview = ((PreviewComponent) components[CrateComponent.Type.PREVIEW.getNumber()]);
	}

	public BuyComponent getBuy() {
		return this.buy;
	}

	public MessageComponent getMessage() {
		return this.message;
	}

	public ItemComponent getItem() {
		return this.item;
	}

	public RewardsComponent getRewards() {
		return this.rewards;
	}

	public KeyComponent getKey() {
		return this.key;
	}

	public EffectComponent getEffect() {
		return this.effect;
	}

	public PreviewComponent getPreview() {
		return this.preview;
	}
}
