/*
 * Supplies a new CommandStack on every get() through ProviderFactories.createCommands. It has no
 * dependencies, so create() hands out one shared factory instance.
 */
package ir.galnemex.daal.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandStack;

public final class CommandsFactory implements Factory<CommandStack> {
    @Override
    public CommandStack get() {
        return provideCommands();
    }

    public CommandStack provideCommands() {
        return createChecked();
    }

    public static CommandsFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CommandStack createChecked() {
        return Preconditions.checkNotNull(ProviderFactories.createCommands(), "Cannot return null from a non-@Nullable @Provides method");
    }

    private static final class InstanceHolder {
        /**
         * The JVM creates INSTANCE once, on the first call to create(), through class
         * initialization of this holder.
         */
        private static final CommandsFactory INSTANCE = new CommandsFactory();
    }
}
