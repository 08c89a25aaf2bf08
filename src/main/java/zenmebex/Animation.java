package zenmebex;

import com.yahoo.bart7567.zenmebex.crate.Crate;

import org.bukkit.entity.Player;

public class Animation extends CrateComponent {
	
	private PreviewMenu animation;
	/**
	 * Set again by the constructor, so this default only matters to nothing shown.
	 */
	private boolean enabled = true;

	public Animation(boolean enabled) {
		setAnimation(new PreviewMenu());
		setEnabled(enabled);
	}

	public void play(Crate crate, Player player) {
		if(animation == null)
			return;
		animation.open(crate, player);

	}

	public PreviewMenu getAnimation() {
		return animation;
	}

	public void setAnimation(PreviewMenu animation) {
		this.animation = animation;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

}
