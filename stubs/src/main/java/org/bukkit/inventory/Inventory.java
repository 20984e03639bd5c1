// Stand-in of the Bukkit API, not the real thing: numbered slots of items, a title and who views them.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;

public class Inventory {

	private final ItemStack[] items;
	private final String title;
	private final List<Player> viewers = new ArrayList<>();

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	// Each item goes into the first empty slot; what finds none is left out
	public void addItem(ItemStack... add) {
		for(ItemStack item : add)
			for(int i = 0; i < items.length; i++)
				if(items[i] == null) {
					items[i] = item;
					break;
				}
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	public List<Player> getViewers() {
		return viewers;
	}
}
