// Stand-in for Cloth Config.
package me.shedaniel.autoconfig.annotation;

public interface ConfigEntry {
	/**
	 * Not kept at runtime here, unlike Cloth Config.
	 */
	@interface BoundedDiscrete {
		long min() default 0;

		long max();
	}
}
