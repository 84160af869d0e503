// Stand-in for Minecraft's Ogg decoder.
package net.minecraft;

public class class_4229 {
}
