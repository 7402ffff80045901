// Stand-in for Unity's UnityPlayer (the Unity engine is not rebuilt): it holds the current activity
// and prints each message that the Java side sends to a Unity object, one line a message; the host
// (the start, the tests) reads them back from `sent`.
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    public static Activity currentActivity;
    public static final List<String> sent = new ArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "." + method + " " + message;
        sent.add(line);
        System.out.println("UnitySendMessage " + line);
    }
}
