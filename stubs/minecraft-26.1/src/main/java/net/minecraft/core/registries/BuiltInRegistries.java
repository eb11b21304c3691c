// Stand-in for Minecraft 26.1's BuiltInRegistries: the villager sounds, POI types and professions.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.villager.VillagerProfession;

public class BuiltInRegistries {
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>(Registries.SOUND_EVENT);
    public static final Registry<PoiType> POINT_OF_INTEREST_TYPE = new Registry<>(Registries.POINT_OF_INTEREST_TYPE);
    public static final Registry<VillagerProfession> VILLAGER_PROFESSION = new Registry<>(Registries.VILLAGER_PROFESSION);

    static {
        // Registers sounds only; Minecraft also fills professions and POI types.
        for (String sound : List.of("trade", "work_armorer", "work_cartographer", "work_cleric", "work_farmer", "work_leatherworker",
                "work_librarian", "work_mason", "work_shepherd", "work_toolsmith", "work_weaponsmith")) {
            Identifier id = Identifier.parse("entity.villager." + sound);
            SOUND_EVENT.register(id, new SoundEvent(id));
        }
    }
}
