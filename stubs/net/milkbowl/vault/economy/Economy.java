// Stand-in for Vault's economy.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {

	/**
	 * Returns nothing here, unlike Vault, which returns an EconomyResponse.
	 */
	void depositPlayer(Player player, double amount);
}
