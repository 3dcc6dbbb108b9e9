/*
 * Wraps a subclass-supplied LiveData in a MediatorLiveData that passes on only values differing
 * from the last one passed, judged by the overridable equals, which defaults to reference
 * identity. The source is created on the first asLiveData call.
 */
package com.sollario.reader_sdk.component.livedata;

import androidx.annotation.MainThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public abstract class DistinctLiveData<ResultType> {

    private final MediatorLiveData<ResultType> result = new MediatorLiveData<>();
    private boolean loaded;

    // The source is loaded when the data is first asked for, once a subclass has set its own fields
    @MainThread
    private void loadSource() {
        final LiveData<ResultType> source = load();
        result.addSource(source, new Observer<ResultType>() {
            ResultType lastObj;
            boolean initialized = false;

            @Override
            public void onChanged(ResultType updatedObj) {
                if (!initialized) {
                    initialized = true;
                    lastObj = updatedObj;
                    result.postValue(lastObj);
                } else if ((updatedObj == null && lastObj != null) || !DistinctLiveData.this.equals(updatedObj, lastObj)) {
                    lastObj = updatedObj;
                    result.postValue(lastObj);
                }
            }
        });
    }

    @MainThread
    protected abstract LiveData<ResultType> load();

    public LiveData<ResultType> asLiveData() {
        // The loaded flag keeps the source from being added to the mediator twice.
        if (!loaded) {
            loaded = true;
            loadSource();
        }
        return result;
    }

    protected boolean equals(ResultType updatedObj, ResultType lastObj) {
        return updatedObj == lastObj;
    }
}
