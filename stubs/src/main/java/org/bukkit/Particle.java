// Stand-in of the Bukkit API, not the real thing: the particles the plugin spawns.
package org.bukkit;

public enum Particle {
	ITEM_CRACK
}
