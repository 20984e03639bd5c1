/*
 * Builds a Bukkit ItemStack from the config entries under one path: material, amount, name and
 * lore. get() resolves the material first and returns null if it cannot. Otherwise createItem()
 * makes a new stack in the shared item and meta fields, applies name and lore, then writes the
 * meta back. Missing or mistyped keys are silently skipped.
 */
package me.LandaRex.BattleTraining.a;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ConfigItem {
	
	/**
	 * Read once at class initialization, so Main.config must already be assigned when this class
	 * first loads.
	 */
	private static ConfigYMLv2 config = Main.config;
	
	private String path;
	private ItemStack item;
	private ItemMeta meta;
	
	public ConfigItem(String path) {
		this.path = path;
	}
	
	public ItemStack get() {
		if (getMaterial() == null)
			return null;
		
		createItem();
		return item;
	}
	
	private void createItem() {
		item = new ItemStack(getMaterial(), getAmount());
		meta = item.getItemMeta();
		setName();
		setLore();
		// The name and lore edits reach the stack only once the meta is written back here.
		item.setItemMeta(meta);
	}
	
	private Material getMaterial() {
		Material mat = null;
		String smat = "";
		try {
			smat = config.getString(path + ".material").toUpperCase();
			mat = Material.valueOf(smat);
		}catch(Exception e) {
			try {
				// Fall back to the pre-1.13 material names
				smat = config.getString(path + ".material").toUpperCase();
				// When the modern name fails, a few names are mapped to their older equivalents
				// and tried again.
				if(smat.equals("CLOCK"))
					smat = "WATCH";
				else if(smat.equals("OAK_FENCE"))
					smat = "FENCE";
				else if(smat.equals("YELLOW_WOOL"))
					smat = "GLOWSTONE_DUST";
				
				mat = Material.valueOf(smat);
			} catch (Exception e2) {
				// smat stays empty when the key is missing, because toUpperCase throws before
				// assignment, so no error is logged then.
				if(!smat.equals(""))
					Bukkit.getConsoleSender().sendMessage("§4[ERROR]§c The material §e" + smat + "§c inst valid!!");
			}
		}
		return mat;
	}

	private int getAmount() {
		int i = 1;
		try {
			// A missing or non-integer value makes the cast throw, which keeps the default of 1.
			i = (int)config.get(path + ".amount");
		}catch(Exception e) {
		}
		return i;
	}
	
	private void setName() {
		try {
			String n = (String)config.get(path + ".name");
			meta.setDisplayName(n.replace("&", "§"));
		}catch(Exception e) {
		}
	}
	
	private void setLore() {
		List<String> l = new ArrayList<>();
		try {
			List<?> configList = (List<?>) config.get(path + ".lore");
			for(Object o : configList)
				l.add(o.toString().replace("&", "§"));
			meta.setLore(l);
		}catch(Exception e) {
			// A lore given as a single string is not a list, so it lands here and becomes one
			// line.
			try {
				String s = ((String)config.get(path + ".lore")).replace("&", "§");
				l.add(s);
				meta.setLore(l);
			}catch(Exception e2) {}
		}
	}
}
