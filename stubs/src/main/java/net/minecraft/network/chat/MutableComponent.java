// Stand-in for Minecraft's MutableComponent: its text only, no style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final StringBuilder text;

    MutableComponent(String text) { this.text = new StringBuilder(text); }

    public String getString() { return text.toString(); }
    public MutableComponent m_6881_() { return new MutableComponent(getString()); }
    /**
     * The format is ignored, unlike Minecraft, which adds it to the component's style.
     */
    public MutableComponent m_130940_(ChatFormatting format) { return this; }
    public MutableComponent m_7220_(Component sibling) { text.append(sibling.getString()); return this; }
}
