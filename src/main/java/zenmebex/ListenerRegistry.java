/*
 * Owns the plugin's event listeners. load creates the seven listeners, keeps them in the list and
 * registers each one with the server's plugin manager. disable unregisters each stored listener
 * and empties the list. The list is the only link between the two calls, so disable reaches only
 * listeners added by load, and calling load twice without disable stores and registers a second
 * set.
 */
package zenmebex;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

/**
 * Registers every listener of the plugin on load and unregisters them on disable.
 */
public class ListenerRegistry {
    private CratePlugin plugin;
    private List<Listener> listeners = new ArrayList<Listener>();

    public ListenerRegistry(CratePlugin plugin) {
        this.plugin = plugin;
    }

    public void load() {
        this.listeners.add(new CrateInteractListener(this.plugin));
        this.listeners.add(new KeyInteractListener(this.plugin));
        this.listeners.add(new ChestPlaceListener(this.plugin));
        this.listeners.add(new CrateClickListener(this.plugin));
        this.listeners.add(new CrateSelectListener(this.plugin));
        this.listeners.add(new MenuCloseListener(this.plugin));
        this.listeners.add(new MenuCrateListener(this.plugin));
        for (Listener listener : this.listeners) {
            this.plugin.getServer().getPluginManager().registerEvents(listener, this.plugin);
        }
    }

    public void disable() {
        for (Listener listener : this.listeners) {
            HandlerList.unregisterAll(listener);
        }
        this.listeners.clear();
    }
}
