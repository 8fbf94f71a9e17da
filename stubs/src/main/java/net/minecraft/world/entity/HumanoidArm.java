// Stand-in for Minecraft 1.20.1's HumanoidArm (not the real class): only what grabpackmm calls.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT, RIGHT
}
