// App Inventor stand-in.
package com.google.appinventor.components.runtime;

public class EventDispatcher {
    /**
     * Passes every event straight to the form, unlike App Inventor, which first looks for
     * registered handlers.
     */
    public static boolean dispatchEvent(AndroidNonvisibleComponent component, String eventName, Object... args) {
        return component.form.dispatchEvent(component, eventName, args);
    }
}
