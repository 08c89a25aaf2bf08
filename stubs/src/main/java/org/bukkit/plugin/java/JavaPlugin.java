// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit.plugin.java;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File file, dataFolder;
	private ClassLoader classLoader;
	private Logger logger;
	private FileConfiguration config;
	private boolean enabled;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	public void onEnable() { }
	public void onDisable() { }

	/** Stand-in: what the server sets up once it has made the plugin; file is its jar (null for none). */
	public final void init(Server server, PluginDescriptionFile description, File file, ClassLoader classLoader) {
		this.server = server;
		this.description = description;
		this.file = file;
		this.classLoader = classLoader;
		dataFolder = new File(server.getWorldContainer(), "plugins/" + description.getName());
		logger = server.newLogger("[" + description.getName() + "] ");
		description.getCommands().forEach((name, c) -> {
			Object usage = c == null ? null : c.get("usage");
			commands.put(name.toLowerCase(), new PluginCommand(usage == null ? null : usage.toString()));
		});
	}

	public final boolean isEnabled() { return enabled; }
	/** Stand-in: sets the flag, then runs onEnable or onDisable; an onEnable that throws leaves it disabled. */
	public final void setEnabled(boolean on) {
		// Runs onEnable or onDisable even when the state does not change, unlike Bukkit, which
		// does nothing then.
		enabled = on;
		try {
			if (on) onEnable(); else onDisable();
		} catch (Throwable t) {
			enabled = false;
			throw t;
		}
	}

	public String getName() { return description.getName(); }
	public PluginDescriptionFile getDescription() { return description; }
	public Server getServer() { return server; }
	public Logger getLogger() { return logger; }
	public File getDataFolder() { return dataFolder; }
	public File getFile() { return file; }
	public ClassLoader getClassLoader() { return classLoader; }
	/** null when plugin.yml does not declare the command. */
	public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase()); }

	/** The entry of the plugin's jar, or null. */
	public InputStream getResource(String name) {
		try {
			byte[] b = read(file, name);
			return b == null ? null : new ByteArrayInputStream(b);
		} catch (IOException e) {
			return null;
		}
	}

	/** Copies the jar's entry into the data folder; an existing file is kept unless replace. */
	public void saveResource(String name, boolean replace) {
		InputStream in = getResource(name);
		if (in == null) throw new IllegalArgumentException("The embedded resource '" + name + "' cannot be found in " + file);
		File out = new File(dataFolder, name);
		// An existing file is kept silently here; Bukkit logs a warning that it already exists.
		if (out.exists() && !replace) return;
		try {
			out.getParentFile().mkdirs();
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			logger.severe("Could not save " + name + " to " + out + ": " + e);
		}
	}

	/** config.yml of the data folder, with the jar's config.yml as defaults. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
			InputStream in = getResource("config.yml");
			if (in != null) config.setDefaults(YamlConfiguration.loadConfiguration(in));
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			logger.severe("Could not save config.yml: " + e);
		}
	}

	/** Stand-in: one entry of a jar, or null. */
	public static byte[] read(File jar, String name) throws IOException {
		try (JarFile j = new JarFile(jar)) {
			ZipEntry e = j.getEntry(name);
			return e == null ? null : j.getInputStream(e).readAllBytes();
		}
	}
}
