// Stand-in of the Bukkit API, not the real thing: a world of blocks by coordinates and of entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.inventory.ItemStack;

public class World {

	private final Map<List<Integer>, Block> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private int particles;

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z));
	}

	public <T extends Entity> T addEntity(T entity) {
		entities.add(entity);
		return entity;
	}

	// Fires EntitySpawnEvent: a cancelled spawn leaves no entity
	public Entity spawnEntity(Location loc, EntityType type) {
		Entity entity = type == EntityType.ARMOR_STAND ? new ArmorStand(loc)
				: type == EntityType.ITEM_FRAME ? new ItemFrame(loc) : new Projectile(loc);
		EntitySpawnEvent ev = new EntitySpawnEvent(entity);
		Bukkit.getPluginManager().callEvent(ev);
		if(ev.isCancelled())
			entity.remove();
		else
			addEntity(entity);
		return entity;
	}

	public Item dropItem(Location loc, ItemStack item) {
		return addEntity(new Item(loc, item));
	}

	// The entities within x, y and z of loc on each axis
	public List<Entity> getNearbyEntities(Location loc, double x, double y, double z) {
		List<Entity> near = new ArrayList<>();
		for(Entity ent : entities) {
			Location l = ent.getLocation();
			if(ent.isValid() && Math.abs(l.getX() - loc.getX()) <= x && Math.abs(l.getY() - loc.getY()) <= y
					&& Math.abs(l.getZ() - loc.getZ()) <= z)
				near.add(ent);
		}
		return near;
	}

	// Nothing is drawn here: the world counts the particles shown
	public <T> void spawnParticle(Particle particle, Location loc, int count, double offsetX, double offsetY,
			double offsetZ, double extra, T data) {
		particles += count;
	}

	public int getParticleCount() {
		return particles;
	}
}
