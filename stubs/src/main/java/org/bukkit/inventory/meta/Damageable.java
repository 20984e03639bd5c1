// Stand-in of the Bukkit API, not the real thing: the damage an item has taken.
package org.bukkit.inventory.meta;

public interface Damageable {

	int getDamage();

	void setDamage(int damage);
}
