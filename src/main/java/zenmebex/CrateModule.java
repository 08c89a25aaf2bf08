package zenmebex;

/**
 * A part of the plugin that starts when it is made and is released by disable.
 */
public abstract class CrateModule
implements PluginLifecycle, Cleanable {
    protected CratePlugin plugin;

    /**
     * Calls enable, and so initialize, before any subclass field initializers have run.
     */
    public CrateModule(CratePlugin plugin) {
        this.plugin = plugin;
        this.enable();
    }

    @Override
    public void enable() {
        this.initialize();
    }

    public void disable() {
        this.cleanup();
    }

    public CratePlugin getPlugin() {
        return this.plugin;
    }
}
