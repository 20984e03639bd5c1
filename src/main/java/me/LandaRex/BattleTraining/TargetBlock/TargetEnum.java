package me.LandaRex.BattleTraining.TargetBlock;

import me.LandaRex.BattleTraining.a.Main;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemFrame;

/**
 * Each constant flags the axis facing away from the target face. That coordinate is set to the
 * centre before measuring.
 */
public enum TargetEnum {
	NORTHSOUT(false, false, true),
	WESTEAST(true, false, false),
	UPDOWN(false, true, false);
	
	boolean x;
	boolean y;
	boolean z;
	TargetEnum(boolean x, boolean y, boolean z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	/**
	 * Calculate target points (0 to 15) from the distance of the hit to the target center
	 * @param loc		Hit location
	 * @return int		Points
	 */
	public int getPoints(Location loc) { 
		int d = getCenterDistance(loc); // Get distance of hit point to center of target
		int p = 0;
		int md = 50;
		// md/15 is 3 by integer division, so the thresholds are 47, 44, ..., 5. p is the highest i
		// with d <= 50 - 3*i. For example d=10 gives 13, d=0 gives 15, and d>47 gives 0.
		for(int i = 1; i <= 15; i++) {
			if(d <= md - md/15*i) {
				p = i;
			}
		}
		if(p < 0) p = 0; // Set points between 0 to 15 (allowed)
		if(p > 15) p = 15;
		// Config key TargetBlock.points.<p> maps a ring index to the points awarded.
		return Main.config.getInt("TargetBlock.points." + p); // Return points from points list defined on config.yml (config.points)
	}
	
	/**
	 * Get distance to center of target from a location inside the block of target
	 * @param loc	Location hit
	 * @return int	Distance in hundredths of a block
	 */
	int getCenterDistance(Location loc) {
		// loc is changed in place, so the caller's Location object ends up relative to its block.
		loc.add(loc.getBlockX() *-1, loc.getBlockY() *-1, loc.getBlockZ() *-1);
		double centerX = 0.5, centerY = 0.5, centerZ = 0.5;
		if(x) loc.setX(centerX);
		else if(y) loc.setY(centerY);
		else if(z) loc.setZ(centerZ);
		Location loc2 = new Location(loc.getWorld(), centerX, centerY, centerZ);
		// Example: a hit 0.37 blocks from the centre gives 37.
		return (int) Math.round(loc.distance(loc2) * 100);
	}
		
	/**
	 * Get location relative to its block
	 * @param loc		Location
	 * @return Location
	 */
	Location getRelativeLocation(Location loc) { 
		return loc.add(loc.getBlockX() *-1, loc.getBlockY() *-1, loc.getBlockZ() *-1);
	}
	
	/**
	 * Get arrow location with the axis of the frame taken from the frame location
	 * @param arrow		Arrow entity
	 * @param frame		Item Frame entity
	 * @return Location
	 */
	Location getArrowLocation(Entity arrow, Entity frame) { 
		Location loc1 = arrow.getLocation();
		Location loc2 = frame.getLocation();
		if(x) loc1.setX(loc2.getX());
		else if(y) loc1.setY(loc2.getY());
		else if(z) loc1.setZ(loc2.getZ());
		return loc1;
	}
	
	/**
	 * Get TargetEnum according to the rotation of the Item Frame
	 * @param frame		Item Frame Entity
	 * @return		return TargetEnum
	 */
	public static TargetEnum getTargetEnum(ItemFrame frame) { 
		float pitch = frame.getLocation().getPitch();
		float yaw = frame.getLocation().getYaw();
		TargetEnum te = null;
		// A frame on a floor or ceiling (pitch 90 or -90) has yaw 0 and is UPDOWN. Angles other
		// than these exact values leave te null.
		if(pitch == 90 || pitch == -90)
			te = TargetEnum.UPDOWN;
		else if(yaw == 90 || yaw == 270) // Frame facing west or east
			te = TargetEnum.WESTEAST;
		else if(yaw == 0 || yaw == 180)
			te = TargetEnum.NORTHSOUT;
		return te;
	}
}
