package com.example.mylibrary.appadapter;

/**
 * The city lists' row callback.
 */
public class CityAdapter {

    public interface CityCallback {
        /** A row was chosen: its position, name and id (the parent of the next level). */
        void callBack(int position, String cityName, int cityNum);
    }
}
