package me.LandaRex.BattleTraining.TargetBlock;

import me.LandaRex.BattleTraining.a.Main;
import me.LandaRex.BattleTraining.e.PluginEvents;
import me.LandaRex.BattleTraining.v.UtilsAfter1_13;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Handles arrow hits on blocks of material TARGET: a chat message and a temporary floating label.
 */
public class TargetBlockPoints {
	
	/**
	 * Run after projectile hit event, to check if attackedBlock is a target block 
	 * (use 1 tick later to avoid problems calculating target type)
	 * @param ev	ProjectileHitEvent
	 */
	public static void runAfterEvent(ProjectileHitEvent ev) { 
		Block b = Main.versionUtil.getHitedBlock(ev);
		if(b == null) return;
		if(!isTargetBlock(b))
			return;
		// The event is kept and read again one tick later. Block lookup and power are evaluated
		// then, not at hit time.
		new BukkitRunnable() { 
			@Override
			public void run() {
				showPoints(ev);
			}
		}.runTaskLater(Main.getPlugin(Main.class), 1);
	}
	
	/**
	 * Check if block is target block
	 * @param b		Block
	 * @return true/false
	 */
	private static boolean isTargetBlock(Block b) { 
		Material type = null;
		try {
			// On servers without a TARGET material, valueOf throws. The block then counts as not a
			// target.
			type = Material.valueOf("TARGET");
			if(!b.getType().equals(type)) return false;
			else return true;
		} catch(Exception e) {
			return false;
		}
	}
	
	/**
	 * Show points and distance using armor stand name
	 * @param ev	ProjectileHitEvent
	 */
	private static void showPoints(ProjectileHitEvent ev) { 
		// Points are the block's power value, unlike item-frame targets, which map rings to config
		// values.
		int p = UtilsAfter1_13.getTargetBlockPower(Main.versionUtil.getHitedBlock(ev)); 
		Projectile proj = ev.getEntity(); // Get projectile
		if(!(proj.getShooter() instanceof LivingEntity)) return;
		LivingEntity shouter = (LivingEntity) proj.getShooter(); // Get entity that shot the arrow
		if(proj.getLocation() == null || shouter == null || shouter.getLocation() == null) return;
		double d = proj.getLocation().distance(shouter.getLocation()); // Get distance from player that shoot arrow to the target
		sendPointsMessage(shouter, p, d); // Send message to player on chat (optional, on config.yml)
		spawnPoints(Main.versionUtil.getHitedBlock(ev), p, d); // Spawn armorstand which displays points and distance in its name (removed after the time defined on config.yml)
	}
	
	/**
	 * Send message when shooter shoots, showing points earned on last shot
	 * @param shouter	Player
	 * @param p			Points
	 * @param d			Distance to shooter
	 */
	public static void sendPointsMessage(LivingEntity shouter, int p, double d) {
		// Disabled messages return before any formatting is done.
		if(!Main.config.getBoolean("TargetBlock.message.enable")) return;
		String dist = Main.decimal.format(d);
		// %distance% gets the formatted distance and %points% gets the raw integer.
		shouter.sendMessage(Main.config.getStringColored("TargetBlock.message.message")
				.replace("%distance%", dist).replace("%points%", p+"")); // Send message
	}
	
	/**
	 * Spawn armor stand in target block with display name and remove them after some seconds
	 * @param b		Block
	 * @param p		Points
	 * @param d		Distance
	 */
	private static void spawnPoints(Block b, int p, double d) {
		if(!Main.config.getBoolean("TargetBlock.holoDisplay.enable")) return;
		// Each block keeps at most one label. The older stand is removed first so labels don't
		// stack.
		if(PluginEvents.getTargetBlocks().containsKey(b)) { // If target block has already display points and distance, we need to remove it to display current display
			PluginEvents.getTargetBlocks().get(b).remove();
			PluginEvents.getTargetBlocks().remove(b);
		}
		String dist = Main.decimal.format(d);
		// 0.5 centres the stand horizontally and -0.75 lowers it so its name shows on the block.
		// Example: block (10, 64, 10) gives a stand at (10.5, 63.25, 10.5).
		ArmorStand stand = (ArmorStand) b.getWorld().spawnEntity(b.getLocation().add(0.5, -0.75, 0.5), EntityType.ARMOR_STAND);
		stand.setVisible(false);
		stand.setGravity(false);
		stand.setCustomName(Main.config.getStringColored("TargetBlock.holoDisplay.display") 
				.replace("%distance%", dist)
				.replace("%points%", p+"")); // Set custom name to armor stand (this is displayed on the block)
		stand.setCustomNameVisible(true);
		PluginEvents.getTargetBlocks().put(b, stand); // Put block and armor stand to HashMap
		// displayTime is in server ticks (20 ticks are about one second).
		new BukkitRunnable() { // Remove armor stand after some seconds
			public void run() {
				// If a newer hit already removed this stand, the map entry belongs to the newer
				// stand and must stay.
				if(stand.isValid()) {
					stand.remove();
					PluginEvents.getTargetBlocks().remove(b);
				}
			}
		}.runTaskLater(Main.getPlugin(Main.class), Main.config.getInt("TargetBlock.holoDisplay.displayTime"));
	}
	
}
