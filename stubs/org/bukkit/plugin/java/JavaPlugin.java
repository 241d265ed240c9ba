// Paper API stand-in.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Server;

public abstract class JavaPlugin {
    private Server server;

    public abstract void onEnable();

    /**
     * Not Bukkit API: stores the server and calls onEnable directly.
     */
    public void enable(Server server) {
        this.server = server;
        onEnable();
    }

    public Server getServer() { return server; }
    /**
     * Names the logger after the simple class name, not the plugin name.
     */
    public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }
}
