// Replacement for Cloth Config's AutoConfig: keeps each config's serializer.
package me.shedaniel.autoconfig;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.JanksonConfigSerializer;

public class AutoConfig {
	private static final Map<Class<?>, JanksonConfigSerializer<?>> HOLDERS = new HashMap<>();

	public static <T extends ConfigData> void register(Class<T> configClass, BiFunction<Config, Class<T>, JanksonConfigSerializer<T>> factory) {
		HOLDERS.put(configClass, factory.apply(configClass.getAnnotation(Config.class), configClass));
	}

	@SuppressWarnings("unchecked")
	public static <T extends ConfigData> JanksonConfigSerializer<T> getConfigHolder(Class<T> configClass) {
		// An unregistered class gives null here, unlike Cloth Config, which throws.
		return (JanksonConfigSerializer<T>) HOLDERS.get(configClass);
	}
}
