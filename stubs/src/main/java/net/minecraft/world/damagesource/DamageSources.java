// Stand-in for Minecraft 1.20.1's DamageSources (not the real class): only what grabpackmm calls.
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource m_269425_() {
        return new DamageSource(null);
    }
}
