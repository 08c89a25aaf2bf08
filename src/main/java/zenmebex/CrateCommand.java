/*
 * Routes the /crate command to sub-command objects held in a list that initialize fills. onCommand
 * lowercases the first argument and answers a version request for any sender. It then requires
 * cr.crate or op before serving help, the command list, or the registered sub-command whose name
 * matches. Each sub-command class's CommandInfo annotation supplies its permission, usage and
 * description. Replies come from the plugin's locale bundle, so the locale must be loaded before
 * commands run.
 */
package zenmebex;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CrateCommand
extends CrateModule
implements CommandExecutor {
    /**
     * Filled in registration order by registerCommands and set to null by cleanup.
     */
    private ArrayList<SubCommand> commands;

    public CrateCommand(CratePlugin plugin) {
        super(plugin);
    }

    @Override
    public boolean initialize() {
        // The list must exist before registerCommands adds to it.
        this.commands = new ArrayList();
        this.registerCommands();
        return false;
    }

    @Override
    public void cleanup() {
        this.commands = null;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // A missing argument becomes the empty string, which the help branch below handles.
        // Lowercasing lets "Give" match the lowercase registered name "give".
        String subCommand = args.length > 0 ? args[0].toLowerCase() : "";
        // Checked before any permission test, so every sender can see the version text.
        if (subCommand.equals("dinoVeR-") || subCommand.equalsIgnoreCase("version")) {
            this.sendInfo(sender);
            return true;
        }
        if (PermissionUtils.has(sender, "cr.crate") || sender.isOp()) {
            if (subCommand.equals("") || subCommand.equals("?") || subCommand.equals("help")) {
                this.sendHelp(sender);
                return true;
            }
            // "commands" also needs cr.command or op. Without it the loop below runs, and since no
            // sub-command has that name the sender gets the unknown-command message.
            if (subCommand.equals("commands") && (PermissionUtils.has(sender, "cr.command") || sender.isOp())) {
                this.sendCommandList(sender);
                return true;
            }
            // The first sub-command whose name equals the lowercased argument wins; the rest are
            // not checked.
            for (SubCommand cmd : this.getCommands()) {
                if (!cmd.getCommandName().equals(subCommand)) continue;
                // player-only sub commands cannot be run from the console
                if (cmd.isPlayerOnly() && !(sender instanceof Player)) {
                    Messages.send(sender, this.getPlugin().getLocaleBundle().getMessage("command.playeronly.usage"));
                    // Returning false makes Bukkit also show the command's usage text.
                    return false;
                }
                Class<?> commandClass = cmd.getClass();
                // Each registered sub-command class must carry CommandInfo, because its permission
                // is read with no null check.
                CommandInfo info = commandClass.getAnnotation(CommandInfo.class);
                // A second permission check for this sub-command on top of cr.crate; op status is
                // not tested here.
                if (!PermissionUtils.has(sender, info.getPermission())) {
                    Messages.send(sender, this.getPlugin().getLocaleBundle().getMessage("command.permission.none"));
                    return true;
                }
                // The whole argument array is passed on, including the sub-command name at index
                // 0.
                cmd.execute(this.getPlugin(), sender, args);
                return true;
            }
            Messages.send(sender, this.getPlugin().getLocaleBundle().getMessage("command.unknown.notfound"));
            return false;
        } else {
            Messages.send(sender, this.getPlugin().getLocaleBundle().getMessage("command.permission.none"));
            return false;
        }
    }

    private void sendInfo(CommandSender sender) {
        Messages.send(sender, "%gold%Crate Reloaded created by %green%CrateMaker%light_purple%(Maker1234).%green% Enjoy!\n" + this.getPlugin().toString());
    }

    private void sendHelp(CommandSender sender) {
        Messages.send(sender, this.getPlugin().getLocaleBundle().getMessage("help.user"));
    }

    /**
     * Lists every registered sub-command, one per line, whatever permissions the sender holds.
     */
    private void sendCommandList(CommandSender sender) {
        String text = "";
        for (SubCommand cmd : this.commands) {
            CommandInfo info = cmd.getClass().getAnnotation(CommandInfo.class);
            text = text + ChatColor.DARK_GREEN + info.getUsage() + ChatColor.GRAY + " - " + ChatColor.GREEN + info.description() + "\n";
        }
        Messages.send(sender, text);
    }

    /**
     * The third argument is the player-only flag; only set, remove, buy and menu pass true.
     */
    private void registerCommands() {
        this.addCommand(new ReloadCommand(this.getPlugin(), "reload", false));
        this.addCommand(new HardReloadCommand(this.getPlugin(), "hardreload", false));
        this.addCommand(new ReloadLocaleCommand(this.getPlugin(), "reloadlocale", false));
        this.addCommand(new UpdateCommand(this.getPlugin(), "update", false));
        this.addCommand(new GiveCommand(this.getPlugin(), "give", false));
        this.addCommand(new GiveAllCommand(this.getPlugin(), "giveall", false));
        this.addCommand(new GiveKeyCommand(this.getPlugin(), "givekey", false));
        this.addCommand(new GiveAllKeyCommand(this.getPlugin(), "giveallkey", false));
        this.addCommand(new SetCommand(this.getPlugin(), "set", true));
        this.addCommand(new RemoveCommand(this.getPlugin(), "remove", true));
        this.addCommand(new ListCommand(this.getPlugin(), "list", false));
        this.addCommand(new BuyCommand(this.getPlugin(), "buy", true));
        this.addCommand(new MenuCommand(this.getPlugin(), "menu", true));
        this.addCommand(new InfoCommand(this.getPlugin(), "info", false));
    }

    private void addCommand(SubCommand subCommand) {
        this.commands.add(subCommand);
    }

    public ArrayList<SubCommand> getCommands() {
        return this.commands;
    }

    public void setCommands(ArrayList<SubCommand> commands) {
        this.commands = commands;
    }
}
