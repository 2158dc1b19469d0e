// Stand-in for Bukkit's YamlConfiguration: a configuration read from a YAML file through snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
				Map<String, Object> values = new Yaml().load(reader);
				if (values != null) {
					config.root.putAll(values);
				}
			} catch (IOException e) {
				// A read error throws here, while Bukkit logs it and returns the empty
				// configuration.
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}
}
