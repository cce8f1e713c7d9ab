// Stand-in for Apotheosis's Adventure module: the Sigil of Withdrawal item.
package dev.shadowsoffire.apotheosis.adventure;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class Adventure {
    public static class Items {
        public static final Supplier<Item> SIGIL_OF_WITHDRAWAL =
                () -> ForgeRegistries.ITEMS.getValue(new ResourceLocation("apotheosis", "sigil_of_withdrawal"));
    }
}
