/*
 * Listener registered only when the TNT flag is false. At HIGHEST priority it cancels every entity
 * explosion, including creepers and not only TNT.
 */
package me.dalbedor.BetterSurvival;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;

public class TNTBlocker implements Listener
	{
	public static BetterSurvival plugin;
	public TNTBlocker()
		{

		}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void NoExplode(EntityExplodeEvent event)
		{
		event.setCancelled(true);
		}
	}
