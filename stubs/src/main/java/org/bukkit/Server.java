// Stand-in for the Bukkit server, not the real one: it loads the plug-in that plugin.yml names and drives it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
	{
	private final File pluginsFolder;
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	public final List<Recipe> recipes = new ArrayList<Recipe>();
	private JavaPlugin plugin;
	public Server(File pluginsFolder)
		{
		this.pluginsFolder = pluginsFolder;
		}
	public PluginManager getPluginManager()
		{
		return pluginManager;
		}
	public ConsoleCommandSender getConsoleSender()
		{
		return console;
		}
	public boolean addRecipe(Recipe recipe)
		{
		return recipes.add(recipe);
		}
	// As a server does: plugin.yml from the classpath, an instance of its main, its data folder, then onEnable
	public void load() throws ReflectiveOperationException
		{
		PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(Server.class.getResourceAsStream("/plugin.yml")));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		plugin.onEnable();
		}
	public void disable()
		{
		plugin.onDisable();
		HandlerList.unregisterAll(plugin);
		}
	// A command line: its first word is the label, the others its arguments
	public void dispatch(CommandSender sender, String line)
		{
		String[] words = line.trim().split(" +");
		if (plugin.getDescription().hasCommand(words[0]))
			{
			// The result of onCommand is ignored here; Bukkit sends the command's usage message
			// when it is false.
			plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		else
			{
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			}
		}
	// An entity of that type dies: its drops
	public List<ItemStack> kill(EntityType type)
		{
		// Drops start empty here, so only what handlers add comes back; in Bukkit the list holds
		// the entity's own drops.
		EntityDeathEvent death = new EntityDeathEvent(new Entity(type), new ArrayList<ItemStack>());
		pluginManager.callEvent(death);
		return death.getDrops();
		}
	// An entity explodes: whether the explosion was cancelled
	public boolean explode()
		{
		EntityExplodeEvent explosion = new EntityExplodeEvent();
		pluginManager.callEvent(explosion);
		return explosion.isCancelled();
		}
	public void place(Player player, Material type)
		{
		pluginManager.callEvent(new BlockPlaceEvent(new Block(type), player));
		}
	// The start: the arguments are the nodes of Steve, the one player online; then a line of standard input at a time
	public static void main(String[] args) throws Exception
		{
		System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s: %5$s%n");
		Server server = new Server(new File("plugins"));
		Player steve = new Player("Steve", args);
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;)
			{
			String[] words = line.trim().split(" +");
			try
				{
				if (line.startsWith("/"))
					{
					server.dispatch(steve, line.substring(1));
					}
				else if (words[0].equals("kill"))
					{
					System.out.println("Drops: " + server.kill(EntityType.valueOf(words[1])));
					}
				else if (words[0].equals("explode"))
					{
					System.out.println("Explosion cancelled: " + server.explode());
					}
				else if (words[0].equals("place"))
					{
					server.place(steve, Material.valueOf(words[1]));
					}
				else
					{
					server.dispatch(server.console, line);
					}
				}
			catch (RuntimeException e)
				{
				System.out.println("Error: " + e);
				}
			}
		server.disable();
		}
	}
