// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit.command;

public interface CommandSender {
	String getName();
	/** Each line of the message is printed as "[Name] text", colours stripped. */
	void sendMessage(String message);
	boolean hasPermission(String node);
	boolean isOp();
}
