// Stand-in for Minecraft 1.20.1's Enchantment (not the real class): only what grabpackmm calls.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
