package me.LandaRex.BattleTraining.TestDummy;

import me.LandaRex.BattleTraining.a.Main;
import me.LandaRex.BattleTraining.e.PluginEvents;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Clicks in the dummy GUI of DummyUtils.showArmor: an armor piece dresses the dummy, the training
 * item starts a training.
 */
public class TrainingGUI {
	
	public static void clickInventory(InventoryClickEvent ev) {
		Entity dummy = PluginEvents.invs.get(ev.getInventory());
		if(dummy == null) return;
		ArmorStand stand = (ArmorStand) dummy;
		ItemStack item = ev.getCurrentItem();
		// The slots where showArmor puts helmet, chestplate, leggings, boots and the training item
		switch(ev.getRawSlot()) {
		case 11:
			stand.getEquipment().setHelmet(item.clone());
			break;
		case 20:
			stand.getEquipment().setChestplate(item.clone());
			break;
		case 29:
			stand.getEquipment().setLeggings(item.clone());
			break;
		case 38:
			stand.getEquipment().setBoots(item.clone());
			break;
		case 23:
			startTraining((Player) ev.getWhoClicked(), dummy);
			break;
		}
	}
	
	private static void startTraining(Player p, Entity dummy) {
		if(PluginEvents.isInTraning(dummy)) {
			p.sendMessage(Main.config.getStringColored("TrainGUI.Training.busy"));
			return;
		}
		new TrainingDummy(p, dummy);
		p.closeInventory();
	}
}
