package com.branetro.thaisentences.tasks;

import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.utils.contact.LoadingDialog;

public final class SentenceImportTaskInjector implements d.b_2<SentenceImportTask> {
	public static void injectSentenceDao(SentenceImportTask instance, SentenceDao sentenceDao) {
		instance.sentenceDao = sentenceDao;
	}

	/**
	 * The task constructor assigns progressView again after injection, so the dialog passed to it
	 * replaces what is set here.
	 */
	public static void injectProgressView(SentenceImportTask instance, LoadingDialog progressView) {
		instance.progressView = progressView;
	}
}
