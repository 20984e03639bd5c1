package me.LandaRex.BattleTraining.TargetBanner;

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
	
	/**
	 * Players the map has already been drawn for, so the image is only drawn once per player.
	 */
	List<Player> players = new ArrayList<Player>();
	
    public void render(MapView map, MapCanvas canvas, Player player) { 
    	// render runs on every map update. The players list makes the image load and draw only on
    	// the first call for each player.
    	if(players.contains(player)) return ;
    	else {
    		players.add(player);
    		BufferedImage image;
    		try {
	    		image = ImageIO.read(new URL(Main.config.getString("TargetFrame.image"))); // Read from URL of image (defined on config.yml)
	    	    canvas.drawImage(0, 0, image);
  		    } catch(Exception e) {
    			// On any failure the player is still in the list, so there is no retry for them.
    			player.sendMessage("The image couldn't be loaded. This is likely due to a 403 error.");
    			return;
    		}
    	} 
        // An empty collection leaves the canvas with no cursors.
        MapCursorCollection cursors = new MapCursorCollection(); // Set cursors

        canvas.setCursors(cursors);
    }
}
