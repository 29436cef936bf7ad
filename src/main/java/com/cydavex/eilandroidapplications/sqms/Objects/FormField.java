/*
 * Describes one form input: a label, an InputType, its FilterOption choices and an optional
 * RadioGroup. The three-argument constructor leaves radioGroup null. No getter exposes radioGroup,
 * so only code in this package reaches it.
 */
package com.cydavex.eilandroidapplications.sqms.Objects;

import android.widget.RadioGroup;

public class FormField {
    String label;
    InputType type;
    FilterOption[] options;
    RadioGroup radioGroup;

    public FormField (String label, InputType type, FilterOption options[]) {
        this.label = label;
        this.type = type;
        this.options = options;
        this.radioGroup = null;
    }

    public FormField (String label, InputType type, FilterOption options[], RadioGroup radioGroup) {
        this.label = label;
        this.type = type;
        this.options = options;
        this.radioGroup = radioGroup;
    }

    public FilterOption[] getOptions () {
        return options;
    }

    public String getLabel() {
        return label;
    }

    public InputType getType() {
        return type;
    }
}
