/*
 * Lists the input kinds that a FormField can take.
 */
package com.cydavex.eilandroidapplications.sqms.Objects;

public enum InputType {
    RADIO, CHECKBOX, TEXTBOX, TEXTVIEW;
}
