/*
 * Runs the BetterSurvival plug-in end to end through the Server class and checks what it saves,
 * logs, registers and replies. Each test may first write a config.yml into a JUnit temporary
 * plugins folder, then loads the plug-in and fires commands, deaths, explosions or block
 * placements. A handler added in start and removed in stop copies the "Minecraft" logger's
 * messages into a list owned by that test. Console replies come from the console sender's message
 * list, and player replies and sounds from each Player's own lists. Recipes are checked by their
 * index in server.recipes, so the order in which they are registered matters.
 */
package me.dalbedor.BetterSurvival;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test starts the plug-in as the stand-in server loads it from plugin.yml
class BetterSurvivalTest
	{
	/**
	 * The exact text expected on first start; SnakeYAML quotes the version because unquoted 2.0
	 * would read back as a number.
	 */
	static final String DEFAULTS = "VERSION: '2.0'\nTNT: false\nCustomDrops: true\nCustomRecipes: true\n";
	@TempDir
	File plugins;
	Server server;
	/**
	 * Player matches nodes by exact string, so Steve passes only checks made against bs.* itself.
	 */
	Player steve = new Player("Steve", "bs.*");
	/**
	 * Filled by the handler below in the order messages are logged, so tests can check positions
	 * as well as contents.
	 */
	List<String> log = new ArrayList<String>();
	Handler logged = new Handler()
		{
		public void publish(LogRecord record)
			{
			log.add(record.getMessage());
			}
		public void flush()
			{
			}
		public void close()
			{
			}
		};

	/**
	 * A null config skips the write, which makes the run a first start with no config.yml; the
	 * handler is added before load so the enable messages are captured.
	 */
	void start(String config) throws Exception
		{
		if (config != null)
			{
			write(config);
			}
		Logger.getLogger("Minecraft").addHandler(logged);
		server = new Server(plugins);
		server.load();
		}
	/**
	 * HandlerList.handlers is static, so without unregistering here the listeners of earlier tests
	 * would stay and run again on later events; the logger is global too, so the handler must be
	 * removed.
	 */
	@AfterEach
	void stop()
		{
		server.disable();
		Logger.getLogger("Minecraft").removeHandler(logged);
		}
	File config()
		{
		// The data folder is plugins/ plus the name in plugin.yml, which these tests take to be
		// BetterSurvival.
		return new File(plugins, "BetterSurvival/config.yml");
		}
	void write(String yml) throws Exception
		{
		// The data folder does not exist yet before the first load.
		config().getParentFile().mkdirs();
		Files.write(config().toPath(), yml.getBytes("UTF-8"));
		}
	String read() throws Exception
		{
		return new String(Files.readAllBytes(config().toPath()), "UTF-8");
		}
	/**
	 * Returns every message the console has received so far, not just the reply to this line.
	 */
	List<String> console(String line)
		{
		server.dispatch(server.getConsoleSender(), line);
		return server.getConsoleSender().messages;
		}

	@Test
	void firstStartWritesTheDefaultConfig() throws Exception
		{
		start(null);
		assertTrue(log.contains("[BetterSurvival] Config doesn't exist! Creating one..."));
		assertEquals(DEFAULTS, read());
		// The plug-in registers 11 recipes, at indexes 0 to 10.
		assertEquals(11, server.recipes.size());
		}
	@Test
	void currentConfigIsLoadedAndKept() throws Exception
		{
		// Unquoted 2.0 loads as a Double, but getString turns it into "2.0", so this config counts
		// as current; exactly 3 messages are logged, the second being the load notice.
		start("VERSION: 2.0\nTNT: true\nCustomDrops: true\nCustomRecipes: true\n");
		assertEquals("[BetterSurvival] Config Exists! Loading it...", log.get(1));
		assertEquals(3, log.size());
		assertEquals("TNT: true", console("bs settings").get(0));
		}
	@Test
	void oldConfigAsksForUpdateAndSwitchesFeaturesOff() throws Exception
		{
		start("VERSION: '1.0'\nTNT: true\nCustomDrops: false\nCustomRecipes: false\n");
		assertTrue(log.containsAll(Arrays.asList("[BetterSurvival] You should update your config! /bs update", "[BetterSurvival] CustomDrops are disabled.", "[BetterSurvival] CustomRecipes are disabled.")));
		// With CustomDrops off a sheep drops nothing; with TNT true explode() returns false,
		// meaning the explosion is not cancelled.
		assertTrue(server.kill(EntityType.SHEEP).isEmpty());
		assertFalse(server.explode());
		assertTrue(server.recipes.isEmpty());
		}
	@Test
	void recipesAreTheOnesDefined() throws Exception
		{
		start(null);
		List<Recipe> recipes = server.recipes;
		FurnaceRecipe lamb = (FurnaceRecipe) recipes.get(0);
		// ItemStack prints amount, type and then the display name, with durability 0 left out,
		// which gives 1, RAW_BEEF and "§fRaw Lamb".
		assertEquals("1 RAW_BEEF \"§fRaw Lamb\"", lamb.getResult().toString());
		assertEquals(Material.COOKED_BEEF, lamb.getInput());
		// Durability 2 is not zero, so it is printed after the type as :2.
		assertEquals("1 DIRT:2", recipes.get(1).getResult().toString());
		List<Material> sponge = ((ShapelessRecipe) recipes.get(3)).getIngredientList();
		// 5 paper plus 4 wool gives 9 shapeless ingredients.
		assertEquals(5, sponge.stream().filter(Material.PAPER::equals).count());
		assertEquals(4, sponge.stream().filter(Material.WOOL::equals).count());
		ShapedRecipe saddle = (ShapedRecipe) recipes.get(9);
		assertArrayEquals(new String[] { "LLL", "SLS", "ILI" }, saddle.getShape());
		assertEquals(Material.IRON_INGOT, saddle.getIngredientMap().get('I'));
		FurnaceRecipe leather = (FurnaceRecipe) recipes.get(10);
		assertEquals(Material.ROTTEN_FLESH, leather.getInput());
		assertEquals("1 LEATHER", leather.getResult().toString());
		}
	@Test
	void sheepAndVillagerDropTheirOwn() throws Exception
		{
		start(null);
		assertEquals("[1 RAW_BEEF \"§fRaw Lamb\"]", server.kill(EntityType.SHEEP).toString());
		assertEquals("[1 RAW_BEEF \"§fFlesh\"]", server.kill(EntityType.VILLAGER).toString());
		}
	@Test
	void explosionsAreBlocked() throws Exception
		{
		start(null);
		// With the default TNT: false the explosion is cancelled, so explode() returns true.
		assertTrue(server.explode());
		}
	@Test
	void plantingPlaysTheDigSound() throws Exception
		{
		start(null);
		for (Material block : new Material[] { Material.CROPS, Material.POTATO, Material.CARROT, Material.MELON_STEM, Material.PUMPKIN_STEM, Material.DIRT })
			{
			server.place(steve, block);
			}
		// Six blocks are placed but only five sounds play, because DIRT is not a crop or stem.
		assertEquals(Arrays.asList(Sound.DIG_GRASS, Sound.DIG_GRASS, Sound.DIG_GRASS, Sound.DIG_GRASS, Sound.DIG_GRASS), steve.sounds);
		}
	@Test
	void bareCommandShowsVersionAndArguments() throws Exception
		{
		start(null);
		assertEquals("[BetterSurvival] Version: 2.0", console("bs").get(0));
		// The label is matched against plugin.yml ignoring case, and the extra arguments still get
		// the version reply, with a colour prefix for players.
		server.dispatch(steve, "BetterSurvival too many");
		assertEquals("§1[§bBetterSurvival§1] §r§dVersion: 2.0", steve.messages.get(0));
		}
	@Test
	void reloadReadsTheConfigAgainAndRegistersListenersOnce() throws Exception
		{
		start(null);
		// The config is rewritten after the load and only takes effect through the reload command.
		write("VERSION: '2.0'\nTNT: true\nCustomDrops: true\nCustomRecipes: false\n");
		server.dispatch(steve, "bs rl");
		assertEquals("§1[§bBetterSurvival§1] §r§aReloaded Config.", steve.messages.get(0));
		assertFalse(server.explode());
		// A single drop shows the death handler ran once after the reload; a second registration
		// would have added another.
		assertEquals(1, server.kill(EntityType.SHEEP).size());
		}
	@Test
	void infoCommandsAnswerTheConsole() throws Exception
		{
		start(null);
		console("bs perms");
		console("bs commands");
		console("bs settings");
		// The console list is cumulative: two lines for perms, one for commands, three for
		// settings and one for the unknown "what".
		assertEquals(Arrays.asList("[BetterSurvival] Permission nodes", "bs.reload, bs.nodes, bs.commands, bs.settings, bs.permissions, bs.recipe, bs.update, bs.*", "[BetterSurvival] BetterSurvival, bs - Main command.",
				"TNT: false", "CustomDrops: true", "CustomRecipes: true", "[BetterSurvival] That is not a command! Do [/bs commands] for a list of commands!"), console("bs what"));
		}
	@Test
	void booksGoToPlayersOnly() throws Exception
		{
		start(null);
		server.dispatch(steve, "bs recipes");
		server.dispatch(steve, "bs book");
		// BookMeta prints its title, author and page count: 12 pages for the recipe book and 2 for
		// the other.
		assertEquals("[1 WRITTEN_BOOK \"§6Book of Recipes\" by §bBetterSurvival, 12 pages, 1 WRITTEN_BOOK \"§cHarry Potter & Pebblr's Stone\" by §7Pebblrowling, 2 pages]", Arrays.toString(steve.getInventory().getContents()));
		console("bs recipe");
		// The console was refused twice: once for "bs recipe" above and once for "bs book".
		assertEquals(Arrays.asList("[BetterSurvival] Please be in-game!", "[BetterSurvival] Please be in-game!"), console("bs book"));
		}
	@Test
	void configWithoutVersionAsksForUpdateAndUpdateRewritesIt() throws Exception
		{
		start("TNT: true\n");
		assertTrue(log.contains("[BetterSurvival] You should update your config! /bs update"));
		assertEquals("[BetterSurvival] Updated Config!", console("bs update").get(0));
		// The saved map keeps TNT in its first position with the new value, and the keys that were
		// added follow in insertion order.
		assertEquals("TNT: false\nVERSION: '2.0'\nCustomDrops: true\nCustomRecipes: true\n", read());
		}
	@Test
	void playerWithoutNodeIsRefused() throws Exception
		{
		start("VERSION: '1.0'\n");
		Player alex = new Player("Alex", "bs.settings");
		// Each refusal is removed after it is checked, so index 0 is always the reply to the
		// current line.
		for (String line : new String[] { "bs rl", "bs nodes", "bs cmds", "bs recipe", "bs update" })
			{
			server.dispatch(alex, line);
			assertEquals("§1[§bBetterSurvival§1] §r§cYou do not have permission!", alex.messages.remove(0));
			}
		assertEquals(0, alex.getInventory().getContents().length);
		assertEquals("VERSION: '1.0'\n", read());
		server.dispatch(alex, "bs settings");
		// The config has no TNT key, and getBoolean gives false for a missing key.
		assertEquals("§2TNT: §cfalse", alex.messages.get(0));
		}
	@Test
	void permissionNodesAreRegistered() throws Exception
		{
		start(null);
		// addPermission throws on a name it already has, so each of these nine nodes was
		// registered exactly once.
		for (String node : new String[] { "bs.*", "bs.reload", "bs.update", "bs.nodes", "bs.settings", "bs.permissions", "bs.recipes", "bs.commands", "bs.set" })
			{
			assertNotNull(server.getPluginManager().getPermission(node));
			}
		}
	@Test
	void disableIsLogged() throws Exception
		{
		start(null);
		// The @AfterEach stop runs again after this test, so onDisable is called twice.
		stop();
		assertTrue(log.contains("[BetterSurvival] BetterSurvival - Has been disabled!"));
		}
	}
