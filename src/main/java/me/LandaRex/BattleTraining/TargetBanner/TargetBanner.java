package me.LandaRex.BattleTraining.TargetBanner;

import me.LandaRex.BattleTraining.TargetBlock.TargetBlockPoints;
import me.LandaRex.BattleTraining.TargetBlock.TargetEnum;
import me.LandaRex.BattleTraining.TestDummy.DummyUtils;
import me.LandaRex.BattleTraining.a.Main;
import me.LandaRex.BattleTraining.v.UtilsBefore1_13;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.MapMeta;
import org.bukkit.map.MapView;

public class TargetBanner {	
	
	/**
	 * Run when an arrow hits a target item frame to show points and distance
	 * @param arrow			Arrow Entity
	 * @param frameEntity	ItemFrame Entity
	 */
	public static void hitTarget(Entity arrow, Entity frameEntity) { 
		// Hits on any entity other than an item frame are ignored.
		if(frameEntity == null || frameEntity.getType() != EntityType.ITEM_FRAME) return;
		ItemFrame frame = (ItemFrame) frameEntity; // Get ItemFrame (Entity)
		// Frames are recognised by the same prefix that getRawItem puts into the banner's display
		// name. The prefix can appear anywhere in the name.
		if(frame.getItem() != null && frame.getItem().getItemMeta() != null && frame.getItem().getItemMeta().getDisplayName() != null && frame.getItem().getItemMeta().getDisplayName().contains(DummyUtils.getDummyPrefix())) { // Check if ItemFrame contains codeName generated using this plugin
			// The enum depends on the frame's pitch and yaw, so it selects the axis used for the
			// hit distance.
			TargetEnum te = TargetEnum.getTargetEnum(frame); // Get concrete enum to calculate and show points
			int points = te.getPoints(arrow.getLocation()); // Calculate points
			// The caller must pass a Projectile here. Otherwise the cast throws
			// ClassCastException.
			Projectile proj = (Projectile) arrow;
			if(!(proj.getShooter() instanceof LivingEntity)) return;
			LivingEntity shouter = (LivingEntity) proj.getShooter();
			// Distance is in blocks, measured from where the arrow is now to where the shooter
			// stands.
			TargetBlockPoints.sendPointsMessage(shouter, points, arrow.getLocation().distance(shouter.getLocation()));
		} else
			return;
	}
	
	/**
	 * Get TargetBanner item
	 * @return ItemStack
	 */
	public static ItemStack getTargetBanner() { 
		// The item carries the prefixed display name, which hitTarget later looks for.
		ItemStack item = getRawItem(); // Get filled_map ItemStack
		MapMeta meta = (MapMeta) item.getItemMeta();
		MapView map = getMapViewByID(); // Set mapview to get image 
		map = Main.versionUtil.getMapView(map);
		meta = Main.versionUtil.setMapViewToMapMeta(meta, map);
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Get initial item for banner
	 * @return ItemStack
	 */
	private static ItemStack getRawItem() {
		ItemStack item = null;
		// Materials are looked up by name because each constant exists only on some server
		// versions.
		if(Main.getServerVersion() >= 13) {
			item = new ItemStack(Material.valueOf("FILLED_MAP")); // Versions from 1.13 on use filled_map
		} else {
			item = new ItemStack(Material.valueOf("MAP"));
			item = UtilsBefore1_13.getMapDurability(item); // Set map durability on versions older than 1.13
		}
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(DummyUtils.getDummyPrefix() + Main.config.getStringColored("TargetFrame.item.name")); // Set custom name (with code name (with colors))
		meta.setLore(Main.config.getList_ColoredString("TargetFrame.item.lore")); // Set custom lore
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Get map by ID and create map if map is not set
	 * @return MapView
	 */
	@SuppressWarnings("deprecation")
	private static MapView getMapViewByID() { 
		// An ID below 0 counts as "no map saved yet".
		int id = Main.config.getConfig().getInt("TargetFrame.item.mapID");
		if(id >= 0)
			return Bukkit.getMap((short) id); // Return map (with image) getting ID saved on config.yml
		// If this portion of code is executed, there no map saved, so we need to create a new one and save it
		World w = Bukkit.getWorlds().get(0); 
		// The new map is created in the first loaded world. Its ID is saved so later banners share
		// this map and its image.
		MapView mapView = Bukkit.createMap(w);
		Main.config.set("TargetFrame.item.mapID", mapView.getId());
		Main.config.saveConfig();
		Bukkit.getConsoleSender().sendMessage("§6[§eBattleTraining§6] §7Creating new map ID!!!");
		return mapView;
	}
	
}
