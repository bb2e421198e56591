package com.example.mylibrary.entity;

/**
 * One choice of an option list (sex, education, marriage, bank): the text shown in the picker and
 * the value that goes with it.
 */
public class AuthenValueBean {

    private String name;
    private String value;

    public AuthenValueBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getPickerViewText() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name;
    }
}
