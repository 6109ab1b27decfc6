// Stand-in for the event handler mark.
package org.bukkit.event;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {

	/**
	 * No default here; Bukkit defaults to NORMAL.
	 */
	EventPriority priority();
}
