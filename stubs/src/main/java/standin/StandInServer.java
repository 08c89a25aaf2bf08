// Stand-in server: plays the host's part for the plugin jars in plugins/ under its folder, driven by input lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Drives plugins from text lines in place of a game server: start makes it the Bukkit server,
 * loads the jars in plugins/ in name order and enables the plugins; line turns each command, such
 * as join, place, click or tick, into player state, scheduler ticks or events passed to the plugin
 * manager, and prints what results. stop disables the plugins in reverse order and closes their
 * class loaders. A bad line is printed and skipped rather than ending the run.
 */
public class StandInServer extends Server {
	private final StandInEconomy economy = new StandInEconomy();
	private boolean running;

	public StandInServer(File folder, PrintStream out) { super(folder, out); }

	/** Becomes the Bukkit server, registers "Vault" with the stand-in economy, loads plugins/*.jar and enables the plugins. */
	public void start() {
		Bukkit.setServer(this);
		running = true;
		// Vault here is a bare plugin with no jar or class loader, and the in-memory economy is
		// registered directly under it, unlike a real server, where Vault is loaded from its own
		// jar like any other plugin.
		JavaPlugin vault = new JavaPlugin();
		vault.init(this, new PluginDescriptionFile(Map.<String, Object>of("name", "Vault", "version", "1.0")), null, null);
		getPluginManager().getPlugins().add(vault);
		getServicesManager().register(Economy.class, economy);
		File[] jars = new File(getWorldContainer(), "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars != null) {
			Arrays.sort(jars);
			for (File jar : jars)
				try {
					getPluginManager().loadPlugin(jar);
				} catch (Throwable t) {
					severe("Could not load plugins/" + jar.getName(), t);
				}
		}
		for (JavaPlugin p : new ArrayList<>(getPluginManager().getPlugins())) getPluginManager().enablePlugin(p);
		getLogger().info("Done");
	}

	/** Handles one input line; false after stop. */
	public boolean line(String line) {
		String[] w = line.trim().split(" +");
		try {
			switch (w[0]) {
			case "":
				break;
			case "join":
				players.put(w[1].toLowerCase(), new Player(this, w[1], w.length > 2 && w[2].equals("op")));
				print(w[1] + " joined the game");
				break;
			case "perm":
				player(w[1]).addPermission(w[2]);
				break;
			case "money":
				economy.setBalance(w[1], Double.parseDouble(w[2]));
				break;
			case "balance":
				print("balance " + w[1] + " " + economy.getBalance(w[1]));
				break;
			case "as":
				if (!runCommand(player(w[1]), line.trim().split(" +", 3)[2])) print("Unknown command.");
				break;
			case "hold":
				player(w[1]).getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
				break;
			case "look":
				player(w[1]).setTarget(block(w, 2).getLocation());
				break;
			case "block":
				block(w, 1).setType(material(w[4]));
				break;
			case "place":
				place(player(w[1]), block(w, 2));
				break;
			case "click":
				Block b = w.length > 3 ? block(w, 3) : null;
				boolean left = w[2].equals("left");
				call(new PlayerInteractEvent(player(w[1]), b == null ? (left ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR) : (left ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK), b));
				break;
			case "slot":
				Player p = player(w[1]);
				if (p.getOpenInventory() == null) print(p.getName() + " has no inventory open");
				else call(new InventoryClickEvent(p, p.getOpenInventory(), Integer.parseInt(w[2])));
				break;
			case "close":
				player(w[1]).closeInventory();
				break;
			case "tick":
				for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) getScheduler().tick();
				break;
			case "inv":
				show("inv " + player(w[1]).getName() + " held " + player(w[1]).getInventory().getHeldItemSlot(), player(w[1]).getInventory());
				break;
			case "view":
				Inventory open = player(w[1]).getOpenInventory();
				if (open == null) print("view " + player(w[1]).getName() + " none");
				else show("view " + player(w[1]).getName() + " \"" + ChatColor.stripColor(open.getTitle()) + "\"", open);
				break;
			case "chest":
				Block c = block(w, 1);
				if (c.getType() != Material.CHEST) print("chest " + c.getLocation() + " none");
				else show("chest " + c.getLocation(), ((Chest) c.getState()).getInventory());
				break;
			case "stop":
				stop();
				return false;
			default:
				if (!line.trim().startsWith("#") && !runCommand(getConsoleSender(), line)) print("Unknown command.");
			}
		} catch (RuntimeException e) {
			print("Bad line \"" + line + "\": " + e);
		}
		return true;
	}

	/** Disables the enabled plugins, last loaded first, and leaves Bukkit without a server. */
	public void stop() {
		if (!running) return;
		running = false;
		List<JavaPlugin> plugins = getPluginManager().getPlugins();
		for (int i = plugins.size() - 1; i >= 0; i--) getPluginManager().disablePlugin(plugins.get(i));
		for (JavaPlugin p : plugins)
			if (p.getClassLoader() instanceof URLClassLoader l)
				try {
					l.close();
				} catch (IOException e) {
				}
		if (Bukkit.getServer() == this) Bukkit.setServer(null);
	}

	private Player player(String name) {
		Player p = getPlayer(name);
		if (p == null) throw new IllegalArgumentException("no player " + name + " online");
		return p;
	}

	private Block block(String[] w, int i) {
		return getWorlds().get(0).getBlockAt(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
	}

	/** A name in any case or a numeric id. */
	private static Material material(String name) {
		Material m = name.matches("\\d+") ? Material.getMaterial(Integer.parseInt(name)) : Material.getMaterial(name);
		if (m == null) throw new IllegalArgumentException("unknown material " + name);
		return m;
	}

	/** The held item becomes the block; one is used up unless the BlockPlaceEvent is cancelled. */
	private void place(Player p, Block b) {
		ItemStack item = p.getItemInHand();
		if (item == null || !item.getType().isBlock()) {
			print(p.getName() + " holds no block");
			return;
		}
		Material was = b.getType();
		byte data = b.getData();
		b.setType(item.getType());
		b.setData((byte) item.getDurability());
		if (call(new BlockPlaceEvent(b, item, p))) {
			b.setType(was);
			b.setData(data);
		} else {
			item.setAmount(item.getAmount() - 1);
			p.getInventory().setItemInHand(item.getAmount() > 0 ? item : null);
		}
	}

	/** Calls the event; true (and printed) when it ends cancelled. */
	private boolean call(Event e) {
		getPluginManager().callEvent(e);
		boolean cancelled = e instanceof Cancellable && ((Cancellable) e).isCancelled();
		if (cancelled) print(e.getClass().getSimpleName() + " cancelled");
		return cancelled;
	}

	/** The header, then a line for each non-empty slot: slot: TYPE[:durability] xAmount "name" lore: a|b ench: {...}. */
	private void show(String header, Inventory inventory) {
		print(header);
		for (int i = 0; i < inventory.getSize(); i++) {
			ItemStack s = inventory.getItem(i);
			if (s == null || s.getType() == Material.AIR) continue;
			ItemMeta m = s.getItemMeta();
			print("  " + i + ": " + s.getType() + (s.getDurability() != 0 ? ":" + s.getDurability() : "") + " x" + s.getAmount()
					+ (m.getDisplayName() != null ? " \"" + ChatColor.stripColor(m.getDisplayName()) + "\"" : "")
					+ (m.getLore() != null && !m.getLore().isEmpty() ? " lore: " + ChatColor.stripColor(String.join("|", m.getLore())) : "")
					+ (s.getEnchantments().isEmpty() ? "" : " ench: " + s.getEnchantments()));
		}
	}

	/** Runs the server in the current folder on standard input and output until stop or the end of input. */
	public static void main(String[] args) throws IOException {
		StandInServer server = new StandInServer(new File(System.getProperty("user.dir")), System.out);
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String l = in.readLine(); l != null && server.line(l); l = in.readLine()) { }
		server.stop();
	}
}
