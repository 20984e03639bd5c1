// Stand-in of the Bukkit API, not the real thing: only the materials that the plugin, its
// config.yml and its tests name, as a 1.16 server has them.
package org.bukkit;

public enum Material {
	AIR(true), ARMOR_STAND(false), ARROW(false), CLOCK(false), DIAMOND_HELMET(false), DISPENSER(true),
	FILLED_MAP(false), HAY_BLOCK(true), LEATHER_BOOTS(false), LEATHER_CHESTPLATE(false),
	LEATHER_HELMET(false), LEATHER_LEGGINGS(false), MAP(false), OAK_FENCE(true), STONE(true),
	TARGET(true), WHEAT(false);

	private final boolean block;

	Material(boolean block) {
		this.block = block;
	}

	public boolean isBlock() {
		return block;
	}
}
