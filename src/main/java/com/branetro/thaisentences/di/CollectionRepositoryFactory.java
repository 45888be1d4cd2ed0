/*
 * Builds a SentenceRepository by pulling a dao from the injected provider and passing it to
 * AppModule.provideCollectionRepository, throwing NullPointerException on a null result. Whether
 * repositories share a dao depends on that provider: the component passes its caching dao
 * provider, so every repository it builds works over the same dao.
 */
package com.branetro.thaisentences.di;

import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.repository.SentenceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Boilerplate factory code to provide the sentence repository
 */
public final class CollectionRepositoryFactory implements Factory<SentenceRepository> {
  private final AppModule module;
  private final Provider<SentenceDao> appDaoProvider;

  public CollectionRepositoryFactory(AppModule module, Provider<SentenceDao> appDaoProvider) {
    this.module = module;
    this.appDaoProvider = appDaoProvider;
  }

  @Override
  public SentenceRepository get() {
    // The dao is fetched here on each get(), not at construction, so the factory may be created
    // before any dao exists.
    return provideCollectionRepository(module, appDaoProvider.get());
  }

  public static CollectionRepositoryFactory create(AppModule module,
      Provider<SentenceDao> appDaoProvider) {
    return new CollectionRepositoryFactory(module, appDaoProvider);
  }

  public static SentenceRepository provideCollectionRepository(AppModule instance, SentenceDao appDao) {
    return Preconditions.checkNotNull(instance.provideCollectionRepository(appDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
