// Stand-in of the Bukkit API, not the real thing: a task that the server runs on a later tick.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	public void runTaskLater(Plugin plugin, long delay) {
		Bukkit.getServer().runTaskLater(this, delay);
	}
}
