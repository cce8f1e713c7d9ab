// Stand-in for Minecraft's ItemStack: one item, its tag and hover name; item tags read from the class path.
package net.minecraft.world.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.*;
import java.nio.charset.StandardCharsets;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null);
    private final Item item;
    private final CompoundTag tag = new CompoundTag();
    private Component hoverName;

    public ItemStack(Item item) { this.item = item; }

    public Item m_41720_() { return item; }
    /**
     * Only a null item is empty here; Minecraft also counts air and a count below one.
     */
    public boolean m_41619_() { return item == null; }
    public Component m_41786_() {
        return hoverName != null ? hoverName : Component.m_237113_(String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
    }
    public ItemStack m_41714_(Component name) { hoverName = name; return this; }
    public void m_41749_(String key) { tag.m_128473_(key); }

    // True when the item's id is listed in data/<ns>/tags/items/<path>.json, as an id or {"id": ...}.
    public boolean m_204117_(TagKey<Item> tag) {
        // #tag entries are not followed here, unlike Minecraft's tag loading.
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item), t = tag.location();
        try (InputStream in = ItemStack.class.getResourceAsStream("/data/" + t.namespace() + "/tags/items/" + t.path() + ".json")) {
            if (id == null || in == null) return false;
            for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("values")) {
                if ((e.isJsonObject() ? e.getAsJsonObject().get("id") : e).getAsString().equals(id.toString())) return true;
            }
            return false;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
