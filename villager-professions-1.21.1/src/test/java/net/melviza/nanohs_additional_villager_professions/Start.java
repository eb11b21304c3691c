/*
 * Loads the mod into the test JVM the way the host would and drives its trade listener outside a
 * running game. load fills the mod's static state once: on the mod bus it posts a RegisterEvent
 * for the POI registry and then one for the profession registry, and it registers ModEvents on
 * GAME_BUS. trades posts VillagerTradesEvent on GAME_BUS, so it finds no ModEvents listener until
 * load has run. main prints each of the mod's professions with its job site and work sound, then
 * every offer of levels 1 to 5, built against one villager from villager().
 */
package net.melviza.nanohs_additional_villager_professions;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.melviza.nanohs_additional_villager_professions.event.ModEvents;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Starts the 1.21.1 part as the host does: loads the mod with its config, registers its POIs and
 * professions, then builds each profession's trade table and prints every offer.
 */
public class Start {
    /**
     * A bus of its own, apart from the mod container's bus: VillagerTradesEvent is posted here,
     * and in this class only load adds listeners to it, by registering ModEvents.
     */
    public static final IEventBus GAME_BUS = BusBuilder.builder().build();

    /**
     * Null until the first load; static so that every test class in the JVM gets the same
     * container and the registries it filled.
     */
    private static ModContainer container;

    /**
     * Loads the mod once per JVM: its registers and config are static.
     */
    public static synchronized ModContainer load(Path configDir) throws ReflectiveOperationException {
        // Only the first call reads configDir: a later call with another folder returns the
        // container loaded from the first one, which is why ModEventsTest changes config through
        // loadConfigs instead.
        if (container == null) {
            container = ModContainer.load(NanohsAdditionalVillagerProfessions.class, configDir);
            // The mod-bus listeners get one RegisterEvent per registry, the POI registry first and
            // the profession registry second.
            container.getEventBus().post(new RegisterEvent(BuiltInRegistries.POINT_OF_INTEREST_TYPE));
            container.getEventBus().post(new RegisterEvent(BuiltInRegistries.VILLAGER_PROFESSION));
            // Kept inside the guard so ModEvents is registered on GAME_BUS once per JVM, however
            // many test classes call load.
            GAME_BUS.register(ModEvents.class);
        }
        return container;
    }

    /**
     * A villager in a level whose registries hold a few enchantments.
     */
    public static Entity villager() {
        // A new registry and level on each call, so villagers from separate calls share no state;
        // the four ids have no colon and so parse into the minecraft namespace.
        Registry<Enchantment> enchantments = new Registry<>(Registries.ENCHANTMENT);
        for (String name : List.of("efficiency", "unbreaking", "mending", "sharpness")) {
            enchantments.register(ResourceLocation.parse(name), new Enchantment());
        }
        return new Entity(new Level(new RegistryAccess(enchantments)));
    }

    /**
     * The trade table that the game builds for a profession: a list for each of levels 1-5.
     */
    public static Int2ObjectMap<List<VillagerTrades.ItemListing>> trades(VillagerProfession profession) {
        // A new map per call with an empty mutable list at each of levels 1 to 5: the posted event
        // fills these lists in place, and a level missing from the map gets no trades, as
        // ModEventsTest checks.
        Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = new Int2ObjectOpenHashMap<>();
        for (int level = 1; level <= 5; level++) {
            trades.put(level, new ArrayList<>());
        }
        // Listeners add to the lists of this same map, which is then returned; before load has
        // registered ModEvents, nothing fills them.
        GAME_BUS.post(new VillagerTradesEvent(trades, profession));
        return trades;
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        load(Path.of("config"));
        // Keeps only holders whose key is in the mod's namespace, so vanilla professions are not
        // printed.
        List<Holder.Reference<VillagerProfession>> professions = BuiltInRegistries.VILLAGER_PROFESSION.holders()
                .filter(holder -> holder.key().location().namespace().equals(NanohsAdditionalVillagerProfessions.MODID))
                .toList();
        for (Holder.Reference<VillagerProfession> profession : professions) {
            // The first POI holder that the profession's acquirableJobSite predicate accepts,
            // printed as its id, or null when none does.
            Object poi = BuiltInRegistries.POINT_OF_INTEREST_TYPE.holders()
                    .filter(profession.value().acquirableJobSite())
                    .map(holder -> holder.key().location())
                    .findFirst().orElse(null);
            System.out.printf("%s: job site %s, work sound %s%n", profession.key().location(), poi, profession.value().workSound().location());
        }
        // One villager and one unseeded RandomSource serve every offer, so values drawn from the
        // random can differ from run to run.
        Entity villager = villager();
        RandomSource random = RandomSource.create();
        for (Holder.Reference<VillagerProfession> profession : professions) {
            Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = trades(profession.value());
            for (int level = 1; level <= 5; level++) {
                // Each of levels 1 to 5 is present because trades() puts an empty list at each
                // before posting.
                for (VillagerTrades.ItemListing listing : trades.get(level)) {
                    MerchantOffer offer = listing.getOffer(villager, random);
                    ItemStack result = offer.result();
                    // Prints costA and the result; enchantment holders are cast to
                    // Holder.Reference to print their ids, such as minecraft:efficiency for one
                    // registered in villager().
                    System.out.printf("%s level %d: %d %s for %d %s %s, %d uses, %d xp%n", profession.key().location().path(), level,
                            offer.costA().count(), offer.costA().item().name(), result.getCount(), result.getItem().name(),
                            result.getEnchantments().stream().map(holder -> ((Holder.Reference<Enchantment>) holder).key().location()).toList(),
                            offer.maxUses(), offer.xp());
                }
            }
        }
    }
}
