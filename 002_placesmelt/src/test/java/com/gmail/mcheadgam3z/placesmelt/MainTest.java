/*
 * Checks PlaceSmelt, alongside WorldGuard, through the console lines of the stub Server. start
 * writes WorldGuard's region file, builds a new server on the test's folder, runs lines and
 * returns everything printed, enable logs included; run then continues on that server. Called
 * without a list, start loads every plugin.yml on the class path, while the other overload lets a
 * test load PlaceSmelt alone.
 */
package com.gmail.mcheadgam3z.placesmelt;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	@TempDir
	Path folder;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	String run(String... lines) throws Exception {
		for (String line : lines) {
			server.run(line);
		}
		String text = new String(out.toByteArray(), UTF_8);
		out.reset();
		return text;
	}

	String start(List<URL> plugins, String... lines) throws Exception {
		Files.createDirectories(folder.resolve("WorldGuard"));
		// Defines one region spanning x and z from 0 to 9 and y from 0 to 255, with Owner as its
		// only member; it is written before the server is built so WorldGuard reads it.
		Files.write(folder.resolve("WorldGuard/config.yml"), "regions: ['0 0 0 9 255 9 Owner']".getBytes(UTF_8));
		// Each call makes a new server on the same folder, so PlaceSmelt's Data files from an
		// earlier start remain.
		server = new Server(folder.toFile(), plugins, new PrintStream(out, true, "UTF-8"));
		return run(lines);
	}

	String start(String... lines) throws Exception {
		return start(Collections.list(ClassLoader.getSystemResources("plugin.yml")), lines);
	}

	@Test
	void enableWithWorldGuardCreatesDataFolderAndDefaults() throws Exception {
		assertEquals("[PlaceSmelt] WARNING: Couldn't find Data folder in PlaceSmelt's folder! Creating new Data folder now...\n"
				+ "[PlaceSmelt] INFO: Data folder created!\n[PlaceSmelt] INFO: Data folder found!\n[PlaceSmelt] INFO: Enabled\n", start());
		// Deleting the file first means the 13 lines read back were written by disable.
		Files.delete(folder.resolve("PlaceSmelt/config.yml"));
		server.getPluginManager().disablePlugins();
		assertEquals("[PlaceSmelt] INFO: Disabled\n", run());
		assertEquals(13, Files.readAllLines(folder.resolve("PlaceSmelt/config.yml")).size());
	}

	@Test
	void placeSmeltTogglesAndKeepsTheStateInTheDataFile() throws Exception {
		assertEquals("[Steve] §b[PlaceSmelt] §6PlaceSmelt is now on!\n[Steve] §b[PlaceSmelt] §6PlaceSmelt is now off!\n"
				+ "[Alex] §b[PlaceSmelt] §4Error: You do not have permission for this.\n[console] /placesmelt\n",
				start("perm Steve placesmelt.use", "Steve /placesmelt", "Steve /placesmelt", "Alex /placesmelt", "console /placesmelt")
						.split("Enabled\n")[1]);
		File data = folder.resolve("PlaceSmelt/Data").toFile().listFiles()[0];
		// For a data file named A.yml, the expected first line is A PlaceSmelt: false, the off
		// state after two toggles.
		assertEquals(data.getName().replace(".yml", " PlaceSmelt: false"), Files.readAllLines(data.toPath()).get(0));
		assertEquals("[Steve] §b[PlaceSmelt] §6PlaceSmelt is now on!\n", start("perm Steve placesmelt.use", "Steve /placesmelt").split("Enabled\n")[1]);
	}

	@Test
	void placedOresAreSmeltedOnlyWhileOn() throws Exception {
		start("perm Steve placesmelt.use", "Steve /placesmelt");
		// Each ore turns to air and drops its smelted item and an orb: 2 XP for iron and lapis, 3
		// for gold. Stone stays in place.
		assertEquals("[Steve] §b[PlaceSmelt] §6Smelted iron ore!\nblock 20,64,1 AIR\ndropped IRON_INGOT x1\norb 2 xp\n"
				+ "[Steve] §b[PlaceSmelt] §6Smelted gold ore!\nblock 20,64,2 AIR\ndropped GOLD_INGOT x1\norb 3 xp\n"
				+ "[Steve] §b[PlaceSmelt] §6Smelted lapis ore!\nblock 20,64,3 AIR\ndropped INK_SACK x1\norb 2 xp\nblock 20,64,4 STONE\n",
				run("place Steve IRON_ORE 20 64 1", "place Steve GOLD_ORE 20 64 2", "place Steve LAPIS_ORE 20 64 3", "place Steve STONE 20 64 4"));
		run("Steve /placesmelt");
		assertEquals("block 20,64,5 DIAMOND_ORE\nblock 20,64,6 DIAMOND_ORE\n",
				run("place Steve DIAMOND_ORE 20 64 5", "place Alex DIAMOND_ORE 20 64 6"));
	}

	@Test
	void worldGuardStopsSmeltingInOthersRegionsOnlyWhenLoaded() throws Exception {
		// Inside Owner's region only Owner's ore smelts; Steve's ore at x 10 lies outside it. The
		// pattern strips chat, log, dropped and orb lines.
		assertEquals("block 1,64,1 IRON_ORE\nblock 1,64,2 AIR\nblock 10,64,1 AIR\n", start("perm Steve placesmelt.use",
				"perm Owner placesmelt.use", "Steve /placesmelt", "Owner /placesmelt", "place Steve IRON_ORE 1 64 1",
				"place Owner IRON_ORE 1 64 2", "place Steve IRON_ORE 10 64 1").replaceAll("(\\[|dropped|orb).*\n", ""));
		// Steve never toggles here, so his on state comes from the Data file of the first start;
		// without WorldGuard, his ore smelts inside the region.
		String log = start(Collections.singletonList(new File("target/classes/plugin.yml").toURI().toURL()),
				"perm Steve placesmelt.use", "place Steve IRON_ORE 1 64 1");
		assertEquals(2, log.split("WARNING: World").length - 1);
		assertEquals(true, log.endsWith("block 1,64,1 AIR\ndropped IRON_INGOT x1\norb 2 xp\n"));
	}
}
