/*
 * Wraps one YAML file in the plugin's data folder. The constructor copies the bundled resource of
 * the same name there if the file is missing. getConfig loads the file lazily, using the bundled
 * copy as defaults, and saveConfig writes the loaded configuration back.
 */
package zenmebex;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigFile {
	private final String fileName;
	private final JavaPlugin plugin;
	private File file;
	private FileConfiguration config;

	public ConfigFile(JavaPlugin plugin, String fileName) {
		this.plugin = plugin;
		// The extension is added here, so passing crates gives crates.yml for both the data-folder
		// file and the bundled resource name.
		this.fileName = (fileName + ".yml");
		this.file = new File(plugin.getDataFolder(), this.fileName);
		saveDefaultConfig();
	}

	private void reloadConfig() {
		this.config = YamlConfiguration.loadConfiguration(this.file);

		InputStream is = this.plugin.getResource(this.fileName);
		if (is != null) {
			YamlConfiguration c = YamlConfiguration.loadConfiguration(is);
			this.config.setDefaults(c);
		}
	}

	public void set(String path, Object obj) {
		// Writes to the plugin's main configuration and saves that one, not the configuration held
		// by this object.
		this.plugin.getConfig().set(path, obj);
		this.plugin.saveConfig();
	}

	public FileConfiguration getConfig() {
		if (this.config == null) {
			reloadConfig();
		}
		return this.config;
	}

	public String getFileName() {
		return this.fileName;
	}

	public File getConfigFile() {
		return this.file;
	}

	/**
	 * Unlike getConfig, this never loads anything, so it returns null until getConfig has been
	 * called; saveConfig likewise does nothing before then.
	 */
	public FileConfiguration getLoadedConfig() {
		return this.config;
	}

	public void saveDefaultConfig() {
		if (!this.file.exists()) {
			this.plugin.saveResource(this.fileName, false);
		}
	}

	public Object get(String path) {
		if (getConfig().contains(path)) {
			return getConfig().get(path);
		}
		return null;
	}

	public void saveConfig() {
		if ((this.config == null) || (this.file == null)) {
			return;
		}
		try {
			this.config.options().header("");
			this.config.save(this.file);
		} catch (IOException e) {
			this.plugin.getLogger().severe("Unable to save " + this.fileName + ": " + e);
		}
	}
}
