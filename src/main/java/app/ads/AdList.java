package app.ads;

import java.util.ArrayList;

/** Ad slots (adInfos) and the SDK platforms to start (entries). */
public class AdList extends AdInfoList {
    public ArrayList<AdRequestInfo> entries = new ArrayList<AdRequestInfo>();
}
