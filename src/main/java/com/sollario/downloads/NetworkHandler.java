/*
 * Keeps one process-wide slow-connection flag and pushes each new value to every registered
 * listener, even when the value has not changed.
 */
package com.sollario.downloads;

import com.sollario.downloads.interfaces.Listeners;

import java.util.ArrayList;

/**
 * Holds whether the connection is slow and tells the listeners when that changes
 */
public class NetworkHandler {

    public static boolean isSlowConnection = false;
    public static ArrayList<Listeners.NetworkListener> mListeners = new ArrayList<>();

    public static void setSlowConnection(boolean isSlowConnection){
        // The flag is set first, so listeners read the new value; a listener that throws ends the
        // loop, and the ones after it miss the change.
        try {
            NetworkHandler.isSlowConnection = isSlowConnection;
            for (Listeners.NetworkListener listener : mListeners) {
                listener.networkSlow(NetworkHandler.isSlowConnection);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
