// Stand-in for the Bukkit API, not the real one.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// What plugin.yml says: name, version, main class, commands and their aliases
public class PluginDescriptionFile
	{
	private final Map<String, Object> yml;
	public PluginDescriptionFile(Map<String, Object> yml)
		{
		this.yml = yml;
		}
	public String getName()
		{
		return String.valueOf(yml.get("name"));
		}
	public String getVersion()
		{
		return String.valueOf(yml.get("version"));
		}
	public String getMain()
		{
		return String.valueOf(yml.get("main"));
		}
	// Whether the label, in any case, names a command of plugin.yml or one of its aliases
	@SuppressWarnings("unchecked")
	public boolean hasCommand(String label)
		{
		Map<String, Map<String, List<String>>> commands = (Map<String, Map<String, List<String>>>) yml.get("commands");
		for (String name : commands.keySet())
			{
			List<String> labels = new ArrayList<String>(commands.get(name).get("aliases"));
			labels.add(name);
			for (String known : labels)
				{
				if (known.equalsIgnoreCase(label))
					{
					return true;
					}
				}
			}
		return false;
		}
	}
