// Stand-in of the Bukkit API, not the real thing: an entity with health and equipment.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.inventory.EntityEquipment;

public class LivingEntity extends Entity {

	private final EntityEquipment equipment = new EntityEquipment();
	private final AttributeInstance maxHealth = new AttributeInstance(20);
	private double health = 20;

	public LivingEntity(EntityType type, Location location) {
		super(type, location);
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}

	// The only attribute here is GENERIC_MAX_HEALTH
	public AttributeInstance getAttribute(Attribute attribute) {
		return maxHealth;
	}

	public void setMaxHealth(double health) {
		maxHealth.setBaseValue(health);
	}

	public void setHealth(double health) {
		if(health < 0 || health > maxHealth.getBaseValue())
			throw new IllegalArgumentException("Health must be between 0 and " + maxHealth.getBaseValue());
		this.health = health;
	}
}
