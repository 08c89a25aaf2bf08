// Stand-in for the Bukkit API: written from the plugin's calls. Loads plugin jars, enables and disables plugins, passes events.
package org.bukkit.plugin;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private record Handler(Plugin plugin, Listener listener, Method method, EventPriority priority) { }

	private final Server server;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Handler> handlers = new ArrayList<>();

	public PluginManager(Server server) { this.server = server; }

	/** The live list, in load order. */
	public List<JavaPlugin> getPlugins() { return plugins; }

	public Plugin getPlugin(String name) {
		for (JavaPlugin p : plugins) if (p.getName().equals(name)) return p;
		return null;
	}

	/** Reads plugin.yml from the jar and makes the plugin's main class on a child-first class loader over the jar. */
	public Plugin loadPlugin(File jar) throws Exception {
		byte[] yml = JavaPlugin.read(jar, "plugin.yml");
		if (yml == null) throw new IOException("no plugin.yml in " + jar);
		PluginDescriptionFile d = new PluginDescriptionFile(new Yaml().load(new ByteArrayInputStream(yml)));
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, PluginManager.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> c = findLoadedClass(name);
					// the host's packages always come from the parent
					if (c == null && !name.matches("(java|javax|jdk|sun|org\\.bukkit|net\\.milkbowl|org\\.yaml|standin)\\..*"))
						try { c = findClass(name); } catch (ClassNotFoundException e) { }
					return c != null ? c : super.loadClass(name, resolve);
				}
			}
		};
		JavaPlugin p = (JavaPlugin) loader.loadClass(d.getMain()).getDeclaredConstructor().newInstance();
		p.init(server, d, jar, loader);
		plugins.add(p);
		return p;
	}

	public void enablePlugin(Plugin plugin) { setEnabled((JavaPlugin) plugin, true); }
	public void disablePlugin(Plugin plugin) { setEnabled((JavaPlugin) plugin, false); }

	/** A plugin whose onEnable throws is logged and left disabled; a disabled plugin loses its handlers and tasks. */
	private void setEnabled(JavaPlugin p, boolean on) {
		if (p.isEnabled() == on) return;
		p.getLogger().info((on ? "Enabling " : "Disabling ") + p.getName() + " v" + p.getDescription().getVersion());
		try {
			p.setEnabled(on);
		} catch (Throwable t) {
			server.severe("Error occurred while " + (on ? "enabling " : "disabling ") + p.getName(), t);
		}
		if (!p.isEnabled()) {
			handlers.removeIf(h -> h.plugin() == p);
			server.getScheduler().cancelTasks(p);
		}
	}

	/** Every method with @EventHandler and one Event parameter, public or not, in the listener's classes. */
	public void registerEvents(Listener listener, Plugin plugin) {
		// Registers even for a disabled plugin; Bukkit throws IllegalPluginAccessException then.
		for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods()) {
				EventHandler h = m.getAnnotation(EventHandler.class);
				if (h == null || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) continue;
				m.setAccessible(true);
				handlers.add(new Handler(plugin, listener, m, h.priority()));
			}
	}

	/** Stand-in: unregisters the listener's handlers. */
	public void unregister(Listener listener) { handlers.removeIf(h -> h.listener() == listener); }
	/** Stand-in: unregisters every handler of the plugin. */
	public void unregisterAll(Plugin plugin) { handlers.removeIf(h -> h.plugin() == plugin); }

	/** Runs the handlers by priority; one that throws is logged and the others still run. */
	public void callEvent(Event event) {
		List<Handler> list = new ArrayList<>(handlers);
		list.sort(Comparator.comparing(Handler::priority));
		for (Handler h : list)
			if (h.method().getParameterTypes()[0].isInstance(event))
				try {
					h.method().invoke(h.listener(), event);
				} catch (Throwable t) {
					server.severe("Could not pass event " + event.getClass().getSimpleName() + " to " + h.plugin().getName(), t);
				}
	}
}
