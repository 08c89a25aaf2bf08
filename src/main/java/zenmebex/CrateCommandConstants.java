/*
 * Holds, as interface constants, the permission node, usage line and description for each crate
 * subcommand. The subcommand classes import them statically into their CommandInfo annotations.
 * The three groups run in parallel, with one entry per subcommand in the same order.
 */
package zenmebex;

public interface CrateCommandConstants {

	/**
	 * Every permission node starts with cr. and is referenced through getPermission in
	 * CommandInfo.
	 */
	String PERM_HARD_RELOAD = "cr.hardreload";
	String PERM_RELOAD = "cr.reload";
	String PERM_RELOAD_LOCALE = "cr.reloadlocale";
	String PERM_UPDATE = "cr.update";
	String PERM_BUY = "cr.buy";
	String PERM_GIVE = "cr.give";
	String PERM_GIVE_ALL = "cr.giveall";
	String PERM_GIVE_KEY = "cr.givekey";
	String PERM_GIVE_ALL_KEY = "cr.giveallkey";
	String PERM_INFO = "cr.info";
	String PERM_LIST = "cr.list";
	String PERM_MENU = "cr.menu";
	String PERM_REMOVE = "cr.remove";
	String PERM_SET = "cr.set";

	/**
	 * A usage line is appended after the incorrect-arguments message when a command gets too few
	 * arguments. Its angle-bracket placeholders follow the positions the command reads: for
	 * example, buy reads cratename from args[1] and amount from args[2].
	 */
	String USAGE_HARD_RELOAD = "/crate hardreload";
	String USAGE_RELOAD = "/crate reload";
	String USAGE_RELOAD_LOCALE = "/crate reloadlocale";
	String USAGE_UPDATE = "/crate update";
	String USAGE_BUY = "/crate buy <cratename> <amount>";
	String USAGE_GIVE = "/crate give <player> <cratename> <amount>";
	String USAGE_GIVE_ALL = "/crate giveall <cratename> <amount>";
	String USAGE_GIVE_KEY = "/crate givekey <player> <cratename> <amount>";
	String USAGE_GIVE_ALL_KEY = "/crate giveallkey <cratename> <amount>";
	String USAGE_INFO = "/crate info <cratename>";
	String USAGE_LIST = "/crate list";
	String USAGE_MENU = "/crate menu";
	String USAGE_REMOVE = "/crate remove";
	String USAGE_SET = "/crate set <cratename>";

	/**
	 * The descriptions fill the description element of each command's CommandInfo.
	 */
	String DESC_HARD_RELOAD = "Force reloads entire plugin.";
	String DESC_RELOAD = "Reloads the plugin.";
	String DESC_RELOAD_LOCALE = "Reloads the plugin's locale.";
	String DESC_UPDATE = "Checks for updates.";
	String DESC_BUY = "Buy a certain crate.";
	String DESC_GIVE = "Gives a player a crate.";
	String DESC_GIVE_ALL = "Gives all player a crate.";
	String DESC_GIVE_KEY = "Gives a player a crate key.";
	String DESC_GIVE_ALL_KEY = "Gives all player a crate key.";
	String DESC_INFO = "Get information on a crate.";
	String DESC_LIST = "List all current crate types.";
	String DESC_MENU = "Opens crate menu.";
	String DESC_REMOVE = "Remove a block as a crate.";
	String DESC_SET = "Set a block as a crate.";
}
