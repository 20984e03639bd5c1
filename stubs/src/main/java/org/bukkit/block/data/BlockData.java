// Stand-in of the Bukkit API, not the real thing: block data as the game writes it, e.g.
// minecraft:target[power=7].
package org.bukkit.block.data;

public class BlockData {

	private final String data;

	public BlockData(String data) {
		this.data = data;
	}

	public String getAsString() {
		return data;
	}
}
