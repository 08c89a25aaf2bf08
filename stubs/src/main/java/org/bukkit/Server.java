// Stand-in for the Bukkit API: the server the plugin reaches through Bukkit and getServer(); standin.StandInServer drives it.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final File folder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager(this);
	private final ServicesManager servicesManager = new ServicesManager();
	private final BukkitScheduler scheduler = new BukkitScheduler(this);
	private final List<World> worlds = List.of(new World("world", this));
	private final Logger logger = newLogger("");
	/** Online players by lower-case name. */
	protected final Map<String, Player> players = new LinkedHashMap<>();
	private final CommandSender console = new CommandSender() {
		public String getName() { return "Console"; }
		public void sendMessage(String message) { print("Console", message); }
		public boolean hasPermission(String node) { return true; }
		public boolean isOp() { return true; }
	};

	/** folder: the server's working folder, holding plugins/. */
	public Server(File folder, PrintStream out) { this.folder = folder; this.out = out; }

	public PluginManager getPluginManager() { return pluginManager; }
	public ServicesManager getServicesManager() { return servicesManager; }
	public BukkitScheduler getScheduler() { return scheduler; }
	public List<World> getWorlds() { return worlds; }
	public List<Player> getOnlinePlayers() { return new ArrayList<>(players.values()); }
	/** Any case; null when not online. */
	public Player getPlayer(String name) { return players.get(name.toLowerCase()); }
	public CommandSender getConsoleSender() { return console; }
	public Logger getLogger() { return logger; }
	public File getWorldContainer() { return folder; }
	public File getUpdateFolderFile() { return new File(folder, "plugins/update"); }

	/** The stand-in runs no vanilla commands: it prints each dispatched command line, then runs it if a plugin declares it. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		print("command " + sender.getName() + ": " + line);
		return runCommand(sender, line);
	}

	/** Stand-in: runs a command line of an enabled plugin's command (usage shown when it answers false); false when none declares it. */
	public boolean runCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		String label = words[0].startsWith("/") ? words[0].substring(1) : words[0];
		// The first enabled plugin declaring the label takes the line; plugin-prefixed labels and
		// aliases are not handled, unlike Bukkit.
		for (JavaPlugin p : pluginManager.getPlugins()) {
			PluginCommand c = p.isEnabled() ? p.getCommand(label) : null;
			if (c == null) continue;
			try {
				if (!c.execute(sender, label, Arrays.copyOfRange(words, 1, words.length)) && c.getUsage() != null)
					sender.sendMessage(c.getUsage().replace("<command>", label));
			} catch (Throwable t) {
				severe("Unhandled exception executing command '" + label + "' in plugin " + p.getName(), t);
			}
			return true;
		}
		return false;
	}

	/** Stand-in: one line of the server's output. */
	public void print(String line) { out.println(line); }

	/** Stand-in: a message to a sender, "[name] text" for each line, colours stripped. */
	public void print(String name, String message) {
		for (String line : message.split("\n")) out.println("[" + name + "] " + ChatColor.stripColor(line));
	}

	/** Stand-in: logs what failed, the exception and where it was thrown. */
	public void severe(String what, Throwable t) {
		if (t instanceof InvocationTargetException) t = t.getCause();
		StackTraceElement[] at = t.getStackTrace();
		logger.severe(what + ": " + t + (at.length > 0 ? " at " + at[0] : ""));
	}

	/** Stand-in: a logger printing "[LEVEL] prefix message", colours stripped. */
	public Logger newLogger(String prefix) {
		Logger l = Logger.getAnonymousLogger();
		l.setUseParentHandlers(false);
		l.addHandler(new Handler() {
			public void publish(LogRecord r) { print("[" + r.getLevel() + "] " + prefix + ChatColor.stripColor(r.getMessage())); }
			public void flush() { }
			public void close() { }
		});
		return l;
	}
}
