package me.LandaRex.BattleTraining.a;

import java.io.File;
import java.text.DecimalFormat;

import me.LandaRex.BattleTraining.TargetBanner.Renderer;
import me.LandaRex.BattleTraining.c.PluginCommands;
import me.LandaRex.BattleTraining.c.PluginTabCompleter;
import me.LandaRex.BattleTraining.e.PluginEvents;
import me.LandaRex.BattleTraining.v.UtilsAfter1_13;
import me.LandaRex.BattleTraining.v.UtilsBefore1_13;
import me.LandaRex.BattleTraining.v.VersionUtil;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public static final String prefix = "§6[§eBattleTraining§6] §7";
	public static DecimalFormat decimal;
	public static ConfigYMLv2 config; //Custom config
	public static Renderer render;
	public static VersionUtil versionUtil;
	
	//When the plugin is enabling
	@Override
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage(prefix + "Enabling...");
		Bukkit.getPluginManager().registerEvents(new PluginEvents(), this);
		setVersionUtil();
		// Must come before the DecimalFormat below, which reads it, and before any ConfigItem is
		// used.
		config = new ConfigYMLv2("config.yml");
		// The placeholder picture that the default TargetFrame.image points to
		if(!new File(getDataFolder(), "target.png").exists())
			saveResource("target.png", false);
		
		//Load renderer
		render = new Renderer();
		//Register the decimal format
		decimal = new DecimalFormat(config.getString("DecimalFormate"));
		//Register the recipes
		registerRecipes();
		
		
		getCommand("battletraining").setExecutor(new PluginCommands());
		getCommand("battletraining").setTabCompleter(new PluginTabCompleter());
	}
	
	
	/**
	 * Check if the server version is from 1.13+
	 */
	private void setVersionUtil() {
		if(getServerVersion() >= 13.0)
			versionUtil = new UtilsAfter1_13();
		else
			versionUtil = new UtilsBefore1_13();
	}
	
	
	/**
	 * Get the server version, return a double number
	 * 1.8 & 1.9 & 1.10 & 1.11.1 & 1.12 -> 8 & 9 & 10 & 11 & 12
	 * 1.13 & 1.14.2 & 1.15 -> 13 & 14 & 15
	 * @return Server version
	 */
	public static double getServerVersion() {
		// The CraftBukkit package name, e.g. org.bukkit.craftbukkit.v1_12_R1, gives the segment
		// v1_12_R1 and then the minor version 12.
		String svVersion = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
		String sv = svVersion.split("_")[1];
		
		try {
			return Double.valueOf(sv);
		}catch(Exception e) {
			Bukkit.getConsoleSender().sendMessage(prefix + "§cError trying to get the server version. Please contact the dev!!");
			// An unparseable version is treated as 1.8, which selects the pre-1.13 utilities.
			return 8;
		}
	}
	
	
	/**
	 * Check the server version and register his recipes
	 */
	private static void registerRecipes() {
		// The cutoff here is 12, unlike setVersionUtil, so 1.12 servers register recipes through
		// UtilsAfter1_13.
		if(getServerVersion() >= 12) {
			UtilsAfter1_13.registerDummyRecipe();
			UtilsAfter1_13.registerTargetBannerRecipe();
		}else {
			UtilsBefore1_13.registerDummyRecipe();
			UtilsBefore1_13.registerTargetBannerRecipe();
		}
	}
}
