// Stand-in for the Bukkit API, not the real one.
package org.bukkit.inventory;

import org.bukkit.Material;

public class FurnaceRecipe implements Recipe
	{
	private final ItemStack result;
	private Material input;
	public FurnaceRecipe(ItemStack result, Material source)
		{
		this.result = result;
		this.input = source;
		}
	public ItemStack getResult()
		{
		return result;
		}
	/**
	 * Bukkit returns an ItemStack here, not a Material.
	 */
	public Material getInput()
		{
		return input;
		}
	public void setInput(Material input)
		{
		this.input = input;
		}
	}
