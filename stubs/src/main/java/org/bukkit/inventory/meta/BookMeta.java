// Stand-in for the Bukkit API, not the real one.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

// What a WRITTEN_BOOK's getItemMeta() gives
public class BookMeta extends ItemMeta
	{
	private String title;
	private String author;
	private List<String> pages = new ArrayList<String>();
	public void setTitle(String title)
		{
		this.title = title;
		}
	public void setAuthor(String author)
		{
		this.author = author;
		}
	public void setPages(List<String> pages)
		{
		this.pages = pages;
		}
	public String toString()
		{
		return " \"" + title + "\" by " + author + ", " + pages.size() + " pages";
		}
	}
