/*
 * Pays a player for killing another player. It uses the same random range and event multiplier
 * scheme as the mob listener, but reads the Config.Reward.Player settings. The killer receives a
 * private message with {REWARD} and {PLAYER} filled in. When broadcastEnable is set, the whole
 * server also sees a message naming both attacker and victim.
 */
package me.pelravex.KillForMoney.Events;

import java.util.Random;

import me.pelravex.KillForMoney.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class onPlayerDeath implements Listener {

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onDeathP(PlayerDeathEvent e) {
		
		Player killer = e.getEntity().getKiller();
		Player victim = e.getEntity();

		// killer is null when the death had no player killer, and instanceof rejects null.
		if(!(killer instanceof Player))
			return;
		
		if(!killer.hasPermission("killformoney.kill.player"))
			return;
		
		if(!Main.getInst().getConfig().getBoolean("Config.Reward.Player.Enable")) {
			return;
		}
		
		int minReward = Main.getInst().getConfig().getInt("Config.Reward.Player.MinReward");
		int maxReward = Main.getInst().getConfig().getInt("Config.Reward.Player.MaxReward");
		
		Random rand = new Random();
		
        // This is the same inclusive draw as for mobs: MinReward 10 and MaxReward 20 gives
        // nextInt(11) + 10, so 10..20.
        int reward = rand.nextInt((maxReward+1) - minReward) + minReward;
		
        // The multiplier is applied before the deposit and before both messages, so all of them
        // show the multiplied sum.
        if(Main.getInst().getConfig().getBoolean("Config.Event.Enable")) {
        	reward *= Main.getInst().getConfig().getInt("Config.Event.dropEvent");
        }
        
        Main.economy.depositPlayer(killer, reward);
        
       	// Placeholders are replaced before the & codes are translated, so & codes inside display
       	// names are translated too.
       	killer.sendMessage(
     		    ChatColor.translateAlternateColorCodes('&',Main.getInst().getConfig().getString("Config.Message.Player")
         	        .replace("{REWARD}", "" + reward)
         	        .replace("{PLAYER}", e.getEntity().getDisplayName() ) 
         	        ));
        
        if(Main.getInst().getConfig().getBoolean("Config.Reward.Player.broadcastEnable")) {
        	
        Bukkit.broadcastMessage(
        	    ChatColor.translateAlternateColorCodes('&', Main.getInst().getConfig().getString("Config.Reward.Player.playerBroadcast")
               	        .replace("{REWARD}", "" + reward)
               	        .replace("{ATTACKER}", killer.getDisplayName() )
               	        .replace("{VICTIM}", victim.getDisplayName() )
               	        ));
        
        }
		
		
	}


}
