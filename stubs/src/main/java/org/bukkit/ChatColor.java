// Stand-in for the Bukkit API, not the real one.
package org.bukkit;

public enum ChatColor
	{
	AQUA('b'), BLUE('9'), GOLD('6'), GRAY('7'), RED('c');
	private final char code;
	ChatColor(char code)
		{
		this.code = code;
		}
	public String toString()
		{
		return "§" + code;
		}
	}
