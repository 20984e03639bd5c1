// Stand-in of the Bukkit API, not the real thing: a plugin by its name.
package org.bukkit.plugin;

public interface Plugin {

	String getName();
}
