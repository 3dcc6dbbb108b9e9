/*
 * Abstract job descriptor holding a name and a LOW, MEDIUM or HIGH priority; it defines no equals
 * or hashCode, so PSThreadManager tracks each instance by identity.
 */
package com.sollario.reader_sdk.component.threading;

public abstract class ITask {

    public enum PRIORITY {
        LOW, MEDIUM, HIGH;
    }

    private String mName;
    private PRIORITY mPriority;

    public String getName() {
        return mName;
    }
    public void setName(String mName) {
        this.mName = mName;
    }

    public PRIORITY getPriority() {
        return mPriority;
    }
    public void setPriority(PRIORITY priority) {
        this.mPriority = priority;
    }


}
