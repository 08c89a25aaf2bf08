/*
 * Holds a crate's open message and broadcast text; both are colourised for the opening player
 * before Messages sends them. Each send method returns whether Messages reported success.
 */
package zenmebex;

import org.bukkit.entity.Player;

public class Permissions extends CrateComponent {
	
	private String onOpen;
	private String broadcast;
	
	public Permissions(String onOpen, String broadcast) {
		setOnOpen(onOpen);
		setBroadcast(broadcast);
	}
	
	public boolean sendOnOpen(Player player) {
		
		String message = PlaceholderUtils.colorizeForPlayer(onOpen, player);
		
		if(Messages.send(player, message))
			return true;
		return false;
	}
	
	public boolean sendBroadcast(Player player) {
		
		// The broadcast is resolved for the opener, so player placeholders in it refer to the
		// player who opened the crate.
		String message = PlaceholderUtils.colorizeForPlayer(broadcast, player);

		if(Messages.broadcast(message))
			return true;
		return false;
	}

	public String getOnOpen() {
		return onOpen;
	}

	public void setOnOpen(String onOpen) {
		this.onOpen = onOpen;
	}

	public String getBroadcast() {
		return broadcast;
	}

	public void setBroadcast(String broadcast) {
		this.broadcast = broadcast;
	}

}
