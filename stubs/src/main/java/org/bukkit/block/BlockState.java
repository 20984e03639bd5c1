// Stand-in of the Bukkit API, not the real thing: the state of a block.
package org.bukkit.block;

import org.bukkit.block.data.BlockData;

public class BlockState {

	private final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	public BlockData getBlockData() {
		return block.getBlockData();
	}
}
