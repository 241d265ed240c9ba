// Three barrels under powered rails share ten diamonds in one tick of the stand-in server.
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.block.data.Directional;
import org.bukkit.block.data.type.RedstoneRail;
import org.bukkit.inventory.ItemStack;

/**
 * Builds three east-facing barrels along x at height 64, each with a powered rail above it, and
 * puts ten diamonds in the first. It then fires one tick start and prints the slot 0 amount of
 * each barrel. Constructing Server already bootstraps and enables the plugin named in
 * paper-plugin.yml, so the plugin's listeners see every place event.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        var server = new Server();
        var barrels = new Barrel[3];
        for (var x = 0; x < 3; x++) {
            var location = new Location(server.world, x, 64, 0);
            server.place(location, Material.BARREL, (Directional) () -> BlockFace.EAST);
            server.place(location.add(0, 1, 0), Material.POWERED_RAIL, (RedstoneRail) () -> true);
            barrels[x] = (Barrel) location.getBlock().getState();
        }
        barrels[0].getInventory().addItem(ItemStack.of(Material.DIAMOND, 10));
        server.tick();
        for (var barrel : barrels)
            System.out.println(barrel.getInventory().getStorageContents()[0].getAmount() + " diamonds");
    }
}
