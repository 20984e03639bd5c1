// Stand-in of the Bukkit API, not the real thing: the 128 by 128 pixels of a map and its cursors.
package org.bukkit.map;

import java.awt.Image;
import java.awt.image.BufferedImage;

public class MapCanvas {

	private final BufferedImage pixels = new BufferedImage(128, 128, BufferedImage.TYPE_INT_ARGB);
	private MapCursorCollection cursors = new MapCursorCollection();

	public void drawImage(int x, int y, Image image) {
		pixels.getGraphics().drawImage(image, x, y, null);
	}

	// The ARGB colour at x, y
	public int getPixel(int x, int y) {
		return pixels.getRGB(x, y);
	}

	public void setCursors(MapCursorCollection cursors) {
		this.cursors = cursors;
	}
}
