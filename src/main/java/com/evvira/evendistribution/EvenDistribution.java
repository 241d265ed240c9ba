/*
 * Groups barrels into units, which are unbroken lines of barrels along a barrel's facing axis, and
 * on every server tick spreads each item type evenly over the unit's barrels that have a powered
 * rail on top. A unit's id is a UUID string stored in each barrel's persistent data and mirrored
 * in the in-memory units map. Chunk loads rebuild that map from the stored ids and chunk unloads
 * prune it. Placing a barrel puts its whole line under a fresh id, and breaking one gives each
 * remaining side its own id.
 */
package com.evvira.evendistribution;

import com.destroystokyo.paper.event.server.ServerTickStartEvent;

import io.papermc.paper.block.TileStateInventoryHolder;
import io.papermc.paper.datacomponent.DataComponentType;
import io.papermc.paper.registry.RegistryKey;
import io.papermc.paper.registry.tag.TagKey;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Barrel;
import org.bukkit.block.Block;
import org.bukkit.block.data.Directional;
import org.bukkit.block.data.type.RedstoneRail;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.event.world.ChunkUnloadEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public final class EvenDistribution extends JavaPlugin implements Listener {
    public static final String NAMESPACE = "evendistribution";
    public static final NamespacedKey KEY_UNIT = new NamespacedKey(NAMESPACE, "unit");
    /**
     * Names the same key as a data component type tag, which the bootstrap registers as empty.
     */
    public static final TagKey<DataComponentType> TAG_UNIT = TagKey.create(RegistryKey.DATA_COMPONENT_TYPE, KEY_UNIT);

    /**
     * Unit id to the locations of its loaded barrels; setToUnit keeps each location in at most one
     * set.
     */
    private final Map<UUID, Set<Location>> units = new ConcurrentHashMap<>();

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
    }

    @EventHandler
    public void on(ChunkLoadEvent event) {
        // Counts unit ids, not barrels, so the log only reports units first seen in this chunk.
        var amount = units.size();

        var chunk = event.getChunk();
        // Scans only tile entities whose inventory holder already carries the unit key.
        chunk.getTileEntities(it -> it.getState() instanceof TileStateInventoryHolder holder && holder
                .getPersistentDataContainer()
                .has(KEY_UNIT), true)
                .forEach(state -> {
                    var holder = (TileStateInventoryHolder) state;
                    var idString = holder.getPersistentDataContainer().get(KEY_UNIT, PersistentDataType.STRING);
                    // The filter guarantees the key is present; a malformed string would make
                    // fromString throw.
                    var id = UUID.fromString(Objects.requireNonNull(idString));
                    units.computeIfAbsent(id, uuid -> new HashSet<>()).add(state.getLocation());
                });

        amount = units.size() - amount;
        if (amount > 0)
            getLogger().info("Loaded %d units in chunk %d,%d".formatted(
                    amount, chunk.getX(), chunk.getZ()));
    }

    @EventHandler
    public void on(ChunkUnloadEvent event) {
        var amount = units.size();

        var chunk = event.getChunk();
        // Forgets this chunk's barrels but keeps their stored ids, so the next load of the chunk
        // restores them.
        units.values().forEach(unit -> unit.removeIf(location -> location.getChunk().equals(chunk)));
        cleanupUnits();

        // What remains is the number of units left with no loaded barrels, which cleanupUnits has
        // just dropped.
        amount -= units.size();
        if (amount > 0)
            getLogger().info("Unloaded %d units in chunk %d,%d".formatted(
                    amount, chunk.getX(), chunk.getZ()));
    }

    @EventHandler
    public void on(BlockPlaceEvent event) {
        var block = event.getBlock();
        if (!(block.getState() instanceof Barrel barrel)) return;
        var id = UUID.randomUUID();
        // setToUnit takes every barrel in the line out of its previous unit, so units the new
        // barrel joins end up absorbed into the new id.
        Stream.concat(Stream.of(barrel), findNeighbors(barrel)).forEach(it -> setToUnit(id, it));
        cleanupUnits();
    }

    @EventHandler
    public void on(BlockBreakEvent event) {
        var block = event.getBlock();
        if (block.getType() != Material.BARREL) return;
        var location = block.getLocation();

        // Done for any barrel type, so a barrel without facing data still leaves its unit.
        units.values().forEach(col -> col.remove(location));

        // the removed barrel splits its unit into the chains on either side
        if (block.getBlockData() instanceof Directional directional) {
            // Walks from the broken block, which is no longer part of either chain, along the
            // facing axis and then against it.
            var direction = directional.getFacing().getDirection();
            var idA       = UUID.randomUUID();
            findNeighbors(block.getLocation(), direction)
                    .forEach(it -> setToUnit(idA, it));
            var idB = UUID.randomUUID();
            findNeighbors(block.getLocation(), direction.clone().multiply(-1))
                    .forEach(it -> setToUnit(idB, it));
        }

        // Drops the old id if every one of its barrels was re-assigned to one of the two sides.
        cleanupUnits();
    }

    @EventHandler
    public void on(ServerTickStartEvent event) {
        for (var unit : units.values()) {
            // only barrels with a powered rail on top take part
            var barrels = unit.stream().filter(location -> location.clone().add(0, 1, 0)
                    .getBlock()
                    .getBlockData() instanceof RedstoneRail rail && rail.isPowered()).map(Location::getBlock)
                    .map(Block::getState).filter(Barrel.class::isInstance).map(Barrel.class::cast)
                    .collect(Collectors.toSet());
            // With fewer than two active barrels there is nothing to even out.
            if (barrels.size() < 2) continue;
            // Keys on the one-item copy of each stack, so stacks that differ only in amount are
            // summed together.
            var totalItems = barrels.stream().map(TileStateInventoryHolder::getInventory)
                    .flatMap(inventory -> Arrays.stream(inventory.getStorageContents()))
                    .filter(Objects::nonNull).filter(Predicate.not(ItemStack::isEmpty))
                    .collect(Collectors.groupingBy(ItemStack::asOne, Collector.of(AtomicInteger::new,
                            (c, i) -> c.addAndGet(i.getAmount()),
                            (l, r) -> {
                                l.addAndGet(r.get());
                                return l;
                            }, AtomicInteger::get)));
            if (totalItems.isEmpty()) continue;
            // Safe to clear here because every item is now counted in totalItems.
            barrels.forEach(barrel -> barrel.getInventory().clear());
            for (var entry : totalItems.entrySet()) {
                var  item        = entry.getKey();
                var  totalAmount = entry.getValue();
                // Worked example: 10 items over 3 barrels gives quotient 3 and modulus 1, so the
                // first barrel visited gets 4 and the other two get 3 each.
                var  modulus     = totalAmount % barrels.size();
                var  quotient    = totalAmount / barrels.size();
                for (var barrel : barrels) {
                    var rest = modulus-- > 0 ? 1 : 0;
                    var amount = quotient + rest;
                    if (amount == 0) continue;

                    // items that did not fit are carried over to the following barrels
                    modulus += barrel.getInventory().addItem(item.asQuantity(amount)).values().stream().mapToInt(ItemStack::getAmount).sum();
                }
            }
        }
    }

    /**
     * Collects the empty ids first and removes them afterwards, instead of removing entries while
     * streaming over them.
     */
    private void cleanupUnits() {
        var empty = units.entrySet().stream().filter(unit -> unit.getValue().isEmpty())
                .map(Map.Entry::getKey).collect(Collectors.toSet());
        empty.forEach(units::remove);
    }

    /**
     * Takes the location out of every unit before adding it, so a barrel never belongs to two
     * units.
     */
    private void setToUnit(UUID id, Barrel barrel) {
        var location = barrel.getLocation();
        units.values().forEach(col -> col.remove(location));
        units.computeIfAbsent(id, uuid -> new HashSet<>()).add(location);
        barrel.getPersistentDataContainer().set(KEY_UNIT, PersistentDataType.STRING, id.toString());
        // Writes the changed persistent data back to the block in the world.
        barrel.update();
    }

    /**
     * Casts without checking, which relies on the given barrel having directional block data.
     */
    private static Stream<Barrel> findNeighbors(Barrel barrel) {
        var direction = ((Directional) barrel.getBlockData()).getFacing().getDirection();
        return Stream.concat(findNeighbors(barrel.getLocation(), direction),
                        findNeighbors(barrel.getLocation(), direction.clone().multiply(-1)));
    }

    /**
     * Steps one block in the given direction and, while that block is a barrel, includes it and
     * recurses from it, so the line ends at the first block that is not a barrel.
     */
    private static Stream<Barrel> findNeighbors(Location start, Vector direction) {
        return Stream.of(start).map(location -> location.clone().add(direction)).map(Location::getBlock)
                .map(Block::getState).filter(Barrel.class::isInstance).map(Barrel.class::cast)
                .flatMap(it -> Stream.concat(Stream.of(it), findNeighbors(it.getLocation(), direction)));
    }
}
