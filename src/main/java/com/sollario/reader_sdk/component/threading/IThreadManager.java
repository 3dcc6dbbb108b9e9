/*
 * Contract for queuing tasks, optionally on a single thread, and for cancelling them.
 */
package com.sollario.reader_sdk.component.threading;

public interface IThreadManager {
	
	void addToQueue(ITask job);

	void addToQueue(ITask job, boolean singleThread);

	void removeFromQueue(ITask job);

	void getActiveThreads();
	
}
