// Stand-in for the Minecraft server: loads the plug-ins on the class path and runs the console language of DESIGN.md.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final PrintStream out;
	private final PluginManager pluginManager;
	private final World world = new World();
	private final CommandSender console;
	private final Map<String, Player> players = new HashMap<>();

	public Server(File folder, List<URL> descriptions, PrintStream out) throws Exception {
		this.out = out;
		console = new CommandSender("console", out);
		pluginManager = new PluginManager(this, folder, out);
		pluginManager.loadPlugins(descriptions);
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		new Server(new File("plugins"), Collections.list(ClassLoader.getSystemResources("plugin.yml")), out)
				.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void run(BufferedReader in) throws IOException {
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				run(line);
			} catch (Exception e) {
				e.printStackTrace(out);
			}
		}
		pluginManager.disablePlugins();
	}

	public void run(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		if (words[0].isEmpty() || words[0].startsWith("#")) {
			return;
		}
		if (words[1].startsWith("/")) {
			CommandSender sender = words[0].equals("console") ? console : player(words[0]);
			String label = words[1].substring(1);
			for (Plugin plugin : pluginManager.getPlugins()) {
				if (plugin.getCommand(label) != null) {
					plugin.getCommand(label).execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
					return;
				}
			}
			// An unknown command label throws here, whereas Bukkit's Server.dispatchCommand
			// returns false for a command it cannot find.
			throw new IllegalArgumentException("Unknown command: " + label);
		}
		Player player = player(words[1]);
		switch (words[0]) {
		case "perm":
			player.addPermission(words[2]);
			break;
		case "hold":
			player.getInventory().setItemInHand(new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3])));
			break;
		case "click":
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.valueOf(words[2])));
			out.println(player.getName() + " holds " + player.getItemInHand().getType() + " x" + player.getItemInHand().getAmount());
			break;
		case "place":
			Block block = world.getBlockAt(Integer.parseInt(words[3]), Integer.parseInt(words[4]), Integer.parseInt(words[5]));
			block.setType(Material.valueOf(words[2]));
			world.dropped.clear();
			world.orbs.clear();
			pluginManager.callEvent(new BlockPlaceEvent(block, player));
			out.println("block " + words[3] + "," + words[4] + "," + words[5] + " " + block.getType());
			for (ItemStack item : world.dropped) {
				out.println("dropped " + item.getType() + " x" + item.getAmount());
			}
			for (ExperienceOrb orb : world.orbs) {
				out.println("orb " + orb.getExperience() + " xp");
			}
			break;
		default:
			throw new IllegalArgumentException("Unknown line: " + String.join(" ", words));
		}
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, key -> new Player(key, out, world));
	}
}
