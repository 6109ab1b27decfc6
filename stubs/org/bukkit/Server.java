// Stand-in for the Minecraft server.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, Player> players = new LinkedHashMap<>();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	/**
	 * A mutable map by name here, unlike Bukkit's read-only player collection.
	 */
	public Map<String, Player> getOnlinePlayers() {
		return players;
	}

	public void broadcastMessage(String message) {
		for (Player player : players.values())
			player.sendMessage(message);
		System.out.println(message);
	}
}
