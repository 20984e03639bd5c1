// Stand-in of the Bukkit API, not the real thing: one block of a world, with its material, data and
// state.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

public class Block {

	private final World world;
	private final int x, y, z;
	private Material type;
	private BlockData data;
	private BlockState state;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		setType(Material.AIR);
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Material getType() {
		return type;
	}

	// A new material gives new data and a new state: a dispenser's holds its inventory
	public void setType(Material type) {
		this.type = type;
		data = new BlockData("minecraft:" + type.name().toLowerCase());
		state = type == Material.DISPENSER ? new Dispenser(this) : new BlockState(this);
	}

	public BlockState getState() {
		return state;
	}

	public BlockData getBlockData() {
		return data;
	}

	public void setBlockData(BlockData data) {
		this.data = data;
	}
}
