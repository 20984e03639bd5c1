// Stand-in of the Bukkit API, not the real thing: an armor stand.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.EulerAngle;

public class ArmorStand extends LivingEntity {

	private boolean visible = true;
	private EulerAngle leftArmPose, rightArmPose;

	public ArmorStand(Location location) {
		super(EntityType.ARMOR_STAND, location);
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setLeftArmPose(EulerAngle pose) {
		leftArmPose = pose;
	}

	public void setRightArmPose(EulerAngle pose) {
		rightArmPose = pose;
	}
}
