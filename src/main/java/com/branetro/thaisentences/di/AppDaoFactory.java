/*
 * Supplies a SentenceDao by calling AppModule.provideAppDao and throwing NullPointerException if
 * it returns null. The module builds a new dao on every call, so get() yields a fresh dao each
 * time unless a caching wrapper sits in front.
 */
package com.branetro.thaisentences.di;

import com.branetro.thaisentences.data.dao.SentenceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Boilerplate factory code to provide the sentence dao
 */
public final class AppDaoFactory implements Factory<SentenceDao> {
  private final AppModule module;

  public AppDaoFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SentenceDao get() {
    return provideAppDao(module);
  }

  public static AppDaoFactory create(AppModule module) {
    return new AppDaoFactory(module);
  }

  public static SentenceDao provideAppDao(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideAppDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
