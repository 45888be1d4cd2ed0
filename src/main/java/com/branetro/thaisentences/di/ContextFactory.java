/*
 * Hands out the Context stored in AppModule, throwing NullPointerException if the module holds
 * null. Each get() returns that one stored field, so no caching wrapper is needed to keep a single
 * instance.
 */
package com.branetro.thaisentences.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Boilerplate factory code to provide a context
 */
public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static Context provideContext(AppModule instance) {
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }
}
