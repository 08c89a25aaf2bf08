/*
 * Wraps a PreviewMenu that play opens for a crate and a player, plus an enabled flag that play
 * itself does not check.
 */
package zenmebex;

import com.yahoo.bart7567.zenmebex.crate.Crate;

import org.bukkit.entity.Player;

public class Animation extends CrateComponent {
	
	private PreviewMenu menu;
	private boolean enabled = true;

	public Animation(boolean enabled) {
		setMenu(new PreviewMenu());
		setEnabled(enabled);
	}

	public void play(Crate crate, Player player) {
		// The constructor always installs a fresh menu, so this early return only happens after
		// setMenu(null).
		if(menu == null)
			return;
		menu.open(crate, player);

	}

	public PreviewMenu getMenu() {
		return menu;
	}

	public void setMenu(PreviewMenu menu) {
		this.menu = menu;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

}
