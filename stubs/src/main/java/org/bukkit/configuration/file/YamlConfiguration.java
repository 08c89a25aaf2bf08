// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Reading and writing are SnakeYAML's; written in block style. */
public class YamlConfiguration extends FileConfiguration {

	private static Yaml yaml() {
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		o.setIndent(2);
		return new Yaml(o);
	}

	@Override
	public String saveToString() {
		Map<String, Object> m = toMap();
		return m.isEmpty() ? "" : yaml().dump(m);
	}

	public void loadFromString(String text) {
		Object o = yaml().load(text);
		// A top level that is not a map is ignored here, while Bukkit throws
		// InvalidConfigurationException.
		if (o instanceof Map) fromMap((Map<?, ?>) o);
	}

	/** A missing or unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration c = new YamlConfiguration();
		if (file.exists()) {
			try {
				c.loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			} catch (Exception e) {
				Logger.getLogger("Minecraft").severe("Cannot load " + file + ": " + e);
			}
		}
		return c;
	}

	public static YamlConfiguration loadConfiguration(InputStream in) {
		YamlConfiguration c = new YamlConfiguration();
		try (InputStream s = in) {
			c.loadFromString(new String(s.readAllBytes(), StandardCharsets.UTF_8));
		} catch (Exception e) {
			Logger.getLogger("Minecraft").severe("Cannot load configuration from stream: " + e);
		}
		return c;
	}
}
