/*
 * Supplies a ProgramChoiceRepository by taking a ProgramChoiceDao from the injected provider on
 * each get() and building through DataModule.provideProgramChoiceRepository. No instance is kept,
 * so repeated get() calls return whatever DataModule produces each time. A null result throws a
 * NullPointerException through checkNotNullFromProvides.
 */
package com.dalvano.android.di;

import com.dalvano.android.data.ProgramChoiceDao;
import com.dalvano.android.data.ProgramChoiceRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProgramChoiceRepositoryFactory implements Provider<ProgramChoiceRepository> {
    private final Provider<ProgramChoiceDao> provider;

    public ProgramChoiceRepositoryFactory(Provider<ProgramChoiceDao> provider) {
        this.provider = provider;
    }

    @Override
    public ProgramChoiceRepository get() {
        return provideProgramChoiceRepository(provider.get());
    }

    public static ProgramChoiceRepositoryFactory create(Provider<ProgramChoiceDao> provider) {
        return new ProgramChoiceRepositoryFactory(provider);
    }

    public static ProgramChoiceRepository provideProgramChoiceRepository(ProgramChoiceDao dao) {
        return Preconditions.checkNotNullFromProvides(DataModule.provideProgramChoiceRepository(dao));
    }
}
