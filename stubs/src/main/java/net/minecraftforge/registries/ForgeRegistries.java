// Stand-in for Forge 47's ForgeRegistries: the items Minecraft, Epic Fight and Apotheosis register that the mods use.
package net.minecraftforge.registries;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import yesman.epicfight.world.item.DaggerItem;
import yesman.epicfight.world.item.GreatswordItem;
import yesman.epicfight.world.item.LongswordItem;
import yesman.epicfight.world.item.SpearItem;
import yesman.epicfight.world.item.TachiItem;

public class ForgeRegistries {
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>();

    static {
        for (String material : new String[] {"leather", "chainmail", "iron", "golden", "diamond", "netherite"}) {
            for (String piece : new String[] {"helmet", "chestplate", "leggings", "boots"}) {
                ITEMS.register(new ResourceLocation("minecraft", material + "_" + piece), new Item());
            }
        }
        ITEMS.register(new ResourceLocation("minecraft", "iron_sword"), new SwordItem());
        ITEMS.register(new ResourceLocation("minecraft", "shield"), new Item());
        Map<String, Supplier<Item>> kinds = Map.of("greatsword", GreatswordItem::new, "spear", SpearItem::new,
                "longsword", LongswordItem::new, "tachi", TachiItem::new, "dagger", DaggerItem::new);
        for (String tier : new String[] {"wooden", "stone", "iron", "golden", "diamond", "netherite"}) {
            kinds.forEach((kind, item) -> ITEMS.register(new ResourceLocation("epicfight", tier + "_" + kind), item.get()));
        }
        ITEMS.register(new ResourceLocation("apotheosis", "sigil_of_withdrawal"), new Item());
    }
}
