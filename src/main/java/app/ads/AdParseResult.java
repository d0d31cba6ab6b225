package app.ads;

import java.util.HashMap;
import java.util.Vector;

/** The server's configuration answer, see ConfigParser.parse. */
public class AdParseResult {
    public AdResult base;
    public AdList adList;
    public HashMap<String, Vector<String>> orderList;
}
