package com.branetro.thaisentences.di;

import app.dialog.ProgressDialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Boilerplate factory code to provide the loading dialog helper
 */
public final class HelperFactory implements Factory<ProgressDialogManager> {
  private final AppModule module;

  public HelperFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Returns a new ProgressDialogManager on each call. One shared instance exists only through the
   * component's DoubleCheck wrapper.
   */
  @Override
  public ProgressDialogManager get() {
    return provideHelper(module);
  }

  public static HelperFactory create(AppModule module) {
    return new HelperFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static ProgressDialogManager provideHelper(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
