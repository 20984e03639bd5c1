package me.LandaRex.BattleTraining.TestDummy;

import me.LandaRex.BattleTraining.a.Main;
import me.LandaRex.BattleTraining.e.PluginEvents;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * A hit on an armor stand. When the stand is a dummy the hit shows particles, tells the attacker the
 * damage and counts for a running training, and the dummy takes no damage.
 */
public class TestDummy {
	
	private boolean cancel = false;
	
	public TestDummy(EntityDamageByEntityEvent ev) {
		Entity dummy = ev.getEntity();
		if(!DummyUtils.isADummy(dummy)) return;
		cancel = true;
		Main.versionUtil.breakParticles(dummy.getLocation(), ev);
		// A projectile's hit belongs to its shooter
		Object attacker = ev.getDamager();
		if(attacker instanceof Projectile)
			attacker = ((Projectile) attacker).getShooter();
		if(!(attacker instanceof LivingEntity)) return;
		LivingEntity ent = (LivingEntity) attacker;
		if(Main.config.getBoolean("TestDummy.message.enable"))
			ent.sendMessage(Main.config.getStringColored("TestDummy.message.message")
					.replace("%damage%", Main.decimal.format(ev.getFinalDamage())));
		if(PluginEvents.isInTraning(dummy))
			PluginEvents.getTrainer(dummy).addHit(ent, ev.getFinalDamage());
	}
	
	/**
	 * True when the hit armor stand is a dummy, which must not take the damage
	 */
	public boolean cancelEvent() {
		return cancel;
	}
}
