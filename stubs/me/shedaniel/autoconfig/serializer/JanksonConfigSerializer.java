// Replacement for Cloth Config's Jankson serializer.
package me.shedaniel.autoconfig.serializer;

import java.nio.file.Files;
import java.nio.file.Path;

import blue.endless.jankson.Jankson;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

public class JanksonConfigSerializer<T extends ConfigData> {
	private final T config;

	/**
	 * This stub loads the file at construction, while Cloth Config's serializer reads it only on
	 * deserialize.
	 */
	public JanksonConfigSerializer(Config definition, Class<T> configClass) {
		Path file = Path.of("config", definition.name() + ".json5");
		Jankson jankson = Jankson.builder().build();
		try {
			if (Files.notExists(file)) {
				Files.createDirectories(file.getParent());
				Files.writeString(file, jankson.toJson(configClass.getConstructor().newInstance()).toJson(true, true));
			}
			config = jankson.fromJson(jankson.load(file.toFile()), configClass);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public T getConfig() {
		return config;
	}
}
