// Example host: a stand-in server that starts the plugin and reads console lines.
package org.bukkit;

import java.util.*;

import net.milkbowl.vault.Vault;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.plugin.java.JavaPlugin;

public class ExampleServer {

	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = start(!Arrays.asList(args).contains("without-vault"));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine())
			run(plugin, in.nextLine());
		plugin.getServer().getPluginManager().disablePlugin(plugin);
	}

	public static JavaPlugin start(boolean withVault) throws Exception {
		Server server = new Server();
		Bukkit.setServer(server);
		if (withVault) {
			Vault vault = new Vault();
			server.getPluginManager().addPlugin(vault);
			server.getServicesManager().register(Economy.class, vault);
		}
		return server.getPluginManager().loadPlugin(server);
	}

	public static void run(JavaPlugin plugin, String line) {
		Map<String, Player> players = plugin.getServer().getOnlinePlayers();
		String[] words = line.trim().split(" +");
		try {
			if (words[0].equals("join")) {
				players.put(words[1], new Player(words[1], Arrays.copyOfRange(words, 2, words.length)));
			} else if (words[0].equals("kill")) {
				Player target = players.get(words[2]);
				LivingEntity entity = target != null ? target : new LivingEntity(EntityType.valueOf(words[2]));
				entity.killer = players.get(words[1]);
				plugin.getServer().getPluginManager().callEvent(target != null ? new PlayerDeathEvent(target) : new EntityDeathEvent(entity));
			} else if (!words[0].equals("cmd")) {
				throw new IllegalArgumentException(line);
			} else if (plugin.isEnabled()) {
				plugin.getCommand(words[2]).execute(players.get(words[1]), words[2], Arrays.copyOfRange(words, 3, words.length));
			}
		} catch (Exception e) {
			System.out.println("Error: " + (e.getCause() != null ? e.getCause() : e));
		}
	}
}
