/*
 * Stand-in for the server (stubs/), the README's start command: it does a server's part and no
 * more. It loads the plug-in from plugin.yml, lets one op player join, and dispatches each line of
 * standard input as a command that player types; what the player is sent and each view that opens
 * for them is printed. It ends at the end of its input.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.entity.Player;

public final class Start {
    private Start() {
    }

    public static void main(String[] args) throws IOException {
        Server server = Server.start();
        Player player = new Player("Ada", new Location(new World()));
        player.setOp(true);
        server.join(player);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.trim().isEmpty()) {
                System.out.println("> " + line.trim());
                server.dispatchCommand(player, line);
            }
        }
    }
}
