// Stand-in of the Bukkit API, not the real thing: a colour as one RGB number.
package org.bukkit;

public record Color(int rgb) {

	public static Color fromRGB(int red, int green, int blue) {
		return new Color(red << 16 | green << 8 | blue);
	}
}
