/*
 * Handles the plugin's two chat commands: with no arguments it prints plugin info, and the
 * admin-only event subcommand starts or stops a money-drop event. The event state is kept only in
 * the plugin config under Config.Event.Enable and Config.Event.dropEvent. The start and stop
 * methods write, save and reload those keys, and both death listeners read them on every kill. A
 * started event is saved to the config file, so it stays on after a restart until it is stopped.
 */
package me.pelravex.KillForMoney;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
	
	/**
	 * Holder for the argument being examined. It is shared across calls on this executor instance,
	 * so its value only matters within one onCommand run.
	 */
	String arg;
	
	/**
	 * Returns true only when start or stop ran. Every other path returns false, which Bukkit
	 * treats as a failed command and answers with the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	
		// Console and other non-player senders skip this whole block and fall through to the label
		// check at the end.
		if(label.equalsIgnoreCase("killformoney") && sender instanceof Player) {
			
			if (args.length == 0) {

				sender.sendMessage(ChatColor.RED + "[KillForMoney]: " + ChatColor.GOLD + "Author: PluginAuthor");
				sender.sendMessage(ChatColor.RED + "[KillForMoney]: " + ChatColor.GOLD + "YouTube: " + "https://video.example/user/PluginAuthor");
				sender.sendMessage(ChatColor.RED + "[KillForMoney]: " + ChatColor.GOLD + "FanPage: https://social.example/PluginAuthor");
				return false;
			}

			if (args.length > 0) {

				arg = args[0];
				if (arg.equalsIgnoreCase("event")) {

					// Without the admin permission the command returns false without sending any
					// reply of its own.
					if (!sender.hasPermission("killformoney.admin"))
						return false;

					if (args.length == 1) {
						sender.sendMessage(ChatColor.RED + "[KillForMoney]: " + ChatColor.GOLD + "Prawidlowe uzycie: /killformoney event start/stop <start=number>");
						return false;
					}

					arg = args[1];
					if (arg.equalsIgnoreCase("start")) {

						// One to nine digits with an optional minus sign always fits in an int, so
						// parseInt below cannot throw. For example, "event start 3" passes, while
						// "event start 3x" or a ten-digit value is rejected.
						if (args.length != 3 || !args[2].matches("-?\\d{1,9}")) {
							sender.sendMessage(ChatColor.RED + "[KillForMoney]: " + ChatColor.GOLD + "Prawidlowe uzycie: /killformoney event start <number>");
							return false;
						}

						if (args.length == 3) {
							
							// Only one event can run at a time, so a second start is refused while
							// the flag is set.
							if(Main.getInst().getConfig().getBoolean("Config.Event.Enable")) {
								sender.sendMessage(ChatColor.RED + "[KillForMoney]: " + ChatColor.GOLD + "Event juz trwa");
								return false;
							}

							arg = args[2];
							int drop = Integer.parseInt(arg);

							// The number becomes the multiplier applied to every kill reward; for
							// example, 3 turns a reward of 10 into 30.
							return start(drop);
						}

					} else if (arg.equalsIgnoreCase("stop")) {

						if (args.length > 2) {
							sender.sendMessage(ChatColor.RED + "[KillForMoney]: " + ChatColor.GOLD + "Prawidlowe uzycie: /killformoney event stop");
							return false;
						}
						
						if(!Main.getInst().getConfig().getBoolean("Config.Event.Enable")) {
							sender.sendMessage(ChatColor.RED + "[KillForMoney]: " + ChatColor.GOLD + "Nie trwa rzaden event");
							return false;
						}

						return stop();

					} else {
						sender.sendMessage(ChatColor.RED + "[KillForMoney]: " + ChatColor.GOLD + "Prawidlowe uzycie: /killformoney event start/stop <start=number>");
						return false;
					}
				}
			}
		}
		
		// Both registered commands share this class, so the label decides which reply is sent.
		if(label.equalsIgnoreCase("pluginauthor")) {
			sender.sendMessage("KillForMoney Zostal stworzony przez PluginAuthor");
		}
		return false;
	}
	
	boolean start(int drop) {

		Bukkit.broadcastMessage(ChatColor.RED + "[KillForMoney]: " + ChatColor.GOLD + "Zwiekszono drop pieniedzy!");
		
		// Setting, saving and reloading keeps the file and the in-memory config in step, so the
		// listeners see the new multiplier on the next kill.
		Main.getInst().getConfig().set("Config.Event.Enable", true);
		Main.getInst().getConfig().set("Config.Event.dropEvent", drop);
		Main.getInst().saveConfig();
		Main.getInst().reloadConfig();

		return true;
	}

	boolean stop() {

		Bukkit.broadcastMessage(ChatColor.RED + "[KillForMoney]: " + ChatColor.GOLD + "Event zostal zakonczony!");
		
		// Resetting dropEvent to 0 has no effect on rewards, because the listeners only multiply
		// while Enable is true.
		Main.getInst().getConfig().set("Config.Event.Enable", false);
		Main.getInst().getConfig().set("Config.Event.dropEvent", 0);
		Main.getInst().saveConfig();
		Main.getInst().reloadConfig();

		return true;
	}

}
