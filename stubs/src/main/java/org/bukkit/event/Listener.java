// Stand-in of the Bukkit API, not the real thing: a class with event handlers.
package org.bukkit.event;

public interface Listener {
}
