/*
 * Concrete ITask carrying the Runnable that PSThreadManager submits; addToQueue accepts only this
 * subtype and ignores other ITask instances.
 */
package com.sollario.reader_sdk.component.threading;

public class PSTask extends ITask {

    //---------------------------------------------------------------------------------------
    // Vars
    //---------------------------------------------------------------------------------------

    private Runnable mJob;


    //---------------------------------------------------------------------------------------
    // Accessors
    //---------------------------------------------------------------------------------------

    public Runnable getJob() {
        return mJob;
    }
    /**
     * The job must be set before queuing, because an executor rejects a null Runnable with a
     * NullPointerException.
     */
    public void setJob(Runnable job) {
        this.mJob = job;
    }

}
