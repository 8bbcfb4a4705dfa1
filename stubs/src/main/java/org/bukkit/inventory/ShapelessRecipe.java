// Stand-in for the Bukkit API, not the real one.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class ShapelessRecipe implements Recipe
	{
	private final ItemStack result;
	private final List<Material> ingredients = new ArrayList<Material>();
	public ShapelessRecipe(ItemStack result)
		{
		this.result = result;
		}
	public ItemStack getResult()
		{
		return result;
		}
	public List<Material> getIngredientList()
		{
		return ingredients;
		}
	/**
	 * Bukkit refuses beyond nine ingredients; this stub never refuses.
	 */
	public void addIngredient(Material ingredient)
		{
		ingredients.add(ingredient);
		}
	}
