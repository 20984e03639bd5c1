// Stand-in of the Bukkit API, not the real thing: a key made of a plugin's name and a name.
package org.bukkit;

import org.bukkit.plugin.Plugin;

public record NamespacedKey(String namespace, String key) {

	public NamespacedKey(Plugin plugin, String key) {
		this(plugin.getName().toLowerCase(), key);
	}

	@Override
	public String toString() {
		return namespace + ":" + key;
	}
}
