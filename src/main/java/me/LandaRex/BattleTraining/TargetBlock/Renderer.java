/*
 * Draws an image, fetched from the URL in the config key TargetFrame.image, onto a map canvas once
 * per player. Later render calls for that player return at once, so the canvas keeps what was
 * drawn.
 */
package me.LandaRex.BattleTraining.TargetBlock;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import me.LandaRex.BattleTraining.a.Main;

import org.bukkit.entity.Player;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapCursorCollection;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;

public class Renderer extends MapRenderer {

	// Players whose map has already been drawn once
	List<Player> players = new ArrayList<>();

	@Override
	public void render(MapView mapView, MapCanvas mapCanvas, Player player) {

		// The player is recorded before the image loads, so a failed load is not retried for that
		// player on later render calls.
		if (players.contains(player)) {
			return;
		} else {
			players.add(player);
		}
		try {
			BufferedImage image = ImageIO
					.read(new URL(Main.config.getString("TargetFrame.image")));
			mapCanvas.drawImage(0, 0, image);
		} catch (Exception e) {
			player.sendMessage("The image couldn't be loaded. This is likely due to a 403 error.");
			return;
		}

		// Setting an empty cursor collection leaves no cursors over the drawn image.
		MapCursorCollection cursors = new MapCursorCollection();

		mapCanvas.setCursors(cursors);
	}
}
