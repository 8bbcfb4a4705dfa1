// Stand-in for the Bukkit API, not the real one.
package org.bukkit.inventory.meta;

public class ItemMeta
	{
	private String displayName;
	public void setDisplayName(String name)
		{
		displayName = name;
		}
	public String toString()
		{
		return displayName == null ? "" : " \"" + displayName + "\"";
		}
	}
