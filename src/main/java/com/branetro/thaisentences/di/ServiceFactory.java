/*
 * Supplies the ConsentStore by taking a Context from its provider and passing it to
 * AppModule.provideSentenceService, which builds a new store from it; a null result throws
 * NullPointerException. Without the component's caching wrapper, every get() here would create
 * another store.
 */
package com.branetro.thaisentences.di;

import android.content.Context;

import com.branetro.thaisentences.service.ConsentStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<ConsentStore> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public ServiceFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConsentStore get() {
    return provideSentenceService(module, contextProvider.get());
  }

  public static ServiceFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ServiceFactory(module, contextProvider);
  }

  public static ConsentStore provideSentenceService(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideSentenceService(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
