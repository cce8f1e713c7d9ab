// Stand-in for Forge's ForgeRegistries: the items Minecraft, Epic Fight and Apotheosis register that the mods use.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import yesman.epicfight.world.item.*;

/**
 * Unlike Forge's item registry, this holds only the fixed set registered in the static block
 * below.
 */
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
        for (String tier : new String[] {"wooden", "stone", "iron", "golden", "diamond", "netherite"}) {
            for (Item item : new Item[] {new GreatswordItem(), new SpearItem(), new LongswordItem(), new TachiItem(), new DaggerItem()}) {
                String kind = item.getClass().getSimpleName().replace("Item", "").toLowerCase();
                ITEMS.register(new ResourceLocation("epicfight", tier + "_" + kind), item);
            }
        }
        ITEMS.register(new ResourceLocation("apotheosis", "sigil_of_withdrawal"), new Item());
    }
}
