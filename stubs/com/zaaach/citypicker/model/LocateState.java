/* Replacement for CityPicker 1.x (subset): the codes passed to CityListAdapter.updateLocateState. */
package com.zaaach.citypicker.model;

public class LocateState {
    public static final int LOCATING = 111;
    public static final int FAILED = 666;
    public static final int SUCCESS = 888;
}
