/*
 * Pays a player a random amount of money for killing a non-player mob and tells them how much.
 * Per-mob settings are looked up under Config.Reward.Mob.<entity type name>. The amount is drawn
 * between that mob's MinReward and MaxReward and multiplied by Config.Event.dropEvent while an
 * event is active. It is then deposited through the Vault economy held by Main, and the configured
 * message is sent with its placeholders filled in.
 */
package me.pelravex.KillForMoney.Events;

import java.util.Random;

import me.pelravex.KillForMoney.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class onEntityDeath implements Listener{

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onDeathE(EntityDeathEvent e) {
		
		// getKiller gives null unless a player landed the killing blow, and the instanceof test is
		// false for null, so deaths without a player killer end here.
		Player killer = e.getEntity().getKiller();
			
		if(!(killer instanceof Player))
			return;

		// Player deaths also fire this event type, so they are left to the player-death listener
		// to avoid paying twice.
		if(e.getEntity() instanceof Player)
			return;
		
		if(!killer.hasPermission("killformoney.kill.entity"))
			return;
		
		// The key uses the enum name, e.g. Config.Reward.Mob.ZOMBIE.Enable. A missing key reads as
		// false, so mobs absent from the config pay nothing.
		if(!Main.getInst().getConfig().getBoolean("Config.Reward.Mob." + e.getEntityType() + ".Enable")) {
			return;
		}
		
		int minReward = Main.getInst().getConfig().getInt("Config.Reward.Mob." + e.getEntityType() + ".MinReward");
		int maxReward = Main.getInst().getConfig().getInt("Config.Reward.Mob." + e.getEntityType() + ".MaxReward");
		
		Random rand = new Random();
		
        // The bound is max - min + 1, so both ends are reachable: with MinReward 5 and MaxReward
        // 10 it draws 0..5 and adds 5, giving 5..10. MaxReward must be at least MinReward, because
        // nextInt needs a positive bound.
        int reward = rand.nextInt((maxReward+1) - minReward) + minReward;
		
        // During an event the multiplier is applied after the draw; for example, a draw of 7 with
        // dropEvent 2 pays 14.
        if(Main.getInst().getConfig().getBoolean("Config.Event.Enable")) {
        	reward *= Main.getInst().getConfig().getInt("Config.Event.dropEvent");
        }
        
        Main.economy.depositPlayer(killer, reward);
        
    	// The configured message may use & colour codes, which are translated here. {REWARD} gets
    	// the final amount and {MOB} a readable name built from the enum name. Types that none of
    	// the replacements cover show their raw enum name.
    	String Colors = ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("Config.Message.Entity"));
        // Compound names go first so the shorter names don't replace parts of them
        String Message = Colors.replace("{REWARD}", "" + reward)
        					   .replace("{MOB}", e.getEntityType().toString().replace("PIG_ZOMBIE", "Zombie Pigman")
    							   					.replace("CAVE_SPIDER", "Cave Spider").replace("MUSHROOM_COW", "Mushroom Cow")
    							   					.replace("ZOMBIE", "Zombie")
    							   					.replace("SKELETON", "Skeleton").replace("SPIDER", "Spider")
    							   					.replace("CREEPER", "Creeper")
    							   					.replace("ENDERMAN", "Enderman")
    							   					.replace("GHAST", "Ghast").replace("BLAZE", "Blaze").replace("WITHER", "Wither")
    							   					.replace("MAGMA_CUBE", "MagmaCube").replace("SLIME", "Slime").replace("SILVERFISH", "Silverfish")
    							   					.replace("GIANT", "Giant").replace("WITCH", "Witch").replace("ENDER_DRAGON", "Ender Dragon")
    							   					.replace("BAT", "Bat").replace("COW", "Cow").replace("CHICKEN", "Chicken").replace("PIG", "Pig")
    							   					.replace("SHEEP", "Sheep").replace("VILLAGER", "Villager")
    							   					.replace("WOLF", "Wolf").replace("OCELOT", "Ocelot").replace("HORSE", "Horse")
    							   					.replace("IRON_GOLEM", "Iron Golem").replace("SNOWMAN", "Snowman").replace("SQUID", "Squid"));
        
        killer.sendMessage(Message);
			
	}
}
