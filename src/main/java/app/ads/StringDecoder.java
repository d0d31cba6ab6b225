package app.ads;

/** The code's hidden strings stay hidden: hands back what it is given. */
public class StringDecoder {
    public static String decryptString(String s) {
        return s;
    }
}
