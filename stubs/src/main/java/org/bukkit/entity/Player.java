// Stand-in for the Bukkit API, not the real one.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

// A player online: holds only the permission nodes it is given; prints and keeps what it is sent and hears
public class Player implements CommandSender
	{
	private final String name;
	private final List<String> nodes;
	private final PlayerInventory inventory;
	public final List<String> messages = new ArrayList<String>();
	public final List<Sound> sounds = new ArrayList<Sound>();
	public Player(String name, String... nodes)
		{
		this.name = name;
		this.nodes = Arrays.asList(nodes);
		this.inventory = new PlayerInventory(name);
		}
	public void sendMessage(String message)
		{
		messages.add(message);
		System.out.println("[to " + name + "] " + message);
		}
	public boolean hasPermission(String node)
		{
		return nodes.contains(node);
		}
	public PlayerInventory getInventory()
		{
		return inventory;
		}
	/**
	 * A fresh empty Location on every call; Bukkit gives the player's position.
	 */
	public Location getLocation()
		{
		return new Location();
		}
	public void playSound(Location location, Sound sound, float volume, float pitch)
		{
		sounds.add(sound);
		System.out.println("[" + name + " hears " + sound + "]");
		}
	}
