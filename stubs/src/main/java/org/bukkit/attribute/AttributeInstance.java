// Stand-in of the Bukkit API, not the real thing: an attribute's base value.
package org.bukkit.attribute;

public class AttributeInstance {

	private double baseValue;

	public AttributeInstance(double baseValue) {
		this.baseValue = baseValue;
	}

	public double getBaseValue() {
		return baseValue;
	}

	public void setBaseValue(double baseValue) {
		this.baseValue = baseValue;
	}
}
