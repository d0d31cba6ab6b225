package app.ads;

/** The code's hidden request keys stay hidden: hands back what it is given. */
public class ParamKeys {
    public static String decode(String s) {
        return s;
    }
}
