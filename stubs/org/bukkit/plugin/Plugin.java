// Stand-in for a plugin.
package org.bukkit.plugin;

public interface Plugin {

	String getName();

	boolean isEnabled();
}
