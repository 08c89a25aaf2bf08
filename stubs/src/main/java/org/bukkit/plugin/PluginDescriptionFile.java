// Stand-in for the Bukkit API: written from the plugin's calls. A plugin.yml, as SnakeYAML read it.
package org.bukkit.plugin;

import java.util.LinkedHashMap;
import java.util.Map;

public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	public PluginDescriptionFile(Map<String, Object> yaml) { this.yaml = yaml; }

	/**
	 * A missing key gives "null"; Bukkit rejects the file.
	 */
	public String getName() { return String.valueOf(yaml.get("name")); }
	public String getVersion() { return String.valueOf(yaml.get("version")); }
	public String getMain() { return String.valueOf(yaml.get("main")); }

	/** Command name to its settings (usage, description...). */
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		Map<String, Map<String, Object>> c = (Map<String, Map<String, Object>>) yaml.get("commands");
		return c != null ? c : new LinkedHashMap<>();
	}
}
