// Stand-in for Cicerone's Navigator (ru.terrakok.cicerone): carries out one routing command.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

public interface Navigator {
    void applyCommand(Command command);
}
