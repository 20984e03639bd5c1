/*
 * Handles the battletraining command. A first argument of reload rereads the config and rebuilds
 * the shared decimal format. givedummy and givetarget work out a target player and add the
 * matching item to that player's inventory. Each subcommand needs its permission, and input that
 * matches no allowed subcommand does nothing.
 */
package me.LandaRex.BattleTraining.c;

import java.text.DecimalFormat;

import me.LandaRex.BattleTraining.TargetBanner.TargetBanner;
import me.LandaRex.BattleTraining.TestDummy.DummyUtils;
import me.LandaRex.BattleTraining.a.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PluginCommands implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
		// Returning false only for other command names means Bukkit shows usage text only in that
		// case.
		if(!cmd.getName().equalsIgnoreCase("battletraining"))
			return false;
		if(args.length >= 1) {
			if(args[0].equalsIgnoreCase("reload") && sender.hasPermission("battletraining_reload")) {
				reloadThePlugin(sender);
			}else if(args[0].equalsIgnoreCase("givedummy") && sender.hasPermission("battletraining_give")) {
				giveCommand(sender, args);
			}else if(args[0].equalsIgnoreCase("givetarget") && sender.hasPermission("battletraining_give")) {
				giveCommand(sender, args);
			}
		}
		// True is returned even for unknown subcommands or missing permissions, so the sender gets
		// no usage text and no message.
		return true;
	}
	
	public void reloadThePlugin(CommandSender sender) {
		Main.config.loadConfig();
		// The pattern is read again after the reload so that values formatted through Main.decimal
		// follow the new config.
		Main.decimal = new DecimalFormat(Main.config.getString("DecimalFormate"));
		sender.sendMessage("§6[§eBattleTraining§6] §7The plugin configs has been reloaded!");
	}
	
	/**
	 * The target is the sender when it is a player, but a name in args[1] replaces it. The console
	 * must name a player. For example, console "/battletraining givedummy Steve" looks up Steve,
	 * and if no online player matches, p stays null and the not-found message quotes "Steve".
	 */
	public void giveCommand(CommandSender sender, String[] args) {
		Player p = null;
		if(sender instanceof Player)
			p = (Player) sender;
		else if(args.length < 2) {
			invalidCommand(sender);
			return;
		}
		if(args.length >= 2) {
			p = Bukkit.getPlayer(args[1]);
		}
		if(p == null) {
			cantFoundPlayer(sender, args[1]);
			return;
		}
		// Both subcommands share this method, so args[0] picks which item is given.
		if(args[0].equalsIgnoreCase("givedummy")) {
			giveDummy(sender, p);
		}else if(args[0].equalsIgnoreCase("givetarget")) {
			giveTarget(sender, p);
		}
	}
	
	private void invalidCommand(CommandSender sender) {
		sender.sendMessage("§6[§eBattleTraining§6] §7The correct usage is: §e/battletraining givedummy [player]");
	}
	
	private void cantFoundPlayer(CommandSender sender, String p) {
		sender.sendMessage("§6[§eBattleTraining§6] §7Sorry the player §c" + p + "§e cant be founded!");
	}
	
	private void giveDummy(CommandSender sender, Player p) {
		// A player giving to themselves skips this confirmation and only receives the personal
		// message below.
		if(!(sender instanceof Player) || sender instanceof Player && !sender.equals(p))
			sender.sendMessage("§6[§eBattleTraining§6] §7TestDummy added to §e" + p.getName() + "§7's inventory");
		
		p.sendMessage("§6[§eBattleTraining§6] §7You got a §6Test Dummy");
		
		p.getInventory().addItem(DummyUtils.getDummyItem());
		
		return;
	}
	
	private void giveTarget(CommandSender sender, Player p) {
		if(!(sender instanceof Player) || sender instanceof Player && !sender.equals(p))
			sender.sendMessage("§6[§eBattleTraining§6] §7Target added to §e" + p.getName() + "§7's inventory");
		
		p.sendMessage("§6[§eBattleTraining§6] §7You got a §6Target");
		
		p.getInventory().addItem(TargetBanner.getTargetBanner());
		
		return;
	}
	
}
