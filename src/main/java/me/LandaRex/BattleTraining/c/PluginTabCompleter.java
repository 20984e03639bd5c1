/*
 * Suggests the first-argument subcommands that contain the text typed so far. For later arguments
 * it returns an empty list after reload; otherwise it returns null, which leaves completion to
 * Bukkit's default.
 */
package me.LandaRex.BattleTraining.c;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class PluginTabCompleter implements TabCompleter {

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
		if (!cmd.getName().equalsIgnoreCase("battletraining")) {
			return null;
		}
		List<String> list = new ArrayList<String>();
		if (args.length <= 1) {
			// contains is used rather than startsWith, so "target" offers givetarget and an empty
			// argument offers all three.
			if ("reload".contains(args[0])) {
				list.add("reload");
			}
			if ("givedummy".contains(args[0])) {
				list.add("givedummy");
			}
			if ("givetarget".contains(args[0])) {
				list.add("givetarget");
			}
			return list;
		}else if(args[0].equalsIgnoreCase("reload")) {
			return list;
		}
		return null;
	}
	
}
