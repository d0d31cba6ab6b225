/*
 * Plain holder of a parsed ad answer: base settings, ad list and a map from tag to a vector of
 * strings.
 */
package app.ads;

import java.util.HashMap;
import java.util.Vector;

/** Result of ConfigParser.parseAdResponse. */
public class AdConfig {
    public AdInfo2 adInfo;
    public AdInfoList adList;
    public HashMap<String, Vector<String>> tagMap;
}
