// Stand-in of the Bukkit API, not the real thing: a command of plugin.yml with its executor and tab
// completer.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PluginCommand extends Command {

	private final String usage;
	private CommandExecutor executor;
	private TabCompleter completer;

	public PluginCommand(String name, String usage) {
		super(name);
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}

	// An executor that answers false makes the sender get the usage
	public boolean execute(CommandSender sender, String label, String[] args) {
		if(executor.onCommand(sender, this, label, args))
			return true;
		sender.sendMessage(usage);
		return false;
	}

	// A completer that answers null gets the online players' names that start with the last word
	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		List<String> list = completer.onTabComplete(sender, this, alias, args);
		if(list != null)
			return list;
		list = new ArrayList<>();
		for(Player p : Bukkit.getOnlinePlayers())
			if(p.getName().toLowerCase().startsWith(args[args.length - 1].toLowerCase()))
				list.add(p.getName());
		return list;
	}
}
