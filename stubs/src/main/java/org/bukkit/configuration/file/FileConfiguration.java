// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {
	private final Options options = new Options();
	private String header = "";

	public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }

	public Options options() { return options; }

	public abstract String saveToString();

	/** Writes the header as "# " lines, then the values; creates the parent folders. */
	public void save(File file) throws IOException {
		if (file.getAbsoluteFile().getParentFile() != null) file.getAbsoluteFile().getParentFile().mkdirs();
		String head = header.isEmpty() ? "" : "# " + header.replace("\n", "\n# ") + "\n\n";
		Files.write(file.toPath(), (head + saveToString()).getBytes(StandardCharsets.UTF_8));
	}

	public class Options {
		/** On: getKeys lists the default keys too and save writes the default values along with the current ones. */
		public Options copyDefaults(boolean value) { copyDefaults = value; return this; }
		public Options header(String value) { header = value == null ? "" : value; return this; }
	}
}
