// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class ServicesManager {
	private final Map<Class<?>, RegisteredServiceProvider<?>> providers = new HashMap<>();

	/**
	 * Replaces an earlier provider; Bukkit keeps all of them, highest priority first.
	 */
	public <T> void register(Class<T> service, T provider) { providers.put(service, new RegisteredServiceProvider<>(provider)); }

	/** null when no provider is registered. */
	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) { return (RegisteredServiceProvider<T>) providers.get(service); }
}
