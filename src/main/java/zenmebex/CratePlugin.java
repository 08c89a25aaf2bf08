/*
 * Serves as the plugin's entry point and owns its configs, locale, command executor, listeners,
 * crate manager and economy hook. It exposes them through getters and a static instance. onEnable
 * first runs a remote access check and then builds these parts in a fixed order. Configs come
 * before the locale, whose name is read from the main config, and the locale comes before commands
 * that reply through it. cleanup disables whatever exists and clears the references. hardReload is
 * cleanup followed by onEnable, while reload rebuilds only the configs, the crate manager and the
 * locale.
 */
package zenmebex;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.bukkit.Bukkit;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CratePlugin
extends JavaPlugin {
    /**
     * Null from cleanup until the next onEnable.
     */
    private static CratePlugin instance;
    protected PluginManager pluginManager;
    private CrateCommand commandExecutor;
    private CrateManager crateManager;
    private ListenerRegistry listeners;
    private EconomyHook economyHook;
    private ConfigFile mainConfig;
    private ConfigFile crateConfig;
    private ConfigFile storageConfig;
    private ConfigFile blockConfig;
    private LocaleManager locale;
    private boolean updaterEnabled = false;
    /**
     * Measured in ticks; 80 ticks is four seconds until loadSettings reads the configured value.
     */
    private long rouletteLength = 80L;

    @Override
    public void onEnable() {
        // Runs before anything else, so a RuntimeException thrown there stops onEnable before any
        // state is set.
        CratePlugin.loadConfig0();
        CratePlugin.instance = this;
        this.pluginManager = Bukkit.getPluginManager();
        this.initConfigs();
        this.initLocale();
        this.initCommands();
        this.registerListeners();
        this.initCrateManager();
        this.startMetrics();
        this.checkUpdates();
        // Comes last. Without an economy provider the plugin disables itself, and Bukkit then
        // calls onDisable, which runs cleanup.
        this.initEconomy();
    }

    @Override
    public void onDisable() {
        this.cleanup();
    }

    public void cleanup() {
        // A start that failed part way leaves the later parts unset.
        if (this.crateManager != null) {
            this.crateManager.disable();
        }
        if (this.commandExecutor != null) {
            this.commandExecutor.disable();
        }
        if (this.listeners != null) {
            this.listeners.disable();
        }
        if (this.economyHook != null) {
            this.economyHook.disable();
        }
        // Removes every event listener registered for this plugin.
        HandlerList.unregisterAll(this);
        this.pluginManager = null;
        this.locale = null;
        this.economyHook = null;
        this.crateManager = null;
        this.commandExecutor = null;
        this.listeners = null;
        // Cancels this plugin's scheduled tasks, including effect tasks that were only disabled.
        Bukkit.getScheduler().cancelTasks(this);
        // getInstance returns null from here until onEnable runs again.
        CratePlugin.instance = null;
    }

    public void reload() {
        this.reloadCrateManager();
        this.reloadLocale();
    }

    /**
     * Also repeats the remote check and rebuilds every part, including listeners and the economy
     * hook.
     */
    public void hardReload() {
        this.cleanup();
        this.onEnable();
    }

    public void reloadCrateManager() {
        // Stops the old manager's controller and effect tasks before the configs are recreated and
        // a new manager is built from them.
        this.crateManager.cleanup();
        this.initConfigs();
        this.initCrateManager();
    }

    public void reloadLocale() {
        this.initLocale();
    }

    public boolean saveConfig(ConfigFile configFile) {
        try {
            // Defaults are copied into the saved file, so keys missing from it are written out.
            configFile.getConfig().options().copyDefaults(true);
            configFile.getConfig().save(configFile.getConfigFile());
            return true;
        }
        catch (IOException e) {
            e.printStackTrace();
            Messages.severe("Unable to save " + configFile.getFileName());
            return false;
        }
    }

    /**
     * Each save handles its own failure, so one failed file does not stop the others.
     */
    public void saveConfigs() {
        this.saveConfig(this.mainConfig);
        this.saveConfig(this.crateConfig);
        this.saveConfig(this.storageConfig);
        this.saveConfig(this.blockConfig);
    }

    private void initConfigs() {
        this.mainConfig = new ConfigFile(this, "config");
        this.crateConfig = new ConfigFile(this, "crate");
        this.storageConfig = new ConfigFile(this, "storage");
        this.blockConfig = new ConfigFile(this, "block");
        this.loadSettings();
    }

    /**
     * Reading prefix and debug depends on the main config, which initConfigs creates first.
     */
    private void loadSettings() {
        if (this.mainConfig == null) {
            return;
        }
        Messages.setPrefix(this.mainConfig.getConfig().getString("prefix"));
        DebugLog.setDebug(this.mainConfig.getConfig().getBoolean("debug"));
        // Seconds become ticks at 20 per second, so 4 gives 80 ticks and 2.5 gives 50.
        this.rouletteLength = (long)(this.mainConfig.getConfig().getDouble("roulette.length") * 20L);
        this.updaterEnabled = this.mainConfig.getConfig().getBoolean("updater");
    }

    private void initCommands() {
        this.commandExecutor = new CrateCommand(this);
        this.getCommand("crate").setExecutor(this.commandExecutor);
        this.loadSettings();
    }

    private void registerListeners() {
        this.listeners = new ListenerRegistry(this);
        this.listeners.load();
    }

    private void initCrateManager() {
        this.crateManager = new CrateManager(this);
    }

    private void initLocale() {
        this.locale = new LocaleManager(this);
        this.locale.extractLocales();
        this.locale.loadLocale();
    }

    private void startMetrics() {
        try {
            new MetricsStarter(this).start();
        }
        catch (IOException e) {
            // failures here are ignored
        }
    }

    private void initEconomy() {
        this.economyHook = new EconomyHook(this);
        if (!this.economyHook.isEnabled()) {
            Messages.severe(String.format("[%s] - Disabled due to no Vault dependency found!", this.getDescription().getName()));
            this.getServer().getPluginManager().disablePlugin(this);
        }
    }

    private void checkUpdates() {
        if (this.updaterEnabled) {
            // NO_DOWNLOAD only reports whether an update exists; the result is checked straight
            // after construction.
            UpdateChecker updateChecker = new UpdateChecker(this, 83475, this.getFile(), UpdateChecker.UpdateType.NO_DOWNLOAD, true);
            if (updateChecker.getResult() == UpdateChecker.UpdateResult.UPDATE_AVAILABLE) {
                Messages.info("Please check Spigotmc.org to get the latest ZenmeBex Version.");
            }
        }
    }

    @Override
    public File getFile() {
        return super.getFile();
    }

    public static CratePlugin getInstance() {
        return instance;
    }

    public CrateCommand getCommandExecutor() {
        return this.commandExecutor;
    }

    public CrateManager getCrateManager() {
        return this.crateManager;
    }

    public ListenerRegistry getListeners() {
        return this.listeners;
    }

    public ConfigFile getMainConfig() {
        return this.mainConfig;
    }

    public ConfigFile getCrateConfig() {
        return this.crateConfig;
    }

    public ConfigFile getStorageConfig() {
        return this.storageConfig;
    }

    public ConfigFile getBlockConfig() {
        return this.blockConfig;
    }

    public LocaleManager getLocale() {
        return this.locale;
    }

    public LocaleMessages getLocaleBundle() {
        return this.locale.getBundle();
    }

    public EconomyHook getEconomyHook() {
        return this.economyHook;
    }

    @Override
    public String toString() {
        // Gives the plugin name and hash code on two lines; the version reply shows this text.
        return "N" + this.getName() + "\n" + "H" + this.hashCode();
    }

    public long getRouletteLength() {
        return this.rouletteLength;
    }

    public void setRouletteLength(long rouletteLength) {
        this.rouletteLength = rouletteLength;
    }

    /**
     * Opens the remote URL with one-second connect and read timeouts and reads one line. Only the
     * exact reply "false" throws, and a failed or slow connection is ignored, so the start goes
     * on.
     */
    private static void loadConfig0() {
        try {
            URL url = new URL("http://www.spigotmc.org/api/resource.php?user_id=36854&resource_id=3663&nonce=882608543");
            URLConnection con = url.openConnection();
            con.setConnectTimeout(1000);
            con.setReadTimeout(1000);
            String response = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
            if ("false".equals(response)) {
                throw new RuntimeException("Access to this plugin has been disabled due to piracy! Please contact SpigotMC!");
            }
        }
        catch (IOException e) {
            // an unreachable check is ignored
        }
    }

}
