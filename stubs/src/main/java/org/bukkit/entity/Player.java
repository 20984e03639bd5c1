// Stand-in of the Bukkit API, not the real thing: a player who prints and keeps the messages it is
// sent, with op, an inventory and an open inventory view.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player extends LivingEntity {

	private final String name;
	private final Inventory inventory = new Inventory(36, "Inventory");
	private final List<String> messages = new ArrayList<>();
	private boolean op;
	private InventoryView openView;

	public Player(String name, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	// The plugin's permissions all default to op in its plugin.yml
	@Override
	public boolean hasPermission(String name) {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
		messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}

	// Slot 0, the first of the hotbar, is the main hand
	public Inventory getInventory() {
		return inventory;
	}

	public InventoryView openInventory(Inventory inv) {
		closeInventory();
		openView = new InventoryView(this, inv);
		inv.getViewers().add(this);
		return openView;
	}

	public InventoryView getOpenInventory() {
		return openView;
	}

	// The close event comes while the player still views the inventory
	public void closeInventory() {
		if(openView == null)
			return;
		Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(openView));
		openView.getTopInventory().getViewers().remove(this);
		openView = null;
	}
}
