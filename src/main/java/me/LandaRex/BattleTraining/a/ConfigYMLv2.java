/*
 * Wraps one YAML file in the plugin's data folder. The constructor copies the bundled resource of
 * the same name there when the file is missing, then loads it into one FileConfiguration that
 * every getter and set reads or changes in memory. Changes reach the disk only through saveConfig,
 * and loadConfig replaces the whole configuration with the file's contents, so values set but not
 * saved are dropped.
 */
package me.LandaRex.BattleTraining.a;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A yml file in the plugin's data folder, copied from the jar when it is absent
 */
public class ConfigYMLv2 {
	
	private File file;
	private FileConfiguration config;
	
	public ConfigYMLv2(String name) {
		Main plugin = Main.getPlugin(Main.class);
		file = new File(plugin.getDataFolder(), name);
		// The false flag keeps an existing file, and this runs only when the file is absent, so
		// edits made on disk survive a restart.
		if(!file.exists())
			plugin.saveResource(name, false);
		loadConfig();
	}
	
	//Read the file again
	public void loadConfig() {
		// Bukkit's loadConfiguration logs a missing or malformed file and returns an empty
		// configuration instead of throwing, so every getter then gives its default.
		config = YamlConfiguration.loadConfiguration(file);
	}
	
	public void saveConfig() {
		try {
			config.save(file);
		}catch(IOException e) {
			// Only the console hears of a failed save, and the values in memory stay as they were.
			Bukkit.getConsoleSender().sendMessage(Main.prefix + "§cThe file §e" + file.getName() + "§c couldn't be saved!!");
		}
	}
	
	public FileConfiguration getConfig() {
		return config;
	}
	
	public Object get(String path) {
		return config.get(path);
	}
	
	public String getString(String path) {
		return config.getString(path);
	}
	
	public int getInt(String path) {
		return config.getInt(path);
	}
	
	public boolean getBoolean(String path) {
		return config.getBoolean(path);
	}
	
	public boolean getBoolean(String path, boolean def) {
		return config.getBoolean(path, def);
	}
	
	public void set(String path, Object value) {
		config.set(path, value);
	}
	
	/**
	 * Get the string with the & colour codes turned into §
	 */
	public String getStringColored(String path) {
		// Every & is turned into §, including one meant as plain text; the path must hold a
		// string, because a null from getString makes replace throw.
		return getString(path).replace("&", "§");
	}
	
	public List<String> getList_ColoredString(String path) {
		List<String> list = new ArrayList<>();
		for(String s : config.getStringList(path))
			list.add(s.replace("&", "§"));
		return list;
	}
	
	/**
	 * Get the keys right under a section
	 */
	public Set<String> getList_Node(String path) {
		// Only the direct child keys come back, not deeper paths; a path with no section gives
		// null from getConfigurationSection, so the call throws.
		return config.getConfigurationSection(path).getKeys(false);
	}
}
