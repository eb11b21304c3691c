/*
 * Fills the trade tables of the mod's villager professions by handling NeoForge's
 * VillagerTradesEvent, which carries a map from villager level to that profession's list of
 * listings. addCustomTrades matches the event's profession against seven registered professions,
 * and only a match whose config flag is on gets trades. Each matching branch calls addTrade five
 * times, once for each level from 1 to 5. Each listing is a lambda that builds a new MerchantOffer
 * whenever the game rolls that trade for a villager. Some lambdas build a tool or weapon and pass
 * it with the trader to EnchantmentUtils.enchantRandomly before wrapping it.
 */
package net.melviza.nanohs_additional_villager_professions.event;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.List;

import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.melviza.nanohs_additional_villager_professions.NanohsAdditionalVillagerProfessions;
import net.melviza.nanohs_additional_villager_professions.config.VillagerConfig;
import net.melviza.nanohs_additional_villager_professions.init.ModVillagers;
import net.melviza.nanohs_additional_villager_professions.util.EnchantmentUtils;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;

@EventBusSubscriber(modid = NanohsAdditionalVillagerProfessions.MODID)
public class ModEvents {

    /**
     * Appends one listing under a villager level. If the map has no list for that level, the
     * listing is dropped silently and no list is created, so an unknown level adds nothing and
     * raises no error.
     */
    private static void addTrade(Int2ObjectMap<List<VillagerTrades.ItemListing>> trades, int level, VillagerTrades.ItemListing offer) {
        List<VillagerTrades.ItemListing> list = trades.get(level);
        if (list != null) {
            list.add(offer);
        }
    }

    /**
     * Picked up as a static handler through the class-level subscriber annotation and called with
     * one profession per event, so it must stay static.
     */
    @SubscribeEvent
    public static void addCustomTrades(VillagerTradesEvent event) {
        VillagerProfession profession = event.getType();
        Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = event.getTrades();

        // Professions are compared by identity with the registered objects. If a profession
        // matches but its flag is off, no later branch can match either, so it gets nothing from
        // this handler. Each flag is read when the event fires, so its value at that moment
        // decides.
        if (profession == ModVillagers.PROSPECTOR.get() && VillagerConfig.ENABLE_PROSPECTOR.getAsBoolean()) {
            // After the cost and result come the max uses before restock, the villager xp per
            // trade and the price multiplier. Here 10 coal buys one gold ingot, at most 6 times,
            // giving 3 xp each.
            addTrade(trades, 1, (trader, random) -> new MerchantOffer(
                    new ItemCost(Items.COAL, 10),
                    new ItemStack(Items.GOLD_INGOT),
                    6, 3, 0.05f
            ));
            // The stack is built and enchanted inside the listing, so every villager that rolls
            // this trade gets its own enchantment, drawn from those of the trader's level.
            addTrade(trades, 2, (trader, random) -> {
                ItemStack shovel = new ItemStack(Items.GOLDEN_SHOVEL);
                EnchantmentUtils.enchantRandomly(shovel, trader);
                // The enchanted shovel allows 3 uses against 6 for the plain level-1 trade, and
                // gives 8 xp, where every other branch gives 6 at level 2.
                return new MerchantOffer(
                        new ItemCost(Items.COAL, 15),
                        shovel,
                        3, 8, 0.05f
                );
            });
            // The currency changes from coal to emeralds here. In vanilla pricing, demand adds
            // floor(cost × demand × multiplier), so 4 emeralds with demand 5 and multiplier 0.05
            // costs 4 + 1 = 5.
            addTrade(trades, 3, (trader, random) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 4),
                    new ItemStack(Items.GOLD_BLOCK),
                    4, 10, 0.05f
            ));
            // The lambda's random argument is not used; only the trader goes to enchantRandomly.
            addTrade(trades, 4, (trader, random) -> {
                ItemStack pick = new ItemStack(Items.IRON_PICKAXE);
                EnchantmentUtils.enchantRandomly(pick, trader);
                return new MerchantOffer(
                        new ItemCost(Items.EMERALD, 8),
                        pick,
                        3, 15, 0.05f
                );
            });
            // Every branch's level-5 trade allows 2 uses and gives 20 xp; no trade here allows
            // fewer uses.
            addTrade(trades, 5, (trader, random) -> {
                ItemStack pick = new ItemStack(Items.GOLDEN_PICKAXE);
                EnchantmentUtils.enchantRandomly(pick, trader);
                return new MerchantOffer(
                        new ItemCost(Items.EMERALD, 12),
                        pick,
                        2, 20, 0.05f
                );
            });

        } else if (profession == ModVillagers.SEA_EXPLORER.get() && VillagerConfig.ENABLE_SEA_EXPLORER.getAsBoolean()) {
            // Across the branches, xp per trade steps 3, 6, 10, 15, 20 by level. The only
            // exception is the prospector's level 2, which gives 8.
            addTrade(trades, 1, (trader, random) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 3),
                    new ItemStack(Items.FISHING_ROD),
                    6, 3, 0.05f
            ));
            // The second ItemStack argument is the count, so one trade of 5 emeralds yields 5
            // nautilus shells.
            addTrade(trades, 2, (trader, random) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 5),
                    new ItemStack(Items.NAUTILUS_SHELL, 5),
                    6, 6, 0.05f
            ));
            // This is the same item as the level-1 rod, but enchanted, at 6 emeralds instead of 3
            // and with half the uses.
            addTrade(trades, 3, (trader, random) -> {
                ItemStack rod = new ItemStack(Items.FISHING_ROD);
                EnchantmentUtils.enchantRandomly(rod, trader);
                return new MerchantOffer(
                        new ItemCost(Items.EMERALD, 6),
                        rod,
                        3, 10, 0.05f
                );
            });
            addTrade(trades, 4, (trader, random) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 8),
                    new ItemStack(Items.HEART_OF_THE_SEA),
                    2, 15, 0.05f
            ));
            // The level-5 rod repeats the level-3 one at 10 emeralds. Each listing enchants its
            // own new stack.
            addTrade(trades, 5, (trader, random) -> {
                ItemStack rod = new ItemStack(Items.FISHING_ROD);
                EnchantmentUtils.enchantRandomly(rod, trader);
                return new MerchantOffer(
                        new ItemCost(Items.EMERALD, 10),
                        rod,
                        2, 20, 0.05f
                );
            });

        } else if (profession == ModVillagers.END_EXPLORER.get() && VillagerConfig.ENABLE_END_EXPLORER.getAsBoolean()) {
            // The cost is paid once per trade, not per item, so 4 emeralds buy both pearls.
            addTrade(trades, 1, (trader, random) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 4),
                    new ItemStack(Items.ENDER_PEARL, 2),
                    6, 3, 0.05f
            ));
            addTrade(trades, 2, (trader, random) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 6),
                    new ItemStack(Items.CHORUS_FRUIT, 3),
                    6, 6, 0.05f
            ));
            // The stack is a crossbow. The jungle branch offers the same enchanted item at level 4
            // for the same 8 emeralds, but with 15 xp instead of 10.
            addTrade(trades, 3, (trader, random) -> {
                ItemStack bow = new ItemStack(Items.CROSSBOW);
                EnchantmentUtils.enchantRandomly(bow, trader);
                return new MerchantOffer(
                        new ItemCost(Items.EMERALD, 8),
                        bow,
                        3, 10, 0.05f
                );
            });
            // The only non-enchanted level-4 trade in this branch is capped at 3 uses, fewer than
            // the plain level-4 trades elsewhere.
            addTrade(trades, 4, (trader, random) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 10),
                    new ItemStack(Items.SHULKER_SHELL),
                    3, 15, 0.05f
            ));
            addTrade(trades, 5, (trader, random) -> {
                ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
                EnchantmentUtils.enchantRandomly(sword, trader);
                return new MerchantOffer(
                        new ItemCost(Items.EMERALD, 12),
                        sword,
                        2, 20, 0.05f
                );
            });

        } else if (profession == ModVillagers.JUNGLE_TRACKER.get() && VillagerConfig.ENABLE_JUNGLE_TRACKER.getAsBoolean()) {
            // Plain trades return a new ItemStack on every call as well, so offers never share a
            // stack.
            addTrade(trades, 1, (trader, random) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 2),
                    new ItemStack(Items.COCOA_BEANS, 3),
                    6, 3, 0.05f
            ));
            addTrade(trades, 2, (trader, random) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 4),
                    new ItemStack(Items.VINE, 5),
                    6, 6, 0.05f
            ));
            // This branch enchants its items at levels 3, 4 and 5, more than any other branch.
            addTrade(trades, 3, (trader, random) -> {
                ItemStack axe = new ItemStack(Items.IRON_AXE);
                EnchantmentUtils.enchantRandomly(axe, trader);
                return new MerchantOffer(
                        new ItemCost(Items.EMERALD, 6),
                        axe,
                        3, 10, 0.05f
                );
            });
            addTrade(trades, 4, (trader, random) -> {
                ItemStack bow = new ItemStack(Items.CROSSBOW);
                EnchantmentUtils.enchantRandomly(bow, trader);
                return new MerchantOffer(
                        new ItemCost(Items.EMERALD, 8),
                        bow,
                        3, 15, 0.05f
                );
            });
            // The master trade is an iron sword at 10 emeralds, two below the diamond sword in the
            // end branch.
            addTrade(trades, 5, (trader, random) -> {
                ItemStack sword = new ItemStack(Items.IRON_SWORD);
                EnchantmentUtils.enchantRandomly(sword, trader);
                return new MerchantOffer(
                        new ItemCost(Items.EMERALD, 10),
                        sword,
                        2, 20, 0.05f
                );
            });

        } else if (profession == ModVillagers.REDSTONE_ENGINEER.get() && VillagerConfig.ENABLE_REDSTONE_ENGINEER.getAsBoolean()) {
            // Only the level-5 trade in this branch is enchanted; levels 1 to 4 sell plain items.
            addTrade(trades, 1, (trader, random) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 3),
                    new ItemStack(Items.REDSTONE, 10),
                    6, 3, 0.05f
            ));
            addTrade(trades, 2, (trader, random) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 5),
                    new ItemStack(Items.REDSTONE_TORCH, 3),
                    6, 6, 0.05f
            ));
            // The repeater keeps 6 uses at level 3, where the enchanted level-3 trades in other
            // branches allow 3.
            addTrade(trades, 3, (trader, random) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 6),
                    new ItemStack(Items.REPEATER),
                    6, 10, 0.05f
            ));
            addTrade(trades, 4, (trader, random) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 8),
                    new ItemStack(Items.OBSERVER),
                    4, 15, 0.05f
            ));
            // This master trade's pickaxe matches the item used by the prospector's level 4 and
            // this mod's nether branch at level 3.
            addTrade(trades, 5, (trader, random) -> {
                ItemStack pick = new ItemStack(Items.IRON_PICKAXE);
                EnchantmentUtils.enchantRandomly(pick, trader);
                return new MerchantOffer(
                        new ItemCost(Items.EMERALD, 10),
                        pick,
                        2, 20, 0.05f
                );
            });

        } else if (profession == ModVillagers.NETHER_EXPLORER.get() && VillagerConfig.ENABLE_NETHER_EXPLORER.getAsBoolean()) {
            // Two blaze rods per trade for 3 emeralds, with the same 6 uses and 3 xp as the other
            // level-1 trades.
            addTrade(trades, 1, (trader, random) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 3),
                    new ItemStack(Items.BLAZE_ROD, 2),
                    6, 3, 0.05f
            ));
            addTrade(trades, 2, (trader, random) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 6),
                    new ItemStack(Items.NETHER_BRICK, 6),
                    6, 6, 0.05f
            ));
            // This enchanted iron pickaxe costs 8 emeralds here, against 8 at prospector level 4
            // and 10 at redstone level 5.
            addTrade(trades, 3, (trader, random) -> {
                ItemStack pick = new ItemStack(Items.IRON_PICKAXE);
                EnchantmentUtils.enchantRandomly(pick, trader);
                return new MerchantOffer(
                        new ItemCost(Items.EMERALD, 8),
                        pick,
                        3, 10, 0.05f
                );
            });
            addTrade(trades, 4, (trader, random) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 10),
                    new ItemStack(Items.BLAST_FURNACE),
                    4, 15, 0.05f
            ));
            // The diamond pickaxe shares the top price of 12 emeralds with the prospector's and
            // end branch's master trades.
            addTrade(trades, 5, (trader, random) -> {
                ItemStack pick = new ItemStack(Items.DIAMOND_PICKAXE);
                EnchantmentUtils.enchantRandomly(pick, trader);
                return new MerchantOffer(
                        new ItemCost(Items.EMERALD, 12),
                        pick,
                        2, 20, 0.05f
                );
            });

        } else if (profession == ModVillagers.FROST_MAGE.get() && VillagerConfig.ENABLE_FROST_MAGE.getAsBoolean()) {
            // The frost branch is the last one; any profession matching none of the seven leaves
            // the event's map unchanged.
            addTrade(trades, 1, (trader, random) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 3),
                    new ItemStack(Items.PACKED_ICE, 4),
                    6, 3, 0.05f
            ));
            addTrade(trades, 2, (trader, random) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 5),
                    new ItemStack(Items.BLUE_ICE),
                    6, 6, 0.05f
            ));
            addTrade(trades, 3, (trader, random) -> {
                ItemStack bow = new ItemStack(Items.BOW);
                EnchantmentUtils.enchantRandomly(bow, trader);
                return new MerchantOffer(
                        new ItemCost(Items.EMERALD, 7),
                        bow,
                        3, 10, 0.05f
                );
            });
            // With 16 snowballs per trade and 6 uses, one villager can sell up to 96 before
            // restocking.
            addTrade(trades, 4, (trader, random) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 10),
                    new ItemStack(Items.SNOWBALL, 16),
                    6, 15, 0.05f
            ));
            // This is the only level-5 trade without enchanting; the bucket is sold as a single
            // plain stack.
            addTrade(trades, 5, (trader, random) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 12),
                    new ItemStack(Items.POWDER_SNOW_BUCKET),
                    2, 20, 0.05f
            ));
        }
    }
}
