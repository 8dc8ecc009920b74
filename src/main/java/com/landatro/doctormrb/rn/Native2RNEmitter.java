/*
 * Sends native events to JavaScript through the device event emitter. It uses a static React
 * context, which setReactContext must store before any event can be delivered.
 */
package com.landatro.doctormrb.rn;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class Native2RNEmitter {

  private static ReactApplicationContext reactContext;

  public static void setReactContext(ReactApplicationContext reactContext) {
    Native2RNEmitter.reactContext = reactContext;
  }

  public static void emitEvent(String eventName, Object msg) {
    // Without a context the event is dropped and only logged.
    if(Native2RNEmitter.reactContext == null) {
      Log.e("Native2RNEmitter", "ReactContext is null");
      return;
    }

    Log.e("Native2RNEmitter", "eventName--" + eventName + "   msg--" + msg);
    // JavaScript receives the message through DeviceEventEmitter listeners registered under
    // eventName.
    Native2RNEmitter.reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
            .emit(eventName, msg);
  }
}
