// Stand-in for the Bukkit API, not the real one.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class HandlerList
	{
	// Each registered handler: the plug-in, its listener and the @EventHandler method
	public static final List<Object[]> handlers = new ArrayList<Object[]>();
	public static void unregisterAll(JavaPlugin plugin)
		{
		handlers.removeIf(handler -> handler[0] == plugin);
		}
	}
