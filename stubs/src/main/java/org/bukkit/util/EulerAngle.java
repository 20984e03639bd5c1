// Stand-in of the Bukkit API, not the real thing: a pose as three angles in radians.
package org.bukkit.util;

public record EulerAngle(double x, double y, double z) {
}
