// Stand-in for Minecraft 1.21.1's BuiltInRegistries: the villager sounds, POI types and professions.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;

public class BuiltInRegistries {
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>(Registries.SOUND_EVENT);
    /**
     * POI types and professions start empty here, unlike Minecraft, which fills both with vanilla
     * entries.
     */
    public static final Registry<PoiType> POINT_OF_INTEREST_TYPE = new Registry<>(Registries.POINT_OF_INTEREST_TYPE);
    public static final Registry<VillagerProfession> VILLAGER_PROFESSION = new Registry<>(Registries.VILLAGER_PROFESSION);

    static {
        for (String sound : List.of("trade", "work_cartographer", "work_cleric", "work_leatherworker", "work_weaponsmith")) {
            ResourceLocation id = ResourceLocation.parse("entity.villager." + sound);
            SOUND_EVENT.register(id, new SoundEvent(id));
        }
    }
}
