package me.LandaRex.BattleTraining.TestDummy;

import me.LandaRex.BattleTraining.a.Main;
import me.LandaRex.BattleTraining.e.PluginEvents;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * A timed training of one player on one dummy: it adds up the damage and the hits of that player and
 * sends the result when the time is over.
 */
public class TrainingDummy {
	
	private Player player;
	private double damage = 0;
	private int hits = 0;
	
	public TrainingDummy(Player player, Entity dummy) {
		this.player = player;
		PluginEvents.addTrainer(dummy, this);
		int time = Main.config.getInt("TrainGUI.Training.time"); // Seconds
		player.sendMessage(Main.config.getStringColored("TrainGUI.Training.start").replace("%time%", time + ""));
		new BukkitRunnable() {
			@Override
			public void run() {
				PluginEvents.removeTrainer(dummy);
				player.sendMessage(Main.config.getStringColored("TrainGUI.Training.result")
						.replace("%damage%", Main.decimal.format(damage))
						.replace("%hits%", Main.decimal.format(hits))
						.replace("%dps%", Main.decimal.format(damage / time)));
			}
		}.runTaskLater(Main.getPlugin(Main.class), time * 20); // 20 ticks a second
	}
	
	/**
	 * Count a hit on the dummy when it comes from the training player
	 */
	public void addHit(LivingEntity attacker, double dmg) {
		if(!player.equals(attacker)) return;
		damage += dmg;
		hits++;
	}
}
