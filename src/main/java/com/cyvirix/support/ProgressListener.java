/*
 * Progress callbacks for a task; setProgress stores the value before calling onProgressChanged, so
 * implementations read it through getProgress.
 */
package com.cyvirix.support;

public abstract class ProgressListener {
	protected int progress = 0;
	public abstract void onStart();
	public abstract void onProgressChanged();
	public abstract void onComplete();
	public static ProgressListener createNoOp() {
		return new NoOpProgressListener();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		onProgressChanged();
	}
	public int getProgress() {
		return progress;
	}

}
