// Stand-in of the Bukkit API, not the real thing: an item frame and the item it holds.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class ItemFrame extends Entity {

	private ItemStack item;

	public ItemFrame(Location location) {
		super(EntityType.ITEM_FRAME, location);
	}

	public ItemStack getItem() {
		return item;
	}

	public void setItem(ItemStack item) {
		this.item = item;
	}
}
