package com.sollario.utilities;

public class Listeners {

	/**
	 * Told once when a piece of work has completed or has failed
	 */
	public interface CompleteFailedListener {
		void complete();

		void failed();
	}
}
