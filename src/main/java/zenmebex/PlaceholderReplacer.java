/*
 * Rewrites one string by replacing %name% placeholders, changing its held string in each step and
 * returning itself so steps chain; toString yields the result. Global steps fill the message
 * prefix, translate color codes and insert the crate name list; player steps fill the name and
 * economy balance; crate steps read key and crate counts from player storage and values from the
 * crate's config. Several steps use replaceAll, so '$' or '\' inside inserted values are read as
 * regex replacement syntax.
 */
package zenmebex;

import com.yahoo.bart7567.zenmebex.crate.Crate;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class PlaceholderReplacer {

	private String string;

	public PlaceholderReplacer(String string) {
		this.string = string;
	}

	public PlaceholderReplacer applyGlobalPlaceholders() {
		// The prefix is replaced before colors are translated so color codes inside the prefix are
		// translated too. Each step updates the field before the next runs, so if a later step
		// throws, the catch returns this with the earlier replacements kept.
		try {
			return replacePrefix()
					.translateColorCodes()
					.replaceList();
		} catch (Exception e) { return this; }
	}

	public PlaceholderReplacer applyPlayerPlaceholders(Player player) {
		try {
			return replacePlayerName(player)
					.replaceMoney(player);
		} catch (Exception e) { return this; }
	}

	public PlaceholderReplacer replacePrefix() {
		string = string.replaceAll("%prefix%", Messages.getPrefix());
		return this;
	}

	public PlaceholderReplacer replaceList() {
		string = string.replaceAll("%list%", CratePlugin.getInstance().getCrateManager().getCrateNames());
		return this;
	}

	public PlaceholderReplacer replaceCratePlaceholders(Crate crate, Player player) {
		// Only %camount% goes through replaceAll; the remaining placeholders use literal replace.
		// %cratebuy% becomes "true" or "false", and %rewards% takes the rewards' toString text.
		string = string.replaceAll("%camount%", CratePlugin.getInstance()
				.getCrateManager().getPlayerStorage()
				.getCrateAmount(player, crate) + "")
				.replace("%kamount%", CratePlugin.getInstance()
						.getCrateManager().getPlayerStorage()
						.getKeyAmount(player, crate) + "")
				.replace("%cratename%", crate.getName())
				.replace("%crateitemname%", ItemUtils.getDisplayName(crate.getItem()))
				.replace("%keyitemname%", ItemUtils.getDisplayName(crate.getKeyItem()))
				.replace("%cratetype%", crate.getType().name())
				.replace("%cratebuy%", Boolean.toString(crate.getConfig().getBuy().isEnabled()))
				.replace("%cratecost%", Double.toString(crate.getConfig().getBuy().getPrice()))
				.replace("%rewards%", crate.getConfig().getRewards().toString());
		return this;
	}

	public PlaceholderReplacer replacePlayerName(Player player) {
		string = string.replaceAll("%player%", player.getName());
		return this;
	}

	public PlaceholderReplacer replaceMoney(Player player) {
		// The balance is turned into text by string concatenation, with no number formatting
		// applied.
		string = string.replaceAll("%money%", CratePlugin.getInstance().getEconomyHook().getBalance(player) + "");
		return this;
	}

	public PlaceholderReplacer translateColorCodes() {
		// '&' codes are translated first, then named tags; %strike% and %strikethrough% both give
		// strikethrough, and the dark gray tag is spelled %dark_grey%.
		string = ChatColor.translateAlternateColorCodes('&', string)
				.replace("%aqua%", ChatColor.AQUA+"")
				.replace("%black%", ChatColor.BLACK+"")
				.replace("%blue%", ChatColor.BLUE+"")
				.replace("%dark_aqua%", ChatColor.DARK_AQUA+"")
				.replace("%dark_blue%", ChatColor.DARK_BLUE+"")
				.replace("%dark_grey%", ChatColor.DARK_GRAY+"")
				.replace("%dark_green%", ChatColor.DARK_GREEN+"")
				.replace("%dark_purple%", ChatColor.DARK_PURPLE+"")
				.replace("%dark_red%", ChatColor.DARK_RED+"")
				.replace("%gold%", ChatColor.GOLD+"")
				.replace("%gray%", ChatColor.GRAY+"")
				.replace("%green%", ChatColor.GREEN+"")
				.replace("%light_purple%", ChatColor.LIGHT_PURPLE+"")
				.replace("%red%", ChatColor.RED+"")
				.replace("%white%", ChatColor.WHITE+"")
				.replace("%yellow%", ChatColor.YELLOW+"")
				.replace("%bold%", ChatColor.BOLD+"")
				.replace("%italic%", ChatColor.ITALIC+"")
				.replace("%magic%", ChatColor.MAGIC+"")
				.replace("%reset%", ChatColor.RESET+"")
				.replace("%strike%", ChatColor.STRIKETHROUGH+"")
				.replace("%strikethrough%", ChatColor.STRIKETHROUGH+"")
				.replace("%underline%", ChatColor.UNDERLINE+"");
		return this;
	}

	public PlaceholderReplacer replaceChance(Crate crate, Reward reward) {
		// The reward's chance is divided by the crate's total weight, multiplied by 100 and
		// printed with at most two decimals, so a share of 0.125 shows as "12.5%".
		double percentage = reward.getChance() / crate.getTotalWeight();
		string = string.replaceAll("%chance%", PlaceholderUtils.getDecimalFormat().format(percentage * 100D) + "%");
		return this;
	}

	@Override
	public String toString() {
		return string;
	}
}
