/*
 * Supplies a StatsRepository by calling the module's provideStatsRepository with no arguments and
 * throwing NullPointerException on a null result. It takes no dao provider, so each get() depends
 * only on the module, and nothing here caches what it returns.
 */
package com.branetro.thaisentences.di;

import com.branetro.thaisentences.repository.StatsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Boilerplate factory code to provide the stats repository
 */
public final class StatsRepositoryFactory implements Factory<StatsRepository> {
  private final AppModule module;

  public StatsRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public StatsRepository get() {
    return provideStatsRepository(module);
  }

  public static StatsRepositoryFactory create(AppModule module) {
    return new StatsRepositoryFactory(module);
  }

  public static StatsRepository provideStatsRepository(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideStatsRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
