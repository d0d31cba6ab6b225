package app.ads;

/** The code's hidden answer keys stay hidden: hands back what it is given. */
public class AdRequestKeys {
    public static String getValue(String s) {
        return s;
    }
}
