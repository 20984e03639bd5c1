// Stand-in of the Bukkit API, not the real thing: the attributes the plugin reads.
package org.bukkit.attribute;

public enum Attribute {
	GENERIC_MAX_HEALTH
}
