// Stand-in for the Bukkit API, not the real one.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Prints and keeps what its player gets
public class PlayerInventory
	{
	private final String owner;
	private final List<ItemStack> contents = new ArrayList<ItemStack>();
	public PlayerInventory(String owner)
		{
		this.owner = owner;
		}
	public void addItem(ItemStack... items)
		{
		contents.addAll(Arrays.asList(items));
		System.out.println("[" + owner + " gets " + Arrays.toString(items) + "]");
		}
	/**
	 * Only added items; Bukkit's array has every slot.
	 */
	public ItemStack[] getContents()
		{
		return contents.toArray(new ItemStack[0]);
		}
	}
