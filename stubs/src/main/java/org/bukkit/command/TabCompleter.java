// Stand-in of the Bukkit API, not the real thing: what completes a command's arguments.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {

	List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args);
}
