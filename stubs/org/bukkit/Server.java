// Paper API stand-in.
package org.bukkit;

import com.destroystokyo.paper.event.server.ServerTickStartEvent;

import io.papermc.paper.plugin.bootstrap.PluginBootstrap;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import java.util.*;

import org.bukkit.block.data.BlockData;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.plugin.java.JavaPlugin;

public final class Server {
    public final World world = new World();
    public final LifecycleEvents.Manager lifecycle = new LifecycleEvents.Manager(new HashMap<>());
    private final List<Listener> listeners = new ArrayList<>();

    /**
     * Loads the plugin in Paper's order, bootstrapper first and then the main plugin enabled. It
     * reads paper-plugin.yml with Properties, so only flat key: value lines are understood.
     */
    public Server() throws Exception {
        var description = new Properties();
        description.load(getClass().getResourceAsStream("/paper-plugin.yml"));
        var bootstrapper = Class.forName(description.getProperty("bootstrapper")).getDeclaredConstructor();
        ((PluginBootstrap) bootstrapper.newInstance()).bootstrap(() -> lifecycle);
        ((JavaPlugin) Class.forName(description.getProperty("main")).getDeclaredConstructor().newInstance()).enable(this);
    }

    /**
     * The server itself serves as the plugin manager.
     */
    public Server getPluginManager() { return this; }
    /**
     * The plugin argument is ignored.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public void callEvent(Object event) throws Exception {
        for (var listener : listeners)
            for (var method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                    method.invoke(listener, event);
    }

    /**
     * Sets the block before firing BlockPlaceEvent, and the event cannot undo the placement.
     */
    public void place(Location location, Material type, BlockData data) throws Exception {
        location.getBlock().setType(type, data);
        callEvent(new BlockPlaceEvent(location.getBlock()));
    }

    /**
     * The event sees the block before removal, and the block is always set to air afterwards,
     * since this event cannot be cancelled.
     */
    public void breakBlock(Location location) throws Exception {
        callEvent(new BlockBreakEvent(location.getBlock()));
        location.getBlock().setType(Material.AIR, null);
    }

    /**
     * A tick only fires ServerTickStartEvent; nothing else runs per tick.
     */
    public void tick() throws Exception { callEvent(new ServerTickStartEvent()); }
}
