// Stand-in for Minecraft 1.21.1's Registries: the registry keys used.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.enchantment.Enchantment;

public class Registries {
    public static final ResourceKey<Registry<SoundEvent>> SOUND_EVENT = ResourceKey.createRegistryKey(ResourceLocation.parse("sound_event"));
    public static final ResourceKey<Registry<PoiType>> POINT_OF_INTEREST_TYPE = ResourceKey.createRegistryKey(ResourceLocation.parse("point_of_interest_type"));
    public static final ResourceKey<Registry<VillagerProfession>> VILLAGER_PROFESSION = ResourceKey.createRegistryKey(ResourceLocation.parse("villager_profession"));
    public static final ResourceKey<Registry<Enchantment>> ENCHANTMENT = ResourceKey.createRegistryKey(ResourceLocation.parse("enchantment"));
}
