// Stand-in for a player online.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender {

	public final List<String> messages = new ArrayList<>();
	private final String name;
	private final List<String> permissions;

	public Player(String name, String... permissions) {
		super(EntityType.PLAYER);
		this.name = name;
		this.permissions = Arrays.asList(permissions);
	}

	public String getDisplayName() {
		return name;
	}

	/**
	 * Only listed names count; Bukkit also weighs op status and defaults.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}
}
