// Stand-in of the Bukkit API, not the real thing: the kinds of entity the plugin and its tests meet.
package org.bukkit.entity;

public enum EntityType {
	ARMOR_STAND, ARROW, DROPPED_ITEM, ITEM_FRAME, PLAYER
}
