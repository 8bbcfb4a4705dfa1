// Stand-in for the Bukkit API, not the real one.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

// The server console: it prints what it is sent and holds every permission
public class ConsoleCommandSender implements CommandSender
	{
	public final List<String> messages = new ArrayList<String>();
	public void sendMessage(String message)
		{
		messages.add(message);
		System.out.println(message);
		}
	public boolean hasPermission(String node)
		{
		return true;
		}
	}
