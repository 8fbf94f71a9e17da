// Stand-in for Minecraft 1.20.1's SoundEvents (not the real class): only what grabpackmm calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_12064_ = SoundEvent.m_262824_(new ResourceLocation("entity.arrow.hit"));
}
