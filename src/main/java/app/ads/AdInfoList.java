/*
 * Serializable wrapper around a list of AdRequestInfo entries.
 */
package app.ads;

import java.io.Serializable;
import java.util.ArrayList;

public class AdInfoList implements Serializable {
    public ArrayList<AdRequestInfo> adInfos;

    public AdInfoList() {
    }
}
