// Stand-in for event priorities.
package org.bukkit.event;

public enum EventPriority {
	HIGHEST
}
