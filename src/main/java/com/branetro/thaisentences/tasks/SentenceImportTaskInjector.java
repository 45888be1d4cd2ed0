/*
 * Assigns the task's data access object and progress dialog fields directly. These are the same
 * package-visible fields the dependency component fills when the task is constructed.
 */
package com.branetro.thaisentences.tasks;

import com.branetro.thaisentences.data.dao.SentenceDao;
import app.dialog.ProgressDialogManager;

public final class SentenceImportTaskInjector {
	public static void injectSentenceDao(SentenceImportTask instance, SentenceDao sentenceDao) {
		instance.sentenceDao = sentenceDao;
	}

	public static void injectProgressView(SentenceImportTask instance, ProgressDialogManager progressView) {
		instance.progressView = progressView;
	}
}
