/*
 * Drives the FillBottle plug-in through the stub Server's console lines and checks the printed
 * text. run makes the test's single server on its first call, which comes after any config.yml the
 * test writes. It feeds its lines in order and returns only what was printed since the last call,
 * without the enable notice, so each assertion sees just the output of its own lines.
 */
package com.gmail.mcheadgam3z.fillbottle;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	@TempDir
	Path folder;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	String run(String... lines) throws Exception {
		if (server == null) {
			// Loads only the built plug-in's own plugin.yml.
			server = new Server(folder.toFile(), Collections.singletonList(new File("target/classes/plugin.yml").toURI().toURL()),
					new PrintStream(out, true, "UTF-8"));
		}
		for (String line : lines) {
			server.run(line);
		}
		// Only this exact notice is dropped, so it appears in no test's first result.
		String text = new String(out.toByteArray(), UTF_8).replace("[FillBottle] INFO: Successfully enabled.\n", "");
		out.reset();
		return text;
	}

	@Test
	void enableAddsMissingDefaultsAndDisableSavesThem() throws Exception {
		Path config = folder.resolve("FillBottle/config.yml");
		Files.createDirectories(config.getParent());
		Files.write(config, "Settings:\n  Prefix: '&1[FB]'\n".getBytes(UTF_8));
		// The prefix written above is used, with &1 becoming §1, so enabling keeps a value that is
		// already in the file.
		assertEquals("[Enabler] §1[FB] §aFillBottle enabled!\n", run("perm Enabler fillbottle.use", "Enabler /fillbottle"));
		Files.delete(config);
		// With the file deleted, the 8 lines read back must have been written by disable: the
		// user's Prefix is kept at index 1, and added defaults fill the rest.
		server.getPluginManager().disablePlugins();
		assertEquals("[FillBottle] INFO: Successfully disbaled.\n", run());
		assertEquals(8, Files.readAllLines(config).size());
		assertEquals("  Prefix: '&1[FB]'", Files.readAllLines(config).get(1));
	}

	@Test
	void fillBottleTogglesWithPermissionForPlayersOnly() throws Exception {
		assertEquals("[Steve] §8[§6FillBottle§8] §aFillBottle enabled!\n[Steve] §8[§6FillBottle§8] §cFillBottle disabled!\n"
				+ "[Alex] §8[§6FillBottle§8] §4Error: You do not have permission to use this command.\n[console] /fillbottle\n",
				run("perm Steve fillbottle.use", "Steve /fillbottle", "Steve /fillbottle", "Alex /fillbottle", "console /fillbottle"));
	}

	@Test
	void rightClickInFillModeFillsOnlyOneEmptyBottle() throws Exception {
		run("perm Filler fillbottle.use", "Filler /fillbottle");
		for (String action : new String[] {"RIGHT_CLICK_AIR", "RIGHT_CLICK_BLOCK"}) {
			assertEquals("[Filler] §8[§6FillBottle§8] §aBottle filled!\nFiller holds POTION x1\n",
					run("hold Filler GLASS_BOTTLE 1", "click Filler " + action));
		}
		// Two bottles are refused and left as they are, and a left click with one bottle changes
		// nothing.
		assertEquals("[Filler] §8[§6FillBottle§8] §4Error: You are not holding one empty bottle!\nFiller holds GLASS_BOTTLE x2\n"
				+ "Filler holds GLASS_BOTTLE x1\n", run("hold Filler GLASS_BOTTLE 2", "click Filler RIGHT_CLICK_AIR",
						"hold Filler GLASS_BOTTLE 1", "click Filler LEFT_CLICK_AIR"));
		// This second /fillbottle turns fill mode off; [1] skips its chat line, leaving only the
		// bottle, which is still unfilled.
		assertEquals("Filler holds GLASS_BOTTLE x1\n", run("Filler /fillbottle", "click Filler RIGHT_CLICK_AIR").split("\n", 2)[1]);
	}

	@Test
	void reloadRereadsTheEditedConfigWithPermission() throws Exception {
		run("perm Reloader fillbottle.use", "perm Reloader fillbottle.reload", "Reloader /fillbottle");
		Path config = folder.resolve("FillBottle/config.yml");
		// Edits the file that exists after enabling, so the new fill message can only arrive
		// through /fillbottlereload.
		Files.write(config, new String(Files.readAllBytes(config), UTF_8).replace("&aBottle filled!", "&bFull!").getBytes(UTF_8));
		assertEquals("[Reloader] §8[§6FillBottle§8] §aConfiguration reloaded.\n[Reloader] §8[§6FillBottle§8] §bFull!\n"
				+ "Reloader holds POTION x1\n[Alex] §8[§6FillBottle§8] §4Error: You do not have permission to use this command.\n",
				run("Reloader /fillbottlereload", "hold Reloader GLASS_BOTTLE 1", "click Reloader RIGHT_CLICK_AIR", "Alex /fillbottlereload"));
	}
}
