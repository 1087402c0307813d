// Stand-in for the game server's API (stubs/): the console, which holds every permission and keeps
// what it is sent until the server prints it.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class ConsoleCommandSender implements CommandSender {

    private final List<String> received = new ArrayList<>();

    @Override
    public void sendMessage(String message) {
        received.add(message);
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    @Override
    public String getName() {
        return "console";
    }

    public List<String> getReceived() {
        return received;
    }
}
