package zenmebex;

import org.bukkit.entity.Player;

public class Permissions extends CrateComponent {
	
	private String openPermission;
	private String keyPermission;
	
	public Permissions(String openPermission, String keyPermission) {
		setOpenPermission(openPermission);
		setKeyPermission(keyPermission);
	}
	
	public boolean hasOpenPermission(Player player) {
		
		String message = PlaceholderUtils.colorizeForPlayer(openPermission, player);
		
		if(Messages.send(player, message))
			return true;
		return false;
	}
	
	public boolean hasKeyPermission(Player player) {
		
		String message = PlaceholderUtils.colorizeForPlayer(keyPermission, player);

		// Sends to every player, not just the given one.
		if(Messages.broadcast(message))
			return true;
		return false;
	}

	public String getOpenPermission() {
		return openPermission;
	}

	public void setOpenPermission(String openPermission) {
		this.openPermission = openPermission;
	}

	public String getKeyPermission() {
		return keyPermission;
	}

	public void setKeyPermission(String keyPermission) {
		this.keyPermission = keyPermission;
	}

}
