/*
 * Keeps process-wide network state in static fields and pushes each change to registered
 * listeners. Callers add listeners to the public list directly. Each setter stores the new value
 * first and then notifies listeners in list order.
 */
package com.sollario.reader_sdk.util;

import java.util.ArrayList;

public class NetworkHandler {

    public static boolean isConnected = true;
    public static boolean isSlowConnection = false;
    public static ArrayList<NetworkListener> mListeners = new ArrayList<>();

    public interface NetworkListener {
        void networkIsConnected(boolean isConnected);
        void networkSlow(boolean slowConnection);
    }

    public static void setIsConnected(boolean isAppConnected){
        try {
            isConnected = isAppConnected;
            // An exception from any listener ends the loop, so later listeners miss this update;
            // it is printed, not rethrown.
            for (NetworkListener listener : mListeners) {
                listener.networkIsConnected(isConnected);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void setSlowConnection(boolean isSlowConnection){
        try {
            // Class-qualified because the parameter shadows the field.
            NetworkHandler.isSlowConnection = isSlowConnection;
            for (NetworkListener listener : mListeners) {
                listener.networkSlow(NetworkHandler.isSlowConnection);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
