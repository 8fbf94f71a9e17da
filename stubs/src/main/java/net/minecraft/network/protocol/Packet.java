// Stand-in for Minecraft 1.20.1's Packet (not the real class): only what grabpackmm calls.
package net.minecraft.network.protocol;

public interface Packet<T> {
    void handle(T listener);
}
