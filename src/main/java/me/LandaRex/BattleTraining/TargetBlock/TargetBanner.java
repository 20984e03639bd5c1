/*
 * Scores arrow hits on item frames and builds the map item those frames hold. hitTarget accepts
 * only item frames whose item name contains the dummy prefix. It asks TargetEnum for the points at
 * the arrow's location and passes them, with the shooter's distance, to TargetBlockPoints.
 * getTargetBanner puts the same prefix in the item name, so frames showing this item pass that
 * check. It binds the item to a map view whose id is kept in the config.
 */
package me.LandaRex.BattleTraining.TargetBlock;

import me.LandaRex.BattleTraining.TestDummy.DummyUtils;
import me.LandaRex.BattleTraining.a.Main;

import org.bukkit.Bukkit;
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

	public static void hitTarget(Entity arrow, Entity hanging) {
		if (hanging == null || hanging.getType() != EntityType.ITEM_FRAME) {
			return;
		}
		final ItemFrame frame = (ItemFrame) hanging;

		// A missing item, item meta or display name means the frame is not a target, so the hit is
		// ignored.
		if (frame.getItem() == null || frame.getItem().getItemMeta() == null || frame.getItem().getItemMeta().getDisplayName() == null) {
			return;
		}

		if (!frame.getItem().getItemMeta().getDisplayName().contains(DummyUtils.getDummyPrefix())) {
			return;
		}

		TargetEnum targetEnum = TargetEnum.getTargetEnum(frame);
		int points = targetEnum.getPoints(arrow.getLocation());

		final Projectile proj = (Projectile) arrow;
		// Projectiles whose shooter is not a living entity get no points message.
		if (!(proj.getShooter() instanceof LivingEntity)) {
			return;
		}
		final LivingEntity shooter = (LivingEntity) proj.getShooter();

		// The distance runs from the arrow's hit location to the shooter's current location.
		TargetBlockPoints.sendPointsMessage(shooter, points, arrow.getLocation().distance(shooter.getLocation()));

	}

	public static ItemStack getTargetBanner() {

		ItemStack banner = getRawItem();
		MapMeta meta = (MapMeta) banner.getItemMeta();

		final MapView mapView = getMapView();

		meta = Main.versionUtil.setMapViewToMapMeta(meta, Main.versionUtil.getMapView(mapView));

		banner.setItemMeta(meta);
		return banner;
	}

	private static ItemStack getRawItem() {

		ItemStack item = new ItemStack(Main.versionUtil.getMapMaterial());

		final ItemMeta meta = item.getItemMeta();

		// hitTarget looks for this prefix, so the item name must keep it.
		meta.setDisplayName(DummyUtils.getDummyPrefix() + Main.config.getStringColored("TargetFrame.item.name"));
		meta.setLore(Main.config.getList_ColoredString("TargetFrame.item.lore"));

		item.setItemMeta(meta);
		return item;
	}

	// Reuses the stored map id, otherwise creates a new map and saves its id
	private static MapView getMapView() {
		int id = Main.config.getInt("TargetFrame.item.mapID");
		// A stored id below zero counts as unset, so a new map is created and its id saved.
		if (id >= 0) {
			// The id is narrowed to short for Bukkit.getMap, so it must fit that range.
			return Bukkit.getMap((short) id);
		} else {
			// A new map is created in the first world in Bukkit's world list.
			World world = Bukkit.getWorlds().get(0);
			MapView mapView = Bukkit.createMap(world);
			// Saving the id at once makes later calls reuse this map instead of creating another.
			Main.config.set("TargetFrame.item.mapID", mapView.getId());
			Main.config.saveConfig();

			return mapView;
		}
	}

}
