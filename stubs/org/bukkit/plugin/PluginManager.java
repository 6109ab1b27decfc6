// Stand-in for the plugin manager.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final Map<String, Plugin> plugins = new HashMap<>();
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();

	public void addPlugin(Plugin plugin) {
		plugins.put(plugin.getName(), plugin);
	}

	public JavaPlugin loadPlugin(Server server) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(PluginManager.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(server, description);
		addPlugin(plugin);
		plugin.setEnabled(true);
		return plugin;
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.put(listener, plugin);
	}

	/**
	 * Ignores priority; handler exceptions propagate, which Bukkit would log.
	 */
	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Map.Entry<Listener, Plugin> entry : listeners.entrySet())
			for (Method method : entry.getKey().getClass().getMethods())
				if (entry.getValue().isEnabled() && method.isAnnotationPresent(EventHandler.class)
						&& method.getParameterTypes()[0].isInstance(event))
					method.invoke(entry.getKey(), event);
	}

	/**
	 * Only flips the flag; Bukkit also unregisters listeners and services.
	 */
	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
	}
}
