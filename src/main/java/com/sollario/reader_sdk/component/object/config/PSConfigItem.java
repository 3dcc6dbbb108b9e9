/*
 * One configurable item, with a type, an id and a map from state keys to per-state configs. It
 * tracks a current state key and caches the config for that key. getCachableImages reports the
 * image of every state in the map. Equality and hashing cover all five fields, including the
 * current state.
 */
package com.sollario.reader_sdk.component.object.config;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class PSConfigItem {

    /**
     * currentConfigItemState stays null here and is filled on the first call to
     * getCurrentConfigItemState.
     */
    public PSConfigItem() {
        currentState = PSConfigItemState.ITEM_STATE.DEFAULT;
        states = new HashMap<>();
    }

    public PSConfigItem(PSConfigItem psConfigItem) {
        this.type = psConfigItem.type;
        // The same map object is shared with the source item, so adding or removing states through
        // either item is seen by both.
        this.states = psConfigItem.states;
        this.mGuid = psConfigItem.mGuid;

        // Resets to DEFAULT whatever state the source was in, then resolves the cached config at
        // once.
        currentState = PSConfigItemState.ITEM_STATE.DEFAULT;

        if (states == null) {
            states = new HashMap<>();
        }
        currentConfigItemState = states.get(currentState);
    }

    public String type;
    public String mGuid;
    private HashMap<PSConfigItemState.ITEM_STATE, PSConfigItemState> states;
    private PSConfigItemState currentConfigItemState;
    private PSConfigItemState.ITEM_STATE currentState;

    /**
     * Because currentState and the cached state are hashed, calling setCurrentState changes the
     * hash; an item changed while it is a key in a hash-based collection may no longer be found
     * there.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).
                append(mGuid).
                append(states).
                append(type).
                append(currentConfigItemState).
                append(currentState).
                toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // PSConfigItem.
        if (getClass() != o.getClass()) {
            return false;
        }
        final PSConfigItem other = (PSConfigItem) o;

        return Objects.equals(this.type, other.type) &&
                Objects.equals(this.mGuid, other.mGuid) &&
                Objects.deepEquals(this.states, other.states) &&
                Objects.equals(this.currentConfigItemState, other.currentConfigItemState) &&
                Objects.equals(this.currentState, other.currentState);
    }

    /**
     * Returns null for a null key or for a key the map does not hold.
     */
    public PSConfigItemState getState(PSConfigItemState.ITEM_STATE state) {
        if (states != null && state != null) {
            return states.get(state);
        }
        return null;
    }

    public HashMap<PSConfigItemState.ITEM_STATE, PSConfigItemState> getStates() {
        return states;
    }

    /**
     * Lookup is lazy and then cached; if the current key has no entry, the result stays null and
     * is looked up again on the next call.
     */
    public PSConfigItemState getCurrentConfigItemState() {
        if (currentConfigItemState == null && states != null && currentState != null) {
            currentConfigItemState = states.get(currentState);
        }
        return currentConfigItemState;
    }

    public PSConfigItemState.ITEM_STATE getCurrentState() {
        return currentState;
    }

    /**
     * Refreshes the cache alongside the key, so getCurrentConfigItemState does not return the
     * config of the previous state.
     */
    public void setCurrentState(PSConfigItemState.ITEM_STATE currentState) {
        this.currentState = currentState;
        if (states != null) {
            currentConfigItemState = states.get(this.currentState);
        }
    }

    /**
     * Adds one URL per non-null state whose image is non-empty, in HashMap iteration order rather
     * than enum order. Returns null when the map is null or empty, and also when an exception is
     * thrown.
     */
    public ArrayList<String> getCachableImages() {
        try {
            HashMap<PSConfigItemState.ITEM_STATE, PSConfigItemState> states = getStates();
            if (states != null && states.size() > 0) {
                ArrayList<String> urls = new ArrayList<>();
                Iterator it = states.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<PSConfigItemState.ITEM_STATE, PSConfigItemState> pair = (Map.Entry) it.next();
                    PSConfigItemState state = pair.getValue();
                    if (state != null) {

                        String url = state.getCachableImage();
                        if (!TextUtils.isEmpty(url)) {
                            urls.add(url);
                        }
                    }
                }
                urls.trimToSize();
                return urls;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
