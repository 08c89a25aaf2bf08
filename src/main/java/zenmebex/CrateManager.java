/*
 * Builds the in-memory list of crates from the crate config and the menu settings from the main
 * config, and answers lookups by name, crate item or key item. initialize creates storage and
 * settings, loads crates and then the menu, and validate renames clashing items. Only after that
 * does it build the controller around this manager, so the controller sees validated crates.
 * cleanup stops the controller and then disables the effect tasks of every crate. Each lookup
 * scans the list in load order and returns the first match or null.
 */
package zenmebex;

import com.yahoo.bart7567.zenmebex.crate.Crate;
import com.yahoo.bart7567.zenmebex.crate.CrateBuilder;
import com.yahoo.bart7567.zenmebex.crate.CrateType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;

public class CrateManager
extends CrateModule {
    /**
     * Holds crates in the order their config keys were loaded; lookups and validate scan in this
     * order.
     */
    private List<Crate> crates;
    private CrateController controller;
    private MenuSettings menuSettings;
    private PlayerStorage playerStorage;

    public CrateManager(CratePlugin plugin) {
        super(plugin);
    }

    @Override
    public boolean initialize() {
        this.menuSettings = new MenuSettings(this.plugin);
        this.playerStorage = new PlayerStorage(this.plugin);
        this.crates = new ArrayList<Crate>();
        this.loadCrates();
        this.loadMenu();
        this.validate();
        this.controller = new CrateController(this.plugin, this);
        return true;
    }

    @Override
    public void cleanup() {
        this.controller.cleanup();
        this.controller = null;
        this.disableAllCrates();
    }

    public boolean hasCrate(String crateName) {
        return this.getCrate(crateName) != null;
    }

    /**
     * On each pass of the do-while, the loop returns null if the iterator is exhausted. Otherwise
     * the condition takes the next crate and keeps looping while its name differs, ignoring case.
     * For example, "VOTE" finds a crate named "vote".
     */
    public Crate getCrate(String crateName) {
        Crate crate;
        Iterator<Crate> iterator = this.crates.iterator();
        do {
            if (iterator.hasNext()) continue;
            return null;
        } while (!(crate = iterator.next()).getName().equalsIgnoreCase(crateName));
        return crate;
    }

    public Crate getCrateByItem(ItemStack item) {
        // An empty item never matches, so the lookup returns null without scanning.
        if (ItemUtil.isEmpty(item)) {
            return null;
        }
        Crate crate;
        Iterator<Crate> iterator = this.crates.iterator();
        do {
            if (iterator.hasNext()) continue;
            return null;
        } while (!ItemUtils.isSameItem((crate = iterator.next()).getItem(), item));
        return crate;
    }

    public Crate getCrateByKey(ItemStack item) {
        if (ItemUtil.isEmpty(item)) {
            return null;
        }
        Crate crate;
        Iterator<Crate> iterator = this.crates.iterator();
        do {
            if (iterator.hasNext()) continue;
            return null;
        } while (!ItemUtils.isSameItem((crate = iterator.next()).getKeyItem(), item));
        return crate;
    }

    @Deprecated
    public List<Crate> getCrates() {
        return this.crates;
    }

    /**
     * Joins the names with ", " and then drops the final two characters. For example, crates a and
     * b give "a, b, ", which becomes "a, b". With no crates the result is "".
     */
    public String getCrateNames() {
        String crateNames = "";
        for (Crate crate : this.crates) {
            crateNames = crateNames + crate.getName() + ", ";
        }
        if (crateNames.isEmpty()) {
            return crateNames;
        }
        return crateNames.substring(0, crateNames.length() - 2);
    }

    public void disableAllCrates() {
        for (Crate crate : this.crates) {
            this.disableCrate(crate);
        }
    }

    public void disableCrate(Crate crate) {
        // Tasks are grouped per location key. Each one is only flagged as disabled here; the
        // plugin's cleanup cancels scheduled tasks.
        for (ArrayList<EffectTask> tasks : crate.getConfig().getEffect().getTasksByLocation().values()) {
            for (EffectTask effectTask : tasks) {
                effectTask.setEnabled(false);
            }
        }
    }

    public void addCrateLocation(Crate crate, Location location) {
        // An invalid crate or location is skipped silently, and no dormant effect starts.
        if (ItemUtil.isInvalid(crate) || ItemUtil.isInvalid(location)) {
            return;
        }
        crate.getConfig().getEffect().startDormantEffects(location);
    }

    public void disableCrateAt(Crate crate, Location location) {
        // The location is turned into the same key format that the tasks map uses.
        for (EffectTask effectTask : crate.getConfig().getEffect().getTasksByLocation().get(LocationUtils.toKey(location))) {
            effectTask.setEnabled(false);
        }
    }

    /**
     * One counter is shared by item and key replacements, so error numbers rise in scan order and
     * never repeat. For example, if the first crate's item and key both clash, they become Error
     * #1 and Error #2.
     */
    private void validate() {
        int duplicateCount = 1;
        for (int i = 0; i < this.crates.size(); ++i) {
            Crate c = this.crates.get(i);
            if (this.hasDuplicateItem(c.getItem())) {
                // The replacement keeps the material, but takes a numbered name and a lore that
                // points to the crate, and has its enchantments removed.
                ItemStack item = new ItemBuilder(c.getItem()).withDisplayName("Error #" + duplicateCount++).withLore("%green%Can't have the same Name/Lore. \n%green%Check the Crate: " + c.getName()).withoutEnchantments().toItemStack();
                c.getConfig().getItem().setItem(item);
            }
            if (!this.hasDuplicateKey(c.getKeyItem())) continue;
            ItemStack keyItem = new ItemBuilder(c.getKeyItem()).withDisplayName("Error #" + duplicateCount++).withLore("%green%Can't have the same Name/Lore. \n%green%Check the Crate: " + c.getName()).withoutEnchantments().toItemStack();
            c.getConfig().getKey().setItem(keyItem);
        }
    }

    /**
     * Counts every crate whose item matches, including the crate under test. A count above one
     * means another crate shares the item, so the scan stops at two.
     */
    private boolean hasDuplicateItem(ItemStack i) {
        if (ItemUtil.isEmpty(i)) {
            return false;
        }
        int count = 0;
        for (Crate crate : this.crates) {
            ItemStack item = crate.getItem();
            if (ItemUtil.isEmpty(i) || ItemUtil.isEmpty(item) || !ItemUtils.isSameItem(item, i)) continue;
            if (++count > 1) {
                return true;
            }
        }
        return false;
    }

    private boolean hasDuplicateKey(ItemStack i) {
        if (ItemUtil.isEmpty(i)) {
            return false;
        }
        int count = 0;
        for (Crate crate : this.crates) {
            ItemStack item = crate.getKeyItem();
            if (ItemUtil.isEmpty(i) || ItemUtil.isEmpty(item) || !ItemUtils.isSameItem(item, i)) continue;
            if (++count > 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false and leaves the menu settings unset when there is no main config; initialize
     * ignores the result.
     */
    private boolean loadMenu() {
        ConfigFile file = this.plugin.getMainConfig();
        if (file == null) {
            return false;
        }
        String name = file.getConfig().getString("menu.name");
        ItemStack amountDisplay = ItemParser.parseItem(file.getConfig().getString("menu.amountDisplay.item"));
        ItemStack openCrateDisplay = ItemParser.parseItem(file.getConfig().getString("menu.openCrateDisplay.item"));
        ItemStack keyDisplay = ItemParser.parseItem(file.getConfig().getString("menu.keyDisplay.item"));
        this.menuSettings.setName(name);
        this.menuSettings.setAmountDisplay(amountDisplay);
        this.menuSettings.setOpenCrateDisplay(openCrateDisplay);
        this.menuSettings.setKeyDisplay(keyDisplay);
        return true;
    }

    private boolean loadCrates() {
        ConfigFile file = this.plugin.getCrateConfig();
        if (file == null) {
            return false;
        }
        // Uses top-level keys only, so each top-level section is one crate.
        Set<String> setOfCrates = this.getCrateKeys(file);
        for (String key : setOfCrates) {
            this.loadCrate(file, key);
        }
        return true;
    }

    private void loadCrate(ConfigFile file, String key) {
        ConfigurationSection section = file.getConfig().getConfigurationSection(key);
        String name = section.getName();
        // The section name becomes the crate name, and each part is parsed from its own sub-path
        // of the section.
        Crate crate = new CrateBuilder(name).setType(this.parseType(section)).setBuy(this.parseBuy(section)).setMessage(this.parseMessages(section)).setItem(this.parseItem(section)).setRewardPool(this.parseRewards(section)).setKeyItem(this.parseKey(section)).setLocations(this.parseEffects(section)).setAnimation(this.parsePreview(section)).build();
        if (crate == null || this.crates.contains(file)) {
            return;
        }
        this.crates.add(crate);
    }

    private Set<String> getCrateKeys(ConfigFile file) {
        return file.getConfig().getKeys(false);
    }

    private CrateType parseType(ConfigurationSection section) {
        // The type is required: it is uppercased to match an enum constant, and a name with no
        // matching constant makes valueOf throw.
        return CrateType.valueOf(section.getString("type").toUpperCase());
    }

    private Buy parseBuy(ConfigurationSection section) {
        // With no buy section, a crate costs 0.0 and cannot be bought.
        return new Buy(section.getDouble("buy.cost", 0.0), section.getBoolean("buy.enabled", false));
    }

    private Permissions parseMessages(ConfigurationSection section) {
        return new Permissions(section.getString("message.onOpen", ""), section.getString("message.broadcast", ""));
    }

    private Item parseItem(ConfigurationSection section) {
        return new Item(section.getString("item.item", "chest"), section.getString("item.enchantment", ""), section.getString("item.name", "Crate"), section.getStringList("item.lore"));
    }

    private RewardPool parseRewards(ConfigurationSection section) {
        // Missing minimum or maximum values read as 0 through getInt's default.
        return new RewardPool(section.getInt("reward.minimumRewards"), section.getInt("reward.maximumRewards"), section.getStringList("reward.rewards"));
    }

    private KeyItem parseKey(ConfigurationSection section) {
        // The key defaults to material "131" named "Key". key.enabled has no explicit default, so
        // a missing value reads as false.
        return new KeyItem(section.getString("key.item", "131"), section.getString("key.enchantment", ""), section.getString("key.name", "Key"), section.getStringList("key.lore"), section.getBoolean("key.enabled"));
    }

    private Locations parseEffects(ConfigurationSection section) {
        return new Locations(section.getString("effect.onOpenEffects", ""), section.getString("effect.dormantEffects", ""));
    }

    private Animation parsePreview(ConfigurationSection section) {
        // Preview is on unless the config turns it off.
        return new Animation(section.getBoolean("preview.enabled", true));
    }

    public MenuSettings getMenuSettings() {
        return this.menuSettings;
    }

    public CrateController getController() {
        return this.controller;
    }

    public PlayerStorage getPlayerStorage() {
        return this.playerStorage;
    }
}
