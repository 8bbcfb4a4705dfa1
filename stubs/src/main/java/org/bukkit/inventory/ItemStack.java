// Stand-in for the Bukkit API, not the real one.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
	{
	private final Material type;
	private final int amount;
	private short durability;
	private ItemMeta meta;
	public ItemStack(Material type)
		{
		this(type, 1);
		}
	public ItemStack(Material type, int amount)
		{
		this.type = type;
		this.amount = amount;
		this.meta = type == Material.WRITTEN_BOOK ? new BookMeta() : new ItemMeta();
		}
	public void setDurability(short durability)
		{
		this.durability = durability;
		}
	public ItemMeta getItemMeta()
		{
		return meta;
		}
	public void setItemMeta(ItemMeta meta)
		{
		this.meta = meta;
		}
	/**
	 * Bukkit prints ItemStack{TYPE x amount}; here amount, type, nonzero durability, then meta.
	 */
	public String toString()
		{
		return amount + " " + type + (durability == 0 ? "" : ":" + durability) + meta;
		}
	}
