// Stand-in of the Bukkit API, not the real thing: what an item's tooltip hides.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ATTRIBUTES, HIDE_DESTROYS
}
