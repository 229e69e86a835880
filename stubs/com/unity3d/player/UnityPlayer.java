// Stand-in for Unity's UnityPlayer: only what the plug-in calls.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer
{
    public static Activity currentActivity;

    // Logs what reaches the game under the tag "Unity".
    public static void UnitySendMessage(String gameObject, String method, String message)
    {
        Log.i("Unity", gameObject + " " + method + " " + message);
    }
}
