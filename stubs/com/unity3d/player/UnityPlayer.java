package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Unity engine's player (the host program). It keeps the current activity and, in
 * place of sending a message to a game object, prints it and keeps it for a caller to read.
 */
public class UnityPlayer {
    public static Activity currentActivity;

    /** Each message as {gameObject, method, param}, oldest first. */
    public static final List<String[]> messages = new ArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String param) {
        synchronized (messages) {
            messages.add(new String[]{gameObject, method, param});
        }
        System.out.println("UnitySendMessage " + gameObject + "." + method + " " + param);
    }
}
