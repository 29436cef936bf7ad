package com.cydavex.eilandroidapplications.sqms.Objects;

/**
 * One choice of a FormField; the value is "true" while the choice is selected.
 */
public class FilterOption {
    String text, value;

    public FilterOption(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }
    public String getValue() {
        return value;
    }
    /**
     * Writing "true" marks the choice selected; any other string counts as unselected.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
