/*
 * Supplies ProgramChoiceDao to the Dagger graph: create() wraps an AppDatabase provider, and get()
 * routes whatever database it yields through the static method. That method can also be called
 * directly with a database already in hand.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.AppDatabase;
import com.dalvano.android.data.ProgramChoiceDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider of ProgramChoiceDao; every get() pulls the AppDatabase provider again and stores no
 * result.
 */
public final class ProgramChoiceDaoFactory implements Provider<ProgramChoiceDao> {
    private final Provider<AppDatabase> provider;

    public ProgramChoiceDaoFactory(Provider<AppDatabase> provider) {
        this.provider = provider;
    }

    /**
     * An exception from the AppDatabase provider propagates unchanged, before DataModule is
     * reached.
     */
    @Override
    public ProgramChoiceDao get() {
        return provideProgramChoiceDao(provider.get());
    }

    public static ProgramChoiceDaoFactory create(Provider<AppDatabase> provider) {
        return new ProgramChoiceDaoFactory(provider);
    }

    /**
     * Throws NullPointerException when DataModule.provideProgramChoiceDao returns null.
     */
    public static ProgramChoiceDao provideProgramChoiceDao(AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(DataModule.provideProgramChoiceDao(database));
    }
}
