// Stand-in for Vault and an economy keeping balances in memory.
package net.milkbowl.vault;

import java.util.*;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Vault implements Plugin, Economy {

	public final Map<String, Double> balances = new HashMap<>();

	public String getName() {
		return "Vault";
	}

	/**
	 * Always true in this stub, whereas a real plugin can be disabled.
	 */
	public boolean isEnabled() {
		return true;
	}

	public void depositPlayer(Player player, double amount) {
		double balance = balances.merge(player.getDisplayName(), amount, Double::sum);
		System.out.println("[Vault] " + player.getDisplayName() + " +" + amount + " = " + balance);
	}
}
