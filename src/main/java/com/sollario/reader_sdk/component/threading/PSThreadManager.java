/*
 * Lazily created singleton that runs work on a fixed pool of three threads, on a single-thread
 * executor that runs tasks one at a time in submission order, or on the main thread. addToQueue
 * submits a PSTask's Runnable and records its Future in mJobs, keyed by the task. removeFromQueue
 * cancels that Future and drops the entry. submit either runs work inline or queues a wrapper that
 * removes itself when done, depending on whether the caller is on the main thread.
 */
package com.sollario.reader_sdk.component.threading;

import android.os.Looper;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class PSThreadManager implements IThreadManager {

	//---------------------------------------------------------------------------------------
	// Variables
	//---------------------------------------------------------------------------------------

	private static PSThreadManager mInstance;

	private final HashMap<ITask, Future> mJobs = new HashMap<>();
	private ExecutorService mDefaultExecutorService;
	private final ExecutorService mSingleExecutorService;
	private final Executor mUiExecutorService;


	public static PSThreadManager getInstance() {
		if (mInstance == null) {
			mInstance = new PSThreadManager();
		}
		return mInstance;
	}

	public static boolean isOnUiThread() {
		return isOnUiThread(null);
	}

	public static boolean isOnUiThread(Thread socketListeningThread) {
		// A null argument means the calling thread is tested; otherwise the given thread is
		// compared with the main looper's thread.
		Thread t = (socketListeningThread == null) ? Thread.currentThread() : socketListeningThread;
		return Looper.getMainLooper().getThread() == t;
	}

	//---------------------------------------------------------------------------------------
	// Lifecycle
	//---------------------------------------------------------------------------------------

	private PSThreadManager() {
		mDefaultExecutorService = Executors.newFixedThreadPool(3);
		mSingleExecutorService = Executors.newSingleThreadExecutor();
		mUiExecutorService = TaskExecutors.MAIN_THREAD;
	}

	//---------------------------------------------------------------------------------------
	// Jobs
	//---------------------------------------------------------------------------------------


	@Override
	public void addToQueue(ITask job) {
		addToQueue(job, false);
	}

	@Override
	public void addToQueue(ITask job, boolean singleThread) {
		if (job instanceof PSTask) {
			PSTask downloadJob = (PSTask) job;
			
			// The singleThread flag only picks the executor; the caller never blocks.
			ExecutorService executorService = singleThread ? mSingleExecutorService : mDefaultExecutorService;
			// Submitting and recording under one lock means a fast task's self-removal in submit's
			// wrapper waits until the put finishes, so no finished entry is left behind.
			synchronized (mJobs) {
				Future future = executorService.submit(downloadJob.getJob());
				mJobs.put(downloadJob, future);
			}
		}
	}

	@Override
	public void removeFromQueue(ITask job) {
		Future future = mJobs.get(job);
		if (future != null) {
			// cancel(true) interrupts a running job; a finished or already cancelled job is
			// unaffected.
			future.cancel(true);
			synchronized (mJobs) {
				mJobs.remove(job);
			}
		}
	}

	public ITask submit(Runnable submit, boolean waitTillComplete, boolean forceAsync) {
		// Off the main thread, the Runnable runs inline on the caller unless forceAsync is set,
		// and null is returned because there is no task to cancel.
		boolean runAsync = PSThreadManager.isOnUiThread() || forceAsync;

		if(runAsync) {
			PSTask task = new PSTask();
			task.setJob(() -> {
				submit.run();

				synchronized (mJobs) {
					mJobs.remove(task);
				}
			});
			addToQueue(task, waitTillComplete);
			return task;
		}else{
			submit.run();
			return null;
		}
	}

	public ITask submit(Runnable submit, boolean waitTillComplete) {
		return submit(submit, waitTillComplete, false);
	}

	public ITask submit(Runnable submit) {
		return submit(submit, false);
	}

	public void submitOnUiThread(Runnable submit) {
		mUiExecutorService.execute(submit);
	}

	@Override
	public void getActiveThreads() {
	}
}
