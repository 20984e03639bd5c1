// Stand-in of the Bukkit API, not the real thing: an item's name, lore, flags and damage. The colour
// of LeatherArmorMeta and the map of MapMeta are kept here too, so that one equals compares them all.
package org.bukkit.inventory.meta;

import java.util.EnumSet;
import java.util.List;
import java.util.Objects;

import org.bukkit.Color;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.map.MapView;

public class ItemMeta implements Damageable, Cloneable {

	private String displayName;
	private List<String> lore;
	private EnumSet<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
	private int damage;
	private boolean unbreakable;
	Color color;
	MapView mapView;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public List<String> getLore() {
		return lore;
	}

	public void setLore(List<String> lore) {
		this.lore = List.copyOf(lore);
	}

	public void addItemFlags(ItemFlag... add) {
		flags.addAll(List.of(add));
	}

	@Override
	public int getDamage() {
		return damage;
	}

	@Override
	public void setDamage(int damage) {
		this.damage = damage;
	}

	public boolean isUnbreakable() {
		return unbreakable;
	}

	@Override
	public ItemMeta clone() {
		try {
			ItemMeta copy = (ItemMeta) super.clone();
			copy.flags = flags.clone();
			return copy;
		}catch(CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemMeta m && getClass() == m.getClass() && Objects.equals(displayName, m.displayName)
				&& Objects.equals(lore, m.lore) && flags.equals(m.flags) && damage == m.damage
				&& unbreakable == m.unbreakable && Objects.equals(color, m.color) && mapView == m.mapView;
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore);
	}
}
