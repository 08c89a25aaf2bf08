// Stand-in for the plugin-metrics client the plugin names: no metrics server can be had, so start() does nothing.
package zenmebex;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class MetricsStarter {
	public MetricsStarter(Plugin plugin) { }

	public void start() throws IOException { }
}
