// Stand-in for Minecraft 1.20.1's MutableComponent (not the real class): only what grabpackmm calls.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String contents;
    private final boolean translatable;
    private ChatFormatting style;

    MutableComponent(String contents, boolean translatable) {
        this.contents = contents;
        this.translatable = translatable;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        // Keeps only the last format here, whereas the game merges every format applied.
        this.style = format;
        return this;
    }

    public ChatFormatting getStyle() {
        return style;
    }

    @Override
    public String getString() {
        return translatable ? Language.getInstance().getOrDefault(contents) : contents;
    }
}
