/* Replacement for CityPicker 1.x (subset): result of a runtime permission check. */
package com.zaaach.citypicker;

import java.util.List;

public interface CheckPermissionsListener {
    void onGranted();

    void onDenied(List<String> permission);
}
