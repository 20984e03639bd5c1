// Stand-in of the Bukkit API, not the real thing: a map by its id, with the renderers that draw it
// onto its canvas.
package org.bukkit.map;

import java.util.ArrayList;
import java.util.List;

public class MapView {

	private final int id;
	private final List<MapRenderer> renderers = new ArrayList<>();
	private final MapCanvas canvas = new MapCanvas();
	private boolean unlimitedTracking;

	public MapView(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public List<MapRenderer> getRenderers() {
		return renderers;
	}

	public void addRenderer(MapRenderer renderer) {
		renderers.add(renderer);
	}

	public void setUnlimitedTracking(boolean unlimitedTracking) {
		this.unlimitedTracking = unlimitedTracking;
	}

	public MapCanvas getCanvas() {
		return canvas;
	}
}
