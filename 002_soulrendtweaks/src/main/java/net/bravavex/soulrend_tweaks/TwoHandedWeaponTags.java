/*
 * Declares the shared item tag key soulrend_tweaks:two_handed_weapons, which the offhand tick
 * handler tests the main-hand stack against.
 */
package net.bravavex.soulrend_tweaks;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * Tag key for two-handed weapon items (soulrend_tweaks:two_handed_weapons).
 */
public class TwoHandedWeaponTags {
    public static final TagKey<Item> TWO_HANDED_WEAPONS = ItemTags.create(
            new ResourceLocation("soulrend_tweaks", "two_handed_weapons"));
}
