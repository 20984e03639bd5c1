// Stand-in of the Bukkit API, not the real thing: an entity with its kind, place and name. Like a
// server's, it takes messages, which only a player reads.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Entity implements CommandSender {

	private final EntityType type;
	private Location location;
	private String customName;
	private boolean customNameVisible;
	private boolean valid = true;
	private boolean gravity = true;
	private boolean silent;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location.clone();
	}

	public EntityType getType() {
		return type;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Unlike Bukkit's teleport, this fires no event and returns nothing.
	 */
	public void teleport(Location location) {
		this.location = location.clone();
	}

	public void setRotation(float yaw, float pitch) {
		location.setYaw(yaw);
		location.setPitch(pitch);
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public boolean isCustomNameVisible() {
		return customNameVisible;
	}

	public void setCustomNameVisible(boolean customNameVisible) {
		this.customNameVisible = customNameVisible;
	}

	public boolean hasGravity() {
		return gravity;
	}

	public void setGravity(boolean gravity) {
		this.gravity = gravity;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	/**
	 * Only sets the flag that getNearbyEntities checks; unlike Bukkit, the entity stays in the
	 * world's list.
	 */
	public void remove() {
		valid = false;
	}

	public boolean isValid() {
		return valid;
	}

	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = getWorld().getNearbyEntities(location, x, y, z);
		near.remove(this);
		return near;
	}

	@Override
	public void sendMessage(String message) {
	}

	@Override
	public boolean hasPermission(String name) {
		return false;
	}
}
