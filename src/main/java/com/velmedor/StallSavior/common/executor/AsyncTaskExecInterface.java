/*
 * Declares running an AsyncTask with typed arguments; implementations choose how it executes.
 */
package com.velmedor.StallSavior.common.executor;

import android.os.AsyncTask;

public interface AsyncTaskExecInterface {

	<T> void execute(AsyncTask<T, ?, ?> task, T... args);
}
