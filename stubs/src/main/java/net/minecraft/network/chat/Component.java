// Stand-in for Minecraft 1.20.1's Component (not the real class): only what grabpackmm calls.
package net.minecraft.network.chat;

public interface Component {
    /** The text as shown: a translatable key resolved through the loaded en_us.json, or the key itself. */
    String getString();

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, true);
    }

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, false);
    }
}
