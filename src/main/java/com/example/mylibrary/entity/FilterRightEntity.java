package com.example.mylibrary.entity;

/**
 * One entry of the order-status filter: the status sent to the server and its name.
 */
public class FilterRightEntity {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
