// App Inventor stand-in.
package com.google.appinventor.components.annotations;

/**
 * Both elements must be set here, while App Inventor gives them defaults.
 */
public @interface DesignerProperty {
    String defaultValue();
    String editorType();
}
