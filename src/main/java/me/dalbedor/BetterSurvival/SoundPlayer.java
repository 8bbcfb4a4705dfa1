/*
 * Listener, registered on every enable and reload regardless of config, that plays a grass-dig
 * sound to the player who placed a crop or stem block.
 */
package me.dalbedor.BetterSurvival;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class SoundPlayer implements Listener
	{
	public static BetterSurvival plugin;
	// Plays a dig sound when a crop or stem is planted
	@EventHandler(priority = EventPriority.NORMAL)
	public void soundListen(BlockPlaceEvent event)
		{
		Player player = event.getPlayer();
		Material placed = event.getBlockPlaced().getType();
		if (placed.equals(Material.CROPS) || placed.equals(Material.POTATO) || placed.equals(Material.CARROT) || placed.equals(Material.MELON_STEM) || placed.equals(Material.PUMPKIN_STEM))
			{
			// Played through the Player, so only the planter hears it, at volume 20 and pitch 1.
			player.playSound(player.getLocation(), Sound.DIG_GRASS, 20, 1);
			}
		}
	}
