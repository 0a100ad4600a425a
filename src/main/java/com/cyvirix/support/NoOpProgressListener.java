/*
 * ProgressListener whose callbacks do nothing, returned by ProgressListener.createNoOp.
 */
package com.cyvirix.support;

final class NoOpProgressListener extends ProgressListener {

	@Override
	public void onStart() {

	}

	@Override
	public void onProgressChanged() {

	}

	@Override
	public void onComplete() {

	}

}
