// Stand-in of the Bukkit API, not the real thing: what runs a command.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args);
}
