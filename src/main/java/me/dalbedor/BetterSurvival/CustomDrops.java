/*
 * Listener that adds one extra item to the drops of dying sheep and villagers: beef renamed Raw
 * Lamb for sheep, and beef renamed Flesh for villagers. It is registered only when CustomDrops is
 * true in the config.
 */
package me.dalbedor.BetterSurvival;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CustomDrops implements Listener
	{
	public CustomDrops()
		{
		}
	@EventHandler(priority = EventPriority.HIGH)
	public void dropEvent(EntityDeathEvent event)
		{
		// Both stacks are built on every death event, whatever the entity type, and items added to
		// getDrops fall alongside the normal drops.
		ItemStack rawSheep = new ItemStack(Material.RAW_BEEF, 1);
		ItemMeta cs = rawSheep.getItemMeta();
		cs.setDisplayName("§fRaw Lamb");
		rawSheep.setItemMeta(cs);
		ItemStack fl = new ItemStack(Material.RAW_BEEF, 1);
		ItemMeta fls = fl.getItemMeta();
		fls.setDisplayName("§fFlesh");
		fl.setItemMeta(fls);
		if (event.getEntity().getType().equals(EntityType.SHEEP))
			{
			event.getDrops().add(rawSheep);
			}
		if (event.getEntity().getType().equals(EntityType.VILLAGER))
			{
			event.getDrops().add(fl);
			}

		}
	}
