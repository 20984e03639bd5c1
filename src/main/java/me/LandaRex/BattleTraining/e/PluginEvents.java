/*
 * Routes Bukkit events to the dummy, target banner and target block helpers. It also holds static
 * registries that those helpers reach through the static accessors: damaged armor stands mapped to
 * their TestDummy, dummies that are training, open training GUIs, and the interacting players,
 * target blocks and projectiles exposed by getters. The constructor replaces every registry with a
 * new empty one. It must therefore run before any accessor is used, and creating a second instance
 * would drop all existing entries.
 */
package me.LandaRex.BattleTraining.e;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.LandaRex.BattleTraining.TargetBanner.TargetBanner;
import me.LandaRex.BattleTraining.TargetBlock.TargetBlockPoints;
import me.LandaRex.BattleTraining.TestDummy.DummyUtils;
import me.LandaRex.BattleTraining.TestDummy.TestDummy;
import me.LandaRex.BattleTraining.TestDummy.TrainingDummy;
import me.LandaRex.BattleTraining.TestDummy.TrainingGUI;
import me.LandaRex.BattleTraining.a.Main;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.server.MapInitializeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitRunnable;

public class PluginEvents implements Listener {
	
	//Necessary variables
	private static List<Player> interactPlayers;
	private static Map<Block, ArmorStand> targetBlocks;
	private static Map<Entity, Location> projectiles;
	private static Map<Entity, TestDummy> dummies;//All current dummies
	private static Map<Entity, TrainingDummy> training;//If a dummy its training now will be here
	/**
	 * Keyed by the GUI inventory; an entry is removed in closeInventory once nobody is viewing
	 * that inventory.
	 */
	public static Map<Inventory, Entity> invs;//All current TrainingDummy GUIs
	
	public PluginEvents() {
		interactPlayers = new ArrayList<Player>();
		targetBlocks = new HashMap<>();
		projectiles = new HashMap<>();
		dummies = new HashMap<>();
		training = new HashMap<>();
		invs = new HashMap<>();
	}
	
	//GETTER TO GET THE DUMMY FROM A ENTITY DAMAGE (CLICK) EVENT
	public static TestDummy getDummy(EntityDamageByEntityEvent ev) {
		// Returns null when the damaged entity has no entry; entityDamage stores one for each
		// armor stand it handles.
		if(dummies.containsKey(ev.getEntity()))
			return dummies.get(ev.getEntity());
		return null;
	}
	
	//DUMMY REMOVER FROM THE DUMMY LIST
	public static void removeDummy(Entity ent) {
		if(dummies.containsKey(ent))
			dummies.remove(ent);
	}
	
	//METHOD TO PUT THE DUMMY IN THE TRAINING LIST
	public static void addTrainer(Entity ent, TrainingDummy td) {
		// put replaces any earlier TrainingDummy for the same entity.
		training.put(ent, td);
	}
	
	//GETTER TO GET THE TRAINING DUMMY OBJECT FROM THE ARMORSTAND ENTITY
	public static TrainingDummy getTrainer(Entity ent) {
		if(training.containsKey(ent))
			return training.get(ent);
		return null;
	}
	
	//CHECK IF THE ARMORSTAND ENTITY ITS TRAINING
	public static boolean isInTraning(Entity ent) {
		if(training.containsKey(ent))
			return true;
		return false;
	}
	
	//REMOVE ARMORSTAND FROM THE TRAINING LIST
	public static void removeTrainer(Entity ent) {
		if(training.containsKey(ent))
			training.remove(ent);
	}
	
	//GETTER FOR INTERACT PLAYERS
	public static List<Player> getInteractPlayers(){
		return interactPlayers;
	}
	
	//GETTER FOR TARGET BLOCKS
	public static Map<Block, ArmorStand> getTargetBlocks(){
		return targetBlocks;
	}
	
	//GETTER FOR THE PROJECTILES
	public static Map<Entity, Location> getProjectiles() {
		return projectiles;
	}
	
	@EventHandler
	private void arrowHitEvent(ProjectileHitEvent ev) {
		//TARGET_FRAME CHANGE
		Entity hited = Main.versionUtil.getHitedEntity(ev);
		// Only hits on an entity go to the banner handler; block hits are still passed to the
		// target block check below.
		if(hited != null) {
			TargetBanner.hitTarget(ev.getEntity(), hited);
		}
		//TARGET_BLOCKS
		TargetBlockPoints.runAfterEvent(ev);
		return;
	}
	
	@EventHandler
	private void playerInteractEvent(PlayerInteractEvent ev) {
		DummyUtils.tryToPlaceDummy(ev);
		return;
	}
	
	@EventHandler
	private void playerInteractAtEntity(PlayerInteractAtEntityEvent ev) {
		DummyUtils.clickAtDummy(ev);
		return;
	}
	
	@EventHandler
	private void inventoryInteractEvent(InventoryClickEvent ev) {
		// The dummy prefix in the view title marks training GUIs; other inventories are left
		// untouched.
		if(!ev.getView().getTitle().contains(DummyUtils.getDummyPrefix()))//Only dummy GUIs
			return;
		TrainingGUI.clickInventory(ev);
		// The click is cancelled after the GUI handler runs, whatever the handler did, so items
		// can't be moved in a dummy GUI.
		ev.setCancelled(true);
		return;
	}
	
	@EventHandler
	private void entityDamage(EntityDamageByEntityEvent ev) {
		if(ev.getEntity().getType().equals(EntityType.ARMOR_STAND)) {//ARMOR_STAND EVENTS
			// A new TestDummy is built on each hit to any armor stand and replaces the stored one,
			// so the map holds the latest. Its cancelEvent result decides whether the damage goes
			// through.
			TestDummy td = new TestDummy(ev);
			dummies.put(ev.getEntity(), td);
			
			ev.setCancelled(td.cancelEvent());
		}else if(ev.getEntity().getType().equals(EntityType.ITEM_FRAME) &&
				ev.getDamager() instanceof Projectile) {//TARGET_FRAME PROJECTILES
			// Projectile damage to item frames is always cancelled; the banner reaction comes from
			// arrowHitEvent instead.
			ev.setCancelled(true);
		}
		return;
	}
	
	@EventHandler
	private void blockBreak(BlockBreakEvent ev) {
		DummyUtils.checkDummyBreak(ev);
		return;
	}
	
	@EventHandler
	private void mapInitialize(MapInitializeEvent ev) {
		// The returned view is ignored; the call matters for its side effect of installing the
		// renderer on the configured map.
		Main.versionUtil.getMapView(ev.getMap());
		return;
	}
	
	@EventHandler
	private void spawnEntity(EntitySpawnEvent ev) {
		DummyUtils.checkDummySpawn(ev);
		return;
	}
	
	@EventHandler
	private void entDeath(EntityDeathEvent ev) {
		try {
			// Entities without a custom name give null here, so contains throws and the catch
			// treats them as non-dummies.
			if(ev.getEntity().getCustomName().contains(DummyUtils.getDummyPrefix())) {
				ev.getDrops().clear();
				ev.setDroppedExp(0);
			}
		}catch(Exception e) {
			return;
		}
		return;
	}
	
	@EventHandler
	private void closeInventory(InventoryCloseEvent ev) {
		// The viewer count is read in a later tick rather than inside the close event, and the
		// entry is removed only when no viewers remain.
		new BukkitRunnable() {
			@Override
			public void run() {
				if(ev.getInventory().getViewers().size() == 0)
					invs.remove(ev.getInventory());
			}
		}.runTaskLater(Main.getPlugin(Main.class), 0);
	}
	
}
