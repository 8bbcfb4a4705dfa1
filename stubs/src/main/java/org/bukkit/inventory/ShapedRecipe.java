// Stand-in for the Bukkit API, not the real one.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe
	{
	private final ItemStack result;
	private final Map<Character, Material> ingredients = new HashMap<Character, Material>();
	private String[] shape;
	public ShapedRecipe(ItemStack result)
		{
		this.result = result;
		}
	public ItemStack getResult()
		{
		return result;
		}
	public String[] getShape()
		{
		return shape;
		}
	public void shape(String... shape)
		{
		this.shape = shape;
		}
	public Map<Character, Material> getIngredientMap()
		{
		return ingredients;
		}
	/**
	 * Bukkit rejects keys not in the shape; this stub accepts any.
	 */
	public void setIngredient(char key, Material ingredient)
		{
		ingredients.put(key, ingredient);
		}
	}
