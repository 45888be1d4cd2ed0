/*
 * Holds the Context it was built with and creates each dependency on request, returning a new dao,
 * dialog manager, controller, repository or consent store on every call. The two repository
 * methods take the dao as an argument rather than making one, so the caller decides whether they
 * share a single dao.
 */
package com.branetro.thaisentences.di;

import android.content.Context;

import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.repository.AnnotationController;
import com.branetro.thaisentences.repository.SentenceRepository;
import com.branetro.thaisentences.service.ConsentStore;
import app.dialog.ProgressDialogManager;

public class AppModule {
  private final Context context;

  public AppModule(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }

  public SentenceDao provideAppDao() {
    return new SentenceDao();
  }

  public ProgressDialogManager provideHelper() {
    return new ProgressDialogManager();
  }

  public AnnotationController provideExerciseRepository(SentenceDao appDao) {
    return new AnnotationController(appDao);
  }

  public SentenceRepository provideCollectionRepository(SentenceDao appDao) {
    return new SentenceRepository(appDao);
  }

  /**
   * Uses the context argument, not the stored field; the component feeds it the module's own
   * context through ContextFactory.
   */
  public ConsentStore provideSentenceService(Context context) {
    return new ConsentStore(context);
  }

}
