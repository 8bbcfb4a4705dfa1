/*
 * Bukkit plugin entry point that, on enable, registers nine permission nodes, makes sure a config
 * exists, then reads three boolean flags from it to decide which listeners and which crafting and
 * smelting recipes to install. The config keys TNT, CustomDrops and CustomRecipes are the shared
 * state: runConfig creates or loads them, customs reads them, and configReload rereads the file,
 * drops every listener and runs customs again. The /bs command dispatches on a single argument to
 * help, reload, permission and command listings, settings, a recipe book, a config rewrite and a
 * novelty book. It checks permission nodes for players and skips those checks for the console.
 */
package me.dalbedor.BetterSurvival;

import java.util.Arrays;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class BetterSurvival extends JavaPlugin
	{
	public static BetterSurvival plugin;
	/**
	 * Writes through the server's shared "Minecraft" logger, so messages are tagged only by the
	 * cPrefix text added to each one.
	 */
	public final Logger log = Logger.getLogger("Minecraft");
	/**
	 * Chat prefix for players, where the § codes set colours and §r resets them; cPrefix below is
	 * the plain form used for console senders and log lines.
	 */
	String pPrefix = "§1[§bBetterSurvival§1] §r";
	String cPrefix = "[BetterSurvival] ";
	/**
	 * Config schema version, written to the VERSION key when the config is created or updated and
	 * compared against it in runConfig to decide whether to suggest /bs update.
	 */
	String upver = "2.0";
	/**
	 * One instance of each listener lives for the plugin's lifetime, and customs registers these
	 * same objects again after every reload.
	 */
	public final CustomDrops CD = new CustomDrops();
	public final TNTBlocker TNT = new TNTBlocker();
	public final SoundPlayer SP = new SoundPlayer();
	public void onEnable()
		{
		PluginDescriptionFile pf = this.getDescription();
		String plName = pf.getName();
		String version = pf.getVersion();
		log.info(cPrefix + plName + " - Version: " + version + " - Has been enabled!");
		Permissions p = new Permissions();
		// Registers every node with the server before anything else so they exist for permission
		// checks; the array lists all nine fields of Permissions.
		for (Permission node : new Permission[] { p.all, p.reload, p.update, p.nodes, p.settings, p.permissions, p.recipes, p.commands, p.setconfig })
			{
			this.getServer().getPluginManager().addPermission(node);
			}
		// runConfig runs first so that on a first start the flags are written before customs reads
		// them.
		this.runConfig();
		this.customs();
		}
	public void onDisable()
		{
		PluginDescriptionFile pf = this.getDescription();
		String plName = pf.getName();
		log.info(cPrefix + plName + " - Has been disabled!");
		}
	/**
	 * Registers listeners and recipes from the current config. SoundPlayer is registered every
	 * time, while the other listeners and the recipes depend on flags. Called on enable and again
	 * after each reload.
	 */
	public void customs()
		{
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(this.SP, this);
		if (this.getConfig().getBoolean("CustomDrops"))
			{
			pm.registerEvents(this.CD, this);
			}
		else
			{
			log.info(cPrefix + "CustomDrops are disabled.");
			}
		// The flag is inverted: TNT=false means explosions are blocked, so the blocker is
		// registered only when the key is false. With the default that runConfig writes, TNT is
		// false and explosions are cancelled.
		if (!this.getConfig().getBoolean("TNT"))
			{
			pm.registerEvents(TNT, this);
			}
		else
			{
			log.info(cPrefix + "TNT will explode.");
			}
		if (this.getConfig().getBoolean("CustomRecipes"))
			{
			// Beef renamed "Raw Lamb". The display name is the only thing that sets it apart from
			// plain raw beef, and CustomDrops builds the same stack for sheep deaths.
			ItemStack rawSheep = new ItemStack(Material.RAW_BEEF, 1);
			ItemMeta cs = rawSheep.getItemMeta();
			cs.setDisplayName("§fRaw Lamb");
			rawSheep.setItemMeta(cs);
			
			this.getServer().addRecipe(new FurnaceRecipe(rawSheep, Material.COOKED_BEEF));
			ItemStack saddle = new ItemStack(Material.SADDLE, 1);
			// Three-row grid with leather across the top, then string-leather-string, then
			// iron-leather-iron; it yields one saddle.
			ShapedRecipe s = new ShapedRecipe(saddle);
			s.shape("LLL", "SLS", "ILI");
			s.setIngredient('L', Material.LEATHER);
			s.setIngredient('S', Material.STRING);
			s.setIngredient('I', Material.IRON_INGOT);
			// Smelting rotten flesh yields one leather.
			FurnaceRecipe le = new FurnaceRecipe(new ItemStack(Material.LEATHER, 1), Material.ROTTEN_FLESH);
			le.setInput(Material.ROTTEN_FLESH);
			// Makes two name tags from three string on top, with wool on both sides of a paper
			// column in the two rows below.
			ItemStack name = new ItemStack(Material.NAME_TAG, 2);
			ShapedRecipe n = new ShapedRecipe(name);
			n.shape("SSS", "WPW", "WPW");
			n.setIngredient('S', Material.STRING);
			n.setIngredient('P', Material.PAPER);
			n.setIngredient('W', Material.WOOL);
			// Shapeless: one diamond, one emerald and one potion, in any slots, give two
			// experience bottles.
			ItemStack potion = new ItemStack(Material.EXP_BOTTLE, 2);
			ShapelessRecipe p = new ShapelessRecipe(potion);
			p.addIngredient(Material.DIAMOND);
			p.addIngredient(Material.EMERALD);
			p.addIngredient(Material.POTION);
			ItemStack cobweb = new ItemStack(Material.WEB);
			ShapedRecipe cw = new ShapedRecipe(cobweb);
			// Nine string filling the grid make one cobweb.
			cw.shape("SSS", "SSS", "SSS");
			cw.setIngredient('S', Material.STRING);
			ItemStack snow = new ItemStack(Material.SNOW);
			ShapedRecipe sw = new ShapedRecipe(snow);
			// A single-row shape of two snowballs side by side yields one snow item.
			sw.shape("SS");
			sw.setIngredient('S', Material.SNOW_BALL);
			ItemStack sponge = new ItemStack(Material.SPONGE);
			// Shapeless with nine ingredients, five paper and four wool, so the whole grid must be
			// filled for it to match.
			ShapelessRecipe sp = new ShapelessRecipe(sponge);
			sp.addIngredient(Material.PAPER);
			sp.addIngredient(Material.WOOL);
			sp.addIngredient(Material.PAPER);
			sp.addIngredient(Material.WOOL);
			sp.addIngredient(Material.PAPER);
			sp.addIngredient(Material.WOOL);
			sp.addIngredient(Material.PAPER);
			sp.addIngredient(Material.WOOL);
			sp.addIngredient(Material.PAPER);
			ItemStack grout = new ItemStack(Material.CLAY_BALL, 2);
			ShapelessRecipe c = new ShapelessRecipe(grout);
			c.addIngredient(Material.SAND);
			c.addIngredient(Material.GRAVEL);
			ItemStack podzel = new ItemStack(Material.DIRT);
			// Durability 2 makes the result a dirt variant rather than plain dirt; the recipe book
			// lists it as Podzol.
			podzel.setDurability((short) 2);
			ShapelessRecipe pz = new ShapelessRecipe(podzel);
			pz.addIngredient(Material.DIRT);
			pz.addIngredient(Material.LEAVES);
			FurnaceRecipe fl = new FurnaceRecipe(new ItemStack(Material.FLINT, 1), Material.GRAVEL);
			fl.setInput(Material.GRAVEL);
			// Add recipes
			getServer().addRecipe(pz);
			getServer().addRecipe(p);
			getServer().addRecipe(sp);
			getServer().addRecipe(sw);
			getServer().addRecipe(cw);
			getServer().addRecipe(fl);
			getServer().addRecipe(c);
			getServer().addRecipe(n);
			getServer().addRecipe(s);
			getServer().addRecipe(le);
			}
		else
			{
			log.info(cPrefix + "CustomRecipes are disabled.");
			}
		}
	/**
	 * Rereads config.yml from disk, writes it back, and then unregisters every listener this
	 * plugin owns before customs registers them again. Without the unregister step, each reload
	 * would add another copy of each handler, and drops or sounds would repeat.
	 */
	public void configReload()
		{
		this.reloadConfig();
		this.saveConfig();
		HandlerList.unregisterAll(this);
		this.customs();
		}
	public void loadConfig()
		{
		// Only sets the copyDefaults option so that any default values are copied into the live
		// config. It does not read the file itself, because getConfig already loads it on first
		// use.
		this.getConfig().options().copyDefaults(true);
		}
	/**
	 * Overwrites all four keys with the current version and the default flags, so any TNT,
	 * CustomDrops or CustomRecipes values the user set are reset. Listeners only follow the new
	 * values after the next reload.
	 */
	public void updateConfig()
		{
		log.info("[BetterSurvival] Updating the config...");
		this.getConfig().set("VERSION", upver);
		this.getConfig().set("TNT", false);
		this.getConfig().set("CustomDrops", true);
		this.getConfig().set("CustomRecipes", true);
		this.saveConfig();
		}
	public void runConfig()
		{
		// Treats the plugin's data folder as the sign that a config was created before.
		if (this.getDataFolder().exists())
			{
			try
				{

				// getString returns null when VERSION is absent, which makes equals throw; the
				// catch below turns that into the same "update" notice as a version mismatch. For
				// example, a config written with VERSION 1.0 takes the else branch.
				if (this.getConfig().getString("VERSION").equals(upver))
					{
					log.info("[BetterSurvival] Config Exists! Loading it...");
					this.loadConfig();
					}
				else
					{
					log.info("[BetterSurvival] You should update your config! /bs update");
					log.info("[BetterSurvival] Config Exists! Loading it...");
					this.loadConfig();
					}
				}
			catch (NullPointerException e)
				{
				log.info("[BetterSurvival] You should update your config! /bs update");
				log.info("[BetterSurvival] Config Exists! Loading it...");
				this.loadConfig();
				}
			}
		else
			{
			// First start: writes the four keys with their defaults and saves them, which creates
			// the file. TNT is false, so explosions are blocked, and drops and recipes are on.
			log.info("[BetterSurvival] Config doesn't exist! Creating one...");
			this.getConfig().set("VERSION", upver);
			this.getConfig().set("TNT", false);
			this.getConfig().set("CustomDrops", true);
			this.getConfig().set("CustomRecipes", true);
			this.saveConfig();
			}
		}
	/**
	 * Matches both aliases through the label. Help appears whenever the argument count is not
	 * exactly one, so /bs and /bs a b both show it. Player senders need the subcommand's node or
	 * bs.* and get coloured text, while console senders skip the checks and get plain text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String command, String[] args)
		{
		PluginDescriptionFile pf = this.getDescription();
		String ver = pf.getVersion();
		String pError = "§cYou do not have permission!";
		String pDash = "§e - §b", cDash = " - ";
		if (command.equalsIgnoreCase("BetterSurvival") || command.equalsIgnoreCase("BS"))
			{
			if (args.length != 1)
				{
				if (sender instanceof Player)
					{
					sender.sendMessage(pPrefix + "§dVersion: " + ver);
					sender.sendMessage(pPrefix + "§eArguments:");
					sender.sendMessage(pPrefix + "§breload, rl" + pDash + "nodes, permissions, perms" + pDash + "cmds, commands" + pDash + "settings" + pDash + "recipes" + pDash + "update");
					}
				else
					{
					sender.sendMessage(cPrefix + "Version: " + ver);
					sender.sendMessage(cPrefix + "Arguments:");
					sender.sendMessage(cPrefix + "reload, rl" + cDash + "nodes, permissions, perms" + cDash + "cmds, commands" + cDash + "settings" + cDash + "recipes" + cDash + "update");
					}
				}
			else if (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl"))
				{
				if (sender instanceof Player)
					{
					if (sender.hasPermission("bs.reload") || sender.hasPermission("bs.*"))
						{
						this.configReload();
						sender.sendMessage(pPrefix + "§aReloaded Config.");
						}
					else
						{
						sender.sendMessage(pPrefix + pError);
						}
					}
				else
					{
					// The console runs a reload without any permission check.
					this.configReload();
					sender.sendMessage(cPrefix + "Reloaded Config.");
					}
				}
			else if (args[0].equalsIgnoreCase("nodes") || args[0].equalsIgnoreCase("permissions") || args[0].equalsIgnoreCase("perms"))
				{
				if (sender instanceof Player)
					{
					if (sender.hasPermission("bs.nodes") || sender.hasPermission("bs.*"))
						{
						sender.sendMessage(pPrefix + "§2Permission nodes");
						sender.sendMessage("§ebs.reload, bs.nodes, bs.commands, bs.settings, bs.permissions, bs.recipe, bs.update, bs.*");
						}
					else
						{
						sender.sendMessage(pPrefix + pError);
						}
					}
				else
					{
					sender.sendMessage(cPrefix + "Permission nodes");
					sender.sendMessage("bs.reload, bs.nodes, bs.commands, bs.settings, bs.permissions, bs.recipe, bs.update, bs.*");
					}
				}
			else if (args[0].equalsIgnoreCase("cmds") || args[0].equalsIgnoreCase("commands"))
				{
				if (sender instanceof Player)
					{
					if (sender.hasPermission("bs.commands") || sender.hasPermission("bs.*"))
						{
						sender.sendMessage(pPrefix + "§bBetterSurvival, bs§6 - §eMain command.");
						}
					else
						{
						sender.sendMessage(pPrefix + pError);
						}
					}
				else
					{
					sender.sendMessage(cPrefix + "BetterSurvival, bs - Main command.");
					}
				}
			else if (args[0].equalsIgnoreCase("settings"))
				{
				if (sender instanceof Player)
					{
					if (sender.hasPermission("bs.settings") || sender.hasPermission("bs.*"))
						{
						// Reads the values held in memory. After /bs update these show the new
						// defaults, even though listeners keep following the old values until a
						// reload.
						sender.sendMessage("§2TNT: §c" + this.getConfig().getBoolean("TNT"));
						sender.sendMessage("§2CustomDrops: §c" + this.getConfig().getBoolean("CustomDrops"));
						sender.sendMessage("§2CustomRecipes: §c" + this.getConfig().getBoolean("CustomRecipes"));
						}
					else
						{
						sender.sendMessage(pPrefix + pError);
						}
					}
				else
					{
					sender.sendMessage("TNT: " + this.getConfig().getBoolean("TNT"));
					sender.sendMessage("CustomDrops: " + this.getConfig().getBoolean("CustomDrops"));
					sender.sendMessage("CustomRecipes: " + this.getConfig().getBoolean("CustomRecipes"));
					}
				}
			else if (args[0].equalsIgnoreCase("recipe") || args[0].equalsIgnoreCase("recipes"))
				{
				if (sender instanceof Player)
					{
					if (sender.hasPermission("bs.recipe") || sender.hasPermission("bs.*"))
						{
						ItemStack book = new ItemStack(Material.WRITTEN_BOOK);
						BookMeta bookMeta = (BookMeta) book.getItemMeta();
						bookMeta.setTitle("§6Book of Recipes");
						bookMeta.setAuthor(ChatColor.AQUA + "BetterSurvival");
						// Each list entry is one page, using § and ChatColor codes for formatting
						// and \n for line breaks. The first page is a title page, followed by one
						// page per recipe.
						bookMeta.setPages(Arrays.asList(
								ChatColor.GOLD + "Book of Recipes\n§9By: §9" + "BetterSurvival",
								ChatColor.GOLD + "Saddle:" + ChatColor.BLUE + "\n§m---------------\n§r§2[L][L][L] §2- L = Leather\n[S][L][S] §2- S = String\n[I][L][I] §2- I = Iron Ingot",
								ChatColor.GOLD + "Nametag:" + ChatColor.BLUE + "\n§m---------------\n§r§2[S][S][S] §2- S = String\n[W][P][W] §2- P = Paper\n[W][P][W] §2- W = Wool",
								ChatColor.GOLD + "Cooked Lamb:" + ChatColor.BLUE + "\n§m---------------\n§r§9Cook Raw Lamb",
								ChatColor.GOLD + "Leather:" + ChatColor.BLUE + "\n§m---------------\n§r§9Cook Rotten Flesh",
								ChatColor.GOLD + "Clay Balls: §9\n§m---------------\n§r§2[S] §2- S = Sand\n[G] §2- G = Gravel\n§4This recipe is shapeless.",
								ChatColor.GOLD + "Flint: §9\n§m---------------\n§r§9Cook gravel",
								ChatColor.GOLD + "Bottle o' Enchanting: §9\n§m---------------\n§r§2[D] §2- D = Diamond\n[E] §2- E = Emerald\n[W] §2- W = Water Bottle\n§4This recipe is shapeless.",
								ChatColor.GOLD + "Cobweb: §9\n§m---------------\n§r§2[S][S][S] §2- S = String\n[S][S][S] §2- S = String\n[S][S][S] §2- S = String",
								ChatColor.GOLD + "Podzol: §9\n§m---------------\n§r§2[L] §2- L = Leaves\n[D] §2- D = Dirt\n§4This recipe is shapeless.",
								ChatColor.GOLD + "Snow: §9\n§m---------------\n§r§2[S] §2- S = Snow balls\n[S] §2- S = Snow balls\n§4This recipe is shapeless.",
								ChatColor.GOLD + "Sponge: §9\n§m---------------\n§r§2[P][W][P] §2- W = Wool\n[W][P][W] §2- P = Paper\n[P][W][P]\n§4This recipe is shapeless."));
						book.setItemMeta(bookMeta);
						((Player) sender).getInventory().addItem(book);
						sender.sendMessage(pPrefix + "§6You got a §6§lBook of Recipes§r§6!");
						}
					else
						{
						sender.sendMessage(pPrefix + pError);
						}
					}
				else
					{
					// The book is an item placed in the sender's inventory, so console senders are
					// refused.
					sender.sendMessage(cPrefix + "Please be in-game!");
					}
				}
			else if (args[0].equalsIgnoreCase("update"))
				{
				if (sender instanceof Player)
					{
					if (sender.hasPermission("bs.update") || sender.hasPermission("bs.*"))
						{
						this.updateConfig();
						sender.sendMessage(pPrefix + "§aUpdated Config!");
						}
					else
						{
						sender.sendMessage(pPrefix + pError);
						}
					}
				else
					{
					this.updateConfig();
					sender.sendMessage(cPrefix + "Updated Config!");
					}
				}
			else if (args[0].equalsIgnoreCase("book"))
				{
				// This argument is not in the help list and needs no permission; it gives any
				// player a two-page written book.
				if (sender instanceof Player)
					{
					ItemStack book = new ItemStack(Material.WRITTEN_BOOK);
					BookMeta bookMeta = (BookMeta) book.getItemMeta();
					bookMeta.setTitle(ChatColor.RED + "Harry Potter & Pebblr's Stone");
					bookMeta.setAuthor(ChatColor.GRAY + "Pebblrowling");
					bookMeta.setPages(Arrays.asList(ChatColor.RED + "Chapter 1" + ChatColor.GRAY + "\n-------------------\nI found a stone and I threw it at a rock.\n\nI want a duck.", ChatColor.RED + "Chapter 2" + ChatColor.GRAY + "\n-------------------\nMy duck died... :("));
					book.setItemMeta(bookMeta);
					((Player) sender).getInventory().addItem(book);
					}
				else
					{
					sender.sendMessage(cPrefix + "Please be in-game!");
					}
				}
			else
				{
				// Any other single argument ends up here.
				if (sender instanceof Player)
					{
					sender.sendMessage(pPrefix + "§cThat is not a command! Do §b/bs commands §cfor a list of commands!");
					}
				else
					{
					sender.sendMessage(cPrefix + "That is not a command! Do [/bs commands] for a list of commands!");
					}
				}
			}
		return false;
		}
	}
