package app.ads;

/** The ad server's encoding is not rebuilt: hands back what it is given. */
public class ResponseDecoder {
    public static String decode(String s) {
        return s == null ? "" : s;
    }
}
