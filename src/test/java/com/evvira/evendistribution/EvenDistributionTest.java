/*
 * Each test drives the plugin through the stub Server. row() builds barrels with rails and puts
 * ten diamonds in the first, then the test fires place, break, chunk or tick events and compares
 * the per-barrel totals. The totals are sorted, so the checks hold whichever barrel gets which
 * share.
 */
package com.evvira.evendistribution;

import static org.junit.Assert.*;

import java.util.*;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.block.data.Directional;
import org.bukkit.block.data.type.RedstoneRail;
import org.bukkit.event.world.*;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class EvenDistributionTest {
    private final Server server = new Server();

    /**
     * Needed because the Server field's initializer throws a checked exception, which Java allows
     * only if every constructor declares it.
     */
    public EvenDistributionTest() throws Exception {
    }

    private List<Barrel> row(int z, boolean... powered) throws Exception {
        var barrels = new ArrayList<Barrel>();
        for (var x = 0; x < powered.length; x++) {
            var location = new Location(server.world, x, 64, z);
            // Copied into a local because x changes on each pass, so powered[x] cannot be captured
            // by the lambda directly.
            var power = powered[x];
            // The rail is placed first, so it already exists when the barrel's place event is
            // dispatched.
            server.place(location.add(0, 1, 0), Material.POWERED_RAIL, (RedstoneRail) () -> power);
            server.place(location, Material.BARREL, (Directional) () -> BlockFace.EAST);
            barrels.add((Barrel) location.getBlock().getState());
        }
        barrels.get(0).getInventory().addItem(ItemStack.of(Material.DIAMOND, 10));
        return barrels;
    }

    /**
     * Sums each barrel's 27 slots, skipping empty ones, then sorts, so totals 5, 4, 4 become [4,
     * 4, 5].
     */
    private static List<Integer> amounts(List<Barrel> barrels) {
        return barrels.stream().map(barrel -> Arrays.stream(barrel.getInventory().getStorageContents())
                .filter(Objects::nonNull).mapToInt(ItemStack::getAmount).sum()).sorted().toList();
    }

    @Test
    public void bootstrapSetsTheEmptyUnitTag() {
        assertEquals(Map.of(EvenDistribution.TAG_UNIT, Set.of()), server.lifecycle.tags());
    }

    @Test
    public void tickSharesAmongTwoOrMorePoweredBarrelsInARow() throws Exception {
        var row = row(0, true, true, true);
        var offAxis = row(1, true);
        var unpowered = row(2, true, false);
        // Same type as the plain diamonds but with a different data value, so it never merges with
        // them. 10 + 3 = 13 diamonds end up split as 4, 4, 5.
        var named = new ItemStack(Material.DIAMOND, 3, "named");
        row.get(1).getInventory().addItem(named);
        server.tick();
        assertEquals(List.of(4, 4, 5), amounts(row));
        assertTrue(Arrays.asList(row.get(2).getInventory().getStorageContents()).contains(named.asOne()));
        assertEquals(List.of(10), amounts(offAxis));
        assertEquals(List.of(0, 10), amounts(unpowered));
    }

    @Test
    public void breakingTheMiddleBarrelSplitsItsUnit() throws Exception {
        var row = row(0, true, true, true);
        server.breakBlock(row.remove(1).getLocation());
        server.tick();
        assertEquals(List.of(0, 10), amounts(row));
    }

    @Test
    public void unitsRestFromChunkUnloadToLoad() throws Exception {
        var row = row(0, true, true);
        var chunk = row.get(0).getLocation().getChunk();
        server.callEvent(new ChunkUnloadEvent(chunk));
        server.tick();
        assertEquals(List.of(0, 10), amounts(row));
        server.callEvent(new ChunkLoadEvent(chunk));
        // Same coordinates but a new World, so this chunk is not equal to the row's chunk and must
        // leave the row alone.
        server.callEvent(new ChunkUnloadEvent(new Chunk(new World(), 0, 0)));
        server.tick();
        assertEquals(List.of(5, 5), amounts(row));
    }
}
