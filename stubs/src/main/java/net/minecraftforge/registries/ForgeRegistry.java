// Stand-in for Forge's ForgeRegistry: ids to values and back.
package net.minecraftforge.registries;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new HashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    public void register(ResourceLocation key, V value) { values.put(key, value); keys.put(value, key); }
    public boolean containsKey(ResourceLocation key) { return values.containsKey(key); }
    /**
     * An unknown key gives null here; Forge's item registry gives its default, air.
     */
    public V getValue(ResourceLocation key) { return values.get(key); }
    public ResourceLocation getKey(V value) { return keys.get(value); }
}
