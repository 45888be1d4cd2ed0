/*
 * Imports a collection's sentences on a background thread from tab-separated text given as bytes.
 * doInBackground reads the text line by line and turns each line into a Sentence keyed by
 * collection id and line number. Sentences are saved in batches of 50, and the line count is
 * posted as progress for the progress dialog. The constructor locks the screen orientation;
 * onPostExecute unlocks it, hides the dialog and notifies the listeners. The failed flag, set by
 * any exception, keeps the import listener from being called.
 */
package com.branetro.thaisentences.tasks;

import android.content.pm.ActivityInfo;
import android.os.AsyncTask;

import com.branetro.thaisentences.Application;
import com.branetro.thaisentences.data.activeandroid.util.Log;
import com.branetro.thaisentences.data.dao.SentenceDao;
import com.branetro.thaisentences.data.models.Sentence;
import com.branetro.thaisentences.data.models.SentenceCollection;
import android.app.Activity;
import app.dialog.ProgressDialogManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class SentenceImportTask extends AsyncTask<byte[], Integer, Void> {

	private static final String tag = "a";

	@Inject
	SentenceDao sentenceDao;

	@Inject
	ProgressDialogManager progressView;

	private final Activity activity;
	private final SentenceCollection collection;
	private final SentenceCollectionListener listener;
	private final ImportFinishedListener finishedListener;
	private boolean failed;

	public SentenceImportTask(Activity activity, SentenceCollection collection,
							  SentenceCollectionListener listener,
							  ImportFinishedListener finishedListener,
							  ProgressDialogManager progressView)
	{
		Application.appComponent.inject(this);

		this.activity = activity;
		this.collection = collection;
		this.listener = listener;
		this.finishedListener = finishedListener;
		// This replaces any value the injection above gave progressView, so the dialog passed in
		// by the caller is the one that gets updated.
		this.progressView = progressView;

		// Locking the orientation stops a rotation from recreating the activity while the import
		// runs. onPostExecute restores sensor orientation.
		this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
	}


	@Override
	protected Void doInBackground(byte[]... data) {
		publishProgress(0);

		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(data[0])));

			final List<Sentence> sentences = new ArrayList<>();
			String line;
			int lineNumber = 0;

			while ((line = in.readLine()) != null) {
				lineNumber++;
				sentences.add(parseLine(lineNumber, line));

				if (sentences.size() == 50) {
					saveBatch(sentences);
					publishProgress(lineNumber);
				}
			}

			saveBatch(sentences);
		} catch (Exception e) {
			// Any exception ends the import, including one from a line with fewer than five
			// columns. Earlier batches have already been passed to saveAll by then.
			Log.e(tag, e.getMessage(), e);
			failed = true;
			return null;
		}

		sentenceDao.refreshCollection(collection);

		return null;
	}

	private Sentence parseLine(int lineNumber, String line) {
		// one sentence per line, five tab-separated columns

		if (StringUtils.isEmpty(line)) {
			return null;
		}

		// The limit -1 keeps trailing empty fields; an empty fifth column gives level 0.
		final String[] splits = line.split("\\t", -1);

		final String english = splits[0];
		final String thai = splits[1];
		final String roman = splits[2];
		final String spoken = splits[3];
		final String priority = splits[4];

		return new Sentence()
				.setSentenceId(collection.getCollectionId() + "-" + lineNumber)
				.setCollectionId(collection.getCollectionId())
				.setSourceSentence(english)
				.setTargetSentence(thai)
				.setRomanSentence(roman)
				.setSpokenSentence(spoken)
				.setPriority(StringUtils.defaultIfEmpty(priority, "0"))
				.setLength(roman.length());
	}

	private void saveBatch(List<Sentence> sentences) {
		sentenceDao.saveAll(sentences);
		sentences.clear();
	}


	@Override
	protected void onProgressUpdate(Integer... progress) {
		progressView.setMessage(String.format("Synced %d sentences", progress[0]));
	}

	@Override
	protected void onPostExecute(Void ignore) {
		if (!activity.isFinishing()) {
			progressView.hide();
		}
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

		// A failed import is not reported as imported.
		if (listener != null && !failed) {
			sentenceDao.refreshCollection(this.collection);
			listener.onImported(this.collection);
		}

		// The finished listener runs whether or not the import failed.
		if (finishedListener != null) {
			finishedListener.onFinished();
		}
	}

	public interface SentenceCollectionListener {
		public void onImported(SentenceCollection collection);
	}

	public interface ImportFinishedListener {
		void onFinished();
	}
}
