/*
 * Implements the injection interface by wiring this package's factories into providers and setting
 * target fields through per-class injector helpers. A component comes only from the builder, which
 * insists on a module; the constructor then creates every provider once. All providers except the
 * context one are wrapped so their first value is cached and returned on later calls, making the
 * dao, consent store, repository, dialog manager and controller single instances per component.
 * The repository and controller are built on the cached dao provider, so every target and both of
 * those share one dao.
 */
package com.branetro.thaisentences.di;

import android.content.Context;

import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.repository.AnnotationController;
import com.branetro.thaisentences.repository.SentenceRepository;
import com.branetro.thaisentences.service.ConsentStore;
import com.branetro.thaisentences.tasks.SentenceImportTask;
import com.branetro.thaisentences.tasks.SentenceImportTaskInjector;
import com.branetro.thaisentences.ui.annotation.BaseActivity;
import com.branetro.thaisentences.ui.annotation.BaseActivityMembersInjector;
import com.branetro.thaisentences.ui.quiz.SentenceQuizActivity;
import com.branetro.thaisentences.ui.quiz.SentenceQuizActivityInjector;
import com.branetro.thaisentences.ui.setting.NestedSettingsFragment;
import com.branetro.thaisentences.ui.setting.SettingsFragmentInjector;
import app.dialog.ProgressDialogManager;
import com.branetro.thaisentences.adapter.WordAnnotationAdapter;
import com.branetro.thaisentences.adapter.WordAnnotationAdapterInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<ConsentStore> sentenceServiceProvider;
  private Provider<Context> contextProvider;
  private Provider<SentenceDao> appDaoProvider;
  private Provider<SentenceRepository> collectionRepositoryProvider;
  private Provider<ProgressDialogManager> helperProvider;
  private Provider<AnnotationController> exerciseRepositoryProvider;
  private final AppModule module ;

  private DaggerAppComponent(AppModule module) {
    this.module = module;
    initialize(module);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AppModule builder) {
    // Must be assigned first: the repository and controller factories below capture this provider
    // reference when created and would hold null if it were set later.
    appDaoProvider = DoubleCheck.provider(AppDaoFactory.create(builder));
    // Left uncached because the module returns its one stored Context on every call anyway.
    contextProvider = ContextFactory.create(builder);
    // Takes contextProvider, which is why that assignment comes before this one.
    sentenceServiceProvider = DoubleCheck.provider(ServiceFactory.create(builder, contextProvider));
    collectionRepositoryProvider = DoubleCheck.provider(CollectionRepositoryFactory.create(builder, appDaoProvider));
    helperProvider = DoubleCheck.provider(HelperFactory.create(builder));
    exerciseRepositoryProvider = DoubleCheck.provider(RepositoryFactory.create(builder, appDaoProvider));
  }

  @Override
  public void inject(final SentenceQuizActivity sentenceQuizActivity) {
    injectSentenceQuizActivity(sentenceQuizActivity);
  }

  @Override
  public void inject(NestedSettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  @Override
  public void inject(SentenceImportTask sentenceImportTask) {
    injectSentenceImportTask(sentenceImportTask);
  }

  @Override
  public void inject(WordAnnotationAdapter wordAnnotationAdapter) {
    injectWordAnnotationAdapter(wordAnnotationAdapter);
  }

  /**
   * Overloads are chosen by the declared type, so a quiz activity passed through a
   * BaseActivity-typed reference lands here and gets only the two base fields.
   */
  @Override
  public void inject(BaseActivity target) {
    injectBaseActivity(target);
  }

  /**
   * Fills the base-activity fields first, then the quiz's own; both dao injectors receive the same
   * cached object, so the two fields point at one instance.
   */
  private SentenceQuizActivity injectSentenceQuizActivity(SentenceQuizActivity instance) {
    BaseActivityMembersInjector.injectSentenceDao(instance, appDaoProvider.get());
    BaseActivityMembersInjector.injectPremiumRepository(instance, sentenceServiceProvider.get());
    SentenceQuizActivityInjector.injectSentenceDao(instance, appDaoProvider.get());
    SentenceQuizActivityInjector.injectRepository(instance, collectionRepositoryProvider.get());
    SentenceQuizActivityInjector.injectAnnotationController(instance, exerciseRepositoryProvider.get());
    return instance;
  }

  /**
   * Fragments, the import task and the adapter skip the BaseActivity injectors.
   * They get only the fields listed in their own method.
   */
  private NestedSettingsFragment injectSettingsFragment(
      NestedSettingsFragment instance
  ) {
    SettingsFragmentInjector.injectSentenceDao(instance, appDaoProvider.get());
    SettingsFragmentInjector.injectProgressHelper(instance, helperProvider.get());
    return instance;
  }

  private SentenceImportTask injectSentenceImportTask(SentenceImportTask instance
  ) {
    SentenceImportTaskInjector.injectSentenceDao(instance, appDaoProvider.get());
    SentenceImportTaskInjector.injectProgressView(instance, helperProvider.get());
    return instance;
  }


  private WordAnnotationAdapter injectWordAnnotationAdapter(WordAnnotationAdapter instance
  ) {
    // Receives the annotation controller, which was built on the same cached dao the other targets
    // get.
    WordAnnotationAdapterInjector.injectDao(instance, exerciseRepositoryProvider.get());
    return instance;
  }

  private BaseActivity injectBaseActivity(BaseActivity instance
  ) {
    BaseActivityMembersInjector.injectSentenceDao(instance, appDaoProvider.get());
    BaseActivityMembersInjector.injectPremiumRepository(instance, sentenceServiceProvider.get());
    return instance;
  }

  /**
   * The only route to a component, since its constructor is private.
   */
  public static final class Builder {
    private AppModule module ;

    private Builder() { }

    /**
     * Throws IllegalStateException if module(...) was never called, so no component exists without
     * a module.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(module, AppModule.class);
      return new DaggerAppComponent(module);
    }

    /**
     * Rejects null at once with NullPointerException; calling it again replaces the earlier
     * module.
     */
    public Builder module(AppModule appModule) {
      this.module = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
