/*
 * Implements VersionUtil with the API available from 1.13 on: direct rotation, silencing, hit
 * entity and hit block lookups, Damageable item meta and MapMeta views. Static helpers build the
 * dummy and target banner crafting recipes from the config, with the shape and ingredients read
 * from the config. Another static helper turns a target block's power into configured points.
 * getMapView installs Main.render on the map whose id is set in the config.
 */
package me.LandaRex.BattleTraining.v;

import me.LandaRex.BattleTraining.TargetBanner.TargetBanner;
import me.LandaRex.BattleTraining.TestDummy.DummyUtils;
import me.LandaRex.BattleTraining.a.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.attribute.Attribute;
import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.MapMeta;
import org.bukkit.map.MapView;
import org.bukkit.plugin.Plugin;

public class UtilsAfter1_13 implements VersionUtil {
	
	/**
	 * Resolved when the class loads. It is the namespace for both recipe keys.
	 */
	static Plugin pl = Main.getPlugin(Main.class);
	
	@Override
	public void setArmorStandRotation(ArmorStand armorStand, float yaw, float pitch) {
		armorStand.setRotation(yaw, pitch);
		return;
	}
	
	@Override
	public void breakParticles(Location loc, EntityDamageByEntityEvent ev) {
		if(!Main.config.getBoolean("TestDummy.particles.enable"))
			return;
		@SuppressWarnings("deprecation")
		ItemStack itemData = new ItemStack(Material.WHEAT);
		int particles = Main.config.getInt("TestDummy.particles.amount");
		if(Main.config.getBoolean("TestDummy.particles.damageMultiple"))
			particles = (int) Math.ceil(particles * ev.getDamage());
		int max = Main.config.getInt("TestDummy.particles.maxParticleAmount");
		if(particles > max)
			particles = max;
		// 0.3, -0.8 and 0.3 are the spread on each axis, and 0.0 is the speed; the wheat stack
		// decides the crack texture.
		loc.getWorld().spawnParticle(Particle.ITEM_CRACK, loc, particles, 0.3,-0.8,0.3, 0.0, itemData);
		return;
	}
	
	@Override
	public void setEntityHealth(LivingEntity ent, int amount) {
		//raise the "GENERIC_MAX_HEALTH" attribute to its top
		//and fill the health up to that max
		ent.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(2048);
		ent.setHealth(ent.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue());
	}
	
	@Override
	public void setSilent(LivingEntity ent) {
		ent.setSilent(true);
	}
	
	@Override
	public ItemStack reduceDurability(ItemStack item) {
		// getItemMeta returns a copy, so the raised damage only takes effect once the meta is set
		// back on the item below; each call adds one point.
		Damageable meta = (Damageable) item.getItemMeta(); 
		meta.setDamage(meta.getDamage() + 1);
		item.setItemMeta((ItemMeta) meta);
		
		return item;
	}
	
	@Override
	public Entity getHitedEntity(ProjectileHitEvent ev) {
		return ev.getHitEntity();
	}
	
	public static void registerDummyRecipe() {
		String path = "TestDummy.crafting.";
		// The recipe counts as enabled when the key is missing.
		if(!Main.config.getBoolean(path + "enable", true))
			return;
		
		try {
			ItemStack result = DummyUtils.getDummyItem();
			// A null result is only logged; the code still goes on to build the recipe inside the
			// try.
			if(result == null)
				Bukkit.getConsoleSender().sendMessage("§6[§eBattleTraining§6] §7§cThe result item isnt a valid !!!");
			
			// The key is fixed, so registering again uses the same key; the second catch message
			// covers that case.
			NamespacedKey key = new NamespacedKey(pl, "testdummy_item");
			ShapedRecipe recipe = new ShapedRecipe(key, result);
			
			//SHAPES
			recipe.shape(Main.config.getString(path + "shape.line1"),
					Main.config.getString(path + "shape.line2"),
					Main.config.getString(path + "shape.line3"));
			
			//ITEMS
			for(String k : Main.config.getList_Node(path + "items")) {
				// Only the first character of each key under items is used as the shape symbol.
				// The material name is uppercased, so "oak_fence" becomes OAK_FENCE.
				String s = Main.config.getString(path + "items." + k).toUpperCase();
				// On server version 12, OAK_FENCE is rewritten to FENCE; this is the only rename,
				// and the banner recipe has none.
				if(Main.getServerVersion() == 12 && s.equals("OAK_FENCE"))
					s = "FENCE";
				// valueOf throws on an unknown name, which drops the whole recipe into the catch.
				Material mat = Material.valueOf(s);
				recipe.setIngredient(k.charAt(0), mat);
			}
			
			Bukkit.addRecipe(recipe);
			
			Bukkit.getConsoleSender().sendMessage("§6[§eBattleTraining§6] §7Dummys recipe registered!");
		}catch(Exception e) {
			Bukkit.getConsoleSender().sendMessage("§6[§eBattleTraining§6] §7§cDummys recipe cannot be registered!!!");
			Bukkit.getConsoleSender().sendMessage("§6[§eBattleTraining§6] §7§cIf you reload the plugin/server, maybe already registered!");
		}
	}
	
	public static void registerTargetBannerRecipe() {
		String path = "TargetFrame.crafting.";
		if(!Main.config.getBoolean(path + "enable", true))
			return;
		
		try {
			ItemStack result = TargetBanner.getTargetBanner();
			if(result == null)
				Bukkit.getConsoleSender().sendMessage("§6[§eBattleTraining§6] §7§cThe result item isnt a valid !!!");
			
			NamespacedKey key = new NamespacedKey(pl, "targetbanner_item");
			ShapedRecipe recipe = new ShapedRecipe(key, result);
			
			//SHAPES
			recipe.shape(Main.config.getString(path + "shape.line1"),
					Main.config.getString(path + "shape.line2"),
					Main.config.getString(path + "shape.line3"));
					
			//ITEMS
			for(String k : Main.config.getList_Node(path + "items")) {
				// Same ingredient rule as the dummy recipe, with no rename for older versions.
				recipe.setIngredient(k.charAt(0), Material.valueOf(Main.config.getString(path + "items." + k).toUpperCase()));
			}
			
			Bukkit.addRecipe(recipe);
			
			Bukkit.getConsoleSender().sendMessage("§6[§eBattleTraining§6] §7Target banner recipe registered!");
		}catch(Exception e) {
			Bukkit.getConsoleSender().sendMessage("§6[§eBattleTraining§6] §7§cTarget banner recipe cannot be registered!!!");
			Bukkit.getConsoleSender().sendMessage("§6[§eBattleTraining§6] §7§cIf you reload the plugin/server, maybe already registered!");
		}
	}
	
	@Override
	public MapView getMapView(MapView mapView) {
		int id = Main.config.getConfig().getInt("TargetFrame.item.mapID");
		// A view whose id lookup fails counts as id -1 and is never matched. Only the configured
		// map gets the shared renderer, with all other renderers removed.
		if(getViewID(mapView) != -1 && mapView.getId() == id) {
			mapView.setUnlimitedTracking(false);
			mapView.getRenderers().clear();
			mapView.addRenderer(Main.render);
			// The configured map keeps only the shared renderer and does not track players without
			// limit.
			return mapView;
		}
		return mapView;
	}
	
	@Override
	public MapMeta setMapViewToMapMeta(MapMeta map, MapView view) {
		map.setMapView(view);
		return map;
	}
	
	/**
	 * Returns -1 when getId throws.
	 */
	private static int getViewID(MapView mapView) {
		try {
			return mapView.getId();
		}catch(Exception e) {
			return -1;
		}
	}
	
	@Override
	public Block getHitedBlock(ProjectileHitEvent ev) {
		return ev.getHitBlock();
	}
	
	@Override
	public boolean isUnbreakable(ItemStack itemStack) {
		return itemStack.getItemMeta().isUnbreakable();
	}
	
	public static int getTargetBlockPower(Block b) {
		// For example, block data "minecraft:target[power=7]" becomes "7" after both replacements,
		// and the points are read from TargetBlock.points.7.
		String s = b.getState().getBlockData().getAsString();
		s = s.replace("minecraft:target[power=", "");
		s = s.replace("]", "");
		return Main.config.getInt("TargetBlock.points." + s);
	}
	
}
