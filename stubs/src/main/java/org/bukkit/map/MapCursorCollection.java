// Stand-in of the Bukkit API, not the real thing: the markers on a map; the plugin sets none.
package org.bukkit.map;

public class MapCursorCollection {
}
