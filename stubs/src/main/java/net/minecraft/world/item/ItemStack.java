// Stand-in for Minecraft 1.20.1's ItemStack: one item, its tag and hover name; item tags read from the class path.
package net.minecraft.world.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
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
    public boolean m_41619_() { return item == null; }
    public Component m_41786_() {
        return hoverName != null ? hoverName : Component.m_237113_(String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
    }
    public ItemStack m_41714_(Component name) { hoverName = name; return this; }
    public void m_41749_(String key) { tag.m_128473_(key); }

    // True when the item's id is listed in data/<ns>/tags/items/<path>.json, as an id or {"id": ...}.
    public boolean m_204117_(TagKey<Item> tagKey) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        ResourceLocation tagId = tagKey.location();
        String file = "data/" + tagId.namespace() + "/tags/items/" + tagId.path() + ".json";
        if (id == null) return false;
        try (InputStream in = ItemStack.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) return false;
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            for (JsonElement entry : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                JsonElement entryId = entry.isJsonObject() ? entry.getAsJsonObject().get("id") : entry;
                if (entryId.getAsString().equals(id.toString())) return true;
            }
            return false;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
