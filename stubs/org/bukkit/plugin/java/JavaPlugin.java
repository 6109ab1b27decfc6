// Stand-in for the plugin base class.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

	private final FileConfiguration config = new FileConfiguration();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private Server server;
	private PluginDescriptionFile description;
	private boolean enabled;

	public void init(Server server, PluginDescriptionFile description) {
		this.server = server;
		this.description = description;
		for (Object name : description.getCommands())
			commands.put((String) name, new PluginCommand());
		reloadConfig();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public void setEnabled(boolean enabled) {
		if (this.enabled == enabled)
			return;
		this.enabled = enabled;
		System.out.println((enabled ? "Enabling " : "Disabling ") + getName());
		if (enabled)
			onEnable();
		else
			onDisable();
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String getName() {
		return description.getName();
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		return config;
	}

	private File configFile() {
		return new File("plugins/" + getName(), "config.yml");
	}

	public void reloadConfig() {
		config.load(configFile(), getClass().getResourceAsStream("/config.yml"));
	}

	public void saveConfig() {
		// Unlike Bukkit, which creates missing folders and logs save errors, a missing plugin
		// folder makes this throw.
		config.save(configFile());
	}

	public void saveDefaultConfig() {
		File file = configFile();
		if (file.exists())
			return;
		file.getParentFile().mkdirs();
		try {
			Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
