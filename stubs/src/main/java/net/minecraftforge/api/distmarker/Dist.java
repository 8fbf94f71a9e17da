// Stand-in for Forge 47's Dist (not the real class): only what grabpackmm calls.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
