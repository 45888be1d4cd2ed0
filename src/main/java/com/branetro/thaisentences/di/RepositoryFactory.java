/*
 * Builds an AnnotationController from a dao drawn from the injected provider, via
 * AppModule.provideExerciseRepository, and throws NullPointerException on a null result. The
 * component hands this factory and the collection repository factory the same caching dao
 * provider, so the controller and the sentence repository work over one dao, fetched at each get()
 * rather than when the factory is created.
 */
package com.branetro.thaisentences.di;

import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.repository.AnnotationController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Boilerplate factory code to provide the annotation controller
 */
public final class RepositoryFactory implements Factory<AnnotationController> {
  private final AppModule module;
  private final Provider<SentenceDao> appDaoProvider;

  public RepositoryFactory(AppModule module, Provider<SentenceDao> appDaoProvider) {
    this.module = module;
    this.appDaoProvider = appDaoProvider;
  }

  @Override
  public AnnotationController get() {
    return provideExerciseRepository(module, appDaoProvider.get());
  }

  public static RepositoryFactory create(AppModule module,
      Provider<SentenceDao> appDaoProvider) {
    return new RepositoryFactory(module, appDaoProvider);
  }

  public static AnnotationController provideExerciseRepository(AppModule instance, SentenceDao appDao) {
    return Preconditions.checkNotNull(instance.provideExerciseRepository(appDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
