// Stand-in of the Bukkit API, not the real thing: a dispenser's state, which keeps its inventory.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Dispenser extends BlockState {

	private final Inventory inventory = new Inventory(9, "Dispenser");

	public Dispenser(Block block) {
		super(block);
	}

	public Inventory getInventory() {
		return inventory;
	}
}
