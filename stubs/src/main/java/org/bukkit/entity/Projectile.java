// Stand-in of the Bukkit API, not the real thing: a projectile and who shot it.
package org.bukkit.entity;

import org.bukkit.Location;

public class Projectile extends Entity {

	private LivingEntity shooter;

	public Projectile(Location location) {
		super(EntityType.ARROW, location);
	}

	public LivingEntity getShooter() {
		return shooter;
	}

	public void setShooter(LivingEntity shooter) {
		this.shooter = shooter;
	}
}
